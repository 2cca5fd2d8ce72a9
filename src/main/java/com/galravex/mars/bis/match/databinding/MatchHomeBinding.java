/*
 * Wraps the match_home layout, which has no bound child views, so the binding holds only its
 * ConstraintLayout root. inflate inflates detached, attaches on request, and calls bind, which
 * performs only a null check and a cast.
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

public final class MatchHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MatchHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the returned view is the layout root, which bind then wraps.
    View root = inflater.inflate(R.layout.match_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchHomeBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference the root, an explicit check gives a null root the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new MatchHomeBinding((ConstraintLayout) rootView);
  }
}
