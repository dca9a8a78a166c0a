/*
 * Boots the app's single activity: it sets up the system bars, initializes SoundHelper, bumps a
 * launch counter in shared preferences, then builds the Compose tree. Inside the theme, each game
 * setting is a remembered Compose state that starts at a default and is then kept in sync by its
 * own effect collecting a SettingsDataStore flow. A Myket purchase check can write the
 * subscription flag, which reaches subState through that same store. All of this state, both view
 * models and the preferences go to Nav. MyketManager.onDestroy runs on both pause and destroy,
 * while SoundHelper.release runs only on destroy.
 */
package ir.solriVo.golyapuch

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.data.SubState
import ir.solriVo.golyapuch.data.cards.CardsViewModel
import ir.solriVo.golyapuch.pay.myket.MyketManager
import ir.solriVo.golyapuch.sound.SoundHelper
import ir.solriVo.golyapuch.ui.navigation.Nav
import ir.solriVo.golyapuch.ui.theme.GolYaPuchTheme
import ir.solriVo.golyapuch.ui.theme.rememberWindowSize
import ir.solriVo.golyapuch.viewModel.AppViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent light status-bar style keeps dark icons over the drawn content; the
        // navigation bar uses a solid black dark style.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.BLACK),
        )
        super.onCreate(savedInstanceState)
        SoundHelper.init(this)

        //counting the usage of app*************************************************************
        val sharedPreferences = getSharedPreferences("app_prefs", MODE_PRIVATE)
        // A missing key reads as 0, so the first launch stores 1; on the fifth launch this reads 4
        // and writes 5.
        val trackerCount = sharedPreferences.getInt("tracker", 0)
        // The KTX edit block applies asynchronously by default, so the write is not guaranteed on
        // disk when setContent runs.
        sharedPreferences.edit {
            putInt("tracker", trackerCount + 1)
        }

        setContent {
            // Built with an application-based factory; viewModel() returns the same instance
            // across recompositions and configuration changes for this activity.
            val viewModel: CardsViewModel =  viewModel( factory = ViewModelProvider.AndroidViewModelFactory(application))

            GolYaPuchTheme {
                val windowSize = rememberWindowSize()
                val navController = rememberNavController()
                // The viewModels delegate resolves from the activity's ViewModelStore, so every
                // lookup yields the same AppViewModel.
                val appViewModel by viewModels<AppViewModel>()
                val coroutineScope = rememberCoroutineScope()
                val dataStoreSettings = SettingsDataStore(this@MainActivity)
                // Starts true and is cleared by the first effect below after the delay.
                val introState = remember { mutableStateOf(true) }
                // These defaults (60, 120, 6, 5, 9, help 1, cube 0, sub 0) show only until each
                // store flow emits its first value.
                val goalTime = remember { mutableIntStateOf(60) }
                val kingGoalTime = remember { mutableIntStateOf(120) }
                val playersNumber = remember { mutableIntStateOf(6) }
                val cardsNumber = remember { mutableIntStateOf(5) }
                val winPoint = remember { mutableIntStateOf(9) }
                val showHelp = remember { mutableIntStateOf(1) }
                val showCube = remember { mutableIntStateOf(0) }
                val subState = remember { mutableIntStateOf(0) }

                //for showing 1.2 seconds not more ****************************************************
                LaunchedEffect(true) {
                    // The constant key makes this run once when the composition starts, so the
                    // intro flag drops after 1200 ms and is never set back here.
                    delay(1200)
                    introState.value = false
                }

                //accessing to data store*********************************************************
                LaunchedEffect(true) {
                    dataStoreSettings.goalTime.collect { goalTime.intValue = it.goalTime }
                }
                LaunchedEffect(true) {
                    dataStoreSettings.kingGoalTime.collect { kingGoalTime.intValue = it.kingGoalTime }
                }
                LaunchedEffect(true) {
                    dataStoreSettings.playersNumber.collect { playersNumber.intValue = it.playersNumber }
                }
                LaunchedEffect(true) {
                    dataStoreSettings.cardsNumber.collect { cardsNumber.intValue = it.cardsNumber }
                }
                LaunchedEffect(true) {
                    dataStoreSettings.winPoint.collect { winPoint.intValue = it.winPoint}
                }
                LaunchedEffect(true) {
                    dataStoreSettings.showHelp.collect { showHelp.intValue = it.showHelp }
                }
                LaunchedEffect(true) {
                    dataStoreSettings.cube.collect { showCube.intValue = it.cube }
                }
                LaunchedEffect(true) {
                    // On a true result, subState 1 is saved in the composition's coroutine scope
                    // instead of being assigned directly.
                    MyketManager.myketCheck(this@MainActivity){ buy ->
                        if (buy)
                            coroutineScope.launch { dataStoreSettings.saveSubState(SubState(
                                subState = 1
                            )) }
                    }
                    // The saved subscription value reaches the UI only through this collect.
                    dataStoreSettings.subState.collect { subState.intValue = it.subState }
                }

                // The activity is passed twice, once for each of the first two parameters.
                Nav(
                    this@MainActivity,
                    this@MainActivity,
                    navController,
                    coroutineScope,
                    windowSize,
                    appViewModel,
                    dataStoreSettings,
                    introState,
                    goalTime,
                    kingGoalTime,
                    playersNumber,
                    cardsNumber,
                    winPoint,
                    showHelp,
                    showCube,
                    viewModel,
                    subState,
                    modifier = Modifier,
                    sharedPreferences
                )
            }
        }
    }


    override fun onPause() {
        // Called on every pause, so MyketManager.onDestroy can run again in onDestroy for the same
        // activity.
        MyketManager.onDestroy()
        super.onPause()
    }


    override fun onDestroy() {
        MyketManager.onDestroy()
        // Releases the sound resources that were initialized at the start of onCreate.
        SoundHelper.release()
        super.onDestroy()
    }

}
