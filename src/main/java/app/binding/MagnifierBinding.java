/*
 * Binds the activity_magnifier layout: a toolbar with a back icon, a LoupeView, a Lottie loading
 * animation, two seek bars and several text views. inflate inflates the layout without attaching
 * it through the inflater, optionally adds it to a parent, then calls bind. bind resolves every id
 * in a fixed order and stops at the first missing one, throwing with its resource name. Only a
 * fully resolved set of views reaches the private constructor, so no public field of a returned
 * instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.symedor.bigfont.R;
import com.symedor.bigfont.magnifier.LoupeView;

public final class MagnifierBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts it to RelativeLayout after all lookups succeed, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cvMagnifier;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Lottie's animation view, bound by its lvMagnifierLoader id.
   */
  @NonNull
  public final LottieAnimationView lvMagnifierLoader;

  /**
   * Holds the view with id mLoupeView. The field name drops the leading m, so search the layout
   * for mLoupeView when changing it.
   */
  @NonNull
  public final LoupeView loupeView;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final AppCompatSeekBar sbLoupRadius;

  @NonNull
  public final AppCompatSeekBar sbZoomMagnifier;

  /**
   * Holds the view with id tvCapture under a different field name.
   */
  @NonNull
  public final AppCompatTextView captureText;

  @NonNull
  public final AppCompatTextView tvLoupRadius;

  @NonNull
  public final AppCompatTextView tvMagnifier;

  @NonNull
  public final AppCompatTextView tvRotateImage;

  @NonNull
  public final AppCompatTextView tvValueMagnifier;

  @NonNull
  public final AppCompatTextView tvValueMagnifierLoup;

  /**
   * Parameters keep the layout id names while some fields are renamed. Six parameters share
   * AppCompatTextView and two share AppCompatSeekBar, so the call in bind must keep this exact
   * order; a swap would compile and wire the wrong view.
   */
  private MagnifierBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cvMagnifier, @NonNull AppCompatImageView ivBack,
      @NonNull LottieAnimationView lvMagnifierLoader, @NonNull LoupeView mLoupeView,
      @NonNull RelativeLayout rlToolbar, @NonNull AppCompatSeekBar sbLoupRadius,
      @NonNull AppCompatSeekBar sbZoomMagnifier, @NonNull AppCompatTextView tvCapture,
      @NonNull AppCompatTextView tvLoupRadius, @NonNull AppCompatTextView tvMagnifier,
      @NonNull AppCompatTextView tvRotateImage, @NonNull AppCompatTextView tvValueMagnifier,
      @NonNull AppCompatTextView tvValueMagnifierLoup) {
    this.rootView = rootView;
    this.cvMagnifier = cvMagnifier;
    this.ivBack = ivBack;
    this.lvMagnifierLoader = lvMagnifierLoader;
    this.loupeView = mLoupeView;
    this.rlToolbar = rlToolbar;
    this.sbLoupRadius = sbLoupRadius;
    this.sbZoomMagnifier = sbZoomMagnifier;
    this.captureText = tvCapture;
    this.tvLoupRadius = tvLoupRadius;
    this.tvMagnifier = tvMagnifier;
    this.tvRotateImage = tvRotateImage;
    this.tvValueMagnifier = tvValueMagnifier;
    this.tvValueMagnifierLoup = tvValueMagnifierLoup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagnifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagnifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, which is
    // what bind searches and casts.
    View root = inflater.inflate(R.layout.activity_magnifier, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagnifierBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first. If cvMagnifier and tvValueMagnifierLoup were both absent, only cvMagnifier
      // would be reported.
      id = R.id.cvMagnifier;
      ConstraintLayout cvMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (cvMagnifier == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lvMagnifierLoader;
      LottieAnimationView lvMagnifierLoader = ViewBindings.findChildViewById(rootView, id);
      if (lvMagnifierLoader == null) {
        break missingId;
      }

      // Found by the mLoupeView id. If this view is missing, the message names mLoupeView, not
      // loupeView.
      id = R.id.mLoupeView;
      LoupeView mLoupeView = ViewBindings.findChildViewById(rootView, id);
      if (mLoupeView == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.sbLoupRadius;
      AppCompatSeekBar sbLoupRadius = ViewBindings.findChildViewById(rootView, id);
      if (sbLoupRadius == null) {
        break missingId;
      }

      id = R.id.sbZoomMagnifier;
      AppCompatSeekBar sbZoomMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (sbZoomMagnifier == null) {
        break missingId;
      }

      id = R.id.tvCapture;
      AppCompatTextView tvCapture = ViewBindings.findChildViewById(rootView, id);
      if (tvCapture == null) {
        break missingId;
      }

      id = R.id.tvLoupRadius;
      AppCompatTextView tvLoupRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvLoupRadius == null) {
        break missingId;
      }

      id = R.id.tvMagnifier;
      AppCompatTextView tvMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnifier == null) {
        break missingId;
      }

      id = R.id.tvRotateImage;
      AppCompatTextView tvRotateImage = ViewBindings.findChildViewById(rootView, id);
      if (tvRotateImage == null) {
        break missingId;
      }

      id = R.id.tvValueMagnifier;
      AppCompatTextView tvValueMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (tvValueMagnifier == null) {
        break missingId;
      }

      id = R.id.tvValueMagnifierLoup;
      AppCompatTextView tvValueMagnifierLoup = ViewBindings.findChildViewById(rootView, id);
      if (tvValueMagnifierLoup == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. Swapping sbLoupRadius with sbZoomMagnifier, or any
      // two of the text views, would still compile but bind the wrong views.
      return new MagnifierBinding((RelativeLayout) rootView, cvMagnifier, ivBack,
          lvMagnifierLoader, mLoupeView, rlToolbar, sbLoupRadius, sbZoomMagnifier, tvCapture,
          tvLoupRadius, tvMagnifier, tvRotateImage, tvValueMagnifier, tvValueMagnifierLoup);
    }
    // id still holds the id that failed, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
