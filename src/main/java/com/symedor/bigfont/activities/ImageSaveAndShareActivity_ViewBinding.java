/*
 * Binds the image screen's views from a root view into ImageSaveAndShareActivity's fields and
 * routes the back, save and share buttons to its onClick method. The constructor fetches each id
 * and throws with the field named if a view is missing or has the wrong type. It also keeps the
 * three clickable views so unbind can later detach their listeners. Unbind clears the activity's
 * fields and those listeners, and it may run only once.
 */
package com.symedor.bigfont.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.bigfont.R;

public class ImageSaveAndShareActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null means the bindings have already been released.
   */
  private ImageSaveAndShareActivity target;

  private View ivBackView;

  private View ivSaveView;

  private View ivShareView;

  public ImageSaveAndShareActivity_ViewBinding(ImageSaveAndShareActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // Each button passes the clicked view, so onClick tells them apart by id. The debouncing
    // listener drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", AppCompatImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", AppCompatImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    // The view with id rlAds is stored in the field named rlads.
    target.rlads = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlads'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageSaveAndShareActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.ivShare = null;
    target.llButtons = null;
    target.rlToolbar = null;
    target.rlads = null;

    // The listeners captured the activity, so removing them ends the buttons' references back to
    // it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
