// Part of the Play Billing stand-in: told of purchases as the store reports them.
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseEventsListener {
  void onPurchasesUpdated(BillingResult billingResult, List<? extends Purchase> list);
}
