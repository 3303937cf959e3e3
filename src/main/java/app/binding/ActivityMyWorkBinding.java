/*
 * Gives typed access to the activity_my_work layout: two Lottie animation views, a list view,
 * toolbar icons, a button row and the ads section. inflate creates the tree and passes it to bind.
 * bind resolves each child by ID in alphabetical order and throws for the first absent one. When
 * all are found, it hands them to the constructor in that constructor's own parameter order. The
 * ads child is wrapped in a nested AdsLayoutBinding built from the rlAds view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.symedor.bigfont.R;
import com.symedor.bigfont.utils.view.CustomRecyclerView;

public final class ActivityMyWorkBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built from the rlAds child; the ad views are reached through this nested binding rather than
   * directly.
   */
  @NonNull
  public final AdsLayoutBinding adsContainer;

  @NonNull
  public final AppCompatImageView allDeleteIcon;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final CustomRecyclerView dataRecyclerView;

  /**
   * Found under the ID emptyView, while loaderAnimation comes from lvLoader; both are
   * LottieAnimationView, so a mix-up between them would not be caught by the compiler.
   */
  @NonNull
  public final LottieAnimationView emptyAnimation;

  @NonNull
  public final LottieAnimationView loaderAnimation;

  @NonNull
  public final AppCompatTextView noDataText;

  @NonNull
  public final AppCompatImageView multipleSelectionIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments arrive in a different order from the fields, so the call in bind has to follow this
   * list exactly when a view is added or removed.
   */
  private ActivityMyWorkBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsLayoutBinding adsContainer, @NonNull LottieAnimationView emptyAnimation,
      @NonNull AppCompatImageView allDeleteIcon, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView multipleSelectionIcon, @NonNull AppCompatImageView shareIcon,
      @NonNull LinearLayout buttonsLayoutView, @NonNull LottieAnimationView loaderAnimation,
      @NonNull RelativeLayout toolbarLayout, @NonNull CustomRecyclerView dataRecyclerView,
      @NonNull AppCompatTextView noDataText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.emptyAnimation = emptyAnimation;
    this.allDeleteIcon = allDeleteIcon;
    this.backIcon = backIcon;
    this.multipleSelectionIcon = multipleSelectionIcon;
    this.shareIcon = shareIcon;
    this.buttonsLayout = buttonsLayoutView;
    this.loaderAnimation = loaderAnimation;
    this.toolbarLayout = toolbarLayout;
    this.dataRecyclerView = dataRecyclerView;
    this.noDataText = noDataText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not the parent.
    // Attaching happens on the next lines and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_my_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWorkBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the rest. If both ivShare and tvTitle
    // are missing, only ivShare is reported, because it is checked first.
    missingId: {
      id = R.id.emptyView;
      LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivAllDelete;
      AppCompatImageView allDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (allDeleteIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivMultipleSelection;
      AppCompatImageView multipleSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (multipleSelectionIcon == null) {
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

      id = R.id.lvLoader;
      LottieAnimationView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }
      // Only reached once adsView is non-null, so AdsLayoutBinding.bind is never given a missing
      // view.
      AdsLayoutBinding adsContainer = AdsLayoutBinding.bind(adsView);

      id = R.id.rlToolbar;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.rvAllDataShows;
      // The result is assigned straight to CustomRecyclerView; a view with this ID of another
      // class throws ClassCastException here rather than returning null.
      CustomRecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, and only after all
      // lookups have passed.
      return new ActivityMyWorkBinding((RelativeLayout) rootView, adsContainer, emptyView,
          allDeleteIcon, backIcon, multipleSelectionIcon, shareIcon, buttonsLayout, loaderView,
          toolbarLayout, dataRecyclerView, noDataText, titleText);
    }
    // id still holds the ID that failed, so the exception names the exact missing view, such as
    // one ending in ":id/tvNoDataFound".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
