/*
 * Binds the activity_splash layout, whose root is a MotionLayout, exposing the box view, splash
 * icon, toolbar and two text views. inflate builds the tree and calls bind. bind looks up the
 * children, takes the MotionLayout from the root itself, and throws with the resource name of the
 * first child ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, and getRoot returns it as one.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppCompatTextView appVersionText;

  @NonNull
  public final View boxView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final AppCompatImageView splashIcon;

  @NonNull
  public final AppCompatTextView splashNameText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * boxView and toolbar come before the text views here; the call in bind must keep this order,
   * and the two AppCompatTextView arguments could be swapped without a compile error.
   */
  private ActivitySplashBinding(@NonNull MotionLayout rootView, @NonNull View boxView,
      @NonNull AppCompatImageView splashIcon, @NonNull MotionLayout motionLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView appVersionText,
      @NonNull AppCompatTextView splashNameText) {
    this.rootView = rootView;
    this.boxView = boxView;
    this.splashIcon = splashIcon;
    this.motionLayout = motionLayout;
    this.toolbar = toolbar;
    this.appVersionText = appVersionText;
    this.splashNameText = splashNameText;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the MotionLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block with id set to that view's ID.
    missingId: {
      id = R.id.box;
      View boxView = ViewBindings.findChildViewById(rootView, id);
      if (boxView == null) {
        break missingId;
      }

      id = R.id.ivSplash;
      AppCompatImageView splashIcon = ViewBindings.findChildViewById(rootView, id);
      if (splashIcon == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, since findChildViewById looks only below the
      // root. This cast runs before the tbMain lookup, so a non-MotionLayout root throws
      // ClassCastException even when later children are missing.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.tbMain;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.tvSplashName;
      AppCompatTextView splashNameText = ViewBindings.findChildViewById(rootView, id);
      if (splashNameText == null) {
        break missingId;
      }

      return new ActivitySplashBinding((MotionLayout) rootView, boxView, splashIcon, motionLayout,
          toolbar, appVersionText, splashNameText);
    }
    // Reached only through a break. If tvAppVersion is absent, id holds R.id.tvAppVersion and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
