/*
 * Gives typed access to one font-size row: two buttons, an applied-state image and six text views
 * under a ConstraintLayout root. The inflate overloads build item_font and pass the root to bind.
 * bind looks up the nine children in a fixed order and throws on the first one that is absent,
 * naming it. clFontItem is not looked up; it is the root itself, so it and getRoot() return the
 * same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

/**
 * Holds the views of item_font, one font size in the list.
 */
public final class FontItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnDelete;

  /**
   * The same ConstraintLayout as the root, because bind passes rootView for both parameters.
   * Setting a click listener or background here changes the whole row.
   */
  @NonNull
  public final ConstraintLayout clFontItem;

  /**
   * Filled from R.id.ivApplied. A caller can show or hide it to mark the applied size.
   */
  @NonNull
  public final AppCompatImageView ivApplied;

  @NonNull
  public final AppCompatTextView tvDefault;

  @NonNull
  public final AppCompatTextView tvLargeText;

  @NonNull
  public final AppCompatTextView tvMediumText;

  @NonNull
  public final AppCompatTextView tvPercentage;

  @NonNull
  public final AppCompatTextView tvScale;

  @NonNull
  public final AppCompatTextView tvSmallText;

  /**
   * The parameter order differs from the field order: clFontItem comes second, before the buttons.
   * bind must keep this order, or views end up in the wrong fields.
   */
  private FontItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFontItem,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnDelete,
      @NonNull AppCompatImageView ivApplied, @NonNull AppCompatTextView tvDefault,
      @NonNull AppCompatTextView tvLargeText, @NonNull AppCompatTextView tvMediumText,
      @NonNull AppCompatTextView tvPercentage, @NonNull AppCompatTextView tvScale,
      @NonNull AppCompatTextView tvSmallText) {
    this.rootView = rootView;
    this.clFontItem = clFontItem;
    this.btnApply = btnApply;
    this.btnDelete = btnDelete;
    this.ivApplied = ivApplied;
    this.tvDefault = tvDefault;
    this.tvLargeText = tvLargeText;
    this.tvMediumText = tvMediumText;
    this.tvPercentage = tvPercentage;
    this.tvScale = tvScale;
    this.tvSmallText = tvSmallText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets layout params from that parent but
    // stays detached. That suits a container that adds rows itself.
    View root = inflater.inflate(R.layout.item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There are nine lookups, in the order btnApply, btnDelete, ivApplied, tvDefault,
      // tvLargeText, tvMediumText, tvPercentage, tvScale, tvSmallText. If both tvScale and
      // tvSmallText are absent, only tvScale is reported.
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // If the view with this id is not an AppCompatImageView, the assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.ivApplied;
      AppCompatImageView ivApplied = ViewBindings.findChildViewById(rootView, id);
      if (ivApplied == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      AppCompatTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvLargeText;
      AppCompatTextView tvLargeText = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeText == null) {
        break missingId;
      }

      id = R.id.tvMediumText;
      AppCompatTextView tvMediumText = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumText == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      AppCompatTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvScale;
      AppCompatTextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      id = R.id.tvSmallText;
      AppCompatTextView tvSmallText = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallText == null) {
        break missingId;
      }

      // The root is cast twice, for the root and for clFontItem. A root that is not a
      // ConstraintLayout throws ClassCastException after all nine lookups succeeded.
      return new FontItemBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, btnApply, btnDelete, ivApplied, tvDefault, tvLargeText, tvMediumText, tvPercentage, tvScale, tvSmallText);
    }
    // id still holds the lookup that failed, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
