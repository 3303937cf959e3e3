/*
 * Gives typed access to one saved-picture cell: the picture, a selection icon and a selection
 * overlay view. The inflate overloads build item_work and pass the root to bind. bind looks up the
 * three children in turn and throws on the first one that is absent. The root is cast to
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

/**
 * Holds the views of item_work, one saved picture in My Work.
 */
public final class WorkItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.ivSelect. It is an image view separate from the overlay in viewSelected.
   */
  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivWork;

  /**
   * Typed as a plain View, so any view type carrying the viewSelected id binds without a cast
   * failure.
   */
  @NonNull
  public final View viewSelected;

  private WorkItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatImageView ivWork, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivWork = ivWork;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach false, the cell takes its layout params from the parent but is left
    // for the caller to add.
    View root = inflater.inflate(R.layout.item_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is ivSelect, ivWork, viewSelected. If both ivWork and viewSelected are absent,
      // only ivWork is reported.
      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivWork;
      AppCompatImageView ivWork = ViewBindings.findChildViewById(rootView, id);
      if (ivWork == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, after all three lookups
      // succeeded.
      return new WorkItemBinding((RelativeLayout) rootView, ivSelect, ivWork, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
