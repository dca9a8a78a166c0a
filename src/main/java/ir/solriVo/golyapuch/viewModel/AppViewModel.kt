/*
 * Holds the state of one board game between two teams and turns button presses from the UI into
 * changes to that state. Round data sits in a single GameData flow that is replaced through copy.
 * Team scores, cubes and duel counters live in Compose state objects inside the teams, and those
 * are changed in place. Dialog choice and the card being played are kept in separate Compose state
 * fields. Most round buttons follow the same order of calls: goalSwitcher, then the point change,
 * then checkWinnerInGameOn, then checkIsKingGoal, then resetRound. A single coroutine job counts
 * the time down once a second while isTimerRunning stays true.
 */
package ir.solriVo.golyapuch.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.cards.CardsModel
import ir.solriVo.golyapuch.sound.SoundHelper
import ir.solriVo.golyapuch.functions.playSound
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The view model keeps all of its state in memory and creates it again with each startTheGame
 * call; the timer coroutine runs in viewModelScope and is cancelled in onCleared.
 */
class AppViewModel : ViewModel() {

    /**
     * This is the only writable copy of the round data; the UI reads it through gameData, so each
     * change must go through value or update.
     */
    private val _gameData = MutableStateFlow(GameData())
    val gameData: StateFlow<GameData> = _gameData.asStateFlow()

    // running countdown job
    private var timerJob: Job? = null

    // dialog in game
    var dialogState: MutableState<DialogType> = mutableStateOf(DialogType.NONE)

    // cards in game
    // for using in character card dialog on action
    var cardsInGame: ArrayList<CardsModel> by mutableStateOf(arrayListOf(CardsModel("", "")))

    // index of card being used
    var cardIndex: Int by mutableIntStateOf(0)

    // card name container
    var cardName: String by mutableStateOf("")

    // card explanation container
    var cardExplain: String by mutableStateOf("")

    // for handling cards that change the scoring of the current round
    var superCard: String by mutableStateOf("")


    // avatar address
    var avatarAddress: ArrayList<Int> by mutableStateOf(arrayListOf(0,0))
    // start the game initializing everything
    fun startTheGame(
        gameCards: ArrayList<CardsModel>,
        selectedCards: List<CardsModel>,
        goalTime: Int,
        kingGoalTime: Int,
        playersNumber: Int,
        cardsNumber: Int,
        winPoint: Int,
        showCube: Int,
    ) {
        // Each team starts with 2 cubes when the win point is exactly 21 and with 1 cube for any
        // other win point.
        val startingCubes = if (winPoint == 21) 2 else 1

        // In a two-player game only the six listed card names stay playable, and the rest of the
        // selection is dropped.
        val _selectedCards = if(playersNumber == 2){
            selectedCards.filter {
                it.cardName in listOf("خالی بازی", "روز از نو، روزی از نو", "وقت طلاس", "پاداش", "گوی بزرگ","گوی صدا دار")
            }
        }else{
            selectedCards
        }

        // The list is cleared and filled in place with copies of the game cards that appear in the
        // filtered selection, so the order of gameCards is kept.
        cardsInGame.let { mainList ->
            mainList.clear()
            gameCards.forEach {
                if (it in _selectedCards) {
                    mainList.add(it.copy())
                }
            }
        }

        // This is the smaller of the requested count and the filtered selection size; for example
        // 3 allowed cards with cardsNumber 5 deal 3 cards to each team.
        val cardsNum = if (_selectedCards.size < cardsNumber) {
            _selectedCards.size
        } else {
            cardsNumber
        }


        // Both teams draw from their own shuffle of the same cardsInGame list, so both hands can
        // hold the same card. A 4-player game gives each team 2 empty plays per hand and 2 duel
        // turns.
        _gameData.value = GameData(

            winPoint = winPoint,
            playersNumber,
            cardsNumber = cardsNum,

            goalTime = goalTime,// uses time when no kingGoal
            kingGoalTime = kingGoalTime,
            showCube = showCube,

            time = goalTime,// default value is goalTime and becomes kingTime when kingGoal comes

            hand = Hand(playEmptyCounter = (playersNumber/2)),

            teams = listOf(
                Team(
                    name = mutableStateOf(if(playersNumber > 2) "تیم اول" else "نفر اول"),
                    cards = cardsInGame.shuffled().take(cardsNum)
                        .toMutableList(),
                    cubes = mutableIntStateOf(startingCubes),
                    duelRemaining = mutableIntStateOf((playersNumber/2))
                ),

                Team(
                    name = mutableStateOf(if(playersNumber > 2) "تیم دوم" else "نفر دوم"),
                    cards = cardsInGame.shuffled().take(cardsNum)
                        .toMutableList(),
                    cubes = mutableIntStateOf(startingCubes),
                    duelRemaining = mutableIntStateOf((playersNumber/2))
                )
            )
        )
    }

