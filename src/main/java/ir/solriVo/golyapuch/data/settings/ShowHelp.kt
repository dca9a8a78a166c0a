/*
 * Holds one integer setting; unlike its siblings, this field is mutable.
 */
package ir.solriVo.golyapuch.data.settings

data class ShowHelp (
    var showHelp: Int
)
