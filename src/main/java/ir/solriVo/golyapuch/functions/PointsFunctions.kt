/*
 * Applies the scoring rules after each hand by mutating the shared AppViewModel directly. Most
 * handlers first flip possession with goalSwitcher when the goal changes hands, then add or
 * subtract points, then call checkWinnerInGameOn, checkIsKingGoal and resetHand in that order. A
 * win is declared only while isKingGoal is set, so a team must first reach winPoint - 1 to start
 * the king-goal phase.
 */
package ir.solriVo.golyapuch.functions

import android.content.Context
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState

/**
 * Adds one point to the goal holder, capped at winPoint, then checks for a win; the hand is not
 * reset and isKingGoal stays set.
 */
fun funKingGoalRemain(context: Context, appViewModel: AppViewModel){
    if (appViewModel.teamHaveGoal==1) {
        if (appViewModel.team1Points<appViewModel.winPoint)
            appViewModel.team1Points += 1
    }
    else {
        if (appViewModel.team2Points<appViewModel.winPoint)
            appViewModel.team2Points += 1
    }
    checkWinnerInGameOn(context,appViewModel)
}


fun funKingGoalTookClicked(appViewModel: AppViewModel){
    goalSwitcher(appViewModel)
    // The penalty scales with match length: for example, winPoint 15 costs 3 points, while
    // winPoint 21 or more costs 5.
    val point = if (appViewModel.winPoint<21)3 else 5
    // After the switch, the team without the goal is the one that just lost it, so that team is
    // penalised.
    if (appViewModel.teamHaveGoal==1)
        appViewModel.team2Points -= point
    else
        appViewModel.team1Points -= point
    appViewModel.takenKingGoals +=1
    // Clearing isKingGoal before resetHand gives the next hand goalTime and half the players as
    // emptyGameCounter.
    appViewModel.isKingGoal = false
    resetHand(appViewModel)
}
fun funOneShot(context: Context,appViewModel: AppViewModel){
    goalSwitcher(appViewModel)
    // The team that now holds the goal after the switch scores 4 or 3 for the two named super
    // cards, and 2 otherwise.
    val point = when (appViewModel.superCard) {
        "بخت و اقبال" -> 4
        "تیری در تاریکی" -> 3
        else -> 2
    }
    when (appViewModel.teamHaveGoal) {
        1 -> appViewModel.team1Points += point
        2 -> appViewModel.team2Points += point
    }
    checkWinnerInGameOn(context, appViewModel)
    checkIsKingGoal(appViewModel)
    resetHand(appViewModel)
}


fun funGoalTook(context: Context,appViewModel: AppViewModel){
    goalSwitcher(appViewModel)
    // Cube points take precedence over the super card; with neither, the goal changes hands with
    // no score.
    val point = when {
        appViewModel.isCubeOn -> appViewModel.cubePoint
        appViewModel.superCard == "پاداش" -> 1
        else -> 0
    }
    when (appViewModel.teamHaveGoal) {
        1 -> appViewModel.team1Points += point
        2 -> appViewModel.team2Points += point
    }
    checkWinnerInGameOn(context, appViewModel)
    checkIsKingGoal(appViewModel)
    resetHand(appViewModel)
}

fun funGoalRemain(context: Context, appViewModel: AppViewModel){
    // The holder keeps the goal and scores 1, or the cube value (2 after resetHand) when the cube
    // is on.
    val point = if(appViewModel.isCubeOn) appViewModel.cubePoint else 1
    when(appViewModel.teamHaveGoal){
        1 -> appViewModel.team1Points += point
        2 -> appViewModel.team2Points += point
    }
    checkWinnerInGameOn(context, appViewModel)
    checkIsKingGoal(appViewModel)
    resetHand(appViewModel)
}

/**
 * Restores per-hand defaults and must run after checkIsKingGoal, because isKingGoal decides the
 * next hand's counter and timer; for example, 6 players give emptyGameCounter 6 in a king goal and
 * 3 otherwise.
 */
fun resetHand(appViewModel: AppViewModel){
    // for superCard
    appViewModel.superCard = ""
    // if a superCard is used in this hand
    appViewModel.isThisHandsCardUsed = false
    appViewModel.isCubeOn = false
    appViewModel.cubePoint = 2
    appViewModel.isTimerRunning.value = false

    appViewModel.isThisHandsTimeUsed = false
    if (appViewModel.isKingGoal) {
        appViewModel.emptyGameCounter = appViewModel.playersNumber
        appViewModel.time = appViewModel.kingGoalTime
    } else
        {
            appViewModel.emptyGameCounter = appViewModel.playersNumber / 2
            appViewModel.time = appViewModel.goalTime
        }
}
fun goalSwitcher(appViewModel: AppViewModel){
    // Any value other than 1 becomes 1.
    if (appViewModel.teamHaveGoal==1)
        appViewModel.teamHaveGoal = 2
    else
        appViewModel.teamHaveGoal = 1
}
fun checkWinnerInGameOn(context: Context, appViewModel: AppViewModel){
    // A team wins only with winPoint or more points, and only during a king goal.
    if (appViewModel.team1Points>appViewModel.winPoint -1 && appViewModel.isKingGoal)
    {
        playSound(context, R.raw.applause)
        appViewModel.theGameState = TheGameState.T1_WIN
    }
    if (appViewModel.team2Points>appViewModel.winPoint -1 && appViewModel.isKingGoal)
    {
        playSound(context, R.raw.applause)
        appViewModel.theGameState = TheGameState.T2_WIN
    }
}
fun checkIsKingGoal(appViewModel: AppViewModel){
    // Starts a king goal when either team is one point from winPoint, for example 14 of 15; the
    // leader gets the goal, a tie gives it to team 2, and this never clears isKingGoal.
    if (appViewModel.team1Points>=appViewModel.winPoint -1 ||
        appViewModel.team2Points>=appViewModel.winPoint -1 )
    {
        appViewModel.isKingGoal = true
        if (appViewModel.team1Points>appViewModel.team2Points)
            appViewModel.teamHaveGoal = 1
        else
            appViewModel.teamHaveGoal = 2
    }
}
