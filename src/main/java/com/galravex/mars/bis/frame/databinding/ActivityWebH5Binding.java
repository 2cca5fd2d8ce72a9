/*
 * Inflates the activity_web_h5 layout, or takes a view already inflated from it, and collects its
 * back, title, toolbar and webH5 children into final fields beside the ConstraintLayout root. Both
 * inflate overloads finish in bind, the only caller of the private constructor, so any instance
 * has every field set. A layout lacking one of these ids makes bind throw instead of returning.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;
import com.galravex.mars.bis.frame.layout.InsetTableToolbar;

/**
 * H5加载页
 *
 */
public final class ActivityWebH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final InsetTableToolbar toolbar;

  @NonNull
  public final WebView webH5;

  private ActivityWebH5Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView title, @NonNull InsetTableToolbar toolbar, @NonNull WebView webH5) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.toolbar = toolbar;
    this.webH5 = webH5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebH5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is only used for layout params, and attaching is
    // done by hand below so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_web_h5, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      InsetTableToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_h5;
      WebView webH5 = rootView.findViewById(id);
      if (webH5 == null) {
        break missingId;
      }

      return new ActivityWebH5Binding((ConstraintLayout) rootView, back, title, toolbar, webH5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
