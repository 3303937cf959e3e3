/*
 * Connects AddNewFontSizeActivity's view fields to the views in its layout and sends their clicks
 * back to it. The constructor finds each required view in source by id, checks its type and
 * assigns it to the target's field. The back, decrease, increase and add views also get a listener
 * that passes the clicked view to target.onClick, which switches on its id. Those four views are
 * kept in their own fields so unbind can detach their listeners. unbind clears the target, its
 * fields and the listeners; a second call throws IllegalStateException.
 */
package com.symedor.bigfont.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.bigfont.R;

public class AddNewFontSizeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private AddNewFontSizeActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ivBackView;

  private View ivDecreaseView;

  private View ivIncreaseView;

  private View tvAddNewFontView;

  public AddNewFontSizeActivity_ViewBinding(final AddNewFontSizeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // Routes the click to the activity's shared onClick, passing the clicked view so its id
    // selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler only need a lookup and a type check.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", AppCompatTextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tvLine2, "field 'tvLine2'", AppCompatTextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tvLine3, "field 'tvLine3'", AppCompatTextView.class);
    target.cvPreview = Utils.findRequiredViewAsType(source, R.id.cvPreview, "field 'cvPreview'", CardView.class);
    target.sbFontSize = Utils.findRequiredViewAsType(source, R.id.sbFontSize, "field 'sbFontSize'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ivDecrease, "field 'ivDecrease' and method 'onClick'");
    target.ivDecrease = Utils.castView(view, R.id.ivDecrease, "field 'ivDecrease'", AppCompatImageView.class);
    ivDecreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvNewFontSize = Utils.findRequiredViewAsType(source, R.id.tvNewFontSize, "field 'tvNewFontSize'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivIncrease, "field 'ivIncrease' and method 'onClick'");
    target.ivIncrease = Utils.castView(view, R.id.ivIncrease, "field 'ivIncrease'", AppCompatImageView.class);
    ivIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddNewFont, "field 'tvAddNewFont' and method 'onClick'");
    target.tvAddNewFont = Utils.castView(view, R.id.tvAddNewFont, "field 'tvAddNewFont'", AppCompatTextView.class);
    tvAddNewFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlBottomElements = Utils.findRequiredViewAsType(source, R.id.rlBottomElements, "field 'rlBottomElements'", RelativeLayout.class);
    target.tvPersentage = Utils.findRequiredViewAsType(source, R.id.tvPersentage, "field 'tvPersentage'", AppCompatTextView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddNewFontSizeActivity target = this.target;
    // Makes unbind single-use, because every field below is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.rlToolbar = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvLine3 = null;
    target.cvPreview = null;
    target.sbFontSize = null;
    target.ivDecrease = null;
    target.tvNewFontSize = null;
    target.ivIncrease = null;
    target.llButtons = null;
    target.tvAddNewFont = null;
    target.rlBottomElements = null;
    target.tvPersentage = null;
    target.rlAds = null;

    // Detaching the listeners removes the click callbacks that lead back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDecreaseView.setOnClickListener(null);
    ivDecreaseView = null;
    ivIncreaseView.setOnClickListener(null);
    ivIncreaseView = null;
    tvAddNewFontView.setOnClickListener(null);
    tvAddNewFontView = null;
  }
}
