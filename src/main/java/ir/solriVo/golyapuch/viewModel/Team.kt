/*
 * Groups a team's name, players, cards and counters, keeping the name and counters in Compose
 * state so reading UI redraws on change.
 */
package ir.solriVo.golyapuch.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import ir.solriVo.golyapuch.data.cards.CardsModel

/**
 * By default a team starts with five fresh players, no cards, one cube and zero points.
 */
data class Team(
    val name: MutableState<String>,
    val players: List<Player> = List(5) { Player() },
    val cards : MutableList<CardsModel> = mutableListOf(),
    val cubes: MutableState<Int> = mutableIntStateOf(1),
    val points: MutableState<Int> = mutableIntStateOf(0),
    val duelPoints: MutableState<Int> = mutableIntStateOf(0),
    val duelRemaining : MutableState<Int> = mutableIntStateOf(0)
)
