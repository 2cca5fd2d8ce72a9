/*
 * Binds the product_item layout, which has the same five-child shape as the main product tile:
 * content, gold, gold_img, a special-offer image and a RoundTextView price. The special-offer view
 * here uses the iv_store_fragment_special id, so the two bindings cannot be swapped even though
 * their other fields match. inflate delegates to bind, which either returns a fully populated
 * binding or throws.
 */
package com.galravex.mars.bis.store.databinding;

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

import com.galravex.mars.bis.store.R;

import net.csdn.roundview.RoundTextView;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView gold;

  @NonNull
  public final ImageView goldImg;

  @NonNull
  public final AppCompatImageView ivStoreFragmentSpecial;

  @NonNull
  public final RoundTextView price;

  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull TextView gold, @NonNull ImageView goldImg,
      @NonNull AppCompatImageView ivStoreFragmentSpecial, @NonNull RoundTextView price) {
    this.rootView = rootView;
    this.content = content;
    this.gold = gold;
    this.goldImg = goldImg;
    this.ivStoreFragmentSpecial = ivStoreFragmentSpecial;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets correct layout parameters; bind needs the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      // This lookup runs first, so a layout lacking content is reported before any other missing
      // view.
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gold;
      TextView gold = rootView.findViewById(id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.gold_img;
      ImageView goldImg = rootView.findViewById(id);
      if (goldImg == null) {
        break missingId;
      }

      id = R.id.iv_store_fragment_special;
      // The id ends in fragment_special here, where MainProductItemBinding expects
      // activity_special; a layout with only the other id fails at this step.
      AppCompatImageView ivStoreFragmentSpecial = rootView.findViewById(id);
      if (ivStoreFragmentSpecial == null) {
        break missingId;
      }

      id = R.id.price;
      RoundTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root, and a different root type throws
      // ClassCastException rather than the missing-view error.
      return new ProductItemBinding((ConstraintLayout) rootView, content, gold, goldImg,
          ivStoreFragmentSpecial, price);
    }
    // Only one id is reported per failure: with gold and price both absent, the message names
    // gold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
