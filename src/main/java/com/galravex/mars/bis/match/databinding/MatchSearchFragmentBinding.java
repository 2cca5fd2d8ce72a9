/*
 * Wraps the match_search_fragment layout, which exposes no child views, so only its
 * ConstraintLayout root is kept. inflate inflates detached, optionally adds the root to the
 * parent, and passes it to bind, which checks it for null and casts it.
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

public final class MatchSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MatchSearchFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root here because attachToRoot is false; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.match_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchSearchFragmentBinding bind(@NonNull View rootView) {
    // Explicit null check, since no findViewById call would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for a root of any other type.
    return new MatchSearchFragmentBinding((ConstraintLayout) rootView);
  }
}
