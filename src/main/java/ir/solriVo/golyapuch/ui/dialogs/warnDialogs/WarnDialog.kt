/*
 * Shows a modal error dialog for the warning named by the view model's current dialog state.
 * WarnDialog maps each warning DialogType to a fixed Persian message and passes it to
 * WarnDialogScaffold. The scaffold draws the same frame every time: an "Error" title, the message
 * and one acknowledging button. The dialog closes in two ways: dismissing it calls the view
 * model's closeDialog, while the button receives the dialogState holder passed in by the caller.
 * Any state with no branch here draws nothing.
 */
package ir.solriVo.golyapuch.ui.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import ir.solriVo.golyapuch.ui.components.DialogButton
import ir.solriVo.golyapuch.ui.components.DialogButtonsContainer
import ir.solriVo.golyapuch.ui.components.DialogHeader
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType

@Composable
fun WarnDialog(
    context: Context, appViewModel: AppViewModel, dialogState: MutableState<DialogType>
) {

    // The branch is chosen from the view model's dialogState, not from the dialogState parameter,
    // which is only forwarded to the scaffold's button. A new warning needs its own DialogType
    // branch here with its text, or it falls into the empty else branch and shows nothing.
    when (appViewModel.dialogState.value) {

        DialogType.CARD_USED -> {
            WarnDialogScaffold(
                warnText = "هر دست فقط از یک کارت میتونید استفاده کنید!",
                context,
                dialogState,
                appViewModel
            )
        }

        DialogType.CARD_KING_GOAL -> {
            WarnDialogScaffold(
                warnText = "در شاه گل استفاده از کارت ممکن نیست.", context, dialogState, appViewModel
            )
        }

        DialogType.NO_CARD -> {
            WarnDialogScaffold(
                warnText = "هیچ کارتی برای نمایش وجود ندارد!", context, dialogState, appViewModel
            )

        }

        DialogType.PLAY_EMPTY_FINISHED -> {
            WarnDialogScaffold(
                warnText = "از همه خالی بازی های این دست استفاده شده!",
                context,
                dialogState,
                appViewModel
            )
        }

        DialogType.CUBE_USED -> {
            WarnDialogScaffold(
                warnText = "شما از مکعب امتیاز خود استفاده کرده اید!",
                context,
                dialogState,
                appViewModel
            )
        }

        DialogType.CUBE_KING_GOAL -> {
            WarnDialogScaffold(
                warnText = "شاه گله، از مکعب نمیشه استفاده کرد!", context, dialogState, appViewModel
            )
        }

        // This branch and the next both say that a card and the cube cannot both be used in one
        // hand, with card and cube named in swapped order. They are separate states, so each keeps
        // its own text.
        DialogType.WARN_CUBE_CARD_USED -> {
            WarnDialogScaffold(
                warnText = "در یک دست نمیشه هم از کارت استفاده کرد هم مکعب!",
                context,
                dialogState,
                appViewModel
            )
        }

        DialogType.WARN_CARD_CUBE_USED -> {
            WarnDialogScaffold(
                warnText = "در یک دست نمیشه هم از مکعب استفاده کرد هم کارت!",
                context,
                dialogState,
                appViewModel
            )
        }

        DialogType.ChangePointsInKingGoal -> {
            WarnDialogScaffold(
                warnText = "امکان تغییر دستی امتیاز در شاه گل وجود ندارد!",
                context,
                dialogState,
                appViewModel
            )
        }

        // The text says that raising the points to this number would bring one of the two teams to
        // the king-goal score.
        DialogType.CUBE_POINTS_ERROR -> {
            WarnDialogScaffold(
                warnText = "با افزایش امتیاز به این عدد یکی از دو گروه به امتیاز شاهگل میرسه!",
                context,
                dialogState,
                appViewModel
            )
        }

        DialogType.CUBE_ACTIVE -> {
            WarnDialogScaffold(
                warnText = "مکعب امتیاز فعاله!", context, dialogState, appViewModel
            )
        }

        DialogType.EqbalError -> {
            WarnDialogScaffold(
                warnText = "برای استفاده از کارت بخت و اقبال حداقل باید یک امتیاز داشته باشید.",
                context,
                dialogState,
                appViewModel
            )
        }

        // This branch and the next two are subscription prompts. They reuse the same error frame
        // rather than a separate dialog.
        DialogType.NO_SUB_NO_NEW_CARD -> {
            WarnDialogScaffold(
                warnText = "برای ایجاد کارت جدید نیاز به اشتراک ویژه دارید.",
                context,
                dialogState,
                appViewModel
            )
        }

        DialogType.NO_SUB_NO_AVATAR -> {
            WarnDialogScaffold(
                warnText = "برای تغییر آواتار بازیکنها نیاز به اشتراک ویژه دارید.",
                context,
                dialogState,
                appViewModel
            )
        }

        DialogType.SUB_FOR_IMAGES -> {
            WarnDialogScaffold(
                warnText = "برای افزودن تصاویر بیشتر اشتراک ویژه تهیه کنید.",
                context,
                dialogState,
                appViewModel
            )
        }

        else -> {}
    }
}

/**
 * Every branch above shares this stateless frame, and only warnText varies. Any layout change made
 * here therefore applies to all warnings at once.
 */
@Composable
fun WarnDialogScaffold(
    warnText: String, context: Context, dialogState: MutableState<DialogType>, appViewModel: AppViewModel
) {
    val background = MaterialTheme.colorScheme.background
    // Tapping outside the dialog or pressing back calls closeDialog on the view model. This path
    // differs from the button, which is given only the context and the dialogState holder.
    AlertDialog(onDismissRequest = {
        appViewModel.closeDialog()
    }, confirmButton = {
        DialogButtonsContainer(1) {
            // The label means "OK". What a press does is decided inside DialogButton from
            // hasAction = true and the dialogState it receives.
            DialogButton(
                text = "باشه", context, dialogState, hasAction = true
            )
        }
    }, containerColor = background, title = {
        DialogHeader(text = "خطا")
    }, text = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The message uses onBackground so it contrasts with the container's background color,
            // which is taken from the same color scheme.
            Text(
                warnText,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    })
}
