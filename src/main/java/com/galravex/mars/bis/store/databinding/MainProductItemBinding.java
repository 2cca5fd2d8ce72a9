/*
 * Binds the main_product_item layout, a product tile whose root ConstraintLayout holds a nested
 * content layout, a gold amount with its image, a special-offer image and a RoundTextView price.
 * inflate and bind share one path: inflation produces the root, and bind walks five ids in order,
 * building the binding only when every one resolves. The root must itself be a ConstraintLayout
 * for the final cast to succeed.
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

public final class MainProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView gold;

  @NonNull
  public final ImageView goldImg;

  @NonNull
  public final AppCompatImageView ivStoreActivitySpecial;

  @NonNull
  public final RoundTextView price;

  private MainProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView gold, @NonNull ImageView goldImg,
      @NonNull AppCompatImageView ivStoreActivitySpecial, @NonNull RoundTextView price) {
    this.rootView = rootView;
    this.content = content;
    this.gold = gold;
    this.goldImg = goldImg;
    this.ivStoreActivitySpecial = ivStoreActivitySpecial;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.main_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainProductItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      // content is a separate lookup from rootView, even though both are ConstraintLayouts.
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

      id = R.id.iv_store_activity_special;
      // The declared type is AppCompatImageView, so a plain ImageView under this id would throw
      // ClassCastException here.
      AppCompatImageView ivStoreActivitySpecial = rootView.findViewById(id);
      if (ivStoreActivitySpecial == null) {
        break missingId;
      }

      id = R.id.price;
      // RoundTextView comes from the net.csdn.roundview library, so the layout must declare that
      // same class under this id.
      RoundTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      return new MainProductItemBinding((ConstraintLayout) rootView, content, gold, goldImg,
          ivStoreActivitySpecial, price);
    }
    // Builds the message from the id of the first lookup that broke out. For example, a missing
    // gold_img with price also absent reports only gold_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
