/*
 * Binds the fourteen required child views of the match_dialog layout to typed final fields under a
 * ConstraintLayout root. Both inflate overloads inflate without attaching, optionally add the root
 * to the parent, and finish in bind. bind checks the ids in a fixed order and builds the binding
 * only when all are present; otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.galravex.mars.bis.match.databinding;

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

import com.galravex.mars.bis.match.R;

import net.csdn.roundview.CircleImageView;

public final class MatchDialogBinding implements ViewBinding {
  /**
   * The root passed to bind; content is a separate ConstraintLayout found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView checkGenderBoth;

  @NonNull
  public final CircleImageView checkGenderFemale;

  @NonNull
  public final CircleImageView checkGenderMale;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView frameGold;

  @NonNull
  public final CircleImageView genderBoth;

  @NonNull
  public final CircleImageView genderFemale;

  @NonNull
  public final CircleImageView genderMale;

  @NonNull
  public final TextView maleGold;

  @NonNull
  public final AppCompatButton matchBtn;

  @NonNull
  public final TextView matchHintText;

  @NonNull
  public final TextView myGoldTitle;

  @NonNull
  public final TextView myGoldValue;

  @NonNull
  public final LinearLayout toStore;

  private MatchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView checkGenderBoth, @NonNull CircleImageView checkGenderFemale,
      @NonNull CircleImageView checkGenderMale, @NonNull ConstraintLayout content,
      @NonNull TextView frameGold, @NonNull CircleImageView genderBoth,
      @NonNull CircleImageView genderFemale, @NonNull CircleImageView genderMale,
      @NonNull TextView maleGold, @NonNull AppCompatButton matchBtn,
      @NonNull TextView matchHintText, @NonNull TextView myGoldTitle,
      @NonNull TextView myGoldValue, @NonNull LinearLayout toStore) {
    this.rootView = rootView;
    this.checkGenderBoth = checkGenderBoth;
    this.checkGenderFemale = checkGenderFemale;
    this.checkGenderMale = checkGenderMale;
    this.content = content;
    this.frameGold = frameGold;
    this.genderBoth = genderBoth;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.maleGold = maleGold;
    this.matchBtn = matchBtn;
    this.matchHintText = matchHintText;
    this.myGoldTitle = myGoldTitle;
    this.myGoldValue = myGoldValue;
    this.toStore = toStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so this call returns the dialog root, not the parent;
    // attachToParent then decides whether addView runs, and a null parent with true throws there.
    View root = inflater.inflate(R.layout.match_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path can report exactly which view was absent.
    int id;
    // Lookups run in field order, so when several ids are missing only the earliest is reported;
    // if check_gender_both and to_store are both absent, check_gender_both is named.
    missingId: {
      id = R.id.check_gender_both;
      // A view of the wrong class under a matching id fails with ClassCastException at this
      // assignment rather than reaching the null check.
      CircleImageView checkGenderBoth = rootView.findViewById(id);
      if (checkGenderBoth == null) {
        break missingId;
      }

      id = R.id.check_gender_female;
      CircleImageView checkGenderFemale = rootView.findViewById(id);
      if (checkGenderFemale == null) {
        break missingId;
      }

      id = R.id.check_gender_male;
      CircleImageView checkGenderMale = rootView.findViewById(id);
      if (checkGenderMale == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.frame_gold;
      TextView frameGold = rootView.findViewById(id);
      if (frameGold == null) {
        break missingId;
      }

      id = R.id.gender_both;
      CircleImageView genderBoth = rootView.findViewById(id);
      if (genderBoth == null) {
        break missingId;
      }

      id = R.id.gender_female;
      CircleImageView genderFemale = rootView.findViewById(id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.gender_male;
      CircleImageView genderMale = rootView.findViewById(id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.male_gold;
      TextView maleGold = rootView.findViewById(id);
      if (maleGold == null) {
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

      id = R.id.my_gold_title;
      TextView myGoldTitle = rootView.findViewById(id);
      if (myGoldTitle == null) {
        break missingId;
      }

      id = R.id.my_gold_value;
      TextView myGoldValue = rootView.findViewById(id);
      if (myGoldValue == null) {
        break missingId;
      }

      id = R.id.to_store;
      LinearLayout toStore = rootView.findViewById(id);
      if (toStore == null) {
        break missingId;
      }

      // Runs only when none of the fourteen lookups broke out; the cast requires the root to be a
      // ConstraintLayout.
      return new MatchDialogBinding((ConstraintLayout) rootView, checkGenderBoth,
          checkGenderFemale, checkGenderMale, content, frameGold, genderBoth, genderFemale,
          genderMale, maleGold, matchBtn, matchHintText, myGoldTitle, myGoldValue, toStore);
    }
    // Translates the int id into its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
