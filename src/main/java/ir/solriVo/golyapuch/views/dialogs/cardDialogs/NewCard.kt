/*
 * Shows a dialog for creating a card, with a single-line name field limited to 20 characters and
 * checked against the names of original and new cards from AppCards, plus a multi-line description
 * limited to 70 characters. Both texts live in remembered state. Save passes them to onSave only
 * when the name is non-empty and not taken; otherwise it sets dialogState to "newCard", refocuses
 * the name field and, for an empty name, raises the empty warning. Dismissing sets dialogState to
 * "None".
 */
package ir.solriVo.golyapuch.views.dialogs.cardDialogs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.data.cards.AppCards
import ir.solriVo.golyapuch.ui.theme.red
import ir.solriVo.golyapuch.views.kits.DialogButton
import ir.solriVo.golyapuch.views.kits.SmallDialogText

@Composable
fun NewCard(
    context: Context,
    dialogState: MutableState<String>,
    onSave: (String, explain: String) -> Unit,
) {
    // Holders are remembered so typed text survives recomposition; the delegated vars below read
    // and write through them, and the holders serve as keys for the remembered callbacks.
    val valueOfCardName = remember { mutableStateOf("") }
    val valueOfCardExplain = remember { mutableStateOf("") }
    var nameOfCard by valueOfCardName
    var cardExplain by valueOfCardExplain

    // Rebuilt on every recomposition from two new AppCards instances; the duplicate check is
    // exact, case-sensitive list containment.
    val cardsName = AppCards().getOriginalCards()
        .plus(AppCards().getNewCards()).map { it.cardName }
    // Only the name field's change handler updates this, so it reflects the name as of the last
    // edit.
    val existCardName = remember { mutableStateOf(value = false) }
    val emptyWarning = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    val colors = TextFieldDefaults.colors(
        unfocusedContainerColor = MaterialTheme.colorScheme.background,
        focusedContainerColor = MaterialTheme.colorScheme.background,
    )
    // Remembered per dialogState so AlertDialog gets the same lambda across recompositions.
    val onDismissRequest = remember(dialogState) { { dialogState.value = "None" } }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            val onClick = remember(
                valueOfCardName,
                existCardName,
                onSave,
                valueOfCardExplain,
                dialogState,
                focusRequester,
                emptyWarning
            ) {
                {
                    // Example: an empty name saves nothing and raises the empty warning, while a
                    // name already in cardsName saves nothing and only refocuses, since the
                    // duplicate message is already showing.
                    if (nameOfCard.count() > 0 && !existCardName.value) onSave(
                        nameOfCard,
                        cardExplain
                    )
                    else {
                        dialogState.value = "newCard"
                        // The name field is bound to focusRequester through its modifier, so focus
                        // returns there.
                        focusRequester.requestFocus()
                        if (nameOfCard.count() == 0) emptyWarning.value = true
                    }
                }
            }
            DialogButton(
                text = "ذخیره",
                context = context,
                dialogState = dialogState,
                hasAction = true,
                onclick = onClick
            )

        },
        title = { Text("کارت جدید") },
        text = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Names are capped at 20 characters; duplicates are flagged
                TextField(
                    value = nameOfCard,
                    onValueChange = {
                        if (it.count() <= 20) nameOfCard = it
                        existCardName.value = cardsName.contains(nameOfCard)
                    },
                    modifier = Modifier.focusRequester(focusRequester),
                    enabled = true,
                    readOnly = false,
                    label = { Text("نام کارت") },
                    singleLine = true,
                    colors = colors
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Both conditions must hold, so the warning appears only after a failed save and
                // disappears as soon as one character is typed.
                if (emptyWarning.value && nameOfCard.count() == 0) SmallDialogText(
                    "نام کارت نباید خالی باشد.",
                    color = red
                )
                // Shown live while typing, e.g. entering an existing name letter by letter shows
                // it once the last letter matches.
                if (existCardName.value) SmallDialogText("این نام کارت قبلاً وجود دارد.", color = red)
                Spacer(modifier = Modifier.height(10.dp))
                // Input longer than 70 characters is dropped whole, so a paste that would exceed
                // the limit leaves the description unchanged instead of truncating it.
                val onExplainChange: (String) -> Unit = remember(valueOfCardExplain) {
                    {
                        if (it.count() <= 70) cardExplain = it
                    }
                }
                // Unlike the name field, this one has no focus requester and no validation
                // message; its colors repeat the values of colors inline.
                TextField(
                    value = cardExplain,
                    onValueChange = onExplainChange,
                    enabled = true,
                    readOnly = false,
                    label = { Text("توضیحات") },
                    isError = false,
                    singleLine = false,
                    colors = TextFieldDefaults.colors(
                        unfocusedContainerColor = MaterialTheme.colorScheme.background,
                        focusedContainerColor = MaterialTheme.colorScheme.background,
                    )
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    )

}
