// Stand-in for Google Play Billing's BillingClient. There is no store here, and it answers unpaid:
// it connects with code OK, returns product details for the ids asked for, owns nothing, and a
// billing flow ends USER_CANCELED. Only a test's own call to setTestPurchase puts a purchase in
// the store; the store then reports it to the listener of every client and through
// queryPurchasesAsync, and acknowledgePurchase marks it acknowledged. Answers come on the main
// thread, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.AcknowledgeCallback;
import billing.AcknowledgeParams;
import billing.BillingSetupListener;
import billing.PurchaseEventsListener;
import billing.PurchasesListener;
import billing.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingClient {
  public interface BillingResponseCode {
    int OK = 0;
    int USER_CANCELED = 1;
    int SERVICE_UNAVAILABLE = 2;
    int BILLING_UNAVAILABLE = 3;
    int ITEM_UNAVAILABLE = 4;
    int DEVELOPER_ERROR = 5;
    int ERROR = 6;
    int ITEM_ALREADY_OWNED = 7;
    int ITEM_NOT_OWNED = 8;
  }

  public interface ProductType {
    String INAPP = "inapp";
    String SUBS = "subs";
  }

  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static final Map<BillingClient, Boolean> CLIENTS = new WeakHashMap<>();
  private static Purchase storedPurchase;

  private final PurchaseEventsListener listener;
  private boolean ready;

  private BillingClient(PurchaseEventsListener listener) {
    this.listener = listener;
    CLIENTS.put(this, Boolean.TRUE);
  }

  /**
   * Test hook: the one purchase the store holds, reported to every client; null empties the store
   * and forgets the clients.
   */
  public static void setTestPurchase(Purchase purchase) {
    storedPurchase = purchase;
    if (purchase == null) {
      CLIENTS.clear();
      return;
    }
    for (BillingClient client : new ArrayList<>(CLIENTS.keySet())) {
      if (client.listener != null) {
        MAIN.post(() -> client.listener.onPurchasesUpdated(ok(), owned()));
      }
    }
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public boolean isReady() {
    return ready;
  }

  public void startConnection(BillingSetupListener setupListener) {
    ready = true;
    MAIN.post(() -> setupListener.onBillingConnected(ok()));
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesListener purchasesListener) {
    List<Purchase> owned = ProductType.INAPP.equals(params.getProductType()) ? owned() : new ArrayList<>();
    MAIN.post(() -> purchasesListener.onPurchasesResult(ok(), owned));
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params,
      ProductDetailsResponseListener responseListener) {
    List<ProductDetails> details = new ArrayList<>();
    for (QueryProductDetailsParams.Product product : params.getProductList()) {
      details.add(new ProductDetails(product.getProductId(), product.getProductType()));
    }
    MAIN.post(() -> responseListener.onProductDetailsResponse(ok(), details));
  }

  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    if (listener != null) {
      MAIN.post(() -> listener.onPurchasesUpdated(
          new BillingResult(BillingResponseCode.USER_CANCELED), new ArrayList<>()));
    }
    return ok();
  }

  public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeCallback callback) {
    Purchase purchase = storedPurchase;
    boolean known = purchase != null && purchase.getPurchaseToken().equals(params.getPurchaseToken());
    if (known) purchase.acknowledge();
    BillingResult result = new BillingResult(known ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    MAIN.post(() -> callback.onAcknowledgePurchaseResponse(result));
  }

  private static BillingResult ok() {
    return new BillingResult(BillingResponseCode.OK);
  }

  private static List<Purchase> owned() {
    return storedPurchase == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(storedPurchase));
  }

  public static class Builder {
    private PurchaseEventsListener listener;

    public Builder setListener(PurchaseEventsListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }
}
