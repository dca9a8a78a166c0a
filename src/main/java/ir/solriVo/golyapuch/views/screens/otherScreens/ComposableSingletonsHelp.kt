/*
 * Holds one prebuilt composable lambda per help topic, each with a ColumnScope receiver that calls
 * a single help composable with no arguments. The lambdas capture nothing, so each is built once
 * and reused instead of being recreated on every recomposition. Callers read a field and pass it
 * as column content, and the fields are independent of each other.
 */
package ir.solriVo.golyapuch.views.screens.otherScreens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas that show each help section inside a drawer
object `ComposableSingletons$HelpKt` {
    /**
     * composableLambdaInstance ties each lambda to its own integer key, and every field uses a
     * different one. Passing false leaves the lambda untracked, since it reads no state of its
     * own.
     */
    internal var lambda_1: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-1648756920, false,
        @Composable fun ColumnScope.() { WhatHelp() }) as @Composable ColumnScope.() -> Unit

    internal var lambda_2: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-197095617, false,
        @Composable fun ColumnScope.() { HoleHelp() }) as @Composable ColumnScope.() -> Unit

    internal var lambda_3: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-27844032, false,
        @Composable fun ColumnScope.() { FirstDuelHelp() }) as @Composable ColumnScope.() -> Unit

    internal var lambda_4: @Composable ColumnScope.() -> Unit = composableLambdaInstance(141407553, false,
        @Composable fun ColumnScope.() { EmptyHelp() }) as @Composable ColumnScope.() -> Unit

    internal var lambda_5: @Composable ColumnScope.() -> Unit = composableLambdaInstance(310659138, false,
        @Composable fun ColumnScope.() { CardsHelp() }) as @Composable ColumnScope.() -> Unit

    internal var lambda_6: @Composable ColumnScope.() -> Unit = composableLambdaInstance(479910723, false,
        @Composable fun ColumnScope.() { Help_Cube() }) as @Composable ColumnScope.() -> Unit

    internal var lambda_7: @Composable ColumnScope.() -> Unit = composableLambdaInstance(649162308, false,
        @Composable fun ColumnScope.() { KingGoalHelp() }) as @Composable ColumnScope.() -> Unit

    /**
     * Casting back to the plain function type lets callers use this lambda wherever column content
     * is expected.
     */
    internal var lambda_8: @Composable ColumnScope.() -> Unit = composableLambdaInstance(818413893, false,
        @Composable fun ColumnScope.() { FinalDuelHelp() }) as @Composable ColumnScope.() -> Unit
}
