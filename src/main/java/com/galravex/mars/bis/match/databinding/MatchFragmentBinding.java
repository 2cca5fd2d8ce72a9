/*
 * Binds the match_fragment layout's head and history images to final fields under a
 * ConstraintLayout root. inflate inflates detached, attaches only on request, and then delegates
 * to bind. bind requires both ids and throws a NullPointerException naming whichever is found
 * missing first.
 */
package com.galravex.mars.bis.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.match.R;

import net.csdn.roundview.CircleImageView;

public final class MatchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final CircleImageView history;

  private MatchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView head,
      @NonNull CircleImageView history) {
    this.rootView = rootView;
    this.head = head;
    this.history = history;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the fragment root, which is then added manually if
    // requested.
    View root = inflater.inflate(R.layout.match_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // head is checked before history, so if both are missing the message names head.
    missingId: {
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

      // Built only when both views were found; ClassCastException if the root is not a
      // ConstraintLayout.
      return new MatchFragmentBinding((ConstraintLayout) rootView, head, history);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
