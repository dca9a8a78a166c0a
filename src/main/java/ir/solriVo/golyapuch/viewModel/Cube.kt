/*
 * Immutable cube state that defaults to off, dialog state 1 and 2 points.
 */
package ir.solriVo.golyapuch.viewModel

data class Cube(
    val isCubeOn:Boolean=false,
    val cubeDialogState:Int=1,
    val cubePoint:Int=2
)
