/*
 * Binds the activity_settings layout: seven CardView rows, a back icon, a toolbar and the ads
 * section. inflate builds the tree and passes its root to bind. bind resolves the cards first,
 * then the back icon, the rlAds view and the toolbar, stopping with an exception at the first ID
 * not found. The ads view becomes a nested AdsLayoutBinding before the binding is constructed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding made from the rlAds child once that child is known to exist.
   */
  @NonNull
  public final AdsLayoutBinding adsContainer;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final CardView checkUpdateCard;

  @NonNull
  public final CardView consentCard;

  @NonNull
  public final CardView inAppCard;

  @NonNull
  public final CardView licensesCard;

  @NonNull
  public final CardView privacyCard;

  @NonNull
  public final CardView rateAppCard;

  @NonNull
  public final CardView shareAppCard;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Seven of these parameters are CardView, so the compiler cannot catch a reordering. The call in
   * bind must list the cards in this exact order, or, for example, the privacy card field would
   * hold the rate-app view.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsLayoutBinding adsContainer, @NonNull CardView checkUpdateCard,
      @NonNull CardView consentCard, @NonNull CardView inAppCard, @NonNull CardView licensesCard,
      @NonNull CardView privacyCard, @NonNull CardView rateAppCard, @NonNull CardView shareAppCard,
      @NonNull AppCompatImageView backIcon, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.checkUpdateCard = checkUpdateCard;
    this.consentCard = consentCard;
    this.inAppCard = inAppCard;
    this.licensesCard = licensesCard;
    this.privacyCard = privacyCard;
    this.rateAppCard = rateAppCard;
    this.shareAppCard = shareAppCard;
    this.backIcon = backIcon;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; the parent, when given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Manual attach, which throws NullPointerException if the flag is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here. Cards are checked before the toolbar, so a layout missing
    // both cvConsent and rlToolBar reports only cvConsent.
    missingId: {
      id = R.id.cvCheckUpdate;
      // A child with this ID that is not a CardView raises ClassCastException at this assignment.
      CardView checkUpdateCard = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateCard == null) {
        break missingId;
      }

      id = R.id.cvConsent;
      CardView consentCard = ViewBindings.findChildViewById(rootView, id);
      if (consentCard == null) {
        break missingId;
      }

      id = R.id.cvInApp;
      CardView inAppCard = ViewBindings.findChildViewById(rootView, id);
      if (inAppCard == null) {
        break missingId;
      }

      id = R.id.cvLicenses;
      CardView licensesCard = ViewBindings.findChildViewById(rootView, id);
      if (licensesCard == null) {
        break missingId;
      }

      id = R.id.cvPrivacy;
      CardView privacyCard = ViewBindings.findChildViewById(rootView, id);
      if (privacyCard == null) {
        break missingId;
      }

      id = R.id.cvRateApp;
      CardView rateAppCard = ViewBindings.findChildViewById(rootView, id);
      if (rateAppCard == null) {
        break missingId;
      }

      id = R.id.cvShareApp;
      CardView shareAppCard = ViewBindings.findChildViewById(rootView, id);
      if (shareAppCard == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }
      AdsLayoutBinding adsContainer = AdsLayoutBinding.bind(adsView);

      // This screen's toolbar ID is spelled rlToolBar, and the lookup only succeeds if it matches
      // the layout's ID exactly.
      id = R.id.rlToolBar;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs last, after all ten lookups succeed.
      return new ActivitySettingsBinding((RelativeLayout) rootView, adsContainer, checkUpdateCard,
          consentCard, inAppCard, licensesCard, privacyCard, rateAppCard, shareAppCard, backIcon,
          toolbarLayout);
    }
    // Uses the ID left in id by the lookup that broke out, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
