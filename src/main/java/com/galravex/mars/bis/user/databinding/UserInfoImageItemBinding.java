/*
 * Binds the user_info_image_item layout, a FrameLayout wrapping one PinchImageView: inflate loads
 * it, optionally attaches it to a parent, and bind finds the image by id or throws a
 * NullPointerException naming it.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.widget.PinchImageView;
import com.galravex.mars.bis.user.R;

public final class UserInfoImageItemBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PinchImageView ivUserInfoItemLook;

  private UserInfoImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull PinchImageView ivUserInfoItemLook) {
    this.rootView = rootView;
    this.ivUserInfoItemLook = ivUserInfoItemLook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.user_info_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoImageItemBinding bind(@NonNull View rootView) {
    // A missing required view jumps to the error below.
    int id;
    // With one lookup, the only id this error can name is iv_user_info_item_look.
    missingId: {
      id = R.id.iv_user_info_item_look;
      PinchImageView ivUserInfoItemLook = rootView.findViewById(id);
      if (ivUserInfoItemLook == null) {
        break missingId;
      }

      // The PinchImageView is held as found; bind sets nothing on it.
      return new UserInfoImageItemBinding((FrameLayout) rootView, ivUserInfoItemLook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
