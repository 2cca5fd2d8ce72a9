/*
 * Gives typed access to the seven child views of the room_gift_frament layout, under its
 * ConstraintLayout root: two images, two texts, a RecyclerView and two plain Views. inflate builds
 * the tree and defers to bind. bind looks up every ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. line and storeBtn are typed only as
 * View, so callers can use View methods on them, such as click listeners or visibility, without a
 * cast.
 */
package com.galravex.mars.bis.frame.databinding;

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

import com.galravex.mars.bis.frame.R;

public final class RoomGiftFramentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coins;

  @NonNull
  public final RecyclerView giftList;

  /**
   * Typed as View, so any widget class with this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View storeBtn;

  @NonNull
  public final TextView tvPurchase;

  private RoomGiftFramentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView coinIcon, @NonNull TextView coins, @NonNull RecyclerView giftList,
      @NonNull View line, @NonNull View storeBtn, @NonNull TextView tvPurchase) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.coinIcon = coinIcon;
    this.coins = coins;
    this.giftList = giftList;
    this.line = line;
    this.storeBtn = storeBtn;
    this.tvPurchase = tvPurchase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftFramentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftFramentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The addView below
    // attaches the root when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.room_gift_frament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftFramentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is arrow, coin_icon, coins, giftList, line, storeBtn, then tv_purchase. Only
      // the first missing one is reported.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = rootView.findViewById(id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = rootView.findViewById(id);
      if (coins == null) {
        break missingId;
      }

      // If the view with this ID is not a RecyclerView, the assignment throws ClassCastException
      // instead of breaking out to the missing-ID message.
      id = R.id.giftList;
      RecyclerView giftList = rootView.findViewById(id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Any view type satisfies this lookup, so only a missing ID, not a changed widget class, can
      // break out here.
      id = R.id.storeBtn;
      View storeBtn = rootView.findViewById(id);
      if (storeBtn == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView tvPurchase = rootView.findViewById(id);
      if (tvPurchase == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RoomGiftFramentBinding((ConstraintLayout) rootView, arrow, coinIcon, coins,
          giftList, line, storeBtn, tvPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
