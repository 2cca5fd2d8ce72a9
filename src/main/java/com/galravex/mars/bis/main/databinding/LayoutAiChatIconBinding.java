/*
 * Wraps the RelativeLayout root of layout_ai_chat_icon; no child views are bound, so bind only
 * checks the root for null and casts it. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.main.R;

public final class LayoutAiChatIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutAiChatIconBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ai_chat_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatIconBinding bind(@NonNull View rootView) {
    // A cast lets null through, so without this check a null root would yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout, for example a view from some
    // other layout.
    return new LayoutAiChatIconBinding((RelativeLayout) rootView);
  }
}
