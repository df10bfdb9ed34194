/*
 * Stand-in for the billing service's inventory (see BillingHelper): it never holds a purchase.
 */
package com.dortevik.english.billing;

public class Inventory {
    Inventory() {
    }

    public Purchase getPurchase(String sku) {
        return null;
    }
}
