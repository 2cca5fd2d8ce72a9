/*
 * Wraps the view_show_user_image layout, a LinearLayout root with twenty child views in five
 * numbered groups. Each group has a FrameLayout, two AppCompatImageViews under iv_image_lock and
 * photo_image_bg ids, and a RoundImageView under a photo_image id. Callers inflate or bind once
 * and then reach each view through its public final field. bind resolves all twenty ids in a fixed
 * order before constructing anything, so a binding is either complete or an exception names the
 * first id the layout lacks.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

import net.csdn.roundview.RoundImageView;

public final class ViewShowUserImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five FrameLayouts, one per group under fl_photo_container ids; like every view field here,
   * each is assigned once in the constructor from a view bind has already checked for null.
   */
  @NonNull
  public final FrameLayout flPhotoContainerFive;

  @NonNull
  public final FrameLayout flPhotoContainerFour;

  @NonNull
  public final FrameLayout flPhotoContainerOne;

  @NonNull
  public final FrameLayout flPhotoContainerThree;

  @NonNull
  public final FrameLayout flPhotoContainerTwo;

  /**
   * The iv_image_lock views, one per group. The views behind these ids must be AppCompatImageView
   * or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivImageLockFive;

  @NonNull
  public final AppCompatImageView ivImageLockFour;

  @NonNull
  public final AppCompatImageView ivImageLockOne;

  @NonNull
  public final AppCompatImageView ivImageLockThree;

  @NonNull
  public final AppCompatImageView ivImageLockTwo;

  /**
   * The photo_image_bg views, also AppCompatImageView, held apart from the lock views of the same
   * group.
   */
  @NonNull
  public final AppCompatImageView photoImageBgFive;

  @NonNull
  public final AppCompatImageView photoImageBgFour;

  @NonNull
  public final AppCompatImageView photoImageBgOne;

  @NonNull
  public final AppCompatImageView photoImageBgThree;

  @NonNull
  public final AppCompatImageView photoImageBgTwo;

  /**
   * RoundImageView fields from the photo_image ids. Every group of fields runs five, four, one,
   * three, two, the alphabetical order of the spelled-out numbers rather than numeric order.
   */
  @NonNull
  public final RoundImageView photoImageFive;

  @NonNull
  public final RoundImageView photoImageFour;

  @NonNull
  public final RoundImageView photoImageOne;

  @NonNull
  public final RoundImageView photoImageThree;

  @NonNull
  public final RoundImageView photoImageTwo;

  /**
   * Parameters keep the same alphabetical order as the fields. Many share a type, so swapping two
   * arguments of one type would compile yet bind the wrong views; the call in bind must keep this
   * order.
   */
  private ViewShowUserImageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPhotoContainerFive, @NonNull FrameLayout flPhotoContainerFour,
      @NonNull FrameLayout flPhotoContainerOne, @NonNull FrameLayout flPhotoContainerThree,
      @NonNull FrameLayout flPhotoContainerTwo, @NonNull AppCompatImageView ivImageLockFive,
      @NonNull AppCompatImageView ivImageLockFour, @NonNull AppCompatImageView ivImageLockOne,
      @NonNull AppCompatImageView ivImageLockThree, @NonNull AppCompatImageView ivImageLockTwo,
      @NonNull AppCompatImageView photoImageBgFive, @NonNull AppCompatImageView photoImageBgFour,
      @NonNull AppCompatImageView photoImageBgOne, @NonNull AppCompatImageView photoImageBgThree,
      @NonNull AppCompatImageView photoImageBgTwo, @NonNull RoundImageView photoImageFive,
      @NonNull RoundImageView photoImageFour, @NonNull RoundImageView photoImageOne,
      @NonNull RoundImageView photoImageThree, @NonNull RoundImageView photoImageTwo) {
    this.rootView = rootView;
    this.flPhotoContainerFive = flPhotoContainerFive;
    this.flPhotoContainerFour = flPhotoContainerFour;
    this.flPhotoContainerOne = flPhotoContainerOne;
    this.flPhotoContainerThree = flPhotoContainerThree;
    this.flPhotoContainerTwo = flPhotoContainerTwo;
    this.ivImageLockFive = ivImageLockFive;
    this.ivImageLockFour = ivImageLockFour;
    this.ivImageLockOne = ivImageLockOne;
    this.ivImageLockThree = ivImageLockThree;
    this.ivImageLockTwo = ivImageLockTwo;
    this.photoImageBgFive = photoImageBgFive;
    this.photoImageBgFour = photoImageBgFour;
    this.photoImageBgOne = photoImageBgOne;
    this.photoImageBgThree = photoImageBgThree;
    this.photoImageBgTwo = photoImageBgTwo;
    this.photoImageFive = photoImageFive;
    this.photoImageFour = photoImageFour;
    this.photoImageOne = photoImageOne;
    this.photoImageThree = photoImageThree;
    this.photoImageTwo = photoImageTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowUserImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes get no parent to build params from and
    // the root is not attached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; attaching is left to the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_show_user_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every id check, so a binding made by inflate is held to the same rule as one made
    // from an existing view.
    return bind(root);
  }

  @NonNull
  public static ViewShowUserImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findViewById searches rootView and all its descendants, so a matching view nested at any
    // depth satisfies each check.
    missingId: {
      // Checks run through the containers five to two, then the lock, background and round images
      // in the same order. With all five containers present but iv_image_lock_four absent, six
      // lookups succeed and the seventh breaks out, naming iv_image_lock_four even if later ids
      // are missing too.
      id = R.id.fl_photo_container_five;
      FrameLayout flPhotoContainerFive = rootView.findViewById(id);
      if (flPhotoContainerFive == null) {
        break missingId;
      }

      id = R.id.fl_photo_container_four;
      FrameLayout flPhotoContainerFour = rootView.findViewById(id);
      if (flPhotoContainerFour == null) {
        break missingId;
      }

      id = R.id.fl_photo_container_one;
      FrameLayout flPhotoContainerOne = rootView.findViewById(id);
      if (flPhotoContainerOne == null) {
        break missingId;
      }

      id = R.id.fl_photo_container_three;
      FrameLayout flPhotoContainerThree = rootView.findViewById(id);
      if (flPhotoContainerThree == null) {
        break missingId;
      }

      id = R.id.fl_photo_container_two;
      FrameLayout flPhotoContainerTwo = rootView.findViewById(id);
      if (flPhotoContainerTwo == null) {
        break missingId;
      }

      id = R.id.iv_image_lock_five;
      AppCompatImageView ivImageLockFive = rootView.findViewById(id);
      if (ivImageLockFive == null) {
        break missingId;
      }

      id = R.id.iv_image_lock_four;
      AppCompatImageView ivImageLockFour = rootView.findViewById(id);
      if (ivImageLockFour == null) {
        break missingId;
      }

      id = R.id.iv_image_lock_one;
      AppCompatImageView ivImageLockOne = rootView.findViewById(id);
      if (ivImageLockOne == null) {
        break missingId;
      }

      id = R.id.iv_image_lock_three;
      AppCompatImageView ivImageLockThree = rootView.findViewById(id);
      if (ivImageLockThree == null) {
        break missingId;
      }

      id = R.id.iv_image_lock_two;
      AppCompatImageView ivImageLockTwo = rootView.findViewById(id);
      if (ivImageLockTwo == null) {
        break missingId;
      }

      id = R.id.photo_image_bg_five;
      AppCompatImageView photoImageBgFive = rootView.findViewById(id);
      if (photoImageBgFive == null) {
        break missingId;
      }

      id = R.id.photo_image_bg_four;
      AppCompatImageView photoImageBgFour = rootView.findViewById(id);
      if (photoImageBgFour == null) {
        break missingId;
      }

      id = R.id.photo_image_bg_one;
      AppCompatImageView photoImageBgOne = rootView.findViewById(id);
      if (photoImageBgOne == null) {
        break missingId;
      }

      id = R.id.photo_image_bg_three;
      AppCompatImageView photoImageBgThree = rootView.findViewById(id);
      if (photoImageBgThree == null) {
        break missingId;
      }

      id = R.id.photo_image_bg_two;
      AppCompatImageView photoImageBgTwo = rootView.findViewById(id);
      if (photoImageBgTwo == null) {
        break missingId;
      }

      // The round images come last. A bind that fails here has already found fifteen views, but
      // they live only in local variables and none is returned.
      id = R.id.photo_image_five;
      RoundImageView photoImageFive = rootView.findViewById(id);
      if (photoImageFive == null) {
        break missingId;
      }

      id = R.id.photo_image_four;
      RoundImageView photoImageFour = rootView.findViewById(id);
      if (photoImageFour == null) {
        break missingId;
      }

      id = R.id.photo_image_one;
      RoundImageView photoImageOne = rootView.findViewById(id);
      if (photoImageOne == null) {
        break missingId;
      }

      id = R.id.photo_image_three;
      RoundImageView photoImageThree = rootView.findViewById(id);
      if (photoImageThree == null) {
        break missingId;
      }

      id = R.id.photo_image_two;
      RoundImageView photoImageTwo = rootView.findViewById(id);
      if (photoImageTwo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast throws ClassCastException
      // when the root is not a LinearLayout.
      return new ViewShowUserImageBinding((LinearLayout) rootView, flPhotoContainerFive,
          flPhotoContainerFour, flPhotoContainerOne, flPhotoContainerThree, flPhotoContainerTwo,
          ivImageLockFive, ivImageLockFour, ivImageLockOne, ivImageLockThree, ivImageLockTwo,
          photoImageBgFive, photoImageBgFour, photoImageBgOne, photoImageBgThree, photoImageBgTwo,
          photoImageFive, photoImageFour, photoImageOne, photoImageThree, photoImageTwo);
    }
    // getResourceName turns the int id back into a package:type/entry string for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
