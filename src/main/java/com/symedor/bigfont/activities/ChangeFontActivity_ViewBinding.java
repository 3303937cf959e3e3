/*
 * Connects ChangeFontActivity's toolbar, font-size list, add button, empty-state views and ad
 * container to its layout. The back button and the add button each get a click listener that
 * passes the clicked view to target.onClick, so that handler must tell them apart by id. Those two
 * views are kept in their own fields so unbind can detach their listeners. unbind clears the
 * target, every field and both listeners, and throws IllegalStateException if called again.
 */
package com.symedor.bigfont.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.bigfont.R;
import com.symedor.bigfont.utils.view.CustomRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChangeFontActivity_ViewBinding implements Unbinder {
  private ChangeFontActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View ivBackView;

  private View fabAddFontStyleView;

  public ChangeFontActivity_ViewBinding(final ChangeFontActivity target, View source) {
    this.target = target;

    View view;
    // A missing view id fails here, and the description names both the field and its onClick
    // handler.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.rvFontSize = Utils.findRequiredViewAsType(source, R.id.rvFontSize, "field 'rvFontSize'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fabAddFontStyle, "field 'fabAddFontStyle' and method 'onClick'");
    target.fabAddFontStyle = Utils.castView(view, R.id.fabAddFontStyle, "field 'fabAddFontStyle'", FloatingActionButton.class);
    fabAddFontStyleView = view;
    // Shares onClick with the back button; the clicked view's id tells the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The empty-state views are bound one by one, so the activity can change each part directly.
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangeFontActivity target = this.target;
    // Makes unbind single-use, because the target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlToolbar = null;
    target.rvFontSize = null;
    target.fabAddFontStyle = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.llEmptyViewMain = null;
    target.rlAds = null;

    // Removes both click listeners, which call back into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    fabAddFontStyleView.setOnClickListener(null);
    fabAddFontStyleView = null;
  }
}
