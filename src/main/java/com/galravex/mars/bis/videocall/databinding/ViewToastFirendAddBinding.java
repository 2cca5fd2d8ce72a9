/*
 * Binds the view_toast_firend_add layout, whose root is itself a TextView with no children to look
 * up, so the binding holds only that root.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.videocall.R;

public final class ViewToastFirendAddBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewToastFirendAddBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastFirendAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastFirendAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the TextView root that bind casts. attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toast_firend_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastFirendAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null root is stopped by the check above. Any other view that is not a TextView makes this
    // cast throw ClassCastException.
    return new ViewToastFirendAddBinding((TextView) rootView);
  }
}
