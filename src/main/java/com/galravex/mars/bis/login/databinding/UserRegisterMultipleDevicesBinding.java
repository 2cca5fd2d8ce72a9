/*
 * Turns the multiple-devices registration layout into a holder of typed references to its two
 * images and three text views. The inflate overloads build the view tree from the layout and hand
 * its root to bind. bind finds each child by id in a fixed order and builds the holder, or throws
 * naming the first id it could not find. getRoot returns the top-level ConstraintLayout that
 * callers attach or show.
 */
package com.galravex.mars.bis.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.login.R;

public final class UserRegisterMultipleDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserCompleteProfileTitle;

  /**
   * This image is looked up as the AppCompat subclass, so the view declared under this id must be
   * an AppCompatImageView or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView ivUserCompleteProfileTop;

  @NonNull
  public final TextView tvUserCompleteProfileConfirm;

  @NonNull
  public final TextView tvUserCompleteProfileContent;

  @NonNull
  public final TextView tvUserCompleteProfileNotice;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private UserRegisterMultipleDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserCompleteProfileTitle,
      @NonNull AppCompatImageView ivUserCompleteProfileTop,
      @NonNull TextView tvUserCompleteProfileConfirm, @NonNull TextView tvUserCompleteProfileContent,
      @NonNull TextView tvUserCompleteProfileNotice) {
    this.rootView = rootView;
    this.ivUserCompleteProfileTitle = ivUserCompleteProfileTitle;
    this.ivUserCompleteProfileTop = ivUserCompleteProfileTop;
    this.tvUserCompleteProfileConfirm = tvUserCompleteProfileConfirm;
    this.tvUserCompleteProfileContent = tvUserCompleteProfileContent;
    this.tvUserCompleteProfileNotice = tvUserCompleteProfileNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRegisterMultipleDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRegisterMultipleDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the return value as the new root, which bind needs; the
    // parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.user_register_multiple_devices, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRegisterMultipleDevicesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block. Control then goes straight to the error
    // path below, never reaching the constructor.
    missingId: {
      id = R.id.iv_user_complete_profile_title;
      ImageView ivUserCompleteProfileTitle = rootView.findViewById(id);
      if (ivUserCompleteProfileTitle == null) {
        break missingId;
      }

      id = R.id.iv_user_complete_profile_top;
      // findViewById is generic, so the result is cast to AppCompatImageView on assignment; a
      // plain ImageView under this id would throw ClassCastException.
      AppCompatImageView ivUserCompleteProfileTop = rootView.findViewById(id);
      if (ivUserCompleteProfileTop == null) {
        break missingId;
      }

      id = R.id.tv_user_complete_profile_confirm;
      TextView tvUserCompleteProfileConfirm = rootView.findViewById(id);
      if (tvUserCompleteProfileConfirm == null) {
        break missingId;
      }

      id = R.id.tv_user_complete_profile_content;
      TextView tvUserCompleteProfileContent = rootView.findViewById(id);
      if (tvUserCompleteProfileContent == null) {
        break missingId;
      }

      id = R.id.tv_user_complete_profile_notice;
      TextView tvUserCompleteProfileNotice = rootView.findViewById(id);
      if (tvUserCompleteProfileNotice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type fails here
      // with ClassCastException.
      return new UserRegisterMultipleDevicesBinding((ConstraintLayout) rootView,
          ivUserCompleteProfileTitle, ivUserCompleteProfileTop, tvUserCompleteProfileConfirm,
          tvUserCompleteProfileContent, tvUserCompleteProfileNotice);
    }
    // id holds the last id assigned before the break, which is the missing view's id. That id is
    // resolved to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
