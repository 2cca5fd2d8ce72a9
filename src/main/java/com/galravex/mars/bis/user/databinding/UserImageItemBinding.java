/*
 * Gives typed references to the two views of the user_image_item layout: inflate loads it,
 * optionally adds it to a parent, and passes the root to bind, which finds img and select by id
 * and fails with a NullPointerException naming the first one missing.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundImageView;

public final class UserImageItemBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout must have one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final CircleImageView select;

  private UserImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView img,
      @NonNull CircleImageView select) {
    this.rootView = rootView;
    this.img = img;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends LayoutParams; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.user_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserImageItemBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.img;
      RoundImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.select;
      // select is typed CircleImageView and img RoundImageView, so the views with those ids must
      // be of these types or the assignment throws ClassCastException instead of taking the
      // missing-view path.
      CircleImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      return new UserImageItemBinding((ConstraintLayout) rootView, img, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
