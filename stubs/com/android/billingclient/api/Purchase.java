// Part of the Play Billing stand-in (see BillingClient): one purchase that the store holds.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
  public interface PurchaseState {
    int UNSPECIFIED_STATE = 0;
    int PURCHASED = 1;
    int PENDING = 2;
  }

  private final String productId;
  private final int purchaseState;
  private final String purchaseToken;
  private boolean acknowledged;

  public Purchase(String productId, int purchaseState, boolean acknowledged, String purchaseToken) {
    this.productId = productId;
    this.purchaseState = purchaseState;
    this.acknowledged = acknowledged;
    this.purchaseToken = purchaseToken;
  }

  public List<String> getProducts() {
    return Collections.singletonList(productId);
  }

  public int getPurchaseState() {
    return purchaseState;
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  /**
   * Play Billing's Purchase is read-only; this flips the shared instance in place, so every holder
   * sees it acknowledged.
   */
  void acknowledge() {
    acknowledged = true;
  }
}
