package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

import java.util.Objects;

/**
 * A view binding for resource R.layout.user_label_flow_item.
 */
public final class UserLabelFlowItemBinding implements ViewBinding {
  /**
   * The root view. This is typically the same as {@link #getRoot()}.
   */
  private final TextView rootView;

  /**
   * The contents of this binding. This is typically the same as {@link #getRoot()}.
   */
  public final TextView tvLabelContent;

  /**
   * rootView and tvLabelContent are always the same TextView, because the layout root is the label
   * itself and there is no child to look up.
   */
  private UserLabelFlowItemBinding(TextView rootView, TextView tvLabelContent) {
    this.rootView = rootView;
    this.tvLabelContent = tvLabelContent;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding from the given inflater.
   */
  public static UserLabelFlowItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding from the given inflater, optionally attaching to the parent view.
   */
  public static UserLabelFlowItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach fixed at false returns the inflated root rather than parent, so bind
    // always receives the TextView. Parent only supplies layout params here.
    View view = inflater.inflate(R.layout.user_label_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view binding from the given root view.
   */
  public static UserLabelFlowItemBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // There is no id lookup, so a root that is not a TextView fails here with ClassCastException.
    TextView tvLabelContent = (TextView) rootView;

    return new UserLabelFlowItemBinding((TextView) rootView, tvLabelContent);
  }
}
