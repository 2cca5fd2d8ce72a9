/*
 * Wraps the inflated room_view layout, whose root is a ConstraintLayout, in an object holding a
 * typed reference to each of its 30 child views plus a nested UserInfoBinding for the included
 * info layout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an existing view to bind. Both paths end in bind, which looks up every id in a fixed order and
 * only then calls the private constructor. A missing id stops construction with a
 * NullPointerException naming that id, so any binding that is returned has every field set.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsetTableToolbar;
import com.galravex.mars.bis.videocall.R;
import com.galravex.mars.bis.videocall.base.wiegit.DiscountGiftPackLayout;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

public final class RoomViewBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, and reachable only through getRoot; it is the view that
   * callers add to a window or parent to show the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierMessage;

  @NonNull
  public final FrameLayout bottomMenuContainer;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final TextView butAgree;

  @NonNull
  public final RoundLinearLayout containerInput;

  @NonNull
  public final DiscountGiftPackLayout discountGiftView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final TextView ibAddFriend;

  @NonNull
  public final LinearLayout ibAddFriendView;

  @NonNull
  public final CircleImageView ibReport;

  @NonNull
  public final ImageView imgFirendAdd;

  /**
   * Not a view but a child binding, built by UserInfoBinding.bind on the view with id info. Its
   * three views are reached as info.name and so on, and its root is that included view, not this
   * layout's root.
   */
  @NonNull
  public final UserInfoBinding info;

  @NonNull
  public final FrameLayout largetPreviewContainer;

  @NonNull
  public final LinearLayout layoutFriendView;

  @NonNull
  public final LinearLayout msgContainer;

  @NonNull
  public final ImageView previewPlace;

  @NonNull
  public final RelativeLayout rlGoldInsufficientLayout;

  @NonNull
  public final ConstraintLayout rlPreviewRectangle;

  @NonNull
  public final RecyclerView rvVideoMsgs;

  @NonNull
  public final FrameLayout sVGAImageView;

  @NonNull
  public final FrameLayout smallPreviewConatiner;

  @NonNull
  public final TextView textFriendReq;

  @NonNull
  public final TextView textQuit;

  @NonNull
  public final InsetTableToolbar toolbar;

  @NonNull
  public final TextView tvGoldInsufficient;

  @NonNull
  public final RoundTextView tvGoldNumber;

  @NonNull
  public final RoundTextView tvMatchTimeCount;

  @NonNull
  public final RoundTextView tvPurchaseGoldButton;

  @NonNull
  public final TextView tvSendMessage;

  @NonNull
  public final TextView viewQuitTips;

  /**
   * Private, so the only way to build a binding is through bind after every lookup has passed. The
   * arguments follow the field order and are stored without further checks.
   */
  private RoomViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierMessage,
      @NonNull FrameLayout bottomMenuContainer, @NonNull ImageView btnGift, @NonNull TextView butAgree,
      @NonNull RoundLinearLayout containerInput, @NonNull DiscountGiftPackLayout discountGiftView,
      @NonNull EditText etMessage, @NonNull ImageView exit, @NonNull TextView ibAddFriend,
      @NonNull LinearLayout ibAddFriendView, @NonNull CircleImageView ibReport,
      @NonNull ImageView imgFirendAdd, @NonNull UserInfoBinding info,
      @NonNull FrameLayout largetPreviewContainer, @NonNull LinearLayout layoutFriendView,
      @NonNull LinearLayout msgContainer, @NonNull ImageView previewPlace,
      @NonNull RelativeLayout rlGoldInsufficientLayout, @NonNull ConstraintLayout rlPreviewRectangle,
      @NonNull RecyclerView rvVideoMsgs, @NonNull FrameLayout sVGAImageView,
      @NonNull FrameLayout smallPreviewConatiner, @NonNull TextView textFriendReq,
      @NonNull TextView textQuit, @NonNull InsetTableToolbar toolbar,
      @NonNull TextView tvGoldInsufficient, @NonNull RoundTextView tvGoldNumber,
      @NonNull RoundTextView tvMatchTimeCount, @NonNull RoundTextView tvPurchaseGoldButton,
      @NonNull TextView tvSendMessage, @NonNull TextView viewQuitTips) {
    this.rootView = rootView;
    this.barrierMessage = barrierMessage;
    this.bottomMenuContainer = bottomMenuContainer;
    this.btnGift = btnGift;
    this.butAgree = butAgree;
    this.containerInput = containerInput;
    this.discountGiftView = discountGiftView;
    this.etMessage = etMessage;
    this.exit = exit;
    this.ibAddFriend = ibAddFriend;
    this.ibAddFriendView = ibAddFriendView;
    this.ibReport = ibReport;
    this.imgFirendAdd = imgFirendAdd;
    this.info = info;
    this.largetPreviewContainer = largetPreviewContainer;
    this.layoutFriendView = layoutFriendView;
    this.msgContainer = msgContainer;
    this.previewPlace = previewPlace;
    this.rlGoldInsufficientLayout = rlGoldInsufficientLayout;
    this.rlPreviewRectangle = rlPreviewRectangle;
    this.rvVideoMsgs = rvVideoMsgs;
    this.sVGAImageView = sVGAImageView;
    this.smallPreviewConatiner = smallPreviewConatiner;
    this.textFriendReq = textFriendReq;
    this.textQuit = textQuit;
    this.toolbar = toolbar;
    this.tvGoldInsufficient = tvGoldInsufficient;
    this.tvGoldNumber = tvGoldNumber;
    this.tvMatchTimeCount = tvMatchTimeCount;
    this.tvPurchaseGoldButton = tvPurchaseGoldButton;
    this.tvSendMessage = tvSendMessage;
    this.viewQuitTips = viewQuitTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root; with true it would return
    // parent, and bind would then search the wrong view. parent is still passed so the root
    // receives LayoutParams built from it.
    View root = inflater.inflate(R.layout.room_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the room_view root or a view of the same shape, because findViewById searches
   * rootView and its descendants. The final cast also needs it to be a ConstraintLayout, or a
   * ClassCastException follows even after every lookup has passed.
   */
  @NonNull
  public static RoomViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing the exception names the
    // earliest one. For example, if both exit and toolbar are absent, the message names exit.
    missingId: {
      id = R.id.barrier_message;
      Barrier barrierMessage = rootView.findViewById(id);
      if (barrierMessage == null) {
        break missingId;
      }

      id = R.id.bottom_menu_container;
      FrameLayout bottomMenuContainer = rootView.findViewById(id);
      if (bottomMenuContainer == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      ImageView btnGift = rootView.findViewById(id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.but_agree;
      TextView butAgree = rootView.findViewById(id);
      if (butAgree == null) {
        break missingId;
      }

      id = R.id.container_input;
      RoundLinearLayout containerInput = rootView.findViewById(id);
      if (containerInput == null) {
        break missingId;
      }

      id = R.id.discount_gift_view;
      DiscountGiftPackLayout discountGiftView = rootView.findViewById(id);
      if (discountGiftView == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.ib_add_friend;
      TextView ibAddFriend = rootView.findViewById(id);
      if (ibAddFriend == null) {
        break missingId;
      }

      id = R.id.ib_add_friend_view;
      LinearLayout ibAddFriendView = rootView.findViewById(id);
      if (ibAddFriendView == null) {
        break missingId;
      }

      id = R.id.ib_report;
      CircleImageView ibReport = rootView.findViewById(id);
      if (ibReport == null) {
        break missingId;
      }

      id = R.id.img_firend_add;
      ImageView imgFirendAdd = rootView.findViewById(id);
      if (imgFirendAdd == null) {
        break missingId;
      }

      id = R.id.info;
      // Fetched as a plain View because only its presence is checked here; the type it must have
      // is set by the cast in UserInfoBinding.bind.
      View info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }
      // The included layout is bound as its own unit. If it lacks name, tvInfo or user_small_head,
      // that bind throws its own NullPointerException naming the missing id, before any later
      // lookup here runs.
      UserInfoBinding binding_info = UserInfoBinding.bind(info);

      id = R.id.larget_preview_container;
      FrameLayout largetPreviewContainer = rootView.findViewById(id);
      if (largetPreviewContainer == null) {
        break missingId;
      }

      id = R.id.layout_friend_view;
      LinearLayout layoutFriendView = rootView.findViewById(id);
      if (layoutFriendView == null) {
        break missingId;
      }

      id = R.id.msg_container;
      LinearLayout msgContainer = rootView.findViewById(id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.preview_place;
      ImageView previewPlace = rootView.findViewById(id);
      if (previewPlace == null) {
        break missingId;
      }

      id = R.id.rl_gold_insufficient_layout;
      RelativeLayout rlGoldInsufficientLayout = rootView.findViewById(id);
      if (rlGoldInsufficientLayout == null) {
        break missingId;
      }

      id = R.id.rl_preview_rectangle;
      ConstraintLayout rlPreviewRectangle = rootView.findViewById(id);
      if (rlPreviewRectangle == null) {
        break missingId;
      }

      id = R.id.rv_video_msgs;
      RecyclerView rvVideoMsgs = rootView.findViewById(id);
      if (rvVideoMsgs == null) {
        break missingId;
      }

      id = R.id.sVGAImageView;
      FrameLayout sVGAImageView = rootView.findViewById(id);
      if (sVGAImageView == null) {
        break missingId;
      }

      id = R.id.small_preview_conatiner;
      FrameLayout smallPreviewConatiner = rootView.findViewById(id);
      if (smallPreviewConatiner == null) {
        break missingId;
      }

      id = R.id.text_friend_req;
      TextView textFriendReq = rootView.findViewById(id);
      if (textFriendReq == null) {
        break missingId;
      }

      id = R.id.text_quit;
      TextView textQuit = rootView.findViewById(id);
      if (textQuit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      InsetTableToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_gold_insufficient;
      TextView tvGoldInsufficient = rootView.findViewById(id);
      if (tvGoldInsufficient == null) {
        break missingId;
      }

      id = R.id.tv_gold_number;
      RoundTextView tvGoldNumber = rootView.findViewById(id);
      if (tvGoldNumber == null) {
        break missingId;
      }

      id = R.id.tv_match_time_count;
      RoundTextView tvMatchTimeCount = rootView.findViewById(id);
      if (tvMatchTimeCount == null) {
        break missingId;
      }

      id = R.id.tv_purchase_gold_button;
      RoundTextView tvPurchaseGoldButton = rootView.findViewById(id);
      if (tvPurchaseGoldButton == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = rootView.findViewById(id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.view_quit_tips;
      TextView viewQuitTips = rootView.findViewById(id);
      if (viewQuitTips == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed. The argument order must match the constructor's
      // parameter order, because many neighbours share a type (for example several TextViews and
      // FrameLayouts) and a swap would still compile.
      return new RoomViewBinding((ConstraintLayout) rootView, barrierMessage, bottomMenuContainer,
          btnGift, butAgree, containerInput, discountGiftView, etMessage, exit, ibAddFriend,
          ibAddFriendView, ibReport, imgFirendAdd, binding_info, largetPreviewContainer,
          layoutFriendView, msgContainer, previewPlace, rlGoldInsufficientLayout,
          rlPreviewRectangle, rvVideoMsgs, sVGAImageView, smallPreviewConatiner, textFriendReq,
          textQuit, toolbar, tvGoldInsufficient, tvGoldNumber, tvMatchTimeCount,
          tvPurchaseGoldButton, tvSendMessage, viewQuitTips);
    }
    // getResourceName turns the int id into its full package:id/entry name, so the message shows
    // the id as declared in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no try block. It signals that the layout file
    // and this class no longer list the same ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
