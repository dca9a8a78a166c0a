/*
 * Holds one IabHelper for the Myket billing client, shared by all callers. init must run first,
 * because the other two methods reach the helper only through a null-safe call and do nothing
 * before it exists. initMyket sets the helper up, launches a purchase for the given sku, shows a
 * toast with the result and runs action only on success. initMyketCheck sets the helper up,
 * queries the inventory and reports whether "sub" is owned.
 */
package ir.solrivo.spy.pay.myket

import android.app.Activity
import android.content.Context
import android.util.Log
import ir.myket.billingclient.IabHelper
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Inventory
import ir.solriVo.golyapuch.functions.showToast
import ir.solriVo.golyapuch.pay.myket.DataPrice

object BillingManager {

    /**
     * This stays null until init is called. Before that, calls to either method do nothing and
     * their callbacks never fire.
     */
    private var mHelper: IabHelper? = null

    fun init(context: Context) {
        mHelper = IabHelper(
            context,
            "YOUR_MYKET_PUBLIC_KEY",
        )
        mHelper?.enableDebugLogging(false)
    }

    fun initMyket(context: Context, activity: Activity, dataPrice: DataPrice, action:()->Unit= {}) {
        // If setup fails, the user sees a toast and no purchase flow is started.
        mHelper?.startSetup { result ->
            if (!result.isSuccess) {
                showToast(context, "خرید انجام نشد.")
                return@startSetup
            }

            // An exception thrown while launching the flow is only logged under the tag "spy". The
            // user gets no toast in that case.
            try {
                mHelper?.launchPurchaseFlow(activity, dataPrice.sku) { result, purchase ->
                    if (result.isSuccess) {
                        showToast(
                            context,
                            "خرید با موفقیت انجام شد."
                        )
                        action()
                    } else {
                        showToast(context, "خرید انجام نشد.")
                    }
                }
            } catch (e: Exception) {
                Log.e("spy", e.message.toString())
            }
        }
    }

    /**
     * The callback receives false whenever setup or the inventory query fails, and true only when
     * the inventory holds a purchase for "sub".
     */
    fun initMyketCheck(callback: (Boolean) -> Unit) {
        mHelper?.startSetup { result: ir.myket.billingclient.util.IabResult ->
            if (result.isSuccess)
                mHelper?.queryInventoryAsync(
                    true,
                    arrayListOf("sub")
                ) { result: IabResult, inventory: Inventory ->
                    if (result.isSuccess)
                        callback(inventory.hasPurchase("sub"))
                    else callback(false)
                }
            else callback(false)

        }
    }
}
