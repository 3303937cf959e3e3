// Part of the Play Billing stand-in (see com.android.billingclient.api.BillingClient).
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingSetupListener {
  void onBillingConnected(BillingResult billingResult);

  void onBillingDisconnected();
}