    /**
     * Team numbers are 1-based: 1 maps to index 0 and 2 to index 1, and any other number goes
     * outside the two-team list.
     */
    private fun getTeam(teamNumber: Int)  =  _gameData.value.teams[teamNumber - 1]
    /**
     * The index here is 2 minus the number, so team 1 gets index 1 and team 2 gets index 0.
     */
    private fun getOpponentTeam(teamNumber: Int) = _gameData.value.teams[2 - teamNumber]


    fun closeDialog() {
        dialogState.value = DialogType.NONE
    }


    /**
     * The team holding the king goal keeps it and gains a point, but never above winPoint. A win
     * is then checked while the king goal is still on.
     */
    fun kingGoalRemain(context: Context) {
        with(getTeam(_gameData.value.teamHaveGoal)) {
            if (this.points.value < _gameData.value.winPoint) {
                this.points.value++
            }
            checkWinnerInGameOn(context)
        }
    }

    /**
     * Once the goal is switched, the opponent of the new holder is the team that had the king
     * goal, so that team pays the penalty.
     */
    fun kingGoalTookClicked() {
        // clicked button when goal took is selected
        goalSwitcher()

        // For example, with winPoint 15 a team at 14 points drops to 11.
        val pointToLose =
            if (_gameData.value.winPoint < 21) 3 else 5 // with a win point of 21 or more the loser loses 5


        val opponent = getOpponentTeam(_gameData.value.teamHaveGoal)
        with(opponent) {
            this.points.value -= pointToLose

        }

        // The king goal ends, and the count feeds the limit in whenPointsClicked, which blocks
        // point editing after two taken king goals.
        _gameData.update {
            it.copy(
                isKingGoal = false,
                takenKingGoals = it.takenKingGoals + 1 // adds 1 to take goal count
            )
        }
        // resetRound runs after isKingGoal is cleared, so it brings back the normal goal time and
        // half the players as empty plays.
        resetRound()
    }

    /**
     * The goal passes first, so the points go to the team that has just taken it.
     */
    fun oneShot(context: Context) {


        // clicked when "yek shot" is selected
        goalSwitcher()

        // points depend on the super card used in this round
        val pointToAdd = when (superCard) {
            "بخت و اقبال" -> 4
            "تیری در تاریکی" -> 3
            else -> 2
        }

        // This awards 4 or 3 points when one of the two named super cards was played this round
        // and 2 points otherwise.
        getTeam(_gameData.value.teamHaveGoal).points.value += pointToAdd
        // A win is checked before checkIsKingGoal. Points scored in the same round that starts a
        // king goal therefore cannot end the game.
        checkWinnerInGameOn(context)
        checkIsKingGoal()
        // resetRound has to follow checkIsKingGoal so that the new round picks up the king goal
        // time and the full player count of empty plays.
        resetRound()
    }

    /**
     * The goal moves to the other team. That team scores the cube value when the cube is on, 1
     * point when the bonus super card was played, and nothing otherwise.
     */
    fun goalTook(context: Context) {
        // clicked when "give goal" is selected

        goalSwitcher() // getting round goal

        //getting pont that should give to the received goal
        val pointToAdd = if (_gameData.value.cube.isCubeOn) _gameData.value.cube.cubePoint
        else if (superCard == "پاداش") 1 else 0

        getTeam(_gameData.value.teamHaveGoal).points.value += pointToAdd
        checkWinnerInGameOn(context)
        checkIsKingGoal()
        resetRound()
    }

    /**
     * Here the goal does not switch, and the holding team gains the cube value or 1 point.
     */
    fun goalRemain(context: Context) {
        // clicked on ""بدون گل بغل" button
        val pointToAdd = if (_gameData.value.cube.isCubeOn) _gameData.value.cube.cubePoint else 1
        getTeam(_gameData.value.teamHaveGoal).points.value += pointToAdd
        checkWinnerInGameOn(context)
        checkIsKingGoal()
        resetRound()
    }

