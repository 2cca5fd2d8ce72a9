/*
 * Binds the user_item layout: bind looks up four child views by id under a ConstraintLayout root
 * and passes them to the private constructor, which stores them in final public fields. The
 * inflate overloads create the tree, attach it only when asked, and then call bind. A missing
 * child makes bind throw, naming the first one not found, so a binding always holds all four
 * views.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.main.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundTextView;

public final class UserItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the same object bind received.
   */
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

  private UserItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView head,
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
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is supplied;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checked in the order head, info, remove, user_name, so with info and user_name both missing
    // only info is reported.
    missingId: {
      id = R.id.head;
      CircleImageView head = (CircleImageView) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.remove;
      RoundTextView remove = (RoundTextView) rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all four views exist; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new UserItemBinding((ConstraintLayout) rootView, head, info, remove, userName);
    }
    // Converts the id into a readable name such as package:id/remove for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
