/*
 * Chooses drawable resources for the circular status indicator from the view model's state.
 * getCircleStatusImage picks the centre icon (goal, king goal, duel or winner), and
 * getCircleStatusPointer picks which side the pointer faces. Both show the duel drawable once two
 * king goals have been taken during GAME_ON.
 */
package ir.solriVo.golyapuch.functions

import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState

fun getCircleStatusImage(appViewModel: AppViewModel):Int{
    return if (appViewModel.theGameState == TheGameState.GAME_ON) {
        if (appViewModel.takenKingGoals < 2) {
            if (appViewModel.isKingGoal) {
                R.drawable.circle_status_king_goal

            } else {
                R.drawable.circle_status_goal

            }

        } else
            R.drawable.circle_status_duel

    } else {

        R.drawable.circle_status_winner
    }
}



fun getCircleStatusPointer(appViewModel: AppViewModel):Int{
    return when(appViewModel.theGameState){
        TheGameState.GAME_ON->{
            if (appViewModel.takenKingGoals>=2)
                R.drawable.circle_status_duel
            else if (appViewModel.teamHaveGoal==1)
                R.drawable.circle_status_right
            else
                R.drawable.circle_status_left
        }
        // T1_WIN points right, like team 1 holding the goal; every other state, including T2_WIN
        // and NOT_STARTED, points left.
        TheGameState.T1_WIN->{
            R.drawable.circle_status_right
        }
        else -> R.drawable.circle_status_left
    }
}
