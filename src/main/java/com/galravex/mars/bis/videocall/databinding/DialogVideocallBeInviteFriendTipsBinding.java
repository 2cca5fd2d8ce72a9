/*
 * Binds the dialog_videocall_be_invite_friend_tips layout, rooted in a ConstraintLayout, to ten
 * typed child views. inflate builds the view tree and passes its root to bind. bind searches for
 * each required id in turn and stops at the first one that is absent. When all ten ids resolve,
 * bind returns a binding holding direct references. Otherwise it throws a NullPointerException
 * carrying the missing view's resource name. Several children are declared as plain View, so only
 * their presence is checked, not their class.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.videocall.R;

import net.csdn.roundview.CircleImageView;

public final class DialogVideocallBeInviteFriendTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById also matches the root itself. If the root carries the container id, this field
   * and rootView refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  /**
   * flag, line and line2 are typed as plain View, so any view class with these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View flag;

  @NonNull
  public final TextView friendAccpet;

  @NonNull
  public final TextView friendCancel;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * meHead and remoteHead share the CircleImageView type but are separate lookups by distinct ids.
   */
  @NonNull
  public final CircleImageView meHead;

  @NonNull
  public final CircleImageView remoteHead;

  @NonNull
  public final ImageView title;

  private DialogVideocallBeInviteFriendTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView content, @NonNull View flag,
      @NonNull TextView friendAccpet, @NonNull TextView friendCancel, @NonNull View line,
      @NonNull View line2, @NonNull CircleImageView meHead, @NonNull CircleImageView remoteHead,
      @NonNull ImageView title) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.flag = flag;
    this.friendAccpet = friendAccpet;
    this.friendCancel = friendCancel;
    this.line = line;
    this.line2 = line2;
    this.meHead = meHead;
    this.remoteHead = remoteHead;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideocallBeInviteFriendTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideocallBeInviteFriendTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can create layout params, because attachToRoot is
    // false. The addView below attaches the view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_videocall_be_invite_friend_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideocallBeInviteFriendTipsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id set to the missing view's id.
    int id;
    // Ten lookups run in a fixed order, from container through title. The first null result breaks
    // out with id still set, so an earlier missing view hides any later ones.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flag;
      View flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.friend_accpet;
      TextView friendAccpet = rootView.findViewById(id);
      if (friendAccpet == null) {
        break missingId;
      }

      id = R.id.friend_cancel;
      TextView friendCancel = rootView.findViewById(id);
      if (friendCancel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.me_head;
      // Assigning the generic findViewById result to CircleImageView casts it. A view of another
      // class under me_head throws ClassCastException rather than the missing-view exception.
      CircleImageView meHead = rootView.findViewById(id);
      if (meHead == null) {
        break missingId;
      }

      id = R.id.remote_head;
      CircleImageView remoteHead = rootView.findViewById(id);
      if (remoteHead == null) {
        break missingId;
      }

      id = R.id.title;
      // Declared as an ImageView, so a view under the title id must be an ImageView or a subclass
      // of it for this assignment to succeed.
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new DialogVideocallBeInviteFriendTipsBinding((ConstraintLayout) rootView, container,
          content, flag, friendAccpet, friendCancel, line, line2, meHead, remoteHead, title);
    }
    // Reached only through a break. getResourceName expands id into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
