/*
 * Shows a red alert dialog that reports a failed purchase. Its title holds a close button and a
 * header, and the message comes centred from a string resource. The close button and any outside
 * dismiss request both go to the one onDismiss callback.
 */
package ir.solriVo.golyapuch.ui.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.components.Close_Button
import ir.solriVo.golyapuch.ui.components.DialogHeader
import ir.solriVo.golyapuch.ui.theme.NoorMitraFont
import ir.solriVo.golyapuch.ui.theme.red
import ir.solriVo.golyapuch.ui.theme.white

/**
 * The dialog keeps no state of its own, so the caller decides when it shows and must stop
 * composing it inside onDismiss or it stays on screen.
 */
@Composable
fun PurchaseFail(
    onDismiss: () -> Unit
) {
    // An empty confirmButton slot leaves no action buttons, so the top-start icon button and
    // dismiss requests are the only ways to close it.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {},
        title = {
            Box(modifier = Modifier) {
                // The button shares the Box with the header, so the two are stacked in the same
                // area instead of laid out in a row.
                IconButton(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(PaddingValues(0.dp)),
                    onClick = { onDismiss() },
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = white
                    ),
                    content = {
                        Close_Button()
                    }
                )
                DialogHeader("خطا!")
            }
        },
        text = {
            Text(
                textAlign = TextAlign.Center,
                text = stringResource(id = R.string.purchase_fail),
                modifier = Modifier.fillMaxWidth(),
                fontFamily = NoorMitraFont, fontSize = 16.sp,
                color = white
            )
        },
        containerColor = red
    )
}
