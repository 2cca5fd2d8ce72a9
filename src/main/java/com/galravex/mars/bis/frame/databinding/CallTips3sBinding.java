/*
 * Wraps the call_tips_3s layout, a FrameLayout root with a TextView, a RoundTextView and a
 * CircleImageView, as one object with final fields. inflate creates the view tree and hands it to
 * bind, which resolves each child once so later access needs no findViewById.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundTextView;

public final class CallTips3sBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final RoundTextView time;

  @NonNull
  public final CircleImageView userHead;

  private CallTips3sBinding(@NonNull FrameLayout rootView, @NonNull TextView text,
      @NonNull RoundTextView time, @NonNull CircleImageView userHead) {
    this.rootView = rootView;
    this.text = text;
    this.time = time;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallTips3sBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallTips3sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_tips_3s, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallTips3sBinding bind(@NonNull View rootView) {
    int id;
    // A successful pass returns inside this block; falling out of it means one of the three
    // lookups returned null.
    missingId: {
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      RoundTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_head;
      CircleImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind accepts only a root of that type even if all
      // children exist.
      return new CallTips3sBinding((FrameLayout) rootView, text, time, userHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
