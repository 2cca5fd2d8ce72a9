/*
 * Binds the match_limit_promptdialog layout, a ConstraintLayout root containing a content
 * ConstraintLayout, two AppCompatButtons, two text views and a LinearLayout. The inflate overloads
 * inflate the layout and hand its root to bind. bind resolves the six children by id in a fixed
 * order and throws NullPointerException naming the first one that is missing. Here content is a
 * child found by id, not the root.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.videocall.R;

public final class MatchLimitPromptdialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatButton matchBtn;

  @NonNull
  public final TextView matchHintText;

  @NonNull
  public final AppCompatButton matchMore;

  @NonNull
  public final LinearLayout toStore;

  @NonNull
  public final TextView tvMatchBothLimit;

  private MatchLimitPromptdialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatButton matchBtn,
      @NonNull TextView matchHintText, @NonNull AppCompatButton matchMore,
      @NonNull LinearLayout toStore, @NonNull TextView tvMatchBothLimit) {
    this.rootView = rootView;
    this.content = content;
    this.matchBtn = matchBtn;
    this.matchHintText = matchHintText;
    this.matchMore = matchMore;
    this.toStore = toStore;
    this.tvMatchBothLimit = tvMatchBothLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchLimitPromptdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchLimitPromptdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.match_limit_promptdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchLimitPromptdialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All six lookups are guarded the same way. A break skips the return and falls to the
    // exception code below, with id still naming the view that failed.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.match_btn;
      AppCompatButton matchBtn = rootView.findViewById(id);
      if (matchBtn == null) {
        break missingId;
      }

      id = R.id.match_hint_text;
      TextView matchHintText = rootView.findViewById(id);
      if (matchHintText == null) {
        break missingId;
      }

      id = R.id.match_more;
      AppCompatButton matchMore = rootView.findViewById(id);
      if (matchMore == null) {
        break missingId;
      }

      id = R.id.to_store;
      LinearLayout toStore = rootView.findViewById(id);
      if (toStore == null) {
        break missingId;
      }

      id = R.id.tv_match_both_limit;
      TextView tvMatchBothLimit = rootView.findViewById(id);
      if (tvMatchBothLimit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six children were found. A wrong
      // root type therefore surfaces as ClassCastException rather than as a missing-id message.
      return new MatchLimitPromptdialogBinding((ConstraintLayout) rootView, content, matchBtn,
          matchHintText, matchMore, toStore, tvMatchBothLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
