/*
 * Shows a coin-toss result as a 250 dp image in a dialog; CoinDialog picks heads (1) or tails (2)
 * with equal odds and passes that number to TheCoin, which maps it to a drawable. Dismissing the
 * dialog resets the shared dialog state to NONE.
 */
package ir.solriVo.golyapuch.ui.dialogs.gameDialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.viewModel.DialogType
import kotlin.random.Random

@Composable
fun CoinDialog(
    dialogState: MutableState<DialogType>
) {
    val coinSide = if (Random.nextBoolean()) 1 else 2
    // Dismissing the dialog, such as by tapping outside it, sets the shared state to NONE, which
    // is how the caller stops showing it.
    Dialog(onDismissRequest = {
        dialogState.value = DialogType.NONE
    }) {
        TheCoin(coinSide)
    }
}

@Composable
fun TheCoin(side: Int) {
    Image(
        painter = painterResource(
            when (side) {
                // Only 1 and 2 map to a face; any other number falls back to the unknown-coin
                // image.
                1 -> R.drawable.coin_heads
                2 -> R.drawable.coin_tails
                else -> R.drawable.coin_unknown
            }
        ),
        contentDescription = null,
        modifier = Modifier
            .size(250.dp)
    )
}
