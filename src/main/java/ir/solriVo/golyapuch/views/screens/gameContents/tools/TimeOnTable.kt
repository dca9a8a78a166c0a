/*
 * Shows a table control for a countdown that a player can start once per hand. The bell button's
 * handler, bellClicked, sets isTimerRunning and isThisHandsTimeUsed, which makes TimeOnTable show
 * StopWatch instead. StopWatch counts the view model's time down once per second while
 * isTimerRunning is true, and a tap on its icon pauses the count and opens the center dialog as
 * "timer". Because isThisHandsTimeUsed stays set, the stopwatch stays on screen after the count
 * ends.
 */
package ir.solriVo.golyapuch.views.screens.gameContents.tools

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.views.kits.TimerText
import kotlinx.coroutines.delay

@Composable
fun TimeOnTable(context: Context,windowSize: WindowSize,appViewModel: AppViewModel,modifier: Modifier) {

    // اگر تایمر در حال اجرا نباشد و زمان این دست استفاده نشده باشد، دکمه‌ی شروع زمان نمایش داده می‌شود
    if (!appViewModel.isTimerRunning.value && !appViewModel.isThisHandsTimeUsed) {

        ItemButton(
            "شروع زمان",
            R.drawable.bell_on,
            "",
            false,
            windowSize = windowSize,
            modifier = modifier,
            TableItems.Available, onClick = {bellClicked(context,appViewModel)}
        )

    }else{
        StopWatch(windowSize,context,appViewModel,modifier)
    }
}

fun bellClicked(context: Context,appViewModel: AppViewModel) {
    playSound(context, R.raw.table_bell)
    appViewModel.isTimerRunning.value = true
    // This keeps the bell hidden for the rest of the hand, since TimeOnTable shows it only while
    // both flags are false.
    appViewModel.isThisHandsTimeUsed = true
}

@Composable
fun StopWatch(windowSize: WindowSize,context: Context,appViewModel: AppViewModel,modifier: Modifier){
    // Keyed on the flag, so setting it false cancels this coroutine at its next delay while time
    // keeps its value, and setting it true again resumes from that value.
    LaunchedEffect(appViewModel.isTimerRunning.value) {
        if (appViewModel.isTimerRunning.value) {
            // A time of zero or less never counts and just clears the running flag.
            if (appViewModel.time > 0) {
                delay(1000) // زمان شروع تایمر
                while (true) {
                    // Example: from 12, ticks play at 10 down to 1, then at 0 the bell sounds and
                    // the loop stops.
                    appViewModel.time--

                    if (appViewModel.time in 1..10) {
                        playSound(context, R.raw.single_count)
                    }

                    if (appViewModel.time == 0 ) {
                        playSound(context, R.raw.table_bell)
                    }
                    if (appViewModel.time <= 0) {
                        appViewModel.isTimerRunning.value = false
                        break // خارج شدن از حلقه و توقف تایمر
                    }
                    delay(1000)
                }
            }else {appViewModel.isTimerRunning.value = false}
        }
    }
    Box(
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.timer),
            contentDescription = null,
            modifier = modifier
                .size(if (windowSize.width == WindowType.Compact) 80.dp else 100.dp)
                .pointerInput(Unit) {
                    // Tapping pauses the count before the dialog opens, so the value does not
                    // change while the dialog is shown.
                    detectTapGestures(onTap = {
                        playSound(context, R.raw.click)
                        appViewModel.isTimerRunning.value = false
                        appViewModel.centerDialogState.value="timer"
                    })
                },
            tint = MaterialTheme.colorScheme.onPrimary
        )
        TimerText(time = appViewModel.time)
    }
}
