/*
 * Wraps a layout whose root is the only view the code needs. bind looks up no child, so it cannot
 * throw the missing-view error. It casts the root once for rootView and again for mainView, so
 * both fields are the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symedor.bigfont.R;

/**
 * Holds activity_magnifier_info, whose root is the whole tappable view.
 */
public final class MagnifierInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Identical to getRoot(). A listener set here applies to the whole layout.
   */
  @NonNull
  public final RelativeLayout mainView;

  private MagnifierInfoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainView) {
    this.rootView = rootView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagnifierInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagnifierInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation and handled below. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_magnifier_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagnifierInfoBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout throws ClassCastException. No other check is made.
    return new MagnifierInfoBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
  }
}
