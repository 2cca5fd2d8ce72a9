/*
 * Wraps the layout_camera_preview layout, whose root is a CenterLayout, and exposes that root both
 * through getRoot and as localPreviewConatiner. There are no child lookups, so bind only checks
 * for a null root and casts it.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;
import com.galravex.mars.bis.frame.layout.CenterLayout;

public final class LayoutCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final CenterLayout rootView;

  /**
   * Same object as rootView, not a child.
   */
  @NonNull
  public final CenterLayout localPreviewConatiner;

  private LayoutCameraPreviewBinding(@NonNull CenterLayout rootView,
      @NonNull CenterLayout localPreviewConatiner) {
    this.rootView = rootView;
    this.localPreviewConatiner = localPreviewConatiner;
  }

  @Override
  @NonNull
  public CenterLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraPreviewBinding bind(@NonNull View rootView) {
    // Explicit check, because there is no lookup that would fail on a null root. The exception
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CenterLayout.
    CenterLayout localPreviewConatiner = (CenterLayout) rootView;

    return new LayoutCameraPreviewBinding((CenterLayout) rootView, localPreviewConatiner);
  }
}
