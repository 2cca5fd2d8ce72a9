/*
 * Gives typed access to the views of the gift_item layout: two images, a price text and the root
 * FrameLayout. The root is exposed both by getRoot and as mainContent. bind checks the three child
 * IDs in order and throws a NullPointerException naming the first one that is missing.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Same object as rootView. bind casts the root itself rather than looking it up, so this is
   * never a separate child view.
   */
  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TextView tvPrice;

  private GiftItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview,
      @NonNull ImageView ivSelect, @NonNull FrameLayout mainContent, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.ivSelect = ivSelect;
    this.mainContent = mainContent;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params. Attaching is done by
    // addView below, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // No ID lookup or null check here, because mainContent is the root. id therefore still holds
      // iv_select and needs no update.
      FrameLayout mainContent = (FrameLayout) rootView;

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Both casts need the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown.
      return new GiftItemBinding((FrameLayout) rootView, ivPreview, ivSelect, mainContent, tvPrice);
    }
    // id holds whichever of iv_preview, iv_select or tv_price was looked up last, which is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
