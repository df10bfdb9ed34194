/*
 * Stand-in for a purchase of the billing service (see BillingHelper), which never makes one.
 */
package com.dortevik.english.billing;

public class Purchase {
    private String sku;
    private String developerPayload;

    private Purchase() {
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
