/*
 * Shows a shop page with one subscription offer: the price comes in through a callback supplied by
 * the caller, and the purchase is started through another. ShopScreen holds the price as Compose
 * state and starts a polling loop that hands initMyketPrice a setter. It passes the price and a
 * remembered purchase lambda down to SubscriptionBox, which only draws them. An empty price string
 * means "not loaded yet" in both functions.
 */
package ir.solriVo.golyapuch.views.screens.otherScreens

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.pay.myket.DataPrice
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.views.kits.Header
import ir.solriVo.golyapuch.views.kits.ScreenContainer
import kotlinx.coroutines.delay

@Composable
fun ShopScreen(
    context: Context,
    navController: NavHostController,
    modifier: Modifier,
    initMyket: (DataPrice) -> Unit,
    initMyketPrice: ((String) -> Unit) -> Unit,
) {
    // The price starts empty, and while it stays empty the polling loop keeps running and
    // SubscriptionBox shows its waiting text instead of a price.
    var price by remember { mutableStateOf("") }
    // Keep asking for the price every second until it arrives
    LaunchedEffect (Unit){
        while (price.isEmpty() ) {
            // Each pass asks again whether or not the last request has answered, so a slow reply
            // can overlap later requests. The first non-empty value stored ends the loop at its
            // next check and recomposes the screen.
            initMyketPrice{price = it}
            delay(1000)
        }
    }
    ScreenContainer {
        Header(context, navController, "اشتراک ویژه")
        Column(modifier.verticalScroll(rememberScrollState()), Arrangement.Top, Alignment.Start) {
            // Remembered against initMyket, so the same lambda instance is reused across
            // recompositions until a different initMyket is passed in.
            val onclick = remember(initMyket) {
                { initMyket(DataPrice("sub", "sub", "sub")) }
            }

            SubscriptionBox(
                "اشتراک ویژه دائمی",
                price,
                context,
                modifier,
                onclick
            )
        }
    }
}

@Composable
fun SubscriptionBox(
    title: String,
    price: String,
    context: Context,
    modifier: Modifier,
    onclick: () -> Unit
) {
    // The first padding sits outside the clip and gives the card its outer margin. The padding
    // after the background sits inside the rounded, coloured area.
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 15.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(vertical = 30.dp, horizontal = 10.dp),
        Arrangement.SpaceAround,
        Alignment.CenterHorizontally,
    ) {
        Text(text = title, style = MaterialTheme.typography.titleLarge)
        Text(
            text = if (price.isEmpty()) "در حال اتصال ..."
            else "قیمت: $price",
            modifier = modifier.padding(top = 15.dp)
        )
        Image(
            painter = painterResource(R.drawable.pomogranate),
            contentDescription = null,
            modifier = modifier
                .size(200.dp)
                .padding(vertical = 10.dp)
        )
        Row(
            modifier
                .fillMaxWidth()
                .padding(10.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            Text(
                "- امکان افزودن کارتهای دلخواه.\n" +
                        "- ده کارت ابتکاری سازنده.\n" +
                        "- فعالسازی آواتارهای جدید.",
                fontWeight = FontWeight.Bold,
                fontSize = 36.sp,
                style = MaterialTheme.typography.bodyMedium
            )

        }
        Spacer(modifier = Modifier.height(10.dp))
        // On each click the sound is played first, and then the purchase lambda from ShopScreen is
        // called.
        Button(
            onClick = { playSound(context, R.raw.click);onclick() },
            modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = green
            )
        ) {
        }
    }
}
