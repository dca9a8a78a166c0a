/*
 * Shows a dialog with a large card image and, depending on the game state, a button that either
 * plays the card or deletes a user's card. Playing goes through funUseCard, which checks the
 * blocking flags on AppViewModel, then removes the card from a team's list and applies its effect.
 * All shared state (dialog states, points, card lists, timer values) lives on the view model.
 */
package ir.solriVo.golyapuch.views.dialogs.cardDialogs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState
import ir.solriVo.golyapuch.views.kits.DialogButton
import ir.solriVo.golyapuch.views.kits.LargeCard_Image

@Composable
fun CardDialog(context: Context, dialogState: MutableState<String>, appViewModel: AppViewModel,isUserCard:Boolean=false,onDelete:()->Unit={}) {

    // Dismissing in the GAME_ON or CARDS state returns the center dialog to "cards" and leaves
    // dialogState unchanged; in any other state it clears dialogState to "None".
    Dialog(
        onDismissRequest = {
            if (appViewModel.theGameState==TheGameState.GAME_ON || appViewModel.theGameState==TheGameState.CARDS){
                appViewModel.centerDialogState.value = "cards"
            }
            else{
                dialogState.value = "None"
            }
        }
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LargeCard_Image(appViewModel)
            // This empty fixed-size column only reserves 200 by 300 dp of space below the image.
            Column(
                modifier = Modifier.width(200.dp).height(300.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {}

            // The use button appears only in GAME_ON, and the delete button only outside it when
            // isUserCard is true, so the two never show together.
            if (appViewModel.theGameState==TheGameState.GAME_ON){
                Box(modifier = Modifier.width(200.dp), contentAlignment = Alignment.TopStart) {
                    DialogButton(text = "استفاده", context, dialogState, true,{
                        funUseCard(appViewModel)
                    })
                }
            }

            else if (isUserCard){
                Box(modifier = Modifier.width(200.dp), contentAlignment = Alignment.TopStart) {
                    DialogButton(text = "حذف", context, dialogState, true,onclick = {
                        onDelete()
                    })
                }

            }
        }
    }
}

fun funUseCard(appViewModel: AppViewModel){

    // The center dialog closes first, even when the use is then refused.
    appViewModel.centerDialogState.value = "None"

    // The luck card can't take a point from an opposing team that has none
    val eqbalCondition = appViewModel.cardName=="بخت و اقبال" &&
            ((appViewModel.teamHaveGoal==1 && appViewModel.team2Points==0) ||
                    (appViewModel.teamHaveGoal==2 && appViewModel.team1Points==0))

    // Warnings are written in sequence, so the last true check wins: with both isThisHandsCardUsed
    // and isKingGoal set, warnDialogState ends as "3".
    if (appViewModel.isThisHandsCardUsed || appViewModel.isKingGoal || appViewModel.isCubeOn || eqbalCondition){
        if (eqbalCondition){
            appViewModel.warnDialogState.value="eqbalError"
        }
        if (appViewModel.isThisHandsCardUsed){
            appViewModel.warnDialogState.value="2"
        }
        if (appViewModel.isCubeOn){
            appViewModel.warnDialogState.value="10"
        }
        if (appViewModel.isKingGoal){
            appViewModel.warnDialogState.value="3"
        }
        return
    }

    // Setting this before the effect makes any second use in the same hand fail the check above.
    appViewModel.isThisHandsCardUsed = true
    appViewModel.warnDialogState.value="4"
    // The card is removed from team2Cards when teamHaveGoal is 1, otherwise from team1Cards;
    // cardIndex must be in range for that list or removeAt throws.
    if (appViewModel.teamHaveGoal==1) appViewModel.team2Cards.removeAt(appViewModel.cardIndex)
    else appViewModel.team1Cards.removeAt(appViewModel.cardIndex)

    when(appViewModel.cardName){
        "بخت و اقبال" -> {
            appViewModel.superCard="بخت و اقبال"
            // The luck-card check above ensures this team has at least one point, so the total
            // never drops below zero.
            if (appViewModel.teamHaveGoal==1) appViewModel.team2Points-=1
            else appViewModel.team1Points-=1
        }
        "دوئل" -> {
            appViewModel.superCard="دوئل"
        }
        "تیری در تاریکی" -> {
            appViewModel.superCard="تیری در تاریکی"
        }
        "وقت طلاس" -> {
            appViewModel.time+=60
        }
        "حذف یک دست" -> {
            appViewModel.superCard="حذف یک دست"
        }
        "روز از نو، روزی از نو" -> {
            // Integer division sets emptyGameCounter to half the players, so 5 players gives 2.
            appViewModel.isTimerRunning.value=false
            appViewModel.isThisHandsTimeUsed=false
            appViewModel.time = appViewModel.goalTime
            appViewModel.emptyGameCounter=appViewModel.playersNumber/2
        }
        "پاداش" -> {
            appViewModel.superCard="پاداش"
        }
        "خالی بازی" -> {
            // Unlike the reset above, this adds to the existing counter instead of replacing it.
            appViewModel.emptyGameCounter+=appViewModel.playersNumber/2
        }
    }
}
