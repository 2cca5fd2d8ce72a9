/*
 * Binds the store_activity screen layout: a back image, a RoundTextView coin balance, the product
 * RecyclerView, a sale text and a top title image. An activity typically inflates this once,
 * passes getRoot() to setContentView and then reads the fields. bind resolves the five ids in
 * order and throws if any is absent, so a returned binding always has every field set.
 */
package com.galravex.mars.bis.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.store.R;

import net.csdn.roundview.RoundTextView;

public final class StoreActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundTextView coinsValue;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView sale;

  @NonNull
  public final ImageView topTitle;

  private StoreActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RoundTextView coinsValue, @NonNull RecyclerView productList, @NonNull TextView sale,
      @NonNull ImageView topTitle) {
    this.rootView = rootView;
    this.back = back;
    this.coinsValue = coinsValue;
    this.productList = productList;
    this.sale = sale;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no layout parameters from a container, which suits a screen
    // root handed straight to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.store_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coins_value;
      // coins_value must be a RoundTextView, so a plain TextView with this id fails with
      // ClassCastException rather than the missing-view error.
      RoundTextView coinsValue = rootView.findViewById(id);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.productList;
      // productList uses camel case, unlike the other ids, and must match the layout exactly.
      RecyclerView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.sale;
      TextView sale = rootView.findViewById(id);
      if (sale == null) {
        break missingId;
      }

      id = R.id.top_title;
      // top_title is an ImageView despite its name, so the title is drawn as an image rather than
      // set as text.
      ImageView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      return new StoreActivityBinding((ConstraintLayout) rootView, back, coinsValue, productList,
          sale, topTitle);
    }
    // Reports the first absent view in the order back, coins_value, productList, sale, top_title.
    // With sale and top_title both gone, only sale is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
