/*
 * Gives typed access to five PhotosImageLayout children of the user_photos_layout layout, held
 * under a LinearLayout root. Fields, lookups and constructor parameters all run in alphabetical
 * order of the ids (five, four, one, three, two), not in numeric order.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;
import com.galravex.mars.bis.user.weight.PhotosImageLayout;

/**
 * A view binding for resource R.layout.user_photos_layout.
 */
public final class UserPhotosLayoutBinding implements ViewBinding {
  /**
   * The root view. This is typically the same as {@link #getRoot()}.
   */
  private final LinearLayout rootView;

  public final PhotosImageLayout photoImageFive;

  public final PhotosImageLayout photoImageFour;

  public final PhotosImageLayout photoImageOne;

  public final PhotosImageLayout photoImageThree;

  public final PhotosImageLayout photoImageTwo;

  /**
   * All five parameters share one type, so a call with two arguments transposed compiles and
   * silently binds each field to the wrong view. bind is the only caller.
   */
  private UserPhotosLayoutBinding(LinearLayout rootView, PhotosImageLayout photoImageFive,
      PhotosImageLayout photoImageFour, PhotosImageLayout photoImageOne,
      PhotosImageLayout photoImageThree, PhotosImageLayout photoImageTwo) {
    this.rootView = rootView;
    this.photoImageFive = photoImageFive;
    this.photoImageFour = photoImageFour;
    this.photoImageOne = photoImageOne;
    this.photoImageThree = photoImageThree;
    this.photoImageTwo = photoImageTwo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding from the given inflater.
   */
  public static UserPhotosLayoutBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding from the given inflater, optionally attaching to the parent view.
   */
  public static UserPhotosLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate never attaches the view itself; addView below does it, so bind sees the inflated
    // root in both cases.
    View view = inflater.inflate(R.layout.user_photos_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view binding from the given root view.
   */
  public static UserPhotosLayoutBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // On the first null result, control leaves the block with id set to the failed id. For
    // example, a layout lacking photo_image_one fails after five and four were found, and three
    // and two are never searched.
    missingId: {
      id = R.id.photo_image_five;
      PhotosImageLayout photoImageFive = rootView.findViewById(id);
      if (photoImageFive == null) {
        break missingId;
      }

      id = R.id.photo_image_four;
      PhotosImageLayout photoImageFour = rootView.findViewById(id);
      if (photoImageFour == null) {
        break missingId;
      }

      id = R.id.photo_image_one;
      PhotosImageLayout photoImageOne = rootView.findViewById(id);
      if (photoImageOne == null) {
        break missingId;
      }

      id = R.id.photo_image_three;
      PhotosImageLayout photoImageThree = rootView.findViewById(id);
      if (photoImageThree == null) {
        break missingId;
      }

      id = R.id.photo_image_two;
      PhotosImageLayout photoImageTwo = rootView.findViewById(id);
      if (photoImageTwo == null) {
        break missingId;
      }

      return new UserPhotosLayoutBinding((LinearLayout) rootView, photoImageFive, photoImageFour,
          photoImageOne, photoImageThree, photoImageTwo);
    }
    // Only reached through a break, so id always names a child that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
