/*
 * Gives typed access to the views of the activity_create_new_fonts layout: a toolbar, two icons, a
 * seek bar, a button and several text views, plus an included ads layout. inflate inflates the
 * layout without attaching it through the inflater, optionally adds it to a parent, then hands the
 * root to bind. bind resolves every required id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Only a fully resolved set of views reaches
 * the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

public final class CreateFontBinding implements ViewBinding {
  /**
   * Same view as the inflated root; bind casts it to RelativeLayout after all lookups succeed, so
   * any other root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMainView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Holds the view with id ivDecrease. The field name differs from the id, so search the layout
   * for ivDecrease when changing it.
   */
  @NonNull
  public final AppCompatImageView decreaseIcon;

  /**
   * Holds the view with id ivIncrease under a different field name.
   */
  @NonNull
  public final AppCompatImageView increaseIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AdsLayoutBinding rlAds;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Holds the view with id sbZoomFonts under a different field name.
   */
  @NonNull
  public final AppCompatSeekBar zoomSeekBar;

  @NonNull
  public final AppCompatButton tvAddNewFont;

  @NonNull
  public final AppCompatTextView tvFontsize;

  @NonNull
  public final AppCompatTextView tvLine1;

  @NonNull
  public final AppCompatTextView tvLine2;

  @NonNull
  public final AppCompatTextView tvLine3;

  @NonNull
  public final AppCompatTextView tvPercentage;

  /**
   * Parameters keep the layout id names while the fields they feed are renamed. Five parameters
   * share AppCompatTextView and two share AppCompatImageView, so a swapped argument in bind would
   * compile without error and wire the wrong view.
   */
  private CreateFontBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMainView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivDecrease, @NonNull AppCompatImageView ivIncrease,
      @NonNull LinearLayout linearLayout, @NonNull AdsLayoutBinding rlAds,
      @NonNull RelativeLayout rlToolbar, @NonNull AppCompatSeekBar sbZoomFonts,
      @NonNull AppCompatButton tvAddNewFont, @NonNull AppCompatTextView tvFontsize,
      @NonNull AppCompatTextView tvLine1, @NonNull AppCompatTextView tvLine2,
      @NonNull AppCompatTextView tvLine3, @NonNull AppCompatTextView tvPercentage) {
    this.rootView = rootView;
    this.clMainView = clMainView;
    this.ivBack = ivBack;
    this.decreaseIcon = ivDecrease;
    this.increaseIcon = ivIncrease;
    this.linearLayout = linearLayout;
    this.rlAds = rlAds;
    this.rlToolbar = rlToolbar;
    this.zoomSeekBar = sbZoomFonts;
    this.tvAddNewFont = tvAddNewFont;
    this.tvFontsize = tvFontsize;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateFontBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which is the view bind expects to search and cast.
    View root = inflater.inflate(R.layout.activity_create_new_fonts, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateFontBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first. If both clMainView and tvPercentage were missing, the exception would name
      // clMainView only.
      id = R.id.clMainView;
      ConstraintLayout clMainView = ViewBindings.findChildViewById(rootView, id);
      if (clMainView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDecrease;
      AppCompatImageView ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = R.id.ivIncrease;
      AppCompatImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rlAds;
      // rlAds is an included layout. It is found as a plain View and handed to
      // AdsLayoutBinding.bind, so the field holds that binding.
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // An exception from AdsLayoutBinding.bind propagates immediately, so ids after rlAds are not
      // checked in that case.
      AdsLayoutBinding binding_rlAds = AdsLayoutBinding.bind(rlAds);

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.sbZoomFonts;
      AppCompatSeekBar sbZoomFonts = ViewBindings.findChildViewById(rootView, id);
      if (sbZoomFonts == null) {
        break missingId;
      }

      id = R.id.tvAddNewFont;
      AppCompatButton tvAddNewFont = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewFont == null) {
        break missingId;
      }

      id = R.id.tvFontsize;
      AppCompatTextView tvFontsize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontsize == null) {
        break missingId;
      }

      id = R.id.tvLine1;
      AppCompatTextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tvLine2;
      AppCompatTextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tvLine3;
      AppCompatTextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine3 == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      AppCompatTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // Argument order mirrors the constructor exactly. Swapping tvLine1, tvLine2 and tvLine3,
      // which share a type, would still compile.
      return new CreateFontBinding((RelativeLayout) rootView, clMainView, ivBack, ivDecrease,
          ivIncrease, linearLayout, binding_rlAds, rlToolbar, sbZoomFonts, tvAddNewFont, tvFontsize,
          tvLine1, tvLine2, tvLine3, tvPercentage);
    }
    // id holds the last id tried, which is the missing one; getResourceName renders it as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every public field of a returned instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
