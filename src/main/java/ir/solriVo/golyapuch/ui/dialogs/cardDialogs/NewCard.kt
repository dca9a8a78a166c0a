/*
 * Shows a Compose alert dialog for entering a new card's name and description, and passes both
 * strings to onSave only when the name is valid. Each name edit is compared against the titles of
 * the original and new cards from AppCards. Two warning flags then control red messages below the
 * name field. Dismissing the dialog sets dialogState to NONE.
 */
package ir.solriVo.golyapuch.ui.dialogs.cardDialogs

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.data.cards.AppCards
import ir.solriVo.golyapuch.ui.components.DialogButton
import ir.solriVo.golyapuch.ui.components.SmallDialogText
import ir.solriVo.golyapuch.ui.theme.red
import ir.solriVo.golyapuch.viewModel.DialogType

@Composable
fun NewCard(context: Context,dialogState: MutableState<DialogType>,onSave: (String, String) -> Unit) {
    var cardName by remember {
        mutableStateOf("")
    }
    var cardExplain by remember {
        mutableStateOf("")
    }
    // Rebuilt on every recomposition, so cards added elsewhere are included the next time the
    // dialog recomposes.
    val appCardTitles = (AppCards().getOriginalCards() + AppCards().getNewCards())
        .map { it.cardName }
    var emptyWarn by remember {
        mutableStateOf(false)
    }
    // Unlike the other flags, this one is held as a MutableState object and read through value;
    // only the name field's onValueChange sets it.
    var existWarn = remember {
        mutableStateOf(false)
    }

    val focusRequester = remember { FocusRequester() }

    val backgroundColor = MaterialTheme.colorScheme.background
    AlertDialog(
        onDismissRequest = {dialogState.value = DialogType.NONE},
        confirmButton = { DialogButton("ذخیره", context, dialogState, true,{
            // A name is accepted only when it is non-empty and differs from every existing title;
            // otherwise the dialog state is set back to NEW_CARD and the name field regains focus.
            if (cardName.isNotEmpty() && !existWarn.value){
                onSave(cardName,cardExplain)
            }else{
                // keep the dialog open and point the user at the name field
                dialogState.value = DialogType.NEW_CARD
                focusRequester.requestFocus()
                // This is the only place emptyWarn is set, so the empty-name message first appears
                // after a failed save.
                if(cardName.isEmpty()) emptyWarn=true
            } }) },
        title = { Text("کارت جدید") },
        text = {
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Edits longer than 20 characters are dropped, but the duplicate check still runs
                // against the current cardName. The match is exact and case-sensitive, so "Tea"
                // and "tea" count as different names.
                TextField(
                    value = cardName,
                    onValueChange = { if(it.length<=20) cardName = it
                       existWarn.value = appCardTitles.contains(cardName)
                                    },
                    modifier = Modifier.focusRequester(focusRequester),
                    label = { Text("نام کارت") },
                    singleLine = true,
                colors = TextFieldDefaults.colors(focusedContainerColor = backgroundColor,unfocusedContainerColor = backgroundColor)
                )

                Spacer (modifier = Modifier.height(10.dp))
                // The message hides again as soon as any text is typed, even though emptyWarn
                // stays true.
                if(emptyWarn && cardName.isEmpty())
                    SmallDialogText("نام کارت نباید خالی باشد.", color = red)

                if(existWarn.value)
                    SmallDialogText("این نام کارت قبلاً وجود دارد.", color = red)

                Spacer (modifier = Modifier.height(10.dp))
                // The description is capped at 70 characters and is never validated, so it may be
                // empty.
                TextField(
                    value = cardExplain,
                    onValueChange = { if(it.length<=70) cardExplain = it },
                    label = { Text("توضیحات کارت") },
                    colors = TextFieldDefaults.colors(focusedContainerColor = backgroundColor,unfocusedContainerColor = backgroundColor)
                )
            }


        },
        containerColor = backgroundColor
    )

}
