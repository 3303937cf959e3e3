/*
 * Binds the activity_preview layout: a toolbar with back, share and delete-or-download icons, an
 * image view, a button row and the ads section. inflate produces the tree and calls bind. bind
 * looks up each ID in turn, stops at the first missing one and throws with its resource name. When
 * all are present, it builds the binding through the private constructor.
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

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * The same view bind received, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the rlAds child, created only after that child is found.
   */
  @NonNull
  public final AdsLayoutBinding adsContainer;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final AppCompatImageView deleteAndDownloadIcon;

  /**
   * Found under the ID ivImage.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The constructor's parameter order is not the field order. The call in bind has to match it
   * position by position, because several arguments share the AppCompatImageView type and a swap
   * would still compile.
   */
  private ActivityPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsLayoutBinding adsContainer, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView deleteAndDownloadIcon, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView shareIcon, @NonNull LinearLayout buttonsLayoutView,
      @NonNull RelativeLayout toolbarLayout, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.backIcon = backIcon;
    this.deleteAndDownloadIcon = deleteAndDownloadIcon;
    this.imageView = imageView;
    this.shareIcon = shareIcon;
    this.buttonsLayout = buttonsLayoutView;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    // Manual attach; a null parent with a true flag fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The break target for every failed lookup. Only the first missing ID, in the order ivBack,
    // ivDeleteAndDownload, ivImage and onward, is ever reported.
    missingId: {
      id = R.id.ivBack;
      // A child with this ID that is not an AppCompatImageView throws ClassCastException at this
      // assignment instead of taking the break.
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivDeleteAndDownload;
      AppCompatImageView deleteAndDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteAndDownloadIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }
      AdsLayoutBinding adsContainer = AdsLayoutBinding.bind(adsView);

      id = R.id.rlToolbar;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root is checked last, after every child was found.
      return new ActivityPreviewBinding((RelativeLayout) rootView, adsContainer, backIcon,
          deleteAndDownloadIcon, imageView, shareIcon, buttonsLayout, toolbarLayout, titleText);
    }
    // Uses the ID left from the last lookup; for instance, if llButtons is absent, the message
    // names llButtons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
