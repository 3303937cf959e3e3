/*
 * Gives typed access to the magnification-steps dialog's close and settings text buttons. The
 * inflate overloads build the layout and pass the root to bind. bind looks up the two buttons
 * below the root and throws on the first one that is missing. dialogContent is not searched for;
 * it receives the root itself.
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
 * Holds the views of dialog_magnification_steps.
 */
public final class DialogMagnificationStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.tvClose. The field name and the layout id differ, so a search for closeButton
   * in the layout finds nothing.
   */
  @NonNull
  public final AppCompatTextView closeButton;

  /**
   * The same LinearLayout as the root, because bind passes rootView for both parameters.
   */
  @NonNull
  public final LinearLayout dialogContent;

  /**
   * Filled from R.id.tvSettings, not from an id named settingsButton.
   */
  @NonNull
  public final AppCompatTextView settingsButton;

  private DialogMagnificationStepsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContent, @NonNull AppCompatTextView closeButton,
      @NonNull AppCompatTextView settingsButton) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.closeButton = closeButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMagnificationStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMagnificationStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_magnification_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMagnificationStepsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvClose is checked before tvSettings. When both are missing, only tvClose is reported.
      id = R.id.tvClose;
      AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      AppCompatTextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, not the missing-view
      // error.
      return new DialogMagnificationStepsBinding((LinearLayout) rootView, (LinearLayout) rootView, closeButton, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
