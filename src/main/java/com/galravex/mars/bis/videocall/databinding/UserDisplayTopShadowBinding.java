/*
 * Binds the user_display_top_shadow layout, which exposes no child views, so the binding carries
 * only its root View. Both inflate overloads end in bind, which only checks for null and calls the
 * constructor.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.videocall.R;

public final class UserDisplayTopShadowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private UserDisplayTopShadowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDisplayTopShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDisplayTopShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.user_display_top_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDisplayTopShadowBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException named rootView, so getRoot never
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserDisplayTopShadowBinding(rootView);
  }
}
