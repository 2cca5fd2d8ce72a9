/*
 * Binds the activity_chat layout, whose root is an InsertableFrameLayout rather than a
 * ConstraintLayout. Both inflate overloads load the layout and pass its root to bind. bind checks
 * eighteen ids in field order and throws a NullPointerException naming the first one it cannot
 * find. One of them, layout_is_friends, is not stored as a raw view but handed to
 * LayoutIsFriendsBinding.bind, and the resulting nested binding becomes the layoutIsFriends field.
 */
package com.galravex.mars.bis.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsertableFrameLayout;
import com.galravex.mars.bis.frame.layout.InsetTableToolbar;
import com.galravex.mars.bis.message.R;

import net.csdn.roundview.CircleImageView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Typed as InsertableFrameLayout, which is also the return type of getRoot, so callers need no
   * cast to use that class's own methods.
   */
  @NonNull
  private final InsertableFrameLayout rootView;

  /**
   * A Barrier is itself a View subclass, so it is found by id and required like any other child.
   */
  @NonNull
  public final Barrier barrierMessage;

  @NonNull
  public final FrameLayout bottomMenuContainer;

  @NonNull
  public final ConstraintLayout containerInput;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FrameLayout flChatHaveBeenBlockedContainer;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Holds the binding built from the view with id layout_is_friends, not that view itself.
   */
  @NonNull
  public final LayoutIsFriendsBinding layoutIsFriends;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView name;

  /**
   * Typed FrameLayout; the lookup in bind casts whatever view carries this id to that class.
   */
  @NonNull
  public final FrameLayout sVGAImageView;

  @NonNull
  public final InsetTableToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvChatHaveBeenBlockedText;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSendMessage;

  @NonNull
  public final CircleImageView userSmallHead;

  @NonNull
  public final ImageView videoCall;

  /**
   * Only assigns; bind performs every null check and builds the nested binding before calling
   * this.
   */
  private ActivityChatBinding(@NonNull InsertableFrameLayout rootView,
      @NonNull Barrier barrierMessage, @NonNull FrameLayout bottomMenuContainer,
      @NonNull ConstraintLayout containerInput, @NonNull EditText etMessage,
      @NonNull FrameLayout flChatHaveBeenBlockedContainer, @NonNull ImageView gift,
      @NonNull ImageView ivMore, @NonNull ImageView ivReturn,
      @NonNull LayoutIsFriendsBinding layoutIsFriends, @NonNull RecyclerView messageList,
      @NonNull TextView name, @NonNull FrameLayout sVGAImageView, @NonNull InsetTableToolbar toolbar,
      @NonNull AppCompatTextView tvChatHaveBeenBlockedText, @NonNull TextView tvInfo,
      @NonNull TextView tvSendMessage, @NonNull CircleImageView userSmallHead,
      @NonNull ImageView videoCall) {
    this.rootView = rootView;
    this.barrierMessage = barrierMessage;
    this.bottomMenuContainer = bottomMenuContainer;
    this.containerInput = containerInput;
    this.etMessage = etMessage;
    this.flChatHaveBeenBlockedContainer = flChatHaveBeenBlockedContainer;
    this.gift = gift;
    this.ivMore = ivMore;
    this.ivReturn = ivReturn;
    this.layoutIsFriends = layoutIsFriends;
    this.messageList = messageList;
    this.name = name;
    this.sVGAImageView = sVGAImageView;
    this.toolbar = toolbar;
    this.tvChatHaveBeenBlockedText = tvChatHaveBeenBlockedText;
    this.tvInfo = tvInfo;
    this.tvSendMessage = tvSendMessage;
    this.userSmallHead = userSmallHead;
    this.videoCall = videoCall;
  }

  @Override
  @NonNull
  public InsertableFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays unattached and gets no parent-derived LayoutParams.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams, while attachToRoot false keeps the
    // returned view the layout's own root.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Survives the labeled block so that after a break it still names the lookup that failed.
    int id;
    // Each break skips the return and lands on the throw, ending the lookups at the first missing
    // view.
    missingId: {
      id = R.id.barrier_message;
      // findViewById is generic, so the assignment inserts a cast; a view with this id but an
      // incompatible class throws ClassCastException instead of yielding null.
      Barrier barrierMessage = rootView.findViewById(id);
      if (barrierMessage == null) {
        break missingId;
      }

      id = R.id.bottom_menu_container;
      FrameLayout bottomMenuContainer = rootView.findViewById(id);
      if (bottomMenuContainer == null) {
        break missingId;
      }

      id = R.id.container_input;
      ConstraintLayout containerInput = rootView.findViewById(id);
      if (containerInput == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fl_chat_have_been_blocked_container;
      FrameLayout flChatHaveBeenBlockedContainer = rootView.findViewById(id);
      if (flChatHaveBeenBlockedContainer == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.layout_is_friends;
      // Looked up as a plain View because only its presence matters here; the typed access comes
      // from the nested binding built next.
      View layoutIsFriends = rootView.findViewById(id);
      if (layoutIsFriends == null) {
        break missingId;
      }
      // Built in the middle of the sequence, so it runs before message_list and the later ids are
      // checked; the raw view local is not kept.
      LayoutIsFriendsBinding binding_layoutIsFriends = LayoutIsFriendsBinding.bind(layoutIsFriends);

      id = R.id.message_list;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sVGAImageView;
      FrameLayout sVGAImageView = rootView.findViewById(id);
      if (sVGAImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      InsetTableToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_chat_have_been_blocked_text;
      AppCompatTextView tvChatHaveBeenBlockedText = rootView.findViewById(id);
      if (tvChatHaveBeenBlockedText == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = rootView.findViewById(id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.user_small_head;
      CircleImageView userSmallHead = rootView.findViewById(id);
      if (userSmallHead == null) {
        break missingId;
      }

      id = R.id.videoCall;
      ImageView videoCall = rootView.findViewById(id);
      if (videoCall == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast requires the layout's top element
      // to be an InsertableFrameLayout.
      return new ActivityChatBinding((InsertableFrameLayout) rootView, barrierMessage,
          bottomMenuContainer, containerInput, etMessage, flChatHaveBeenBlockedContainer, gift,
          ivMore, ivReturn, binding_layoutIsFriends, messageList, name, sVGAImageView, toolbar,
          tvChatHaveBeenBlockedText, tvInfo, tvSendMessage, userSmallHead, videoCall);
    }
    // Example: if videoCall is the only missing view, all seventeen earlier lookups and the nested
    // binding complete, id equals R.id.videoCall, and the message ends in ":id/videoCall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
