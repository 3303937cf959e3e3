// Stand-in for Google Mobile Ads' banner view: with no ad server it stays blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private String adUnitId;

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  /** No ad is served, so nothing is drawn. */
  public void loadAd(AdRequest request) {}
}
