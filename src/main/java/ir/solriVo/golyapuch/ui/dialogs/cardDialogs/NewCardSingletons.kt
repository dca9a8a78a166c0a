package ir.solriVo.golyapuch.ui.dialogs.cardDialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.solriVo.golyapuch.ui.components.DialogHeader

/**
 * Each lambda is built once at first access; every read returns the same instance.
 */
object NewCardSingletons {
    val lambda_1: @Composable () -> Unit = {
        DialogHeader("کارت جدید")
    }

    val lambda_2: @Composable () -> Unit = {
        Text("نام کارت")
    }

    val lambda_3: @Composable () -> Unit = {
        Text("توضیح کارت")
    }
}
