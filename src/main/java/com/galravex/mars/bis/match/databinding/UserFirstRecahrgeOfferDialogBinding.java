/*
 * Binds the user_first_recahrge_offer_dialog layout, exposing five required views as final fields:
 * a RoundFrameLayout, a DefaultLottieAnimationView and three AppCompatTextViews. The inflate
 * overloads load the layout and delegate to bind. bind looks the views up in field order and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it wraps them
 * together with the root, which must be a ConstraintLayout.
 */
package com.galravex.mars.bis.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.widget.DefaultLottieAnimationView;
import com.galravex.mars.bis.match.R;

import net.csdn.roundview.RoundFrameLayout;

public final class UserFirstRecahrgeOfferDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout flFirstRecahrgeCommitContainer;

  @NonNull
  public final DefaultLottieAnimationView lavFirstRecahrgeFireworks;

  @NonNull
  public final AppCompatTextView tvFirstRecahrgeBottomLater;

  @NonNull
  public final AppCompatTextView tvFirstRecahrgePrice;

  @NonNull
  public final AppCompatTextView tvFirstRecahrgeTime;

  /**
   * Private, so the only way to obtain an instance is bind, which guarantees every argument is
   * non-null.
   */
  private UserFirstRecahrgeOfferDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout flFirstRecahrgeCommitContainer,
      @NonNull DefaultLottieAnimationView lavFirstRecahrgeFireworks,
      @NonNull AppCompatTextView tvFirstRecahrgeBottomLater,
      @NonNull AppCompatTextView tvFirstRecahrgePrice,
      @NonNull AppCompatTextView tvFirstRecahrgeTime) {
    this.rootView = rootView;
    this.flFirstRecahrgeCommitContainer = flFirstRecahrgeCommitContainer;
    this.lavFirstRecahrgeFireworks = lavFirstRecahrgeFireworks;
    this.tvFirstRecahrgeBottomLater = tvFirstRecahrgeBottomLater;
    this.tvFirstRecahrgePrice = tvFirstRecahrgePrice;
    this.tvFirstRecahrgeTime = tvFirstRecahrgeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is unattached and its layout attributes produce
   * no parent-derived LayoutParams.
   */
  @NonNull
  public static UserFirstRecahrgeOfferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFirstRecahrgeOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; with attachToRoot false the inflater returns the
    // dialog's root rather than the parent.
    View root = inflater.inflate(R.layout.user_first_recahrge_offer_dialog, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFirstRecahrgeOfferDialogBinding bind(@NonNull View rootView) {
    // Kept outside the block so its last value identifies the failed lookup.
    int id;
    // A break skips the return and falls through to the throw after the block.
    missingId: {
      id = R.id.fl_first_recahrge_commit_container;
      RoundFrameLayout flFirstRecahrgeCommitContainer = rootView.findViewById(id);
      if (flFirstRecahrgeCommitContainer == null) {
        break missingId;
      }

      id = R.id.lav_first_recahrge_fireworks;
      DefaultLottieAnimationView lavFirstRecahrgeFireworks = rootView.findViewById(id);
      if (lavFirstRecahrgeFireworks == null) {
        break missingId;
      }

      id = R.id.tv_first_recahrge_bottom_later;
      AppCompatTextView tvFirstRecahrgeBottomLater = rootView.findViewById(id);
      if (tvFirstRecahrgeBottomLater == null) {
        break missingId;
      }

      id = R.id.tv_first_recahrge_price;
      AppCompatTextView tvFirstRecahrgePrice = rootView.findViewById(id);
      if (tvFirstRecahrgePrice == null) {
        break missingId;
      }

      id = R.id.tv_first_recahrge_time;
      AppCompatTextView tvFirstRecahrgeTime = rootView.findViewById(id);
      if (tvFirstRecahrgeTime == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new UserFirstRecahrgeOfferDialogBinding((ConstraintLayout) rootView,
          flFirstRecahrgeCommitContainer, lavFirstRecahrgeFireworks, tvFirstRecahrgeBottomLater,
          tvFirstRecahrgePrice, tvFirstRecahrgeTime);
    }
    // Example: if tv_first_recahrge_price is absent, the first three lookups succeed, id then
    // equals R.id.tv_first_recahrge_price, the break fires, tv_first_recahrge_time is never
    // searched, and the message ends in ":id/tv_first_recahrge_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
