/*
 * Holds typed references to the views of the activity_friends screen: a back ImageView, a user
 * TextView, a SwipeRefreshLayout, a RecyclerView, a NoDataView and a CommonEmptyLayout under a
 * ConstraintLayout root. Both inflate methods end in bind, and bind can also take a root that was
 * inflated elsewhere, such as an activity's content view. bind resolves all six children before it
 * builds the binding, so a returned instance has every field non-null. A missing child ends in a
 * NullPointerException that names its resource.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.NoDataView;
import com.galravex.mars.bis.main.R;
import com.galravex.mars.lib.common.weight.CommonEmptyLayout;

public final class ActivityFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final NoDataView containerNoData;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CommonEmptyLayout rlEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout sr;

  @NonNull
  public final TextView user;

  private ActivityFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull NoDataView containerNoData, @NonNull RecyclerView list,
      @NonNull CommonEmptyLayout rlEmptyLayout, @NonNull SwipeRefreshLayout sr,
      @NonNull TextView user) {
    this.rootView = rootView;
    this.back = back;
    this.containerNoData = containerNoData;
    this.list = list;
    this.rlEmptyLayout = rlEmptyLayout;
    this.sr = sr;
    this.user = user;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and without parent-derived
    // layout params, which suits a root handed straight to an activity.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflation returns the layout's own root rather
    // than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_friends, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null, or this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; only the success
    // path returns from inside it.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container_no_data;
      NoDataView containerNoData = rootView.findViewById(id);
      if (containerNoData == null) {
        break missingId;
      }

      id = R.id.list;
      // findViewById searches the root and its descendants, so an ID that appears more than once
      // resolves to the first match it finds.
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl_empty_layout;
      CommonEmptyLayout rlEmptyLayout = rootView.findViewById(id);
      if (rlEmptyLayout == null) {
        break missingId;
      }

      id = R.id.sr;
      SwipeRefreshLayout sr = rootView.findViewById(id);
      if (sr == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to a layout whose root is that class; any
      // other root throws ClassCastException.
      return new ActivityFriendsBinding((ConstraintLayout) rootView, back, containerNoData, list,
          rlEmptyLayout, sr, user);
    }
    // For example, a layout without the swipe layout fails here with a message ending in id/sr,
    // after back, container_no_data, list and rl_empty_layout were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
