/*
 * Shows a game dialog where the player picks how a hand ended, then applies that pick when it is
 * confirmed. Each choice row writes its own label string into appViewModel.result, and the confirm
 * button dispatches on that string to one of the fun* handlers before resetting it to "GoalTook".
 * Which rows appear depends on view-model flags: king-goal mode offers only the two king-goal
 * outcomes, while a normal hand offers took, remain and, under some conditions, one-shot, followed
 * by cube and super-card notices. Dismissing the dialog writes "None" into dialogState.
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.funGoalRemain
import ir.solriVo.golyapuch.functions.funGoalTook
import ir.solriVo.golyapuch.functions.funKingGoalRemain
import ir.solriVo.golyapuch.functions.funKingGoalTookClicked
import ir.solriVo.golyapuch.functions.funOneShot
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.ui.theme.red
import ir.solriVo.golyapuch.views.kits.DialogButton
import ir.solriVo.golyapuch.views.kits.DialogHeader
import ir.solriVo.golyapuch.views.kits.SmallDialogText

/**
 * Hosts the result choices in an AlertDialog; appViewModel.result is shared with the rows, so the
 * confirm action sees the last row tapped.
 */
@Composable
fun ResultDialog(
    context: Context,
    dialogState:MutableState<String>,
    appViewModel:AppViewModel
){
    // Both dismissal and the confirm click leave result at "GoalTook", which the took row draws as
    // selected. When result is "NoResult" the button gets the other caption and hasAction false,
    // and the when below has no branch for that value, so no handler is called for it, though
    // result is still reset afterwards.
    AlertDialog(
        onDismissRequest = {dialogState.value = "None";appViewModel.result="GoalTook" },
        confirmButton ={ DialogButton(
            text =if(appViewModel.result=="NoResult") "بیخیال" else "تأیید",
            context =context ,
            dialogState = dialogState,
            hasAction =appViewModel.result!="NoResult" ,
            onclick = {
                when(appViewModel.result){
                    "OneShot"-> funOneShot(context,appViewModel)
                    "GoalRemain" -> funGoalRemain(context,appViewModel)
                    "KingGoalTook"->funKingGoalTookClicked(appViewModel)
                    "GoalTook"->funGoalTook(context,appViewModel)
                    "KingGoalRemain"->funKingGoalRemain(context,appViewModel)

                }
                 appViewModel. result = "GoalTook"

            }
        ) },
        title = { DialogHeader(if (appViewModel.isKingGoal) "شاه گل" else "نتیجه دست")},
        text = { Results(context,appViewModel)},
        containerColor = MaterialTheme.colorScheme.background
    )
}
/**
 * Lists the choice rows for the current mode; the rows only read and write appViewModel.result, so
 * the row whose label equals it is the one drawn selected.
 */
@Composable
fun Results(
    context: Context,
    appViewModel:AppViewModel
){
    Column {
        // King-goal mode shows just the two king-goal rows, with no cube or super-card notice.
        if (appViewModel.isKingGoal){
            KingGoalTook(context,appViewModel)
            KingGoalRemain(context,appViewModel)

        }else{
            GoalTook(context,appViewModel)
            // One-shot appears only with the cube off, more than two players, and neither of the
            // two listed super cards active. For example, three players with no cube and no super
            // card see it, while two players never do.
            if (!appViewModel.isCubeOn&&appViewModel.playersNumber>2&&appViewModel.superCard !in listOf("حذف یک دست","دوئل"))OneShot(context,appViewModel)
            GoalRemain(context,appViewModel)
            // The notices come after the choice rows, so they read as status rather than options.
            if(appViewModel.isCubeOn)CubeReport(appViewModel)
            // An empty superCard string means no super card, so no notice is shown.
            if (appViewModel.superCard.isNotEmpty())SuperCardReport(appViewModel)

        }

    }
}

/**
 * Notes that the score cube is active, with an icon chosen by its point value.
 */
@Composable
fun CubeReport(appViewModel:AppViewModel){
    Row (modifier=Modifier.fillMaxWidth().padding(top = 20.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
        // Only cubePoint 2 and 4 have their own icons; any other value, such as 6 or 0, falls to
        // cube_6.
        Icon(painter = when(appViewModel.cubePoint){2-> painterResource(R.drawable.cube_2); 4-> painterResource(R.drawable.cube_4);else-> painterResource(R.drawable.cube_6)},null, modifier = Modifier.size(22.dp), tint = green)
        SmallDialogText(" مکعب امتیاز فعاله")
    }

}
@Composable
fun SuperCardReport(appViewModel: AppViewModel){
    Row (modifier=Modifier.fillMaxWidth().padding(top = 20.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
        Icon(painter = painterResource(R.drawable.ic_cards),null, modifier = Modifier.size(22.dp), tint = green)
        // The active super card's name is placed inside the message text.
        SmallDialogText(" کارت ${appViewModel.superCard} فعاله")
    }

}



@Composable
fun GoalRemain(context: Context, appViewModel:AppViewModel){
    // Each label passed to ResultChoice must match a branch of the when in ResultDialog, or
    // picking that row would trigger no handler.
    ResultChoice(context, appViewModel, "گل گرفته نشد.", "GoalRemain")
}

@Composable
fun GoalTook(context: Context, appViewModel:AppViewModel){
    ResultChoice(context, appViewModel, "گل گرفته شد.", "GoalTook")
}
@Composable
fun OneShot(context: Context, appViewModel:AppViewModel){
    ResultChoice(context, appViewModel, "گل تک ضرب گرفته شد.", "OneShot")
}
@Composable
fun KingGoalRemain(context: Context, appViewModel:AppViewModel){
    ResultChoice(context, appViewModel, "شاه گل گرفته نشد.", "KingGoalRemain")
}
@Composable
fun KingGoalTook(context: Context, appViewModel:AppViewModel){
    ResultChoice(context, appViewModel, "شاه گل گرفته شد.", "KingGoalTook")
}

/**
 * Draws one selectable row, where label is the value both written to and compared against
 * appViewModel.result.
 */
@Composable
fun ResultChoice(
    context: Context,
    appViewModel: AppViewModel,
    text: String,
    label: String
) {
    // Clip comes before background so the fill takes the rounded shape. The top padding sits
    // outside the clickable area, and the inner 10dp padding sits inside it. The border stays 2dp
    // in both states and only its colour turns transparent, so a row keeps its size when selected.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .border(
                2.dp,
                if (appViewModel.result == label)
                    MaterialTheme.colorScheme.onBackground
                else
                    Color.Transparent,
                RoundedCornerShape(30.dp)
            )
            .clickable {
                // The click sound plays before the choice is stored.
                playSound(context, R.raw.click)
                appViewModel.result = label
            }
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An unselected row tints its circle with the background colour, so only the selected row
        // shows a red circle.
        Icon(
            painter = painterResource(R.drawable.ic_circle),
            contentDescription = null,
            modifier = Modifier.size(40.dp).padding(end = 10.dp),
            tint = if (appViewModel.result == label) red else MaterialTheme.colorScheme.background
        )
        Text(
            text,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Justify,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
