/*
 * Wraps a single Int in a data class, which gives value equality and copy().
 */
package ir.solriVo.golyapuch.data

data class Cube(
    val cube: Int
)
