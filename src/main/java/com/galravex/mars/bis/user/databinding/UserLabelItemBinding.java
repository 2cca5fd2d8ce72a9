package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * A view binding for resource R.layout.user_label_item.
 */
public final class UserLabelItemBinding implements ViewBinding {
  /**
   * The root view. This is typically the same as {@link #getRoot()}.
   */
  private final RelativeLayout rootView;

  public final TagFlowLayout labelItemList;

  public final TextView tvLabelName;

  private UserLabelItemBinding(RelativeLayout rootView, TagFlowLayout labelItemList,
      TextView tvLabelName) {
    this.rootView = rootView;
    this.labelItemList = labelItemList;
    this.tvLabelName = tvLabelName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding from the given inflater.
   */
  public static UserLabelItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding from the given inflater, optionally attaching to the parent view.
   */
  public static UserLabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is fixed at false so the returned view is the layout root, not parent. Attaching
    // afterwards gives the same tree. With attachToParent true, parent must be non-null or addView
    // throws.
    View view = inflater.inflate(R.layout.user_label_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view binding from the given root view.
   */
  public static UserLabelItemBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order and stop at the first missing view. If both are absent, the error
    // names label_item_list, not tv_label_name.
    missingId: {
      id = R.id.label_item_list;
      TagFlowLayout labelItemList = rootView.findViewById(id);
      if (labelItemList == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView tvLabelName = rootView.findViewById(id);
      if (tvLabelName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root throws ClassCastException, but only
      // after both lookups succeed.
      return new UserLabelItemBinding((RelativeLayout) rootView, labelItemList, tvLabelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
