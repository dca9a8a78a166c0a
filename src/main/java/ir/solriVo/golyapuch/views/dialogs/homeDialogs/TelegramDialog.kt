/*
 * Builds an alert dialog with a Persian help text above a tappable Telegram id. TelegramDialog
 * wraps Telegram as the dialog body, and Telegram stacks the help text, a spacer and
 * DockerPullTelegramId. Tapping the id plays a click and copies the id through CopyCommandClick.
 * The caller owns the dialog's visibility through a shared string state, which this code only
 * resets to "None" on dismissal.
 */
package ir.solriVo.golyapuch.views.dialogs.homeDialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.solriVo.golyapuch.views.kits.HelpText

@Composable
fun TelegramDialog(dialogState: MutableState<String>, modifier: Modifier) {
    // Writing "None" into the shared state is how this dialog closes. The confirm button slot is
    // empty, so dismissal, by tapping outside or pressing back, is the only way out.
    AlertDialog(
        onDismissRequest = { dialogState.value = "None" },
        confirmButton = {},
        title = {
            Text(
                text = "گروه تلگرام گل یا پوچ",
                fontSize = 25.sp,
                lineHeight = 30.sp,
                color = Color.Black
            )
        },
        text = {
            Telegram(modifier)
        },
        containerColor = MaterialTheme.colorScheme.background
    )
}

@Composable
fun Telegram(modifier: Modifier) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        HelpText(
            text = "فواید عضویت در گروه تلگرامی ما:" +
                    "\n- ارتباط مستقیم با سازنده." +
                    "\n- شرکت در نظرسنجی ها." +
                    "\n- دریافت آپدیت ها زودتر از بقیه." +
                    "\n- اعمال نظرات شما در برنامه." +
                    "\n- اطلاع از برنامه های آینده." +
                    "\n- همکاری با سازنده."
        )

        Spacer(Modifier.height(10.dp))

        DockerPullTelegramId(modifier)

    }
}

@Composable
fun DockerPullTelegramId(modifier: Modifier) {
    // The context is read here during composition because CopyCommandClick needs it for both the
    // sound and the clipboard.
    val context = LocalContext.current
    val commandText = "@GolYaPooch_App"

    // The Telegram id is always shown left-to-right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            shape = RoundedCornerShape(10.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            border = BorderStroke(1.dp, Color.Gray)
        ) {

            // The whole row is clickable, so a tap on the padding around the button also copies
            // the id. A tap on the TextButton is consumed by the button itself, so each tap copies
            // only once.
            Row(
                modifier = modifier
                    .clickable(onClick = CopyCommandClick(context, commandText))
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button gets its own handler instance with the same context and text, so it
                // behaves exactly like a tap on the row.
                TextButton(onClick = CopyCommandClick(context, commandText)) {
                    Text(text = commandText)
                }
            }
        }
    }
}
