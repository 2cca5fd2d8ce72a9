/*
 * Binds the activity_ai_chat layout, exposing seven required views: a WebView, an
 * InsetTableToolbar, a CircleImageView, two TextViews, an ImageView and an untyped View. Both
 * inflate overloads load the layout and delegate to bind. bind finds each view by id in field
 * order, throws a NullPointerException naming the first missing id, and otherwise wraps them with
 * the ConstraintLayout root.
 */
package com.galravex.mars.bis.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsetTableToolbar;
import com.galravex.mars.bis.message.R;

import net.csdn.roundview.CircleImageView;

public final class ActivityAiChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView name;

  @NonNull
  public final InsetTableToolbar toolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final CircleImageView userSmallHead;

  /**
   * Declared as plain View, so bind accepts any view class under view_content and callers must
   * cast to reach subtype methods.
   */
  @NonNull
  public final View viewContent;

  @NonNull
  public final WebView webH5;

  private ActivityAiChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReturn,
      @NonNull TextView name, @NonNull InsetTableToolbar toolbar, @NonNull TextView tvInfo,
      @NonNull CircleImageView userSmallHead, @NonNull View viewContent,
      @NonNull WebView webH5) {
    this.rootView = rootView;
    this.ivReturn = ivReturn;
    this.name = name;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.userSmallHead = userSmallHead;
    this.viewContent = viewContent;
    this.webH5 = webH5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays unattached and its layout attributes yield no
   * parent-derived LayoutParams.
   */
  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToRoot false makes the call return the inflated
    // root.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can name it after a break.
    int id;
    // Any break skips the return below and reaches the throw.
    missingId: {
      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar;
      InsetTableToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.user_small_head;
      CircleImageView userSmallHead = rootView.findViewById(id);
      if (userSmallHead == null) {
        break missingId;
      }

      id = R.id.view_content;
      View viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.web_h5;
      WebView webH5 = rootView.findViewById(id);
      if (webH5 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityAiChatBinding((ConstraintLayout) rootView, ivReturn, name, toolbar,
          tvInfo, userSmallHead, viewContent, webH5);
    }
    // If, say, web_h5 is the only missing view, the six earlier lookups succeed, id equals
    // R.id.web_h5, and the message ends in ":id/web_h5".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