    /**
     * Clearing superCard keeps a super card from one round out of the next round's scoring.
     */
    fun resetRound() {
        superCard = ""
        // resets the timer, the hand and the cube for the next round
        _gameData.update { currentState ->

            currentState.copy(
                time = if (_gameData.value.isKingGoal) _gameData.value.kingGoalTime else _gameData.value.goalTime,
                isTimerRunning = false,
                isBellRang = false,
                hand = Hand(
                    playEmptyCounter = if (_gameData.value.isKingGoal) (_gameData.value.playersNumber) else (_gameData.value.playersNumber/2),
                    isThisHandsCardUsed = false,
                    result = Result.NoResult
                ),
                // turns the cube off
                cube = currentState.cube.copy(
                    isCubeOn = false,
                    cubePoint = 2
                )
            )
        }

    }


    /**
     * The goal holder flips between 1 and 2, and any value other than 1 becomes 1.
     */
    private fun goalSwitcher() {
        _gameData.update {
            it.copy(
                teamHaveGoal = if (it.teamHaveGoal == 1) 2 else 1,
            )
        }
    }

    /**
     * Reaching winPoint counts only during a king goal. Team 1 is checked first, so it wins when
     * both teams qualify.
     */
    fun checkWinnerInGameOn(context: Context) {
        // a team wins when it reaches the win point during the king goal
        val team1 = _gameData.value.teams[0]
        // A win only changes gameState; the timer and other round data stay as they are.
        val team2 = _gameData.value.teams[1]
        if (team1.points.value >= _gameData.value.winPoint && _gameData.value.isKingGoal) {
            playSound(context, R.raw.applause)
            _gameData.update {
                it.copy(
                    gameState = GameState.TEAM1_WIN
                )
            }

        } else if (team2.points.value >= _gameData.value.winPoint && _gameData.value.isKingGoal) {
            playSound(context, R.raw.applause)
            _gameData.update {
                it.copy(
                    gameState = GameState.TEAM2_WIN
                )
            }

        }
    }


    fun checkIsKingGoal() {
        // starts the king goal when a team is one point away from the win point;
        // the leading team gets the goal

        val team1 = _gameData.value.teams[0]
        val team2 = _gameData.value.teams[1]
        // For example, with winPoint 15 the king goal starts once either team has 14 or more
        // points.
        if (
            team1.points.value >= _gameData.value.winPoint - 1 ||
            team2.points.value >= _gameData.value.winPoint - 1
        ) {


            // The goal goes to the team with more points, and a tie gives it to team 2.
            _gameData.update {
                it.copy(
                    teamHaveGoal = if (team1.points.value > team2.points.value) 1 else 2,
                    isKingGoal = true
                )
            }

        }
    }

    /**
     * Points can be edited only during a running game and before two king goals have been taken.
     * During a king goal one shared dialog opens no matter which team was pressed.
     */
    fun whenPointsClicked(team: Int) {
        if (_gameData.value.gameState == GameState.GAME_ON &&
            _gameData.value.takenKingGoals < 2
        ) {
            if (_gameData.value.isKingGoal) dialogState.value = DialogType.ChangePointsInKingGoal
            else dialogState.value = when (team) {
                1 -> DialogType.POINTS1
                2 -> DialogType.POINTS2
                else -> DialogType.NONE
            }
        }
    }


    /**
     * Each shot lowers the shooter's remaining count and raises duelTurn. A goal also raises
     * duelPoints.
     */
    fun handleDuel(goalTook: Boolean, teamNumber: Int, context: Context) {
        with(getTeam(teamNumber)) {
            if (goalTook) {
                duelPoints.value += 1
                duelRemaining.value -= 1

            } else duelRemaining.value -= 1

            _gameData.update {
                it.copy(
                    duelTurn = it.duelTurn + 1
                )
            }


            // The shooter wins once its duel points beat the most the opponent can still reach.
            // For example, 2 points beats an opponent with 0 points and 1 shot left.
            if (this.duelPoints.value > getOpponentTeam(teamNumber).let {
                    it.duelPoints.value + it.duelRemaining.value
                }) {

                playSound(context, R.raw.applause)
                _gameData.update {
                    it.copy(
                        gameState = when (teamNumber) {
                            1 -> GameState.TEAM1_WIN
                            else -> GameState.TEAM2_WIN

                        },
                        duelTurn = it.duelTurn - 1
                    )
                }
            } else if (getOpponentTeam(teamNumber).duelPoints.value > this.duelPoints.value + this.duelRemaining.value) {
                playSound(context, R.raw.applause)
                _gameData.update {
                    it.copy(
                        gameState = when (teamNumber) {
                            1 -> GameState.TEAM2_WIN
                            else -> GameState.TEAM1_WIN

                        },
                        duelTurn = it.duelTurn - 1
                    )
                }
                //ongoing game
            } else if (_gameData.value.duelTurn == _gameData.value.playersNumber){
                // When every player has shot, the round restarts with one shot per team.
                resetDuelRound()
            } else if (_gameData.value.duelState == 2 && _gameData.value.duelTurn % 2 == 0) {
                this.duelRemaining.value = 1
                getOpponentTeam(teamNumber).duelRemaining.value = 1
            }
        }
    }



