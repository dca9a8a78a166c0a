/*
 * Sets up app navigation as a NavHost that maps string routes to screen composables, with the
 * start screen chosen by introState. The shared MutableState holders passed in are read inside
 * each destination's lambda, so a destination recomposes when a holder it reads changes. The
 * screens get those values as plain snapshots, not as the holders themselves. The navController
 * passed to most screens is how they move between these routes.
 */
package ir.solriVo.golyapuch.ui.navigation

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import ir.solriVo.golyapuch.MainActivity
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.data.cards.CardsViewModel
import ir.solriVo.golyapuch.ui.screens.Apps
import ir.solriVo.golyapuch.ui.screens.CardsSelector
import ir.solriVo.golyapuch.ui.screens.ContactUS
import ir.solriVo.golyapuch.ui.screens.Game
import ir.solriVo.golyapuch.ui.screens.Help
import ir.solriVo.golyapuch.ui.screens.Home
import ir.solriVo.golyapuch.ui.screens.Intro
import ir.solriVo.golyapuch.ui.screens.Settings
import ir.solriVo.golyapuch.ui.screens.Shop
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.viewModel.AppViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Routes are plain strings, so each navigate call must match them exactly.
 */
@Composable
fun Nav(
    activity: MainActivity,
    context: Context,
    navController: NavHostController,
    coroutineScope: CoroutineScope,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    settingsDataStore: SettingsDataStore,
    introState: MutableState<Boolean>,
    goalTime: MutableState<Int>,
    kingGoalTime: MutableState<Int>,
    playersNumber: MutableState<Int>,
    cardsNumber: MutableState<Int>,
    winPoint: MutableState<Int>,
    showHelp: MutableState<Int>,
    showCube:MutableState<Int>,
    cardsViewModel: CardsViewModel,
    subState: MutableState<Int>,
    modifier:Modifier,
    sharedPreferences: SharedPreferences
) {


    // When introState is true the graph opens on "Intro", otherwise on "Home". Each transition is
    // a fade using tween(0, 0), meaning zero duration and zero delay, so every forward and back
    // switch is instant with no visible animation.
    NavHost(
        navController = navController,
        startDestination = if (introState.value) "Intro" else "Home",
        enterTransition = {
            fadeIn(animationSpec = tween(0, 0), initialAlpha = 0f)
        },
        exitTransition = {
            fadeOut(animationSpec = tween(0, 0), targetAlpha = 0f)
        },
        popEnterTransition = {
            fadeIn(animationSpec = tween(0, 0), initialAlpha = 0f)
        },
        popExitTransition = {
            fadeOut(animationSpec = tween(0, 0), targetAlpha = 0f)
        }
    ) {


        // Intro gets only the context and no navController, unlike most other destinations here.
        composable("Intro") {
            Intro(context)
        }
        composable("Home") {
            Home(context, navController, windowSize, modifier)
        }
        composable("Settings") {
            // These reads happen inside the destination's composition, so changing any of these
            // holders recomposes Settings with the new values. Settings receives only Ints, so to
            // change them it must go through the view models, preferences or data store it is also
            // given.
            val goalTimeValue = goalTime.value
            val kingGoalTimeValue = kingGoalTime.value
            val playersNumberValue = playersNumber.value
            val cardsNumberValue = cardsNumber.value
            val winPointValue = winPoint.value
            val showCubeValue = showCube.value
            val subProValue = subState.value
            // Note that showCubeValue comes before winPointValue in this argument list, the
            // reverse of the order they are read above.
            Settings(
                context,
                windowSize,
                appViewModel,
                sharedPreferences,
                navController,
                settingsDataStore,
                cardsViewModel,
                goalTimeValue,
                kingGoalTimeValue,
                playersNumberValue,
                cardsNumberValue,
                showCubeValue,
                winPointValue,
                subProValue,
                modifier
            )
        }
        // Game reads only showHelp, goalTime and kingGoalTime into locals. subState is read inline
        // in the argument list, which has the same effect on recomposition.
        composable("Game") {
            val showHelpValue = showHelp.value
            val goalTimeValue = goalTime.value
            val kingGoalTimeValue = kingGoalTime.value
            Game(
                context,
                navController,
                windowSize,
                appViewModel,
                settingsDataStore,
                showHelpValue,
                modifier,
                coroutineScope,
                goalTimeValue,kingGoalTimeValue,
                subState.value
            )
        }
        composable("Help") {
            Help(context, navController, windowSize)
        }
        // Shop is the only destination given the MainActivity itself.
        composable("Shop") {
            Shop(context, navController, appViewModel, activity, settingsDataStore)
        }
        composable("Apps") {
            Apps(navController)
        }
        composable("ContactUs") {
            ContactUS(navController)
        }
        // CardsSelector shares the same cardsViewModel instance that Settings receives, and it
        // also reads the current subState value.
        composable("CardsSelector"){
            CardsSelector(context, navController,appViewModel,cardsViewModel,subState.value)
        }
    }

}
