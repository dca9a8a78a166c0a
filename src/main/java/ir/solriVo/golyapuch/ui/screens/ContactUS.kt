/*
 * Builds a contact screen that shows a channel icon and title inside a rounded card, followed by
 * two tappable rows. The outer function supplies each row's label, icon and click action, while
 * DockerPull handles how a row looks and responds to taps. Both actions use the composition's
 * Android context: one opens the channel address with a view intent, and the other copies the
 * channel handle to the clipboard. Each action plays the click sound before doing its work.
 */
package ir.solriVo.golyapuch.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.components.ScreenContainer
import ir.solriVo.golyapuch.ui.components.ScreenHeader
import ir.solriVo.golyapuch.functions.copyToClipboard
import ir.solriVo.golyapuch.functions.playSound

@Composable
fun ContactUS(navController: NavHostController) {
    // The context is read once during composition and then captured by both click lambdas for
    // playing the sound, starting the activity and using the clipboard.
    val context = LocalContext.current
    ScreenContainer {
        ScreenHeader(navController, "ارتباط با ما")
        // Modifier order matters here: the horizontal padding comes before clip and background, so
        // the coloured card is inset 16dp from the screen edges. The second padding sits inside
        // the background and keeps the content 16dp away from the card's edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.icon_telegram),
                contentDescription = "Telegram",
                modifier = Modifier.size(80.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                "چنل تلگرام",
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A tap plays the click sound and then starts an ACTION_VIEW intent carrying the
            // channel address, so the system chooses which app opens it.
            DockerPull(
                "لینک مستقیم چنل تلگرام",
                R.drawable.ic_link,
                Modifier
            ) {
                playSound(context, R.raw.click)
                context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://t.me/SampleChannel")
                })
            }
            DockerPull(
                "کپی آیدی چنل تلگرام",
                R.drawable.ic_content_copy,
                Modifier
            ) {
                // This row only copies the channel handle as text through copyToClipboard and does
                // not leave the app.
                playSound(context, R.raw.click)
                copyToClipboard(context, "@SampleChannel")
            }
        }
    }
}

/**
 * Draws one bordered, full-width row with an icon button followed by a title, and calls onClick
 * when the user taps it. The caller's modifier is applied to the Surface, the Row and the Button.
 */
@Composable
fun DockerPull(title: String, iconRes: Int, modifier: Modifier, onClick: () -> Unit) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colorScheme.background,
        border = BorderStroke(1.dp, Color.Gray)
    ) {
        // The clickable row and the inner button both call the same onClick, so a tap on the label
        // or on the icon runs the same action.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The transparent container and zero content padding let the icon fill the 40dp button
            // without a visible button background.
            Button(
                onClick = onClick,
                modifier = modifier.size(40.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp)
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = "Copy",
                    tint = MaterialTheme.colorScheme.onBackground,
                )
            }
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
            )
        }
    }
}