    /**
     * Turn and per-player duel markers are cleared. The first reset moves duelState from 1 to 2,
     * and later resets keep it at 2.
     */
    private fun resetDuelRound() {
        _gameData.update {
            it.copy(duelTurn = 0)
        }
        for (team in _gameData.value.teams) {
            for (player in team.players) {
                player.duelState.value = 0
            }
            team.duelRemaining.value = 1
        }
        if (_gameData.value.duelState == 1)
            _gameData.update {
                it.copy(duelState = 2)
            }
    }

    /**
     * Cards are always taken from the team without the goal, and cardIndex must point into that
     * team's card list.
     */
    fun funUseCard() {
        dialogState.value = DialogType.NONE
        val opponent = getOpponentTeam(_gameData.value.teamHaveGoal)
        // The card that oneShot scores at 4 takes a point from the opponent. It is refused when
        // the opponent has no points, which keeps the score from going below zero.
        val eqbalError = cardName == "بخت و اقبال" && opponent.points.value == 0

        if (
            !_gameData.value.hand.isThisHandsCardUsed &&
            !_gameData.value.isKingGoal && !_gameData.value.cube.isCubeOn &&
            !eqbalError
        ) {


            // updates main state action
            _gameData.update {
                // Marking the card as used blocks a second card and the cube in the same hand.
                // resetRound clears the mark.
                it.copy(
                    hand = it.hand.copy(isThisHandsCardUsed = true)
                )
            }
            dialogState.value = DialogType.A_CARD_USED// opens dialog
            // The card is removed by position before its effect runs, so cardIndex must be set
            // before this call.
            opponent.cards.removeAt(cardIndex)

            // handles effects of cards
            when (cardName) {
                // super card
                "بخت و اقبال" -> {
                    getOpponentTeam(_gameData.value.teamHaveGoal).points.value -= 1
                    superCard = cardName

                }

                // super card
                "دوئل" -> {
                    superCard = cardName
                }

                // super card
                "تیری در تاریکی" -> {
                    superCard = cardName
                }

                "وقت طلاس" -> {
                    // This adds 60 seconds to the current countdown without restarting it.
                    _gameData.update {
                        it.copy(
                            time = it.time + 60
                        )
                    }
                }

                // super card
                "حذف یک دست" -> {
                    superCard = cardName
                }

                "روز از نو، روزی از نو" -> {

                    // This puts back the normal goal time and half the players as empty plays.
                    // Clearing isTimerRunning makes the running countdown stop at its next tick.
                    _gameData.update {
                        it.copy(
                            time = _gameData.value.goalTime,
                            isTimerRunning = false,
                            isBellRang = false,
                            hand = it.hand.copy(
                                playEmptyCounter = (_gameData.value.playersNumber/2)
                            )
                        )
                    }
                }

                // super card
                "پاداش" -> {
                    superCard = cardName

                }

                "خالی بازی" -> {
                    // This adds another half-player count of empty plays to the counter; for
                    // example, 4 players raise 1 remaining to 3.
                    _gameData.update { gameData ->
                        gameData.copy(
                            hand = gameData.hand.copy(
                                playEmptyCounter = gameData.hand.playEmptyCounter + (gameData.playersNumber / 2),
                            )
                        )
                    }
                }
            }
        } else {
            // Only one reason is shown, checked in this order: the point card against a zero
            // score, a card already used, an active cube, and otherwise the king goal.
            dialogState.value = when {
                eqbalError -> DialogType.EqbalError
                _gameData.value.hand.isThisHandsCardUsed -> DialogType.CARD_USED
                _gameData.value.cube.isCubeOn -> DialogType.WARN_CARD_CUBE_USED
                else -> DialogType.CARD_KING_GOAL
            }
        }

    }

