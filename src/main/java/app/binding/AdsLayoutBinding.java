/*
 * Gives typed access to the ad container layout. inflate builds the view tree and hands it to
 * bind. bind finds the one required FrameLayout below the root and throws if it is absent, so a
 * caller never receives a binding whose adLayout is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

/**
 * Holds the views of ads_layout, the ad container that the screens include.
 */
public final class AdsLayoutBinding implements ViewBinding {
  /**
   * The root of the layout. getRoot returns it so a caller can use it as content or add it to a
   * parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  private AdsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the inflater size the root for that parent,
    // while this method decides on attaching. attachToParent true needs a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends each failed lookup to the single error path below, and id still
    // holds the id that was not found.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new AdsLayoutBinding((RelativeLayout) rootView, adLayout);
    }
    // Turns the failing id into its full resource name, so the message names the view and not a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
