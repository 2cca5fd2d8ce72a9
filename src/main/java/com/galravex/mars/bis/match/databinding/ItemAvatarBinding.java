/*
 * Binds the item_avatar layout's head and select views to final fields. inflate inflates detached,
 * attaches only on request, and then calls bind. bind throws a NullPointerException naming the
 * first id it cannot find, and expects the root to be a ConstraintLayout.
 */
package com.galravex.mars.bis.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.match.R;

import net.csdn.roundview.RoundImageView;

public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView head;

  @NonNull
  public final ImageView select;

  private ItemAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView head,
      @NonNull ImageView select) {
    this.rootView = rootView;
    this.head = head;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the item root itself; the root is then added to the
    // parent by hand when asked.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block, so the constructor call is skipped and the error
    // below runs with id still set.
    missingId: {
      id = R.id.head;
      RoundImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemAvatarBinding((ConstraintLayout) rootView, head, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
