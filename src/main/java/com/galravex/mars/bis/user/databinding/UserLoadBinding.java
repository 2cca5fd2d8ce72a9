package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

/**
 * A view binding for resource R.layout.user_load.
 */
public final class UserLoadBinding implements ViewBinding {
  /**
   * The root view. This is typically the same as {@link #getRoot()}.
   */
  private final LinearLayout rootView;

  public final ProgressBar progress;

  private UserLoadBinding(LinearLayout rootView, ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding from the given inflater.
   */
  public static UserLoadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding from the given inflater, optionally attaching to the parent view.
   */
  public static UserLoadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.user_load, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view binding from the given root view.
   */
  public static UserLoadBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.progress;
      // findViewById searches rootView itself and its descendants, so progress may sit anywhere in
      // the tree.
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here, not the
      // NullPointerException below.
      return new UserLoadBinding((LinearLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
