// Part of the Play Billing stand-in (see BillingClient).
package com.android.billingclient.api;

public class BillingResult {
  private final int responseCode;

  public BillingResult(int responseCode) {
    this.responseCode = responseCode;
  }

  public int getResponseCode() {
    return responseCode;
  }
}
