/*
 * Binds the dialog_head_bottom_menu layout, a ConstraintLayout root holding camera, cancel and
 * image FrameLayouts. inflate creates the views and calls bind, which fetches the three children
 * in that order. It builds the binding on success and throws NullPointerException naming the first
 * child it cannot find.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

/**
 * 底部弹窗
 *
 */
public final class DialogHeadBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout camera;

  @NonNull
  public final FrameLayout cancel;

  @NonNull
  public final FrameLayout image;

  private DialogHeadBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout camera, @NonNull FrameLayout cancel, @NonNull FrameLayout image) {
    this.rootView = rootView;
    this.camera = camera;
    this.cancel = cancel;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params; the caller adds getRoot to a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeadBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_head_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadBottomMenuBinding bind(@NonNull View rootView) {
    // Starts unassigned; each lookup sets it first, so it is always defined when the labeled block
    // is left by a break.
    int id;
    missingId: {
      id = R.id.camera;
      FrameLayout camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cancel;
      FrameLayout cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image;
      FrameLayout image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // This constructor call is the only way an instance is created, and it runs only after
      // camera, cancel and image have all resolved.
      return new DialogHeadBottomMenuBinding((ConstraintLayout) rootView, camera, cancel, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
