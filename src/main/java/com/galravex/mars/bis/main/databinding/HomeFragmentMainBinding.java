/*
 * Binds the home_fragment_main layout, whose ConstraintLayout root holds two circular images and
 * one rounded linear layout, found by the ids head, history and store. The inflate methods produce
 * the tree and pass its root to bind. bind looks the three views up in that order and throws on
 * the first missing one, so a returned object never holds a null field.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.main.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundLinearLayout;

public final class HomeFragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final CircleImageView history;

  @NonNull
  public final RoundLinearLayout store;

  private HomeFragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView head, @NonNull CircleImageView history,
      @NonNull RoundLinearLayout store) {
    this.rootView = rootView;
    this.head = head;
    this.history = history;
    this.store = store;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, reaches bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, keeping its id.
    int id;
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

      id = R.id.store;
      RoundLinearLayout store = rootView.findViewById(id);
      if (store == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast here throws ClassCastException
      // if the top of the tree is not a ConstraintLayout.
      return new HomeFragmentMainBinding((ConstraintLayout) rootView, head, history, store);
    }
    // If only store is missing, head and history are found, id holds R.id.store, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
