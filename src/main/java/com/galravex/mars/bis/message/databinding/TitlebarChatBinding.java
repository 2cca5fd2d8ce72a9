/*
 * Gives typed access to the titlebar_chat layout, whose root is an InsetTableToolbar holding two
 * required ImageViews, ivMore and ivReturn, and the messageTitle TextView. inflate builds the tree
 * and delegates to bind, which resolves the three IDs in order and throws naming the first one it
 * cannot find.
 */
package com.galravex.mars.bis.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsetTableToolbar;
import com.galravex.mars.bis.message.R;

public final class TitlebarChatBinding implements ViewBinding {
  /**
   * Typed as InsetTableToolbar so getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final InsetTableToolbar rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView messageTitle;

  /**
   * ivMore and ivReturn are both ImageViews, so their order in bind's call must match this list.
   */
  private TitlebarChatBinding(@NonNull InsetTableToolbar rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivReturn, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivReturn = ivReturn;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public InsetTableToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the view, since inflate with
    // attach set would return the parent instead.
    View root = inflater.inflate(R.layout.titlebar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarChatBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      // The layout root must be an InsetTableToolbar or a subclass of it, or this cast throws
      // ClassCastException.
      return new TitlebarChatBinding((InsetTableToolbar) rootView, ivMore, ivReturn, messageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
