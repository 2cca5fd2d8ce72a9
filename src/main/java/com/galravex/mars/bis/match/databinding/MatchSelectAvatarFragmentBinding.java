/*
 * Binds the seven required views of the match_select_avatar_fragment layout, including a
 * RecyclerView and rounded button and layout widgets, to final fields under a ConstraintLayout
 * root. inflate always inflates without attaching, adds the root to the parent when asked, and
 * then calls bind. bind looks up go, head, history, match_tips, rv, select_avatar and store in
 * that order, and builds the binding only if all seven exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.galravex.mars.bis.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.match.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundButton;
import net.csdn.roundview.RoundLinearLayout;

public final class MatchSelectAvatarFragmentBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it as the ConstraintLayout it was cast to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton go;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final CircleImageView history;

  @NonNull
  public final TextView matchTips;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView selectAvatar;

  @NonNull
  public final RoundLinearLayout store;

  private MatchSelectAvatarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton go, @NonNull CircleImageView head, @NonNull CircleImageView history,
      @NonNull TextView matchTips, @NonNull RecyclerView rv, @NonNull TextView selectAvatar,
      @NonNull RoundLinearLayout store) {
    this.rootView = rootView;
    this.go = go;
    this.head = head;
    this.history = history;
    this.matchTips = matchTips;
    this.rv = rv;
    this.selectAvatar = selectAvatar;
    this.store = store;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchSelectAvatarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchSelectAvatarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the returned view is this layout's root; when
    // attachToParent is true, addView on a null parent throws.
    View root = inflater.inflate(R.layout.match_select_avatar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchSelectAvatarFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so that the failure message can name it after a break.
    int id;
    // Any lookup that returns null leaves this block at once, so later ids are never checked; if
    // go is missing, head through store are not looked up.
    missingId: {
      id = R.id.go;
      RoundButton go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.history;
      CircleImageView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.match_tips;
      TextView matchTips = rootView.findViewById(id);
      if (matchTips == null) {
        break missingId;
      }

      id = R.id.rv;
      // findViewById returns the first view with this id anywhere in the tree, including nested
      // ones.
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.select_avatar;
      TextView selectAvatar = rootView.findViewById(id);
      if (selectAvatar == null) {
        break missingId;
      }

      id = R.id.store;
      RoundLinearLayout store = rootView.findViewById(id);
      if (store == null) {
        break missingId;
      }

      // Reached only after all seven views were found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MatchSelectAvatarFragmentBinding((ConstraintLayout) rootView, go, head, history,
          matchTips, rv, selectAvatar, store);
    }
    // Looks up the readable resource name for the failing id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
