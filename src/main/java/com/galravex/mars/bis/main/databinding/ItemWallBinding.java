/*
 * Binds the item_wall layout: bind finds its six child views by id under a ConstraintLayout root
 * and stores them in final public fields. The inflate overloads create the view tree and then call
 * bind. Code that already holds an inflated view, for example a recycled list item, can call bind
 * directly. If any child is absent, construction fails with an exception naming it.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.main.R;

import net.csdn.roundview.RoundImageView;

public final class ItemWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busy;

  @NonNull
  public final ImageView call;

  @NonNull
  public final RoundImageView head;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  @NonNull
  public final View viewUserListItemVideoCallBackground;

  private ItemWallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView busy,
      @NonNull ImageView call, @NonNull RoundImageView head, @NonNull TextView info,
      @NonNull TextView name, @NonNull View viewUserListItemVideoCallBackground) {
    this.rootView = rootView;
    this.busy = busy;
    this.call = call;
    this.head = head;
    this.info = info;
    this.name = name;
    this.viewUserListItemVideoCallBackground = viewUserListItemVideoCallBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so that bind always receives the
    // layout's root. Attaching then happens below only on request, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run from busy to the background view, so with both call and name missing the error
    // names call.
    missingId: {
      id = R.id.busy;
      TextView busy = (TextView) rootView.findViewById(id);
      if (busy == null) {
        break missingId;
      }

      id = R.id.call;
      ImageView call = (ImageView) rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.head;
      RoundImageView head = (RoundImageView) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view_user_list_item_video_call_background;
      // No cast here, so a view of any class with this id satisfies the lookup.
      View viewUserListItemVideoCallBackground = rootView.findViewById(id);
      if (viewUserListItemVideoCallBackground == null) {
        break missingId;
      }

      // Runs only after all six views were found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemWallBinding((ConstraintLayout) rootView, busy, call, head, info, name,
          viewUserListItemVideoCallBackground);
    }
    // The resource name, such as package:id/info, makes the failure point at the missing layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
