/*
 * Keeps fixed composable lambdas for a new-card dialog as single shared instances: a header built
 * with DialogHeader and two Persian text labels.
 */
package ir.solriVo.golyapuch.ui.dialogs.cardDialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.solriVo.golyapuch.ui.components.DialogHeader

object NewCardSingletons {
    val header: @Composable () -> Unit = {
        DialogHeader("کارت جدید")
    }

    /**
     * Labels pass no style to Text, so they take default text styling.
     */
    val nameLabel: @Composable () -> Unit = {
        Text("نام کارت")
    }

    val explainLabel: @Composable () -> Unit = {
        Text("توضیح کارت")
    }
}
