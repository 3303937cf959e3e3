/*
 * Gives typed access to a screen with a back icon, a title and a settings container. inflate
 * builds activity_zoom_display and passes the root to bind. bind looks up the three views below
 * the root in that order and throws on the first one that is missing. The root is cast to
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

/**
 * Holds the views of activity_zoom_display.
 */
public final class ZoomDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.ivBack, as in LicenseDetailBinding, although the field names differ from the
   * id.
   */
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Filled from R.id.llZoomSetting. The field name and the id differ, so a search for
   * zoomSettingLayout in the layout finds nothing.
   */
  @NonNull
  public final LinearLayout zoomSettingLayout;

  private ZoomDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayout zoomSettingLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.zoomSettingLayout = zoomSettingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.activity_zoom_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivBack is checked first, then tvTitle, then llZoomSetting. Only the first missing one is
      // reported.
      id = R.id.ivBack;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.llZoomSetting;
      // The view under llZoomSetting must be a LinearLayout, or the assignment throws
      // ClassCastException.
      LinearLayout zoomSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomSettingLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ZoomDisplayBinding((RelativeLayout) rootView, backIcon, titleText, zoomSettingLayout);
    }
    // id holds the failed lookup, so the message names llZoomSetting and not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
