/*
 * Holds one player's avatar path and duel state in Compose state, so any UI reading them redraws
 * when they change.
 */
package ir.solriVo.golyapuch.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

data class Player(
    val avatar: MutableState<String> = mutableStateOf("avatars/player.webp"),
    val duelState :MutableState<Int> = mutableIntStateOf(0),
    val teamNumber : Int = 0
)
