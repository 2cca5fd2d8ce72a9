/*
 * Binds the chat_limit_send layout: a RoundLinearLayout root with four TextViews and an
 * AppCompatImageView. It shares the confirm_tv, content_tv, notice_tv and user_complete_iv ids
 * with the profile status binding and adds close_tv, which bind looks up first.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

import net.csdn.roundview.RoundLinearLayout;

/**
 * 会话发送限制提示
 *
 */
public final class ChatLimitSendBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final AppCompatImageView userCompleteIv;

  private ChatLimitSendBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView closeTv,
      @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull TextView noticeTv,
      @NonNull AppCompatImageView userCompleteIv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.noticeTv = noticeTv;
    this.userCompleteIv = userCompleteIv;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLimitSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload equal to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLimitSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. If it were, it would return the parent instead of the
    // inflated root, and bind would receive the parent as its root.
    View root = inflater.inflate(R.layout.chat_limit_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLimitSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because findViewById searches the whole subtree, a view with this id nested anywhere under
      // the root satisfies the check, and the first match found is kept.
      id = R.id.close_tv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = rootView.findViewById(id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.user_complete_iv;
      AppCompatImageView userCompleteIv = rootView.findViewById(id);
      if (userCompleteIv == null) {
        break missingId;
      }

      return new ChatLimitSendBinding((RoundLinearLayout) rootView, closeTv, confirmTv, contentTv,
          noticeTv, userCompleteIv);
    }
    // Reached only after a break. The resource name turns the numeric id into readable text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