    fun playEmptyClicked(context: Context) {
        // Each press uses one empty play until the counter reaches zero; after that only a dialog
        // opens.
        if (_gameData.value.hand.playEmptyCounter > 0) {
            playSound(context, R.raw.table_sound)

            _gameData.update { currentState ->
                currentState.copy(
                    hand = currentState.hand.copy(
                        playEmptyCounter = currentState.hand.playEmptyCounter - 1
                    )
                )
            }
        } else {
            playSound(context, R.raw.click)
            dialogState.value = DialogType.PLAY_EMPTY_FINISHED
        }
    }

    fun coinToss() {

        dialogState.value = DialogType.COIN
    }

    /**
     * This only records the hand result and does not score it.
     */
    fun chagHandResult(result: Result) {

        _gameData.update { currentState ->
            currentState.copy(
                hand = currentState.hand.copy(result = result)
            )
        }

    }

    /**
     * The timer job is cancelled before the game is marked as not started.
     */
    fun gameNotStarted() {
        stopTimer()
        _gameData.update { gameData ->
            gameData.copy(
                gameState = GameState.NOT_STARTED
            )
        }
    }

    /**
     * Any team number other than 1 gives the goal to team 2. The help dialog opens only when
     * showHelp is 1.
     */
    fun firstDuelButtonClicked(showHelp: Int, team: Int) {
        if (showHelp == 1) dialogState.value = DialogType.HELP
        _gameData.update {
            it.copy(
                teamHaveGoal = if (team == 1) 1 else 2,
                gameState = GameState.GAME_ON
            )
        }
    }

    fun cardsIconOnTheTableClicked(context: Context) {

        val opponent = getOpponentTeam(_gameData.value.teamHaveGoal)
        // The empty-cards dialog opens only during a running game when the team without the goal
        // has no cards. Otherwise the card list opens.
        if (
            _gameData.value.gameState == GameState.GAME_ON && opponent.cards.isEmpty()
        ) {
            playSound(context, R.raw.click)
            dialogState.value = DialogType.NO_CARD
        } else {
            playSound(context, R.raw.cards)
            dialogState.value = DialogType.CARDS
        }
    }

    /**
     * The reasons are checked in this order: cube already on, king goal, card already used, and
     * the non-holding team having no cubes left. Only when none applies does the cube dialog open.
     */
    fun cubeClicked(context: Context) {
        val opponent = getOpponentTeam(_gameData.value.teamHaveGoal)
        if (_gameData.value.cube.isCubeOn) {
            playSound(context, R.raw.click)
            dialogState.value = DialogType.CUBE_ACTIVE
        } else if (_gameData.value.isKingGoal) {
            playSound(context, R.raw.click)
            dialogState.value = DialogType.CUBE_KING_GOAL
        } else if (_gameData.value.hand.isThisHandsCardUsed) {
            playSound(context, R.raw.click)
            dialogState.value = DialogType.WARN_CUBE_CARD_USED
        } else if (opponent.cubes.value <= 0) {
            playSound(context, R.raw.click)
            dialogState.value = DialogType.CUBE_USED
        } else {
            playSound(context, R.raw.dice)
            dialogState.value = DialogType.CUBE
        }
    }

    fun cubeIsOn() {
        _gameData.update {
            it.copy(
                cube = it.cube.copy(isCubeOn = true)
            )
        }
    }

    /**
     * The value is stored as given, and the dialog reads it to decide its page.
     */
    fun changeCubeDialogState(state: Int) {
        _gameData.update {
            it.copy(
                cube = it.cube.copy(cubeDialogState = state)
            )
        }
    }


    /**
     * The running timer is stopped so the edited value is not overwritten by the next tick.
     */
    fun decreaseTime() {
        // reduce times by step of 10 second.
        if (_gameData.value.isTimerRunning) stopTimer()
        // This rounds down to the previous multiple of 10 and never goes below 0; for example 45
        // becomes 40, 40 becomes 30, and 5 becomes 0.
        _gameData.update { currentState ->
            currentState.copy(
                time = maxOf(
                    0,
                    if (currentState.time % 10 == 0) currentState.time - 10 else (currentState.time / 10) * 10
                )
            )
        }
    }


