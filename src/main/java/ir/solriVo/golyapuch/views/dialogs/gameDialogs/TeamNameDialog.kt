/*
 * Shows a dialog for renaming one of two teams stored in AppViewModel. The team is picked by
 * appViewModel.centerDialogState: the value "name1" selects team1, and anything else selects
 * team2. Typing only changes local remembered state. The view model is updated only when the
 * confirm button's callback runs with non-blank text.
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.views.kits.DialogButton
import ir.solriVo.golyapuch.views.kits.DialogContainer
import ir.solriVo.golyapuch.views.kits.DialogHeader

@Composable
fun TeamNameDialog(
    context: Context,
    dialogState: MutableState<String>,
    appViewModel: AppViewModel
){
    // Dismissing the dialog resets dialogState to "None". confirmButton is left empty because both
    // buttons are drawn inside the text slot through DialogContainer.
    AlertDialog(
        onDismissRequest = { dialogState.value = "None" },
        confirmButton = {},
        title = {
            DialogHeader(if (appViewModel.playersNumber>2) "ویرایش نام گروه" else "ویرایش نام")
        },
        text = {
            var teamName by remember {
                // remember has no keys, so the starting name is read once when the dialog enters
                // composition and later view model changes are not picked up. For example, with
                // centerDialogState "name2" and team2Name "Blue", the field opens showing "Blue".
                mutableStateOf(
                    if (appViewModel.centerDialogState.value=="name1")
                        appViewModel.team1Name
                    else
                        appViewModel.team2Name
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                ) {

                    // onValueChange drops any edit that would make the text longer than 10
                    // characters instead of cutting it down. Pasting 11 characters into an empty
                    // field therefore leaves it empty.
                    TextField(
                        singleLine = true,

                        value = teamName,
                        onValueChange = {
                            if (it.length<=10)
                                teamName = it
                        },
                        modifier = Modifier.padding(horizontal = 10.dp),
                        textStyle = TextStyle(
                            color = MaterialTheme.typography.labelMedium.color,
                            fontSize = MaterialTheme.typography.labelMedium.fontSize,
                            fontWeight = MaterialTheme.typography.labelMedium.fontWeight,
                            fontFamily = MaterialTheme.typography.labelMedium.fontFamily,
                            textAlign = TextAlign.Center
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.background,
                            unfocusedContainerColor = MaterialTheme.colorScheme.background,
                            focusedIndicatorColor = MaterialTheme.colorScheme.background,
                            unfocusedIndicatorColor = MaterialTheme.colorScheme.background
                        ),
                    )
                }
                // DialogContainer holds the confirm and cancel buttons as two composable lambdas.
                DialogContainer(
                    2,
                    {
                        // The trailing lambda is the commit step. Whitespace-only text such as "
                        // " counts as blank and writes nothing.
                        DialogButton(
                            "تایید",
                            context,
                            dialogState,
                            true,
                            {
                                // Blank names are ignored; the previous name stays
                                if (teamName.isNotBlank()) {
                                    // This checks the same condition used for the initial value,
                                    // so the name is written back to the team it was read from.
                                    // centerDialogState is read again at click time, not captured
                                    // when the dialog opened.
                                    if (appViewModel.centerDialogState.value=="name1")
                                        appViewModel.team1Name = teamName
                                    else
                                        appViewModel.team2Name = teamName
                                }
                            }
                        )
                    },
                    {
                        // The cancel button gets no callback, so the edited teamName is thrown
                        // away and both stored names stay as they were.
                        DialogButton("بیخیال", context, dialogState, false)
                    }
                )
            }

        },
        containerColor = MaterialTheme.colorScheme.background
    )
}
