// Part of the stand-in for the Myket billing client (see IabHelper): an owned product.
package ir.myket.billingclient.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) { this.sku = sku; }

    public String getSku() { return sku; }
}
