/*
 * Wraps one Int; unlike its sibling wrappers, the field is a var and can change.
 */
package ir.solriVo.golyapuch.data

data class ShowHelp(
    var showHelp: Int
)
