/*
 * Holds typed references to the eleven child views of the home_receive_dialog layout, plus its
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * child by id and hands them to the private constructor. A binding therefore exists only when
 * every listed view was found, and its fields never change afterwards.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.widget.DefaultLottieAnimationView;
import com.galravex.mars.bis.main.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundTextView;

public final class HomeReceiveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final RoundTextView coinsValue;

  @NonNull
  public final TextView content;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final View flag;

  @NonNull
  public final ImageView fullBg;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final DefaultLottieAnimationView viewLottie;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked against null.
   */
  private HomeReceiveDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull RoundTextView coinsValue, @NonNull TextView content, @NonNull CardView cv,
      @NonNull ConstraintLayout dialogContent, @NonNull View flag, @NonNull ImageView fullBg,
      @NonNull CircleImageView head, @NonNull TextView title, @NonNull ImageView titleBg,
      @NonNull DefaultLottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.btn = btn;
    this.coinsValue = coinsValue;
    this.content = content;
    this.cv = cv;
    this.dialogContent = dialogContent;
    this.flag = flag;
    this.fullBg = fullBg;
    this.head = head;
    this.title = title;
    this.titleBg = titleBg;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeReceiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeReceiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root receives layout params suited to it.
    // Attaching is done separately below, so bind always gets the layout's own root rather than
    // the parent, which inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.home_receive_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeReceiveDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Views are checked in the order written, so if both btn and title are missing only btn is
    // reported.
    missingId: {
      id = R.id.btn;
      TextView btn = (TextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.coins_value;
      RoundTextView coinsValue = (RoundTextView) rootView.findViewById(id);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = (CardView) rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      ConstraintLayout dialogContent = (ConstraintLayout) rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.flag;
      // Taken as a plain View with no cast, so any view type carrying this id is accepted.
      View flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.full_bg;
      ImageView fullBg = (ImageView) rootView.findViewById(id);
      if (fullBg == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = (CircleImageView) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = (ImageView) rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.view_lottie;
      DefaultLottieAnimationView viewLottie = (DefaultLottieAnimationView) rootView.findViewById(id);
      if (viewLottie == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new HomeReceiveDialogBinding((ConstraintLayout) rootView, btn, coinsValue, content, cv,
          dialogContent, flag, fullBg, head, title, titleBg, viewLottie);
    }
    // Turns the numeric id into its full resource name, such as package:id/coins_value, so the
    // message names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
