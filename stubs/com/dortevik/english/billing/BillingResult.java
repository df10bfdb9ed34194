/*
 * Stand-in for the billing service's result of a call (see BillingHelper): 0 is success.
 */
package com.dortevik.english.billing;

public class BillingResult {
    private final int response;

    BillingResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == BillingHelper.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
