/*
 * Holds direct references to the views of the activity_change_font layout, so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or by calling bind on a root that is already inflated. bind looks
 * up each required child by id in a fixed order and wraps the two included layouts in their own
 * bindings. It then either returns an instance with every field set or throws, naming the first id
 * it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;
import com.symedor.bigfont.utils.view.CustomRecyclerView;

public final class ChangeFontBinding implements ViewBinding {
  /**
   * Same object as the inflated root. bind casts it to RelativeLayout, so a root of any other type
   * fails with ClassCastException, but only after every id lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCreateFont;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Binding for an included layout, not a raw view. It is built by EmptyViewBinding.bind while
   * this class's bind runs.
   */
  @NonNull
  public final EmptyViewBinding llEmptyViewMain;

  @NonNull
  public final AdsLayoutBinding rlAds;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final CustomRecyclerView rvFontSize;

  @NonNull
  public final RelativeLayout tvAddFontStyle;

  @NonNull
  public final AppCompatTextView tvCreateFont;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ChangeFontBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvCreateFont,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivBack,
      @NonNull EmptyViewBinding llEmptyViewMain, @NonNull AdsLayoutBinding rlAds,
      @NonNull RelativeLayout rlToolbar, @NonNull CustomRecyclerView rvFontSize,
      @NonNull RelativeLayout tvAddFontStyle, @NonNull AppCompatTextView tvCreateFont) {
    this.rootView = rootView;
    this.cvCreateFont = cvCreateFont;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.llEmptyViewMain = llEmptyViewMain;
    this.rlAds = rlAds;
    this.rlToolbar = rlToolbar;
    this.rvFontSize = rvFontSize;
    this.tvAddFontStyle = tvAddFontStyle;
    this.tvCreateFont = tvCreateFont;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeFontBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_change_font, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeFontBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this fixed order. If both ivAdd and tvCreateFont were absent, the block
      // breaks at ivAdd and the exception names only ivAdd.
      id = R.id.cvCreateFont;
      CardView cvCreateFont = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateFont == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llEmptyViewMain;
      View llEmptyViewMain = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyViewMain == null) {
        break missingId;
      }
      // Any exception thrown by the included binding propagates straight out, before the later ids
      // are checked.
      EmptyViewBinding binding_llEmptyViewMain = EmptyViewBinding.bind(llEmptyViewMain);

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsLayoutBinding binding_rlAds = AdsLayoutBinding.bind(rlAds);

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvFontSize;
      CustomRecyclerView rvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (rvFontSize == null) {
        break missingId;
      }

      id = R.id.tvAddFontStyle;
      RelativeLayout tvAddFontStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFontStyle == null) {
        break missingId;
      }

      id = R.id.tvCreateFont;
      AppCompatTextView tvCreateFont = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFont == null) {
        break missingId;
      }

      return new ChangeFontBinding((RelativeLayout) rootView, cvCreateFont, ivAdd, ivBack,
          binding_llEmptyViewMain, binding_rlAds, rlToolbar, rvFontSize, tvAddFontStyle,
          tvCreateFont);
    }
    // id still holds the value assigned just before the break, which is the id that failed.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null lets callers rely on every public field being
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
