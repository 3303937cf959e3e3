/*
 * Binds the activity_select_source layout: a toolbar with back and setting icons, camera and
 * gallery rows, a magnifier system-setting row with its text, and a native ad slot. Unlike the
 * other screens' bindings here, it has no AdsLayoutBinding; the ad slot is a plain FrameLayout
 * field. inflate builds the tree for bind. bind checks each ID in order, throws for the first one
 * missing, and otherwise passes all views to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

public final class ActivitySelectSourceBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final LinearLayout galleryLayout;

  @NonNull
  public final RelativeLayout magnifierSettingLayout;

  /**
   * Comes from the ID tvMagnifierSystemSetting and sits with magnifierSettingLayout from
   * rlMagnifierSystemSetting.
   */
  @NonNull
  public final AppCompatTextView magnifierSettingText;

  @NonNull
  public final AppCompatImageView settingIcon;

  /**
   * Found under flNativeAd and kept as a bare FrameLayout, so callers put ad content into it
   * directly rather than through a nested binding.
   */
  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * The parameter order differs from field order, with the ad container second. The call in bind
   * must match this list; cameraLayout and galleryLayout share a type, so swapping them would
   * compile.
   */
  private ActivitySelectSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout nativeAdContainer, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView settingIcon, @NonNull LinearLayout cameraLayout,
      @NonNull LinearLayout galleryLayout, @NonNull RelativeLayout magnifierSettingLayout,
      @NonNull RelativeLayout toolbarLayout,
      @NonNull AppCompatTextView magnifierSettingTextView) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
    this.backIcon = backIcon;
    this.settingIcon = settingIcon;
    this.cameraLayout = cameraLayout;
    this.galleryLayout = galleryLayout;
    this.magnifierSettingLayout = magnifierSettingLayout;
    this.toolbarLayout = toolbarLayout;
    this.magnifierSettingText = magnifierSettingTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_source, parent, false);
    // Attaching is done here instead, which requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSourceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run flNativeAd, ivBack, ivSetting and so on, breaking out on the first null. If
    // flNativeAd is missing, nothing after it is searched and the error names flNativeAd.
    missingId: {
      id = R.id.flNativeAd;
      // A view with this ID that is not a FrameLayout causes ClassCastException here rather than a
      // null.
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.llCamera;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.llGallery;
      LinearLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.rlMagnifierSystemSetting;
      RelativeLayout magnifierSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (magnifierSettingLayout == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvMagnifierSystemSetting;
      AppCompatTextView magnifierSettingText = ViewBindings.findChildViewById(rootView, id);
      if (magnifierSettingText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout is the last check; a different root type fails here
      // only after all eight lookups have passed.
      return new ActivitySelectSourceBinding((RelativeLayout) rootView, nativeAdContainer, backIcon,
          settingIcon, cameraLayout, galleryLayout, magnifierSettingLayout, toolbarLayout,
          magnifierSettingText);
    }
    // id still holds the failed lookup's ID, which is turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
