/*
 * Connects AdvertisementActivity's list, banner and empty-view fields to its layout. The banner
 * also gets a click listener that calls onViewClicked, and the banner is kept in its own field so
 * unbind can remove that listener. unbind clears the target and every field and can run once; a
 * second call throws IllegalStateException.
 */
package com.symedor.bigfont.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.bigfont.R;
import com.symedor.bigfont.utils.view.CustomRecyclerView;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  private View rlAdsbyAdtorqueView;

  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    target.rvAdvertise = Utils.findRequiredViewAsType(source, R.id.rvAdvertise, "field 'rvAdvertise'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlAdsbyAdtorque, "field 'rlAdsbyAdtorque' and method 'onViewClicked'");
    target.rlAdsbyAdtorque = Utils.castView(view, R.id.rlAdsbyAdtorque, "field 'rlAdsbyAdtorque'", RelativeLayout.class);
    rlAdsbyAdtorqueView = view;
    // A banner click calls the no-argument onViewClicked handler, so the clicked view is not
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdvertisementActivity target = this.target;
    // Makes unbind single-use, because the target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAdvertise = null;
    target.rlAdsbyAdtorque = null;
    target.llEmptyViewMain = null;

    // Removes the banner's listener, which calls back into the activity.
    rlAdsbyAdtorqueView.setOnClickListener(null);
    rlAdsbyAdtorqueView = null;
  }
}
