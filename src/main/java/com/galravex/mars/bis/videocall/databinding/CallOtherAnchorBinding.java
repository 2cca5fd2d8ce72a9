/*
 * Binds the call_other_anchor layout, whose root is a RoundLinearLayout, to seven typed child
 * views. inflate creates the tree and delegates to bind. bind checks each required id in a fixed
 * order and builds the binding only when all seven are present. There are no nested bindings, so
 * every field refers directly to a view found under the root. The first missing id ends the search
 * and is reported by name in a NullPointerException.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.videocall.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundLinearLayout;

public final class CallOtherAnchorBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  /**
   * findViewById's generic result is assigned to CircleImageView. If a view of another class
   * carries the head id, the assignment fails with ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final TextView otherUserAge;

  @NonNull
  public final TextView otherUserName;

  private CallOtherAnchorBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView closeTv,
      @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull CircleImageView head,
      @NonNull TextView noticeTv, @NonNull TextView otherUserAge, @NonNull TextView otherUserName) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.head = head;
    this.noticeTv = noticeTv;
    this.otherUserAge = otherUserAge;
    this.otherUserName = otherUserName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallOtherAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallOtherAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, because attachToRoot is false. Attaching happens
    // through the addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.call_other_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallOtherAnchorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id set to the missing view's id.
    int id;
    // The ids are checked in the order close_tv, confirm_tv, content_tv, head, notice_tv,
    // other_user_age, other_user_name. For example, if both head and notice_tv are absent, the
    // exception names only head, since the first break leaves the block.
    missingId: {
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

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = rootView.findViewById(id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.other_user_age;
      TextView otherUserAge = rootView.findViewById(id);
      if (otherUserAge == null) {
        break missingId;
      }

      id = R.id.other_user_name;
      TextView otherUserName = rootView.findViewById(id);
      if (otherUserName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a RoundLinearLayout.
      return new CallOtherAnchorBinding((RoundLinearLayout) rootView, closeTv, confirmTv, contentTv,
          head, noticeTv, otherUserAge, otherUserName);
    }
    // Reached only via a break. The numeric id becomes its full package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
