/*
 * Runs the sign-up step where the user picks their own gender and the gender they want to match
 * with, then submits both. Two tap groups restyle their icons through selectA or selectB and
 * record a code in myMale or matchMale. Both codes start with defaults set at the end of
 * onViewCreated. Pressing next asks for confirmation, stores the codes in the activity-scoped
 * AccountViewModel, shows a loading dialog and starts thirdPartSignUp.
 */
package com.galravex.mars.bis.login.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.galravex.mars.bis.frame.layout.BaseBottomConfirmDialog
import com.galravex.mars.bis.frame.ui.BaseFragment
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.login.R
import com.galravex.mars.bis.login.databinding.FragmentAccountGenderBinding
import com.galravex.mars.bis.login.vm.AccountViewModel
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.status.ResultCallback
import net.csdn.roundview.CircleImageView

class AccountGenderFragment :
    BaseFragment<FragmentAccountGenderBinding>(FragmentAccountGenderBinding::inflate) {

    /**
     * activityViewModels ties this to the host activity, so the codes written here are visible to
     * other fragments of that activity.
     */
    private val viewModel: AccountViewModel by activityViewModels()
    /**
     * 1-男 2-女
     */
    private var myMale = -1
    /**
     * Holds 0 for all, 1 for male or 2 for female, as set by the listeners below; -1 means nothing
     * is chosen.
     */
    private var matchMale = -1


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.female.setOnClickListener {
            selectA(it as CircleImageView, binding.checkFemale)
            myMale = 2
        }
        binding.male.setOnClickListener {
            selectA(it as CircleImageView, binding.checkMale)
            myMale = 1
        }

        binding.genderAll.setOnClickListener {
            selectB(it as CircleImageView, binding.checkGenderAll)
            matchMale = 0
        }
        binding.genderMale.setOnClickListener {
            selectB(it as CircleImageView, binding.checkGenderMale)
            matchMale = 1
        }
        binding.genderFemale.setOnClickListener {
            selectB(it as CircleImageView, binding.checkGenderFemale)
            matchMale = 2
        }

        binding.btnNext.setOnClickListener {
            // Both choices must be set before the confirmation dialog can open; otherwise only a
            // hint toast is shown.
            if (matchMale == -1 || myMale == -1) {
                ToastUtils.showToast(getString(R.string.login_select_gender_hint), 1)
                return@setOnClickListener
            }

            // Nothing is stored or sent until the user accepts this dialog; rejecting leaves both
            // codes as they are.
            BaseBottomConfirmDialog
                .Builder()
                .setContent(getString(R.string.register_gender_confirm_dscrpt))
                .setCancelBtnText(getString(R.string.btn_reject))
                .setConfirmBtnText(getString(R.string.btn_accept))
                .setConfirm {
                    // The codes are stored before thirdPartSignUp is called, so the sign-up
                    // request runs after they are set.
                    viewModel.setGenderOrMatchGender(myMale, matchMale)
                    viewModel.regAccount
                    showLoadingDialog()
                    viewModel.thirdPartSignUp(object : ResultCallback<SignInUser> {
                        override fun onSuccess(data: SignInUser?) {
                            // A null result sends no register event.
                            data?.let {
                                viewModel.sendRegisterEvent(it)
                            }
                        }

                        override fun onFail(message: String?) {
                        }
                    })
                }
                .build()
                .show(childFragmentManager, "confirm gender")

        }

        // Preselects male for the user and female for the match and sets the matching codes
        // (myMale 1, matchMale 2), so next can be pressed without any taps.
        selectA(binding.male, binding.checkMale)
        selectB(binding.genderFemale, binding.checkGenderFemale)
        matchMale = 2
        myMale = 1
    }

    /**
     * Resets both own-gender icons to a neutral stroke, 0.35 alpha and a hidden tick, then
     * highlights the given icon and shows its tick; the reset must come first, or it would undo
     * the highlight.
     */
    private fun selectA(gender: CircleImageView, check: View) {
        binding.male.setStrokeColor(ContextCompat.getColor(requireContext(), R.color._f5f5f5))
        binding.female.setStrokeColor(ContextCompat.getColor(requireContext(), R.color._f5f5f5))

        binding.male.setAlpha(0.35f)
        binding.checkMale.visibility = View.GONE
        binding.female.setAlpha(0.35f)
        binding.checkFemale.visibility = View.GONE

        gender.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.user_color_male))
        check.visibility = View.VISIBLE
        gender.setAlpha(1f)
    }

    /**
     * Does the same as selectA for the three match options: it dims all three and hides their
     * ticks, then gives the chosen icon full alpha, the highlight stroke and a visible tick.
     */
    private fun selectB(gender: CircleImageView, check: View) {
        binding.genderAll.setStrokeColor(
            ContextCompat.getColor(
                requireContext(),
                R.color._f5f5f5
            )
        )
        binding.genderAll.setAlpha(0.35f)
        binding.genderMale.setStrokeColor(
            ContextCompat.getColor(
                requireContext(),
                R.color._f5f5f5
            )
        )
        binding.genderMale.setAlpha(0.35f)
        binding.genderFemale.setStrokeColor(
            ContextCompat.getColor(
                requireContext(),
                R.color._f5f5f5
            )
        )
        binding.genderFemale.setAlpha(0.35f)

        binding.checkGenderMale.visibility = View.GONE
        binding.checkGenderAll.visibility = View.GONE
        binding.checkGenderFemale.visibility = View.GONE

        gender.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.user_color_male))
        gender.setAlpha(1f)

        check.visibility = View.VISIBLE
    }
}
