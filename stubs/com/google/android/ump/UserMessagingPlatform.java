// Stand-in for the User Messaging Platform (Google's consent SDK). No consent server is reached:
// the consent-info update succeeds with status NOT_REQUIRED, ads may be requested, and a consent
// form, once shown, is dismissed at once with the user's choice made (status OBTAINED). Answers
// come on the main thread, as the real SDK's do.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static int status = ConsentInformation.ConsentStatus.UNKNOWN;
  private static final ConsentInformation INFORMATION = new ConsentInformation() {

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener onSuccess,
        OnConsentInfoUpdateFailureListener onFailure) {
      status = ConsentStatus.NOT_REQUIRED;
      MAIN.post(onSuccess::onConsentInfoUpdateSuccess);
    }

    @Override
    public int getConsentStatus() {
      return status;
    }

    @Override
    public boolean canRequestAds() {
      return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }
  };

  public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm form);
  }

  public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError error);
  }

  private UserMessagingPlatform() {}

  public static ConsentInformation getConsentInformation(Context context) {
    return INFORMATION;
  }

  public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
      OnConsentFormLoadFailureListener onFailure) {
    MAIN.post(() -> onSuccess.onConsentFormLoadSuccess(
        (activity, listener) -> {
          status = ConsentInformation.ConsentStatus.OBTAINED;
          MAIN.post(() -> listener.onConsentFormDismissed(null));
        }));
  }

  /** A form is shown only where consent is required; here it never is. */
  public static void loadAndShowConsentFormIfRequired(Activity activity,
      ConsentForm.OnConsentFormDismissedListener listener) {
    MAIN.post(() -> listener.onConsentFormDismissed(null));
  }
}
