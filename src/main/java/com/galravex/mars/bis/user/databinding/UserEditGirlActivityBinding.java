/*
 * Gives typed, final references to the views of the user_edit_girl_activity layout. inflate loads
 * the layout, adds the result to a parent only when asked, then hands the root to bind. bind finds
 * each required view by id in a fixed order, wraps the three included sub-layouts (about, photos,
 * videos) in their own binding classes, and builds the holder. The first id it cannot find stops
 * bind with a NullPointerException naming that id, so a layout edit that removes or renames one of
 * these views fails as soon as the screen is bound.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

public final class UserEditGirlActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind casts the view it is given to
   * RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding that UserAboutLayoutBinding.bind made from the view with id about_layout,
   * not that view itself; photosLayout and videosLayout are built the same way.
   */
  @NonNull
  public final UserAboutLayoutBinding aboutLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final LinearLayout llGalleryLayout;

  @NonNull
  public final UserPhotosLayoutBinding photosLayout;

  @NonNull
  public final RelativeLayout rlAuditLayout;

  @NonNull
  public final RecyclerView rlLabelList;

  @NonNull
  public final ImageView save;

  @NonNull
  public final TextView tvAuditTip;

  @NonNull
  public final UserVideosLayoutBinding videosLayout;

  private UserEditGirlActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull UserAboutLayoutBinding aboutLayout, @NonNull ImageView back,
      @NonNull ConstraintLayout clToolbar, @NonNull LinearLayout llGalleryLayout,
      @NonNull UserPhotosLayoutBinding photosLayout, @NonNull RelativeLayout rlAuditLayout,
      @NonNull RecyclerView rlLabelList, @NonNull ImageView save, @NonNull TextView tvAuditTip,
      @NonNull UserVideosLayoutBinding videosLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.back = back;
    this.clToolbar = clToolbar;
    this.llGalleryLayout = llGalleryLayout;
    this.photosLayout = photosLayout;
    this.rlAuditLayout = rlAuditLayout;
    this.rlLabelList = rlLabelList;
    this.save = save;
    this.tvAuditTip = tvAuditTip;
    this.videosLayout = videosLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEditGirlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached, and its XML layout_ attributes get no LayoutParams from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEditGirlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent, if any, only supplies LayoutParams. Attaching is
    // done by addView below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_edit_girl_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEditGirlActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; a missing one jumps to the error below.
    int id;
    // id keeps the last id tried, so after a break it names the first missing view in lookup
    // order, e.g. cl_toolbar when back was found but the toolbar was not.
    missingId: {
      id = com.galravex.mars.bis.user.R.id.about_layout;
      View aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }
      // Reached only once about_layout is found; anything thrown by the nested bind ends this bind
      // as well.
      UserAboutLayoutBinding binding_aboutLayout = UserAboutLayoutBinding.bind(aboutLayout);

      id = com.galravex.mars.bis.user.R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = com.galravex.mars.bis.user.R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = com.galravex.mars.bis.user.R.id.ll_gallery_layout;
      LinearLayout llGalleryLayout = rootView.findViewById(id);
      if (llGalleryLayout == null) {
        break missingId;
      }

      id = com.galravex.mars.bis.user.R.id.photos_layout;
      View photosLayout = rootView.findViewById(id);
      if (photosLayout == null) {
        break missingId;
      }
      UserPhotosLayoutBinding binding_photosLayout = UserPhotosLayoutBinding.bind(photosLayout);

      id = com.galravex.mars.bis.user.R.id.rl_audit_layout;
      RelativeLayout rlAuditLayout = rootView.findViewById(id);
      if (rlAuditLayout == null) {
        break missingId;
      }

      id = com.galravex.mars.bis.user.R.id.rl_label_list;
      RecyclerView rlLabelList = rootView.findViewById(id);
      if (rlLabelList == null) {
        break missingId;
      }

      id = com.galravex.mars.bis.user.R.id.save;
      ImageView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = com.galravex.mars.bis.user.R.id.tv_audit_tip;
      TextView tvAuditTip = rootView.findViewById(id);
      if (tvAuditTip == null) {
        break missingId;
      }

      id = com.galravex.mars.bis.user.R.id.videos_layout;
      View videosLayout = rootView.findViewById(id);
      if (videosLayout == null) {
        break missingId;
      }
      UserVideosLayoutBinding binding_videosLayout = UserVideosLayoutBinding.bind(videosLayout);

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new UserEditGirlActivityBinding((RelativeLayout) rootView, binding_aboutLayout, back,
          clToolbar, llGalleryLayout, binding_photosLayout, rlAuditLayout, rlLabelList, save,
          tvAuditTip, binding_videosLayout);
    }
    // Converts the numeric id into its resource name in package:type/entry form, giving a readable
    // message such as one ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
