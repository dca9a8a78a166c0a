// Part of the stand-in for the Myket billing client (see IabHelper): the products the store lists,
// read from ir/myket/billingclient/products.properties (sku.title, sku.price), and those owned.
package ir.myket.billingclient.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class Inventory {
    private final Map<String, SkuDetails> skuMap = new HashMap<>();
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public static Inventory fromProducts(Set<String> owned) {
        Inventory inventory = new Inventory();
        Properties products = new Properties();
        try (InputStream in = Inventory.class.getResourceAsStream("/ir/myket/billingclient/products.properties")) {
            if (in != null) products.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
        for (String key : products.stringPropertyNames()) {
            if (!key.endsWith(".title")) continue;
            String sku = key.substring(0, key.length() - ".title".length());
            inventory.skuMap.put(sku, new SkuDetails(sku, products.getProperty(key), products.getProperty(sku + ".price", "")));
        }
        for (String sku : owned) inventory.purchaseMap.put(sku, new Purchase(sku));
        return inventory;
    }

    public SkuDetails getSkuDetails(String sku) { return skuMap.get(sku); }

    public boolean hasPurchase(String sku) { return purchaseMap.containsKey(sku); }

    public Purchase getPurchase(String sku) { return purchaseMap.get(sku); }
}
