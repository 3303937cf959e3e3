// Part of the Play Billing stand-in: the answer to queryPurchasesAsync.
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesListener {
  void onPurchasesResult(BillingResult billingResult, List<Purchase> list);
}
