/*
 * Binds the match_start_fragment layout, whose only required child is the
 * DefaultLottieAnimationView with id view_lottie. inflate loads the layout and passes its root to
 * bind, which checks for that one view and wraps it with the root.
 */
package com.galravex.mars.bis.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.widget.DefaultLottieAnimationView;
import com.galravex.mars.bis.match.R;

public final class MatchStartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultLottieAnimationView viewLottie;

  private MatchStartFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultLottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but attachToRoot is false so the inflated view itself
    // comes back; attaching is done below.
    View root = inflater.inflate(R.layout.match_start_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStartFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only come from view_lottie, so the thrown message always
    // names that id.
    missingId: {
      id = R.id.view_lottie;
      DefaultLottieAnimationView viewLottie = rootView.findViewById(id);
      if (viewLottie == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new MatchStartFragmentBinding((ConstraintLayout) rootView, viewLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
