/*
 * Binds the user_info_image_layout_activity layout, a LinearLayout root holding an
 * AppCompatImageView, an AppCompatTextView and a ViewPager2. inflate loads the layout, adds it to
 * a parent only if asked, and passes the root to bind, which looks up the three views in order and
 * builds the holder. If any is absent, bind throws a NullPointerException naming the first missing
 * id.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galravex.mars.bis.user.R;

public final class UserInfoImageLayoutActivityBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserInfoImageRightClose;

  @NonNull
  public final AppCompatTextView tvUserInfoImageLeftText;

  /**
   * Pager found by id only; no adapter or pages are set in this class.
   */
  @NonNull
  public final ViewPager2 vpUserInfoImageContainer;

  private UserInfoImageLayoutActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivUserInfoImageRightClose,
      @NonNull AppCompatTextView tvUserInfoImageLeftText,
      @NonNull ViewPager2 vpUserInfoImageContainer) {
    this.rootView = rootView;
    this.ivUserInfoImageRightClose = ivUserInfoImageRightClose;
    this.tvUserInfoImageLeftText = tvUserInfoImageLeftText;
    this.vpUserInfoImageContainer = vpUserInfoImageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoImageLayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left unattached, and its XML layout_ attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoImageLayoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_info_image_layout_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoImageLayoutActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; a missing one jumps to the error below.
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view, e.g.
    // vp_user_info_image_container when the image and text were found.
    missingId: {
      id = R.id.iv_user_info_image_right_close;
      AppCompatImageView ivUserInfoImageRightClose = rootView.findViewById(id);
      if (ivUserInfoImageRightClose == null) {
        break missingId;
      }

      id = R.id.tv_user_info_image_left_text;
      AppCompatTextView tvUserInfoImageLeftText = rootView.findViewById(id);
      if (tvUserInfoImageLeftText == null) {
        break missingId;
      }

      id = R.id.vp_user_info_image_container;
      ViewPager2 vpUserInfoImageContainer = rootView.findViewById(id);
      if (vpUserInfoImageContainer == null) {
        break missingId;
      }

      return new UserInfoImageLayoutActivityBinding((LinearLayout) rootView,
          ivUserInfoImageRightClose, tvUserInfoImageLeftText, vpUserInfoImageContainer);
    }
    // Resource name in package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
