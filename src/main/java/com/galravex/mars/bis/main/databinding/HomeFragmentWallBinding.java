/*
 * Binds the home_fragment_wall layout: a circular image, a swipe-refresh container, a rounded
 * linear layout, a text view and a RecyclerView under a ConstraintLayout root. bind finds them by
 * id in that order and stops at the first absent one with an exception that names it. Otherwise it
 * passes all five, with the root, to the private constructor. head and store are the same R.id
 * values that HomeFragmentMainBinding looks up, so each layout resolves its own view with that id.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.main.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundLinearLayout;

public final class HomeFragmentWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final SwipeRefreshLayout sr;

  @NonNull
  public final RoundLinearLayout store;

  @NonNull
  public final TextView tvUserListRightClickText;

  @NonNull
  public final RecyclerView wall;

  private HomeFragmentWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView head, @NonNull SwipeRefreshLayout sr,
      @NonNull RoundLinearLayout store, @NonNull TextView tvUserListRightClickText,
      @NonNull RecyclerView wall) {
    this.rootView = rootView;
    this.head = head;
    this.sr = sr;
    this.store = store;
    this.tvUserListRightClickText = tvUserListRightClickText;
    this.wall = wall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root it casts. A true attachToParent
    // requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.home_fragment_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentWallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, keeping its id.
    int id;
    missingId: {
      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.sr;
      SwipeRefreshLayout sr = rootView.findViewById(id);
      if (sr == null) {
        break missingId;
      }

      id = R.id.store;
      RoundLinearLayout store = rootView.findViewById(id);
      if (store == null) {
        break missingId;
      }

      id = R.id.tv_user_list_right_click_text;
      TextView tvUserListRightClickText = rootView.findViewById(id);
      if (tvUserListRightClickText == null) {
        break missingId;
      }

      id = R.id.wall;
      // wall is looked up from the root like the other views, so it is found wherever it sits in
      // the tree.
      RecyclerView wall = rootView.findViewById(id);
      if (wall == null) {
        break missingId;
      }

      // Reached only when all five views are found. The root cast throws ClassCastException if the
      // top of the layout is not a ConstraintLayout.
      return new HomeFragmentWallBinding((ConstraintLayout) rootView, head, sr, store,
          tvUserListRightClickText, wall);
    }
    // If tv_user_list_right_click_text is missing, head, sr and store are found first, and the
    // message names that fourth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
