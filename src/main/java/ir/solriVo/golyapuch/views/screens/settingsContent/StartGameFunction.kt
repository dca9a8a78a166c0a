/*
 * Resets every game field on the shared AppViewModel to a fresh-match state, copies in the chosen
 * settings, deals each side its cards and then navigates to the "Game" route. Scores, duel
 * counters, timers, cube values, team names and avatars are all overwritten. The card deal depends
 * on the earlier assignments: playersNumber and cardsNumber must already be stored on the view
 * model before cards are filtered, counted and shuffled. Navigation comes last, so the game screen
 * only opens once all of this state is in place.
 */
package ir.solriVo.golyapuch.views.screens.settingsContent

import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState
import ir.solriVo.golyapuch.data.cards.CardsModel

fun startButtonClicked(
    navController: NavHostController,
    appViewModel: AppViewModel,
    gameCards: ArrayList<CardsModel>,
    selectedCards: List<CardsModel>,
    goalTime: Int,
    kingGoalTime: Int,
    playersNumber: Int,
    cardsNumber: Int,
    winPoint: Int,
    showCube: Int,
) {
    appViewModel.theGameState = TheGameState.FIRST_DUEL
    appViewModel.isKingGoal = false
    appViewModel.teamHaveGoal = 0
    appViewModel.takenKingGoals = 0
    appViewModel.team1Points = 0
    appViewModel.team1DuelPoints = 0
    appViewModel.t1p1dr.intValue = 0
    appViewModel.t1p2dr.intValue = 0
    appViewModel.t1p3dr.intValue = 0
    appViewModel.t1p4dr.intValue = 0
    appViewModel.t1p5dr.intValue = 0
    appViewModel.team2Points = 0
    appViewModel.team2DuelPoints = 0
    appViewModel.t2p1dr.intValue = 0
    appViewModel.t2p2dr.intValue = 0
    appViewModel.t2p3dr.intValue = 0
    appViewModel.t2p4dr.intValue = 0
    appViewModel.t2p5dr.intValue = 0
    appViewModel.duelTurn = 0
    appViewModel.duelState = 1
    appViewModel.winPoint = winPoint
    appViewModel.result="GoalTook"
//    ----------- couples
    val duelEmpty = playersNumber / 2
    // Integer division gives the number of duels per side, e.g. 5 players gives 2. The same value
    // also seeds team1DuelRem and team2DuelRem below.
    appViewModel.emptyGameCounter = duelEmpty
    appViewModel.coinSide = 0
    appViewModel.goalTime = goalTime
    appViewModel.kingGoalTime = kingGoalTime
    appViewModel.time = goalTime
    appViewModel.isTimerRunning.value = false
    appViewModel.isThisHandsTimeUsed = false
    appViewModel.duelTurn = 0
    appViewModel.duelState = 1
    appViewModel.playersNumber = playersNumber
    appViewModel.team1DuelRem = duelEmpty
    appViewModel.team2DuelRem = duelEmpty
    appViewModel.showCube = showCube
    appViewModel.isCubeOn = false
    appViewModel.cubeDialogState = 1
    appViewModel.cubePoint = 2
    // A match played to 21 points starts each side with 2 cubes; any other win point starts them
    // with 1.
    if (appViewModel.winPoint == 21){
        appViewModel.team1Cubs = 2
        appViewModel.team2Cubs = 2
    }else{
        appViewModel.team1Cubs = 1
        appViewModel.team2Cubs = 1
    }

    // More than two players uses the team labels; exactly two players uses the per-person labels.
    if (playersNumber>2) {
        appViewModel.team1Name = "تیم اول"
        appViewModel.team2Name = "تیم دوم"
    }else{
        appViewModel.team1Name = "نفر اول"
        appViewModel.team2Name = "نفر دوم"
    }
    appViewModel.cardIndex = 0
    appViewModel.cardName = ""
    appViewModel.cardExplain = ""
    appViewModel.isThisHandsCardUsed = false
    var onlyDuelsCards: List<CardsModel>
    onlyDuelsCards = selectedCards
    // In a two-player game, only cards whose cardName exactly matches one of these six names stay
    // selectable. If none of the selected cards match, no cards are dealt.
    if (appViewModel.playersNumber == 2) {
        val filterList = listOf(
            "خالی بازی",
            "روز از نو، روزی از نو",
            "وقت طلاس",
            "پاداش",
            "گوی بزرگ",
            "گوی صدا دار"
        )
        onlyDuelsCards = selectedCards.filter { card ->
            filterList.contains(card.cardName)
        }
    }
    var mCardNumber = 0
    // This caps the hand size at the number of eligible cards, e.g. 6 requested with 4 eligible
    // gives 4.
    mCardNumber = if (onlyDuelsCards.size < cardsNumber) {
        onlyDuelsCards.size
    } else {
        cardsNumber
    }
    appViewModel.cardsNumber = mCardNumber
    appViewModel.cardsInGame.clear()
    // This walks gameCards in its own order and keeps only the eligible ones. Each kept card is
    // copied as a new CardsModel carrying just its name and explanation.
    gameCards.forEach { thisCard ->
        if (onlyDuelsCards.contains(thisCard)) {
            appViewModel.cardsInGame.add(
                CardsModel(
                    cardName = thisCard.cardName,
                    cardExplain = thisCard.cardExplain,
                )
            )
        }
    }
    // Each team takes the first cardsNumber cards of its own independent shuffle, so the two hands
    // can hold different cards. If cardsInGame has fewer cards than cardsNumber, the hand simply
    // gets all of them.
    var counter = 0
    appViewModel.team1Cards.clear()
    var shuffledList = appViewModel.cardsInGame.shuffled()
    shuffledList.forEach { card ->
        if (counter < appViewModel.cardsNumber) {
            appViewModel.team1Cards.add(card)
        }
        counter += 1
    }

    counter = 0
    appViewModel.team2Cards.clear()
    shuffledList = appViewModel.cardsInGame.shuffled()
    shuffledList.forEach { card ->
        if (counter < appViewModel.cardsNumber) {
            appViewModel.team2Cards.add(card)
        }
        counter += 1
    }
//    ------------avatars

    appViewModel.t1p1pp .value="avatars/player.webp"
    appViewModel.t1p2pp .value="avatars/player.webp"
    appViewModel.t1p3pp .value="avatars/player.webp"
    appViewModel.t1p4pp .value="avatars/player.webp"
    appViewModel.t1p5pp .value="avatars/player.webp"


    appViewModel.t2p1pp .value="avatars/player.webp"
    appViewModel.t2p2pp .value="avatars/player.webp"
    appViewModel.t2p3pp .value="avatars/player.webp"
    appViewModel.t2p4pp .value="avatars/player.webp"
    appViewModel.t2p5pp .value="avatars/player.webp"
    navController.navigate("Game")
}