    fun increaseTime() {
        // increase times by step of 10 second.
        // it automatically stops the timer for rehandling
        if (_gameData.value.isTimerRunning) stopTimer()
        // This rounds up to the next multiple of 10 and caps it at 600; for example 45 becomes 50,
        // 50 becomes 60, and 595 becomes 600.
        _gameData.update { currentState ->
            currentState.copy(
                time = minOf(600, (currentState.time / 10 + 1) * 10)
            )
        }
    }


    /**
     * When time is up, the starting time is restored and the countdown starts again. Otherwise the
     * running flag is flipped: a pause lets the live loop end at its next tick, and a resume
     * starts a new job.
     */
    fun refreshTime() {

        // for stopping and starting the timer

        if (_gameData.value.time <= 0) {
            // time is up: reset to the starting time
            if (_gameData.value.isKingGoal) {
                _gameData.update { currentState ->
                    currentState.copy(
                        time = _gameData.value.kingGoalTime
                    )
                }
            } else {
                _gameData.update { currentState ->
                    currentState.copy(
                        time = _gameData.value.goalTime
                    )
                }
            }


        } else {
            // reverses the state of timer
            _gameData.update { currentState ->
                currentState.copy(
                    isTimerRunning = !currentState.isTimerRunning
                )
            }
            // closes dialog in pause or will close and timer continues to work.
            dialogState.value = DialogType.NONE
        }
        // If the earlier job is still waiting on its delay, this call returns at once. That job
        // then keeps counting because the flag is true again.
        startTimer()
    }

    
    /**
     * No lower bound is applied here; startTimer stops at zero.
     */
    fun countDown() {
        //subtracting current time by 1
        _gameData.update { currentState ->
            currentState.copy(
                time = currentState.time - 1
                )
            }
    }

    fun setCubePoint(point: Int) {
        _gameData.update {
            it.copy(
                cube = it.cube.copy(cubePoint = point)
            )
        }
    }


    /**
     * Only one countdown job can run at a time; a second call while it is active does nothing.
     */
    fun startTimer() {
        if (timerJob?.isActive == true) return
        timerJob = viewModelScope.launch {
            _gameData.update {
                it.copy(
                    isTimerRunning = true,
                )
            }
            if (_gameData.value.time <= 0) {
                stopTimer()
                return@launch // Exit the coroutine when time's up
            }
            // The first tick comes one second after the start, so the time shown at the start is
            // shown for a full second.
            delay(1000L)
            // Clearing isTimerRunning (a pause, the next hand) ends the countdown at its next tick.
            while (_gameData.value.isTimerRunning) {
                countDown()
                // For example, starting at 3 plays the count sound at 2 and at 1, then the bell at
                // 0, and then the timer stops.
                when (_gameData.value.time) {
                    in 1..10 -> SoundHelper.play(SoundHelper.SoundType.COUNT)
                    0 -> SoundHelper.play(SoundHelper.SoundType.BELL)
                }
                if (_gameData.value.time <= 0) {
                    // When stopTimer is called from inside the job it cancels that same job, and
                    // the return leaves the coroutine right away.
                    stopTimer()
                    return@launch // Exit the coroutine when time's up
                }
                delay(1000L)
            }
        }
    }


    /**
     * The new times are stored so that later resets use them, and then the countdown starts or
     * carries on.
     */
    fun whenTimerDialogDismissed(goalTime: Int, kingGoalTime: Int) {
        _gameData.update {
            it.copy(
                goalTime = goalTime, // so when reset is clicked it returns the changed time
                kingGoalTime = kingGoalTime,
                isTimerRunning = true
            )
        }
        startTimer()
    }

    /**
     * The bell flag is set and the countdown is started.
     */
    fun ringTheBell() {
        _gameData.update {
            it.copy(
                isTimerRunning = true,
                isBellRang = true
            )
        }
        startTimer()
    }

    /**
     * Cancelling the job and clearing the flag together stop the countdown at once, rather than at
     * the next tick.
     */
    fun stopTimer() {
        timerJob?.cancel()
        _gameData.update {
            it.copy(isTimerRunning = false)
        }
    }


    /**
     * The job is cancelled so that no tick runs on state that is being discarded.
     */
    override fun onCleared() {
        super.onCleared()
        timerJob?.cancel()
    }


}
