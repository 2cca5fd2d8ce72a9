/*
 * Holds typed references to the thirteen views of the user_about_layout layout under a
 * LinearLayout root. These are two EditTexts, two ImageViews, a RecyclerView, five TextViews and
 * three RoundedImageView views from the com.makeramen.roundedimageview library. The inflate
 * methods inflate the layout and pass the root to bind, which is the only place views are looked
 * up. bind checks all thirteen in a fixed order and constructs the instance only when none is
 * missing; otherwise it reports the first missing ID through a NullPointerException.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galravex.mars.bis.user.R;

public final class UserAboutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBio;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBioWarning;

  @NonNull
  public final ImageView ivNameWarning;

  @NonNull
  public final RecyclerView rlAvatarList;

  @NonNull
  public final TextView tvAvatarTitle;

  @NonNull
  public final TextView tvBioTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final RoundedImageView userHeadImage;

  @NonNull
  public final RoundedImageView userHeadImageStatus;

  @NonNull
  public final RoundedImageView userHeadStatus;

  /**
   * The constructor only stores the views; all null checks happen in bind, so it is private and
   * reached only from there.
   */
  private UserAboutLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etBio,
      @NonNull EditText etName, @NonNull ImageView ivBioWarning, @NonNull ImageView ivNameWarning,
      @NonNull RecyclerView rlAvatarList, @NonNull TextView tvAvatarTitle,
      @NonNull TextView tvBioTitle, @NonNull TextView tvGender, @NonNull TextView tvGenderTitle,
      @NonNull TextView tvNameTitle, @NonNull RoundedImageView userHeadImage,
      @NonNull RoundedImageView userHeadImageStatus, @NonNull RoundedImageView userHeadStatus) {
    this.rootView = rootView;
    this.etBio = etBio;
    this.etName = etName;
    this.ivBioWarning = ivBioWarning;
    this.ivNameWarning = ivNameWarning;
    this.rlAvatarList = rlAvatarList;
    this.tvAvatarTitle = tvAvatarTitle;
    this.tvBioTitle = tvBioTitle;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvNameTitle = tvNameTitle;
    this.userHeadImage = userHeadImage;
    this.userHeadImageStatus = userHeadImageStatus;
    this.userHeadStatus = userHeadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added by addView below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.user_about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAboutLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_bio;
      // Lookups run in field order, and the first to return null breaks out with id pointing at
      // that view. For example, a layout without iv_bio_warning passes et_bio and et_name and
      // stops there.
      EditText etBio = rootView.findViewById(id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_bio_warning;
      ImageView ivBioWarning = rootView.findViewById(id);
      if (ivBioWarning == null) {
        break missingId;
      }

      id = R.id.iv_name_warning;
      ImageView ivNameWarning = rootView.findViewById(id);
      if (ivNameWarning == null) {
        break missingId;
      }

      id = R.id.rl_avatar_list;
      // The RecyclerView is looked up by rl_avatar_list, so the layout must declare that exact ID
      // for this step to pass.
      RecyclerView rlAvatarList = rootView.findViewById(id);
      if (rlAvatarList == null) {
        break missingId;
      }

      id = R.id.tv_avatar_title;
      TextView tvAvatarTitle = rootView.findViewById(id);
      if (tvAvatarTitle == null) {
        break missingId;
      }

      id = R.id.tv_bio_title;
      TextView tvBioTitle = rootView.findViewById(id);
      if (tvBioTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = rootView.findViewById(id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = rootView.findViewById(id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.user_head_image;
      RoundedImageView userHeadImage = rootView.findViewById(id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.user_head_image_status;
      RoundedImageView userHeadImageStatus = rootView.findViewById(id);
      if (userHeadImageStatus == null) {
        break missingId;
      }

      // This is the last of the thirteen checks; if only this view is missing, the exception names
      // user_head_status.
      id = R.id.user_head_status;
      RoundedImageView userHeadStatus = rootView.findViewById(id);
      if (userHeadStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new UserAboutLayoutBinding((LinearLayout) rootView, etBio, etName, ivBioWarning,
          ivNameWarning, rlAvatarList, tvAvatarTitle, tvBioTitle, tvGender, tvGenderTitle,
          tvNameTitle, userHeadImage, userHeadImageStatus, userHeadStatus);
    }
    // getResourceName turns the failing ID into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
