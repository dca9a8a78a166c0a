/*
 * Holds one app item's title, description, key and integer icon value; as a data class, equality
 * compares all four fields.
 */
package ir.solriVo.golyapuch.ui.screens

data class AppItemData(
    val title: String,
    val description: String,
    val key: String,
    val iconAddress: Int
)
