/*
 * Shows a 250 dp coin picture inside a dialog, chosen from the view model's coinSide, and
 * dismissing the dialog writes "None" into the shared dialogState string.
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel

@Composable
fun CoinDialog(
    dialogState: MutableState<String>,
    appViewModel: AppViewModel,
) {
    // A tap outside or the back button resets the state holder rather than closing the dialog
    // directly.
    Dialog(onDismissRequest = { dialogState.value = "None" }) {
        TheCoin(appViewModel)
    }
}

@Composable
fun TheCoin(appViewModel: AppViewModel) {
    Image(
        painter = painterResource(
            when (appViewModel.coinSide) {
                // 1 maps to heads and 2 to tails; any other value, such as 0, falls through to the
                // unknown picture.
                1 -> R.drawable.coin_heads
                2 -> R.drawable.coin_tails
                else -> R.drawable.coin_unknown
            }
        ),
        contentDescription = null,
        modifier = Modifier.size(250.dp)
    )
}
