/*
 * Wraps the activity_main layout so callers reach its views through typed fields instead of
 * repeated lookups. The inflate overloads build the view tree and hand its root to bind. bind
 * finds each required child by ID and throws at the first one absent; otherwise it passes every
 * view to the private constructor. The rlAds child is wrapped in its own AdsLayoutBinding rather
 * than kept as a plain view. All fields are final, so an instance stays tied to the one tree it
 * was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view handed to bind, cast to RelativeLayout, not a child
   * found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the rlAds child, so the ad layout's own views are reached through
   * this object.
   */
  @NonNull
  public final AdsLayoutBinding adsContainer;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatTextView bigFontText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView fontIcon;

  @NonNull
  public final RelativeLayout fontSizeLayout;

  @NonNull
  public final AppCompatImageView inAppIcon;

  @NonNull
  public final AppCompatImageView magnifierIcon;

  @NonNull
  public final RelativeLayout magnifierLayout;

  @NonNull
  public final AppCompatImageView rateAppIcon;

  @NonNull
  public final AppCompatTextView myWorkText;

  @NonNull
  public final AppCompatImageView topViewIcon;

  @NonNull
  public final AppCompatImageView zoomIcon;

  @NonNull
  public final AppCompatTextView zoomText;

  @NonNull
  public final RelativeLayout zoomDisplayLayout;

  /**
   * Parameter order differs from both field order and lookup order, so the one call in bind must
   * list arguments in exactly this sequence. Swapping two image views of the same type would still
   * compile but bind the wrong icons.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsLayoutBinding adsContainer, @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatTextView bigFontText, @NonNull View dividerLine,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView fontIcon,
      @NonNull RelativeLayout fontSizeLayout, @NonNull AppCompatImageView inAppIconView,
      @NonNull AppCompatImageView magnifierIcon, @NonNull RelativeLayout magnifierLayout,
      @NonNull AppCompatImageView rateAppIcon, @NonNull AppCompatTextView myWorkText,
      @NonNull AppCompatImageView topViewIcon, @NonNull AppCompatImageView zoomIcon,
      @NonNull AppCompatTextView zoomText, @NonNull RelativeLayout zoomDisplayLayout) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.mainLayout = mainLayout;
    this.bigFontText = bigFontText;
    this.dividerLine = dividerLine;
    this.endIcon = endIcon;
    this.fontIcon = fontIcon;
    this.fontSizeLayout = fontSizeLayout;
    this.inAppIcon = inAppIconView;
    this.magnifierIcon = magnifierIcon;
    this.magnifierLayout = magnifierLayout;
    this.rateAppIcon = rateAppIcon;
    this.myWorkText = myWorkText;
    this.topViewIcon = topViewIcon;
    this.zoomIcon = zoomIcon;
    this.zoomText = zoomText;
    this.zoomDisplayLayout = zoomDisplayLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes have no container to size
   * against.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot because with true LayoutInflater returns the parent, and bind
    // would then search the wrong tree. The parent is still given so the root's layout params are
    // built for it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done by hand here; a true flag with a null parent throws NullPointerException
    // on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up; after a break it still names the missing view, and the error
    // message below relies on that.
    int id;
    // Each null check breaks out of this labelled block, so no later ID is searched once one is
    // missing. IDs are checked in alphabetical order, so the first missing one in that order is
    // the one reported.
    missingId: {
      id = R.id.clMain;
      // findChildViewById searches only below rootView and returns null when nothing matches. A
      // view with this ID but a different class fails with ClassCastException at this typed
      // assignment instead.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.ivBigFont;
      AppCompatTextView bigFontText = ViewBindings.findChildViewById(rootView, id);
      if (bigFontText == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.ivFont;
      AppCompatImageView fontIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontIcon == null) {
        break missingId;
      }

      id = R.id.ivInApp;
      AppCompatImageView inAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppIcon == null) {
        break missingId;
      }

      id = R.id.ivMagnifier;
      AppCompatImageView magnifierIcon = ViewBindings.findChildViewById(rootView, id);
      if (magnifierIcon == null) {
        break missingId;
      }

      id = R.id.ivRateApp;
      AppCompatImageView rateAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateAppIcon == null) {
        break missingId;
      }

      id = R.id.ivTopView;
      AppCompatImageView topViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (topViewIcon == null) {
        break missingId;
      }

      id = R.id.ivZoom;
      AppCompatImageView zoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoomIcon == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }
      // Runs only after rlAds is confirmed present, so the nested binding never receives null.
      AdsLayoutBinding adsContainer = AdsLayoutBinding.bind(adsView);

      id = R.id.rlFontSize;
      RelativeLayout fontSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLayout == null) {
        break missingId;
      }

      id = R.id.rlMagnifier;
      RelativeLayout magnifierLayout = ViewBindings.findChildViewById(rootView, id);
      if (magnifierLayout == null) {
        break missingId;
      }

      id = R.id.rlZoomDisplay;
      RelativeLayout zoomDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomDisplayLayout == null) {
        break missingId;
      }

      id = R.id.tvMyWork;
      AppCompatTextView myWorkText = ViewBindings.findChildViewById(rootView, id);
      if (myWorkText == null) {
        break missingId;
      }

      id = R.id.tvZoom;
      AppCompatTextView zoomText = ViewBindings.findChildViewById(rootView, id);
      if (zoomText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root throws ClassCastException
      // here, but only after every child lookup has succeeded.
      return new ActivityMainBinding((RelativeLayout) rootView, adsContainer, mainLayout,
          bigFontText, dividerLine, endIcon, fontIcon, fontSizeLayout, inAppIcon, magnifierIcon,
          magnifierLayout, rateAppIcon, myWorkText, topViewIcon, zoomIcon, zoomText,
          zoomDisplayLayout);
    }
    // Reached only through a break. For example, if clMain and ivBigFont are found but ivEnd is
    // not, id still holds R.id.ivEnd, and the message ends with a resource name like "…:id/ivEnd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
