/*
 * Builds Persian messages that name the team not holding the goal as the card user and as the
 * owner of the cards dialog.
 */
package ir.solriVo.golyapuch.functions

import ir.solriVo.golyapuch.data.AppViewModel

fun aCardUsed(appViewModel: AppViewModel):String{
    return "${ if (appViewModel.teamHaveGoal==1) appViewModel.team2Name else appViewModel.team1Name} از کارت ${appViewModel.cardName} استفاده کرد."
}
fun cardsDialogTitle(appViewModel: AppViewModel):String{
    return "\u06a9\u0627\u0631\u062a\u0647\u0627\u06cc ${if (appViewModel.teamHaveGoal==1) appViewModel.team2Name else appViewModel.team1Name}"
}
