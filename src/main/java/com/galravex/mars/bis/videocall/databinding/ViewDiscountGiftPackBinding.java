/*
 * Binds the view_discount_gift_pack layout, rooted at a RelativeLayout, to typed references for a
 * DrawerLayout, its content containers, and the icon and text views inside. The two inflate
 * overloads and bind share one path: bind looks up each id in order and stops at the first missing
 * one with a NullPointerException naming it. Otherwise it builds the binding through the private
 * constructor. The rlLayout field is not looked up at all; it is taken from the root.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.videocall.R;

public final class ViewDiscountGiftPackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout drawerLayoutContent;

  @NonNull
  public final ImageView ivSaleIcon;

  /**
   * Always the same object as rootView and getRoot's result, since bind assigns the root itself
   * here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvSaleContent;

  private ViewDiscountGiftPackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull DrawerLayout drawerLayout,
      @NonNull RelativeLayout drawerLayoutContent, @NonNull ImageView ivSaleIcon,
      @NonNull RelativeLayout rlLayout, @NonNull TextView tvCoinNum,
      @NonNull TextView tvSaleContent) {
    this.rootView = rootView;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.drawerLayoutContent = drawerLayoutContent;
    this.ivSaleIcon = ivSaleIcon;
    this.rlLayout = rlLayout;
    this.tvCoinNum = tvCoinNum;
    this.tvSaleContent = tvSaleContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountGiftPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountGiftPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's RelativeLayout root, which bind casts.
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_discount_gift_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountGiftPackBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checks run content, drawer_layout, drawer_layout_content, iv_sale_icon, tv_coin_num, then
    // tv_sale_content, so when several views are missing the earliest of these is the one
    // reported.
    missingId: {
      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout_content;
      RelativeLayout drawerLayoutContent = rootView.findViewById(id);
      if (drawerLayoutContent == null) {
        break missingId;
      }

      id = R.id.iv_sale_icon;
      ImageView ivSaleIcon = rootView.findViewById(id);
      if (ivSaleIcon == null) {
        break missingId;
      }

      // No lookup or null check is done, because the root is the view this field stands for. If
      // the root is not a RelativeLayout, this cast throws ClassCastException before the last two
      // lookups run.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_sale_content;
      TextView tvSaleContent = rootView.findViewById(id);
      if (tvSaleContent == null) {
        break missingId;
      }

      return new ViewDiscountGiftPackBinding((RelativeLayout) rootView, content, drawerLayout,
          drawerLayoutContent, ivSaleIcon, rlLayout, tvCoinNum, tvSaleContent);
    }
    // The int id is turned into its package:id/entry resource name so the message shows which
    // declared id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
