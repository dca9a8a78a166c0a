/*
 * Wraps the Myket in-app billing helper in one shared object. Each public call first builds a
 * fresh IabHelper through init and runs startSetup. Only after a successful setup does it either
 * launch the purchase flow for a DataPrice SKU or query inventory for the fixed SKU "sub". Results
 * come back only through the caller's callbacks, never as return values. onDestroy disposes the
 * shared helper and clears it, and any later call rebuilds it through init.
 */
package ir.solriVo.golyapuch.pay.myket

import android.app.Activity
import android.content.Context
import android.util.Log
import ir.myket.billingclient.IabHelper
import ir.myket.billingclient.util.IabResult
import ir.solriVo.golyapuch.functions.showToast
import kotlin.collections.arrayListOf

object MyketManager {
    /**
     * Replaced on every public call by init and set to null by onDestroy. The setup callbacks read
     * this field again when they run, so they act on whatever helper it holds at that moment.
     */
    private var mHelper: IabHelper? = null


    private fun init(context: Context) {
        mHelper = IabHelper(
            context,
            "YOUR_MYKET_RSA_PUBLIC_KEY"
        )
    }

    fun myketPurchase(
        context: Context,
        activity: Activity,
        dataPrice: DataPrice,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        init(context)

        mHelper?.startSetup { result: IabResult ->
            if (!result.isSuccess) {
                // A failed setup only shows this toast and returns, so neither onSuccess nor
                // onFail is called.
                showToast(context, "خطا در اتصال به سرور مایکت.")
                return@startSetup
            }
            try {
                mHelper?.launchPurchaseFlow(
                    activity, dataPrice.sku
                ) { it, _ ->
                    if (it.isSuccess) {
                        onSuccess.invoke()
                    } else {
                        onFail.invoke()
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Reports true only when setup and the inventory query both succeed and the inventory holds a
     * purchase of "sub". Every other path reports false.
     */
    fun myketCheck(context: Context, callback: (Boolean) -> Unit) {
        init(context)

        mHelper?.startSetup { result: IabResult ->
            if (!result.isSuccess) {
                callback.invoke(false)
                return@startSetup
            }
            mHelper?.queryInventoryAsync(
                true,
                arrayListOf("sub"),
            ) { it, inventory ->
                if (it.isSuccess) {
                    callback.invoke(inventory.hasPurchase("sub"))
                } else {
                    callback.invoke(false)
                }
            }
        }
    }

    fun myketGet(context: Context, callback: (String, String) -> Unit) {
        init(context)

        mHelper?.startSetup { result: IabResult ->
            if (!result.isSuccess) {
                callback.invoke("", "")
                return@startSetup
            }
            mHelper?.queryInventoryAsync(
                true,
                arrayListOf("sub"),
            ) { it, inventory ->
                if (it.isSuccess) {
                    val price = inventory.getSkuDetails("sub").price
                    val title = inventory.getSkuDetails("sub").title
                    callback.invoke(price, title)
                } else {
                    callback.invoke("", "")
                }
            }
        }
    }

    /**
     * If dispose throws, the error is logged and the null assignment is skipped, so mHelper keeps
     * the old helper until the next init replaces it.
     */
    fun onDestroy() {
        try {
            mHelper?.dispose()
            mHelper = null
        } catch (e: Exception) {
            Log.e("spy", "Error disposing Myket IAB helper: ${e.message}")
        }
    }
}
