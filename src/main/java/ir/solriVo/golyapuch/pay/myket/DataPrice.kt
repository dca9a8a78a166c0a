/*
 * Holds one product's title, SKU and price, all kept as plain strings.
 */
package ir.solriVo.golyapuch.pay.myket

data class DataPrice(
    val title: String,
    val sku: String,
    val price: String,
)
