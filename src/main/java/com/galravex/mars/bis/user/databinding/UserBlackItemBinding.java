/*
 * Holds typed references to the four views of the user_black_item layout under a ConstraintLayout
 * root. These are a CircleImageView and a RoundTextView from the net.csdn.roundview library, plus
 * two TextViews. The inflate methods pass the inflated root to bind, which checks head, info,
 * remove and user_name in that order. It either builds the instance or throws, naming the first
 * missing ID.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundTextView;

public final class UserBlackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView info;

  @NonNull
  public final RoundTextView remove;

  @NonNull
  public final TextView userName;

  private UserBlackItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView head,
      @NonNull TextView info, @NonNull RoundTextView remove, @NonNull TextView userName) {
    this.rootView = rootView;
    this.head = head;
    this.info = info;
    this.remove = remove;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBlackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBlackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView below rather than by the inflater, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_black_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBlackItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.remove;
      // The result is assigned to a RoundTextView, so a view of another class carrying this ID
      // throws ClassCastException at this assignment.
      RoundTextView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // All four lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new UserBlackItemBinding((ConstraintLayout) rootView, head, info, remove, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
