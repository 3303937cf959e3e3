/*
 * Connects DemoActivity's logo, name, description and navigate views to its layout. The navigate
 * view also gets a click listener that calls onViewClicked, and it is kept in its own field so
 * unbind can remove that listener. unbind clears the target and every field, and throws
 * IllegalStateException if called a second time.
 */
package com.symedor.bigfont.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.bigfont.R;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  private View tvNavigateView;

  public DemoActivity_ViewBinding(final DemoActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvNavigate, "field 'tvNavigate' and method 'onViewClicked'");
    target.tvNavigate = Utils.castView(view, R.id.tvNavigate, "field 'tvNavigate'", AppCompatTextView.class);
    tvNavigateView = view;
    // A click calls the no-argument onViewClicked, so the handler does not receive the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DemoActivity target = this.target;
    // Makes unbind single-use, because the target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvNavigate = null;

    // Removes the listener that calls back into the activity.
    tvNavigateView.setOnClickListener(null);
    tvNavigateView = null;
  }
}
