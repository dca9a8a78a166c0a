/*
 * Shows a gift notice as a Material 3 alert dialog, with a header, an image card and a message, on
 * the theme's background color. Its visibility depends on the caller's shared string state, and
 * the only change the dialog makes to it is writing "None" on dismiss.
 */
package ir.solriVo.golyapuch.views.dialogs.homeDialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ir.solriVo.golyapuch.views.kits.Card_Back_Image
import ir.solriVo.golyapuch.views.kits.DialogHeader
import ir.solriVo.golyapuch.views.kits.DialogText

@Composable
fun GiftDialog(dialogState: MutableState<String>, modifier: Modifier) {
    // Keyed on the state object, so the same dismiss lambda is reused across recompositions until
    // a different MutableState is passed in.
    val onDismissRequest = remember(dialogState) {
        {
            dialogState.value = "None"
        }
    }
    // The confirm slot is empty, so there are no buttons and the dialog closes only through
    // onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { },
        title = { DialogHeader("هدیه به کاربر پیشرفته") },
        text = {
            Column(
                modifier = modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Card_Back_Image {}
                DialogText(
                    "در این نسخه از برنامه میتونید با دو تا از کارتهای جدید و ابتکاری سازنده به طور رایگان بازی کنید.  " +
                            "امیدوارم لذت ببرید."
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    )
}
