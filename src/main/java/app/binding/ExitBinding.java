/*
 * Binds the activity_exit layout, which has a message, yes and no text views, and several
 * RelativeLayout containers. inflate inflates the layout, optionally attaches it to a parent, then
 * calls bind. bind resolves each required id in order and throws, naming the first id missing.
 * Unlike the other lookups, the rlRoot field is not found by id; bind takes it from the root view
 * passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

public final class ExitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * A child container found by id, distinct from the root view held in rlRoot.
   */
  @NonNull
  public final RelativeLayout rlExitActivityRoot;

  /**
   * The same object as rootView and the value returned by getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlServerAd;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvYes;

  private ExitBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlExitActivityRoot, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlServerAd, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvNo, @NonNull AppCompatTextView tvYes) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rlExitActivityRoot = rlExitActivityRoot;
    this.rlRoot = rlRoot;
    this.rlServerAd = rlServerAd;
    this.tvMessage = tvMessage;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs for its cast
    // and searches.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if rlContent and tvYes were both missing the exception would name
      // rlContent.
      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlExitActivityRoot;
      RelativeLayout rlExitActivityRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlExitActivityRoot == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a field.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // The cast to RelativeLayout above runs before this lookup. A root of another type therefore
      // throws ClassCastException even when this id or a later one is missing.
      id = R.id.rlServerAd;
      RelativeLayout rlServerAd = ViewBindings.findChildViewById(rootView, id);
      if (rlServerAd == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNo;
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // rlRoot is passed twice, as the root and as the public rlRoot field, so both refer to one
      // view.
      return new ExitBinding(rlRoot, rlContent, rlExitActivityRoot, rlRoot, rlServerAd,
          tvMessage, tvNo, tvYes);
    }
    // id holds the last id assigned, which is the one not found; getResourceName renders it as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
