// Part of the Play Billing stand-in (see BillingClient).
package com.android.billingclient.api;

/**
 * Carries only an id and a type, while Play Billing's ProductDetails also has a name, a
 * description and offer details.
 */
public class ProductDetails {
  private final String productId;
  private final String productType;

  ProductDetails(String productId, String productType) {
    this.productId = productId;
    this.productType = productType;
  }

  public String getProductId() {
    return productId;
  }

  public String getProductType() {
    return productType;
  }
}
