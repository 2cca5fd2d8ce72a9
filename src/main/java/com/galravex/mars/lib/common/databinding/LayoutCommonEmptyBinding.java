/*
 * View binding for layout_common_empty. The inflate methods inflate the layout without attaching
 * it, add it to the parent only on request, and then hand the root to bind. bind finds four
 * required child views by ID and wraps them, together with the RelativeLayout root, in an
 * immutable holder. If any required view is absent, bind throws a NullPointerException that names
 * the missing resource, so the layout and this class must keep the same IDs and types.
 */
package com.galravex.mars.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.lib.common.R;

public final class LayoutCommonEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvHeadList;

  @NonNull
  public final TextView tvEmptyButton;

  @NonNull
  public final TextView tvStartToLooking;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvHeadList, @NonNull TextView tvEmptyButton,
      @NonNull TextView tvStartToLooking, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvHeadList = rvHeadList;
    this.tvEmptyButton = tvEmptyButton;
    this.tvStartToLooking = tvStartToLooking;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the manual addView below does that instead, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming the first missing
    // view. The order is rv_head_list, tv_empty_button, tv_start_to_looking, then tv_title.
    missingId: {
      id = R.id.rv_head_list;
      RecyclerView rvHeadList = rootView.findViewById(id);
      if (rvHeadList == null) {
        break missingId;
      }

      id = R.id.tv_empty_button;
      TextView tvEmptyButton = rootView.findViewById(id);
      if (tvEmptyButton == null) {
        break missingId;
      }

      id = R.id.tv_start_to_looking;
      TextView tvStartToLooking = rootView.findViewById(id);
      if (tvStartToLooking == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutCommonEmptyBinding((RelativeLayout) rootView, rvHeadList, tvEmptyButton,
          tvStartToLooking, tvTitle);
    }
    // Converts the numeric ID into its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
