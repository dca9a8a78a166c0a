/*
 * Maps the app's string routes to its screens inside one Compose NavHost, starting at Intro or
 * Home depending on introState. Shared objects are handed through unchanged: the view models, the
 * settings store, shared preferences and the Myket billing callbacks. Each MutableState parameter
 * is unwrapped with .value inside the destination that needs it. Every screen except Intro
 * receives the navController, so moving between screens is done from inside the screens by route
 * name.
 */
package ir.solriVo.golyapuch.navigation

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.cards.CardsViewModel
import ir.solriVo.golyapuch.data.settings.SettingsDataStore
import ir.solriVo.golyapuch.pay.myket.DataPrice
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.views.screens.Game
import ir.solriVo.golyapuch.views.screens.Home
import ir.solriVo.golyapuch.views.screens.Settings
import ir.solriVo.golyapuch.views.screens.otherScreens.CardsSelector
import ir.solriVo.golyapuch.views.screens.otherScreens.Help
import ir.solriVo.golyapuch.views.screens.otherScreens.Intro
import ir.solriVo.golyapuch.views.screens.otherScreens.ShopScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Settings and subscription values arrive as MutableState so that reading .value inside a
 * destination's lambda makes only that destination recompose when the state changes. The screens
 * get plain values and cannot write back through these parameters.
 */
@Composable
fun Nav(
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
    showCube: MutableState<Int>,
    cardsViewModel: CardsViewModel,
    subState: MutableState<Int>,
    initMyket: (DataPrice) -> Unit,
    initMyketCheck: ((Boolean) -> Unit) -> Unit,
    initMyketPrice: ((String) -> Unit) -> Unit,
    modifier: Modifier,
    sharedPreferences: SharedPreferences
) {

    // All four transitions share this value, and at zero milliseconds every fade ends at once, so
    // screen changes look like a cut. Raising it animates enter, exit and both back-navigation
    // fades together.
    val duration = 0
    // The route strings registered below are the only targets this host knows. Navigating
    // elsewhere with a differently spelled route fails at runtime instead of reaching a screen.
    NavHost(
        navController = navController,
        startDestination = if (introState.value) "Intro" else "Home",
        enterTransition = {
            fadeIn(tween(duration))
        },
        exitTransition = {
            fadeOut(tween(duration))
        },
        popEnterTransition = {
            fadeIn(
                tween(duration),
            )
        },
        popExitTransition = {
            fadeOut(tween(duration))
        }
    ) {
        // Intro receives only the context, unlike every other destination here.
        composable("Intro") {

            Intro(
                context = context
            )
        }
        // Home gets all three Myket callbacks. initMyketCheck and initMyketPrice each take a
        // callback that is later given the check result or the price string.
        composable("Home") {
            Home(
                context = context,
                windowSize = windowSize,
                appViewModel = appViewModel,
                navController = navController,
                settingsDataStore = settingsDataStore,
                sharedPreferences = sharedPreferences,
                subState = subState.value,
                modifier = modifier,
                initMyketCheck = initMyketCheck,
                initMyketPrice = initMyketPrice,
                initMyket = initMyket,
            )
        }

        // Settings gets the current game settings as values plus settingsDataStore and
        // cardsViewModel. Because each .value is read here, a change to any of those states
        // recomposes this screen with the new numbers.
        composable("Settings") {
            Settings(
                context = context,
                windowSize = windowSize,
                appViewModel = appViewModel,
                navController = navController,
                goalTime = goalTime.value,
                kingGoalTime = kingGoalTime.value,
                playersNumber = playersNumber.value,
                cardsNumber = cardsNumber.value,
                showCube = showCube.value,
                settingsDataStore = settingsDataStore,
                winPoint = winPoint.value,
                cardsViewModel = cardsViewModel,
                subState = subState.value,
                modifier = modifier,
                sharedPreferences = sharedPreferences,
            )
        }
        // Game is the only destination given the coroutineScope passed into Nav.
        composable("Game") {
            Game(
                context = context,
                coroutineScope = coroutineScope,
                windowSize = windowSize,
                navController = navController,
                settingsDataStore = settingsDataStore,
                appViewModel = appViewModel,
                showHelp = showHelp.value,
                goalTime = goalTime.value,
                kingGoalTime = kingGoalTime.value,
                subState = subState.value,
                modifier = modifier,
            )
        }
        composable("Help") {
            Help(
                context = context,
                windowSize = windowSize,
                navController = navController
            )
        }
        // CardsSelector and Settings receive the same cardsViewModel instance, so selections made
        // here are visible there.
        composable("CardsSelector") {
            CardsSelector(
                context = context,
                cardsViewModel = cardsViewModel,
                appViewModel = appViewModel,
                navController = navController,
                subState = subState.value,
            )
        }
        // ShopScreen gets initMyket and initMyketPrice but not initMyketCheck. It receives the
        // bare Modifier object rather than the modifier parameter, so the caller's modifier does
        // not reach this screen.
        composable("ShopScreen") {
            ShopScreen(
                context = context,
                navController = navController,
                initMyket = initMyket,
                initMyketPrice = initMyketPrice,
                modifier = Modifier
            )
        }
    }
}
