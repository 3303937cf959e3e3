/*
 * Binds the main screen's toolbar, magnifier, font size, zoom and ad views into MainActivity's
 * fields and sends clicks on five of them to the activity's single onClick method. Each required
 * id is looked up in the given root view. A missing or mistyped view stops binding with an
 * exception that names the field. The five clickable views are also stored here so unbind can
 * remove their listeners after nulling the activity's fields, and unbind may run only once.
 */
package com.symedor.bigfont.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.bigfont.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can detach its listener, as are the four View fields below.
   */
  private View ivEndView;

  private View ivInAppView;

  private View rlMagnifierView;

  private View rlFontSizeView;

  private View rlZoomDisplayView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // The untyped view is kept so one reference serves the typed field, the stored copy and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onClick'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    // All five listeners forward the clicked view to one onClick, which must tell the sources
    // apart by id. The debouncing listener drops a click that follows right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInApp, "field 'ivInApp' and method 'onClick'");
    target.ivInApp = Utils.castView(view, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    ivInAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    // ivMagnifier, ivFont, ivZoom and tvZoom get fields only, and no listener is attached to them
    // here.
    target.ivMagnifier = Utils.findRequiredViewAsType(source, R.id.ivMagnifier, "field 'ivMagnifier'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rlMagnifier, "field 'rlMagnifier' and method 'onClick'");
    target.rlMagnifier = Utils.castView(view, R.id.rlMagnifier, "field 'rlMagnifier'", RelativeLayout.class);
    rlMagnifierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivFont = Utils.findRequiredViewAsType(source, R.id.ivFont, "field 'ivFont'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rlFontSize, "field 'rlFontSize' and method 'onClick'");
    target.rlFontSize = Utils.castView(view, R.id.rlFontSize, "field 'rlFontSize'", RelativeLayout.class);
    rlFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivZoom = Utils.findRequiredViewAsType(source, R.id.ivZoom, "field 'ivZoom'", AppCompatImageView.class);
    target.tvZoom = Utils.findRequiredViewAsType(source, R.id.tvZoom, "field 'tvZoom'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rlZoomDisplay, "field 'rlZoomDisplay' and method 'onClick'");
    target.rlZoomDisplay = Utils.castView(view, R.id.rlZoomDisplay, "field 'rlZoomDisplay'", RelativeLayout.class);
    rlZoomDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEnd = null;
    target.ivInApp = null;
    target.rlToolbar = null;
    target.ivMagnifier = null;
    target.rlMagnifier = null;
    target.ivFont = null;
    target.rlFontSize = null;
    target.ivZoom = null;
    target.tvZoom = null;
    target.rlZoomDisplay = null;
    target.rlAds = null;

    // The anonymous listeners captured the activity, so removing them stops the bound views from
    // keeping it reachable.
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    ivInAppView.setOnClickListener(null);
    ivInAppView = null;
    rlMagnifierView.setOnClickListener(null);
    rlMagnifierView = null;
    rlFontSizeView.setOnClickListener(null);
    rlFontSizeView = null;
    rlZoomDisplayView.setOnClickListener(null);
    rlZoomDisplayView = null;
  }
}
