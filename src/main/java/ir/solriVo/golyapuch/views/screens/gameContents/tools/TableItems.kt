/*
 * Lists the three display states that ItemButton maps to colours.
 */
package ir.solriVo.golyapuch.views.screens.gameContents.tools

enum class TableItems{
    Active,Available,UnAvailable
}
