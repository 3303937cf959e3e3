/*
 * Gives typed access to the screen that shows a titled page in a WebView. inflate builds
 * activity_license_detail and passes the root to bind. bind looks up the back icon, the title and
 * the WebView below the root in that order and throws on the first one that is missing. The root
 * is cast to RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symedor.bigfont.R;

/**
 * Holds the views of activity_license_detail, a toolbar over a WebView (licences and privacy policy).
 */
public final class LicenseDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.ivBack. The field name and the id differ, so a search for backIcon in the
   * layout finds nothing.
   */
  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Filled from R.id.tvTitle, the same id name that the dialog bindings use for their titles.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * A caller loads the page content through this view, because the binding only exposes it.
   */
  @NonNull
  public final WebView webView;

  private LicenseDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatTextView titleText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.activity_license_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivBack is checked first, then tvTitle, then webView. When several are missing, only the
      // first is reported.
      id = R.id.ivBack;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view under this id must really be a WebView; another type throws ClassCastException at
      // the assignment.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new LicenseDetailBinding((RelativeLayout) rootView, backIcon, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
