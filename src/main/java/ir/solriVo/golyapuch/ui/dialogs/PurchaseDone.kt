/*
 * Shows a green confirmation dialog with a close icon over the header and a fixed message. It
 * keeps no visibility state of its own. The close icon and any outside or back dismissal both call
 * onDismiss, so the caller must stop composing PurchaseDone there for the dialog to go away.
 */
package ir.solriVo.golyapuch.ui.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.ui.components.Close_Button
import ir.solriVo.golyapuch.ui.components.DialogHeader
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.ui.theme.white

@Composable
fun PurchaseDone(
    onDismiss: () -> Unit,
) {
    // confirmButton is a required slot of the Material3 AlertDialog, so an empty lambda leaves the
    // dialog with no action buttons.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { },
        title = {
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                // The icon and the header share the Box, so the icon sits in the top-start corner
                // over the header's area.
                IconButton(onClick = {
                    onDismiss()
                }, modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(PaddingValues(0.dp)), colors = IconButtonDefaults.iconButtonColors(
                    containerColor = white
                )) { Close_Button() }
                DialogHeader("تبریک!")
            }
        },
        text = { Text("اشتراک ویژه برای شما فعال شد.", color = white) },
        containerColor = green
    )
}
