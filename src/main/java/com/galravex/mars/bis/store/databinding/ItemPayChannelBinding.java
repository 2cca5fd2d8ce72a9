/*
 * Binds the item_pay_channel row layout, whose root is a RelativeLayout holding an arrow, a
 * channel icon and three text views. Inflating and binding are split so a RecyclerView adapter can
 * either inflate a fresh row with inflate or wrap an existing one with bind. Both paths end in
 * bind, which fails fast on the first absent child.
 */
package com.galravex.mars.bis.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.store.R;

public final class ItemPayChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowToRight;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelTip;

  @NonNull
  public final TextView tvPrice;

  private ItemPayChannelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrowToRight,
      @NonNull ImageView ivChannelIcon, @NonNull TextView tvChannelName,
      @NonNull TextView tvChannelTip, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivArrowToRight = ivArrowToRight;
    this.ivChannelIcon = ivChannelIcon;
    this.tvChannelName = tvChannelName;
    this.tvChannelTip = tvChannelTip;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; returning the row root instead of
    // the parent is what bind relies on.
    View root = inflater.inflate(R.layout.item_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayChannelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow_to_right;
      // findViewById is generic, so a view of the wrong class here fails with ClassCastException
      // rather than returning null.
      ImageView ivArrowToRight = rootView.findViewById(id);
      if (ivArrowToRight == null) {
        break missingId;
      }

      id = R.id.iv_channel_icon;
      ImageView ivChannelIcon = rootView.findViewById(id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_tip;
      TextView tvChannelTip = rootView.findViewById(id);
      if (tvChannelTip == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the new binding is
      // non-null.
      return new ItemPayChannelBinding((RelativeLayout) rootView, ivArrowToRight, ivChannelIcon,
          tvChannelName, tvChannelTip, tvPrice);
    }
    // The order runs iv_arrow_to_right, iv_channel_icon, tv_channel_name, tv_channel_tip,
    // tv_price. For example, if only tv_channel_tip and tv_price are absent, the message names
    // tv_channel_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
