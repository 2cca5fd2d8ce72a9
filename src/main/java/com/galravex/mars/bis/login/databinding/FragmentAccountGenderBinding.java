/*
 * Binds the fragment_account_gender layout to typed fields: a ConstraintLayout root with a back
 * image, a next button, ten circle image views, two text views and a toolbar. inflate builds the
 * tree and hands it to bind, which looks up each required view by id. bind either returns a fully
 * populated binding or throws naming the first id it could not find. The fields are final and set
 * once in the private constructor, so a binding never changes which views it refers to.
 */
package com.galravex.mars.bis.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsetTableToolbar;
import com.galravex.mars.bis.login.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundButton;

public final class FragmentAccountGenderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundButton btnNext;

  @NonNull
  public final CircleImageView checkFemale;

  @NonNull
  public final CircleImageView checkGenderAll;

  @NonNull
  public final CircleImageView checkGenderFemale;

  @NonNull
  public final CircleImageView checkGenderMale;

  @NonNull
  public final CircleImageView checkMale;

  @NonNull
  public final CircleImageView female;

  @NonNull
  public final CircleImageView genderAll;

  @NonNull
  public final CircleImageView genderFemale;

  @NonNull
  public final CircleImageView genderMale;

  @NonNull
  public final TextView loginHeadHint;

  @NonNull
  public final TextView loginMatchGender;

  @NonNull
  public final CircleImageView male;

  @NonNull
  public final InsetTableToolbar toolbar;

  /**
   * Private, so instances come only from bind, which checks each argument for null before calling
   * it.
   */
  private FragmentAccountGenderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RoundButton btnNext, @NonNull CircleImageView checkFemale,
      @NonNull CircleImageView checkGenderAll, @NonNull CircleImageView checkGenderFemale,
      @NonNull CircleImageView checkGenderMale, @NonNull CircleImageView checkMale,
      @NonNull CircleImageView female, @NonNull CircleImageView genderAll,
      @NonNull CircleImageView genderFemale, @NonNull CircleImageView genderMale,
      @NonNull TextView loginHeadHint, @NonNull TextView loginMatchGender,
      @NonNull CircleImageView male, @NonNull InsetTableToolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.btnNext = btnNext;
    this.checkFemale = checkFemale;
    this.checkGenderAll = checkGenderAll;
    this.checkGenderFemale = checkGenderFemale;
    this.checkGenderMale = checkGenderMale;
    this.checkMale = checkMale;
    this.female = female;
    this.genderAll = genderAll;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.loginHeadHint = loginHeadHint;
    this.loginMatchGender = loginMatchGender;
    this.male = male;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this step; addView below attaches the view and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both check_female and male were
    // absent, the exception names check_female because it is looked up earlier.
    missingId: {
      id = R.id.back;
      // findViewById searches the root and all of its descendants, so each id may sit at any depth
      // of the layout.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_next;
      RoundButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.check_female;
      CircleImageView checkFemale = rootView.findViewById(id);
      if (checkFemale == null) {
        break missingId;
      }

      id = R.id.check_gender_all;
      CircleImageView checkGenderAll = rootView.findViewById(id);
      if (checkGenderAll == null) {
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

      id = R.id.check_male;
      CircleImageView checkMale = rootView.findViewById(id);
      if (checkMale == null) {
        break missingId;
      }

      id = R.id.female;
      CircleImageView female = rootView.findViewById(id);
      if (female == null) {
        break missingId;
      }

      id = R.id.gender_all;
      CircleImageView genderAll = rootView.findViewById(id);
      if (genderAll == null) {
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

      id = R.id.login_head_hint;
      TextView loginHeadHint = rootView.findViewById(id);
      if (loginHeadHint == null) {
        break missingId;
      }

      id = R.id.login_match_gender;
      TextView loginMatchGender = rootView.findViewById(id);
      if (loginMatchGender == null) {
        break missingId;
      }

      id = R.id.male;
      CircleImageView male = rootView.findViewById(id);
      if (male == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is assigned to a typed local, so a view with this id but another class raises
      // ClassCastException rather than the missing-view error below.
      InsetTableToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every constructor argument is
      // non-null.
      return new FragmentAccountGenderBinding((ConstraintLayout) rootView, back, btnNext,
          checkFemale, checkGenderAll, checkGenderFemale, checkGenderMale, checkMale, female,
          genderAll, genderFemale, genderMale, loginHeadHint, loginMatchGender, male, toolbar);
    }
    // id holds the id assigned just before the failed lookup. Its package-qualified resource name,
    // for example one ending ":id/toolbar", goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
