/*
 * Binds the activity_account layout, whose root view is itself the fragment container, so binding
 * needs no child lookups. inflate builds the view and bind only casts the root, which means both
 * fields point at the same InsertableFrameLayout.
 */
package com.galravex.mars.bis.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsertableFrameLayout;
import com.galravex.mars.bis.login.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final InsertableFrameLayout rootView;

  @NonNull
  public final InsertableFrameLayout fragmentContainer;

  private ActivityAccountBinding(@NonNull InsertableFrameLayout rootView,
      @NonNull InsertableFrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public InsertableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters without
    // attaching. Attachment then happens only through the explicit addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not an InsertableFrameLayout.
    InsertableFrameLayout fragmentContainer = (InsertableFrameLayout) rootView;

    return new ActivityAccountBinding((InsertableFrameLayout) rootView, fragmentContainer);
  }
}
