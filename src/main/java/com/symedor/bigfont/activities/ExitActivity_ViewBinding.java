/*
 * Looks up the exit screen's views inside a given root view, stores them in ExitActivity's fields,
 * and connects seven of them to the activity's onViewClicked handler. The constructor does all of
 * the work in one pass. Each required id is fetched and cast, and a failed lookup stops binding
 * with an exception that names the field. The clickable views are also kept in this object's own
 * fields, so unbind can detach their listeners after it has nulled the activity's fields. The
 * object is constructed once, and unbind may then run at most once.
 */
package com.symedor.bigfont.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.bigfont.R;

public class ExitActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private ExitActivity target;

  /**
   * Kept only so unbind can remove the click listener, as are the other six View fields below.
   */
  private View btnYesView;

  private View btnNoView;

  private View rlPolicyView;

  private View llAds1View;

  private View llAds2View;

  private View llAds3View;

  private View llAds4View;

  /**
   * Every id must exist in source and have the declared type, or Utils throws and puts the
   * description string in the message. Fields assigned before the failure stay set on the
   * activity.
   */
  public ExitActivity_ViewBinding(ExitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used with a separate castView instead of findRequiredViewAsType because
    // the untyped view serves three uses: the typed field, the stored copy, and the listener.
    view = Utils.findRequiredView(source, R.id.tvYes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.tvYes, "field 'btnYes'", TextView.class);
    btnYesView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap runs
    // the handler once. The clicked view is passed on so the shared handler can tell which control
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.tvNo, "field 'btnNo'", TextView.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need a field but no click handling are fetched and typed in one call.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.rlExitActivityRoot = Utils.findRequiredViewAsType(source, R.id.rlExitActivityRoot, "field 'rlExitActivityRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlPolicy, "field 'rlPolicy' and method 'onViewClicked'");
    target.rlPolicy = Utils.castView(view, R.id.rlPolicy, "field 'rlPolicy'", RelativeLayout.class);
    rlPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of the four ad slots binds an image, a text and a container in the same pattern. Only
    // the containers llAds1 to llAds4 get listeners.
    target.ivAds1 = Utils.findRequiredViewAsType(source, R.id.ivAds1, "field 'ivAds1'", ImageView.class);
    target.tvAds1 = Utils.findRequiredViewAsType(source, R.id.tvAds1, "field 'tvAds1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAds1, "field 'llAds1' and method 'onViewClicked'");
    target.llAds1 = Utils.castView(view, R.id.llAds1, "field 'llAds1'", LinearLayout.class);
    llAds1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAds2 = Utils.findRequiredViewAsType(source, R.id.ivAds2, "field 'ivAds2'", ImageView.class);
    target.tvAds2 = Utils.findRequiredViewAsType(source, R.id.tvAds2, "field 'tvAds2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAds2, "field 'llAds2' and method 'onViewClicked'");
    target.llAds2 = Utils.castView(view, R.id.llAds2, "field 'llAds2'", LinearLayout.class);
    llAds2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHorizontal1 = Utils.findRequiredViewAsType(source, R.id.llHorizontal1, "field 'llHorizontal1'", LinearLayout.class);
    target.ivAds3 = Utils.findRequiredViewAsType(source, R.id.ivAds3, "field 'ivAds3'", ImageView.class);
    target.tvAds3 = Utils.findRequiredViewAsType(source, R.id.tvAds3, "field 'tvAds3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAds3, "field 'llAds3' and method 'onViewClicked'");
    target.llAds3 = Utils.castView(view, R.id.llAds3, "field 'llAds3'", LinearLayout.class);
    llAds3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAds4 = Utils.findRequiredViewAsType(source, R.id.ivAds4, "field 'ivAds4'", ImageView.class);
    target.tvAds4 = Utils.findRequiredViewAsType(source, R.id.tvAds4, "field 'tvAds4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAds4, "field 'llAds4' and method 'onViewClicked'");
    target.llAds4 = Utils.castView(view, R.id.llAds4, "field 'llAds4'", LinearLayout.class);
    llAds4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHorizontal2 = Utils.findRequiredViewAsType(source, R.id.llHorizontal2, "field 'llHorizontal2'", LinearLayout.class);
    target.rlAdLayout = Utils.findRequiredViewAsType(source, R.id.rlAdLayout, "field 'rlAdLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.btnYes = null;
    target.btnNo = null;
    target.rlContent = null;
    target.rlExitActivityRoot = null;
    target.rlPolicy = null;
    target.ivAds1 = null;
    target.tvAds1 = null;
    target.llAds1 = null;
    target.ivAds2 = null;
    target.tvAds2 = null;
    target.llAds2 = null;
    target.llHorizontal1 = null;
    target.ivAds3 = null;
    target.tvAds3 = null;
    target.llAds3 = null;
    target.ivAds4 = null;
    target.tvAds4 = null;
    target.llAds4 = null;
    target.llHorizontal2 = null;
    target.rlAdLayout = null;

    // Each anonymous listener captured the activity. Removing the listeners ends the views'
    // references back to it.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    rlPolicyView.setOnClickListener(null);
    rlPolicyView = null;
    llAds1View.setOnClickListener(null);
    llAds1View = null;
    llAds2View.setOnClickListener(null);
    llAds2View = null;
    llAds3View.setOnClickListener(null);
    llAds3View = null;
    llAds4View.setOnClickListener(null);
    llAds4View = null;
  }
}
