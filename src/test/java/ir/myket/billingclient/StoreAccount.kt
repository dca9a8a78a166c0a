package ir.myket.billingclient

/**
 * The tests' switch of the billing stand-in (stubs/): which products the user owns and whether a
 * purchase is paid. Main code has no access to it; it answers unpaid unless a test sets it.
 */
object StoreAccount {
    fun set(owned: Set<String> = emptySet(), paid: Boolean = false) {
        IabHelper.owned.clear()
        IabHelper.owned.addAll(owned)
        IabHelper.paid = paid
    }
}
