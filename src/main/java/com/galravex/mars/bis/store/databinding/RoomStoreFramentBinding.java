/*
 * Binds the room_store_frament layout, a panel with a title, a gold balance with coin icon and
 * arrow, a divider, a store RecyclerView and a tips line. At eight views it is the largest binding
 * here, and bind checks them in declaration order before casting the root to ConstraintLayout.
 * Callers inflate or bind once and then read the fields; nothing is re-queried later.
 */
package com.galravex.mars.bis.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.store.R;

public final class RoomStoreFramentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView gold;

  /**
   * Typed as plain View, so any widget placed under the line id satisfies the binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView storeList;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private RoomStoreFramentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView coinIcon, @NonNull LinearLayout content, @NonNull TextView gold,
      @NonNull View line, @NonNull RecyclerView storeList, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.coinIcon = coinIcon;
    this.content = content;
    this.gold = gold;
    this.line = line;
    this.storeList = storeList;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomStoreFramentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomStoreFramentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters on the
    // root and still returns that root to bind.
    View root = inflater.inflate(R.layout.room_store_frament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomStoreFramentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.content;
      // content must be a LinearLayout here, unlike the ConstraintLayout content of the product
      // bindings; another class under this id throws ClassCastException.
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gold;
      TextView gold = rootView.findViewById(id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.line;
      // Being a plain View, this lookup can fail only by absence, never by type.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.storeList;
      // storeList and title mix naming styles; the ids must match the layout exactly as written,
      // including the camel-case storeList.
      RecyclerView storeList = rootView.findViewById(id);
      if (storeList == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every field of the new binding is
      // non-null.
      return new RoomStoreFramentBinding((ConstraintLayout) rootView, arrow, coinIcon, content,
          gold, line, storeList, tips, title);
    }
    // With eight sequential checks, the first absent id wins. For example, if both tips and title
    // are absent, only tips appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
