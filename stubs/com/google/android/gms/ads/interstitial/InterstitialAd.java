// Stand-in for Google Mobile Ads' InterstitialAd. There is no ad server: every load reports
// "no fill" through the callback, on the main thread, as the real SDK reports failures.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
        new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.")));
  }

  public abstract void show(Activity activity);
}
