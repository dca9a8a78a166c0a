package ir.solriVo.golyapuch.ui.components

enum class TableItems {
    Available, UnAvailable, Active
}
