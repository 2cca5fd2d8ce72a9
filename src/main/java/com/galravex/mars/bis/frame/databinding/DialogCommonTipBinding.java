/*
 * Binds the dialog_common_tip layout, a ConstraintLayout root with one ImageView and three
 * TextViews whose ids carry the user_complete_profile prefix. Instances come only from bind,
 * reached directly or through either inflate overload. bind resolves the title image first, then
 * confirm, content and notice, and throws on the first id it cannot find.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

public final class DialogCommonTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserCompleteProfileTitle;

  @NonNull
  public final TextView tvUserCompleteProfileConfirm;

  @NonNull
  public final TextView tvUserCompleteProfileContent;

  @NonNull
  public final TextView tvUserCompleteProfileNotice;

  private DialogCommonTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserCompleteProfileTitle,
      @NonNull TextView tvUserCompleteProfileConfirm,
      @NonNull TextView tvUserCompleteProfileContent,
      @NonNull TextView tvUserCompleteProfileNotice) {
    this.rootView = rootView;
    this.ivUserCompleteProfileTitle = ivUserCompleteProfileTitle;
    this.tvUserCompleteProfileConfirm = tvUserCompleteProfileConfirm;
    this.tvUserCompleteProfileContent = tvUserCompleteProfileContent;
    this.tvUserCompleteProfileNotice = tvUserCompleteProfileNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_tip, parent, false);
    // Attachment happens after inflation, so the method returns the same binding whether or not
    // the root was added; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipBinding bind(@NonNull View rootView) {
    int id;
    // On a null result the break leaves id pointing at the failing view. For example, a layout
    // missing only the notice TextView reports tv_user_complete_profile_notice after three
    // successful lookups.
    missingId: {
      id = R.id.iv_user_complete_profile_title;
      ImageView ivUserCompleteProfileTitle = rootView.findViewById(id);
      if (ivUserCompleteProfileTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_complete_profile_confirm;
      TextView tvUserCompleteProfileConfirm = rootView.findViewById(id);
      if (tvUserCompleteProfileConfirm == null) {
        break missingId;
      }

      id = R.id.tv_user_complete_profile_content;
      TextView tvUserCompleteProfileContent = rootView.findViewById(id);
      if (tvUserCompleteProfileContent == null) {
        break missingId;
      }

      id = R.id.tv_user_complete_profile_notice;
      TextView tvUserCompleteProfileNotice = rootView.findViewById(id);
      if (tvUserCompleteProfileNotice == null) {
        break missingId;
      }

      return new DialogCommonTipBinding((ConstraintLayout) rootView, ivUserCompleteProfileTitle,
          tvUserCompleteProfileConfirm, tvUserCompleteProfileContent, tvUserCompleteProfileNotice);
    }
    // The id comes from this module's R class, so getResourceName resolves it to the
    // package:type/entry string appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
