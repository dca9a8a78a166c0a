/*
 * Draws the cards button on the game table and handles a tap on it. CardsButton reads team2Cards
 * when team is 1 and team1Cards otherwise, and uses that list's size for the badge and the
 * Available/UnAvailable state; a used hand card makes the state Active instead. A tap calls
 * cardsIconOnTheTableClicked, which either posts a warning code or opens the cards center dialog.
 */
package ir.solriVo.golyapuch.views.screens.gameContents.tools

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize

@Composable
fun CardsButton(context: Context, windowSize: WindowSize, appViewModel: AppViewModel, team: Int, modifier: Modifier) {
    ItemButton(
        text = "کارتها",
        imageAddress = R.drawable.ic_cards,
        badgeText = faNum((if (team == 1) appViewModel.team2Cards else appViewModel.team1Cards).size.toString()),
        badgeCondition = (if (team == 1) appViewModel.team2Cards else appViewModel.team1Cards).size > 0,
        windowSize = windowSize,
        modifier = modifier,
        state = if (appViewModel.isThisHandsCardUsed) TableItems.Active
        else if ((if (team == 1) appViewModel.team2Cards else appViewModel.team1Cards).size > 0) TableItems.Available else TableItems.UnAvailable,
        onClick = { cardsIconOnTheTableClicked(context, appViewModel) }
    )
}

fun cardsIconOnTheTableClicked(context: Context, appViewModel: AppViewModel) {
    // The warning is shown only while the game is on and the list picked by teamHaveGoal
    // (team2Cards for 1, team1Cards for 2) is empty; every other case, including any other
    // teamHaveGoal value, opens the dialog.
    if (appViewModel.theGameState == TheGameState.GAME_ON &&
        ((appViewModel.teamHaveGoal == 1 && appViewModel.team2Cards.isEmpty()) || (appViewModel.teamHaveGoal == 2 && appViewModel.team1Cards.isEmpty()))) {
        playSound(context, R.raw.click)
        appViewModel.warnDialogState.value = "5"
    }else {
        playSound(context, R.raw.cards)
        appViewModel.centerDialogState.value = "cards"
    }

}
