/*
 * Gives typed access to the delete-all dialog: a cancel button, a delete button and a description.
 * bind finds the three text views below the root in turn and throws on the first one that is
 * absent. The container is not looked up, because the root itself fills that field, so
 * dialogContainer and getRoot() are the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

/**
 * Holds the views of dialog_delete_all. The delete button has the id tvDelete, on which the screens switch.
 */
public final class DeleteAllDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDelete;

  /**
   * Not searched for: bind passes the root for it, so changes made through this field act on the
   * whole dialog root.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * The parameter order differs from the field order. bind must pass dialogContainer second and
   * btnDelete fourth, or the views land in the wrong fields.
   */
  private DeleteAllDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContainer, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAllDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches separately. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_delete_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAllDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // A layout that has an id named btnDelete but no tvDelete fails here, and the message names
      // tvDelete.
      id = R.id.tvDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root is cast twice, once per parameter. A root that is not a LinearLayout throws
      // ClassCastException before the binding exists.
      return new DeleteAllDialogBinding((LinearLayout) rootView, (LinearLayout) rootView, btnCancel, btnDelete, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
