/*
 * Collects a nickname and birthday during sign-up, using the activity-scoped AccountViewModel for
 * both the starting values and the saved result. initViews fills the fields from
 * viewModel.regAccount before it attaches the nickname TextWatcher, so that prefill does not call
 * checkConfirm. The birthday picker feeds setBirthday, which stores epoch millis and restyles the
 * confirm button. couldCommit trims the nickname into name and checks the birthday, and confirm
 * throttles taps before saving and navigating to the head-image step.
 */
package com.galravex.mars.bis.login.view

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.galravex.mars.bis.frame.image.BaseImagePickFragment
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.login.R
import com.galravex.mars.bis.login.api.LoginReq
import com.galravex.mars.bis.login.databinding.FragmentSignupInfoBinding
import com.galravex.mars.bis.login.utils.Utils
import com.galravex.mars.bis.login.vm.AccountViewModel
import org.jaaksi.pickerview.picker.TimePicker
import org.jaaksi.pickerview.widget.PickerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AccountInfoFragment : BaseImagePickFragment<FragmentSignupInfoBinding>(FragmentSignupInfoBinding::inflate)  {
    companion object {
        const val ICON_SIZE = 1080
        const val ICON_ASPECT_X = 1
        const val ICON_ASPECT_Y = 1
        /**
         * Minimum gap in milliseconds between confirms; a tap 400 ms after a confirm that
         * navigated is ignored.
         */
        private const val CONFIRM_CLICK_MIN_SPACE: Long = 1000
    }

    private var keyboardHandle: SoftKeyboardEventHandle? = null
    private var confirmLastClickTimeMillis: Long = 0

    private var name: String? = null
    @ColorInt
    private var textColorInput = 0
    /**
     * Birthday in epoch millis; 0 means none has been chosen yet, which isBirthdayMatch treats as
     * invalid.
     */
    private var birthday: Long = 0
    private val birthdayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private var birthdayPickDialog: TimePicker? = null
    /**
     * True only when a prefilled birthday is within the allowed maximum; the picker then opens on
     * that date instead of the maximum.
     */
    private var checkDate = false
    private val viewModel: AccountViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textColorInput = resources.getColor(R.color.account_textcolor)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view:View) {
        setAccountInfo(viewModel.regAccount)
        // The fragment's root view must be a ViewGroup, or this cast throws.
        keyboardHandle = SoftKeyboardEventHandle(requireActivity(), view as ViewGroup)
        keyboardHandle?.attachKeyboardListeners()
        binding.btnConfirm.setOnClickListener {
            confirm()
        }
        binding.birthday.setOnClickListener { v -> showBirthdayPickDialog()}
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.etNickname.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (couldCommit()) {
                        binding.btnConfirm.performClick()
                    } else {
                        // couldCommit returns false only when isBirthdayMatch fails, so this
                        // branch always opens the picker, after the toast.
                        if (!isBirthdayMatch()) {
                            binding.birthday.performClick()
                        }
                    }
                    binding.etNickname.clearFocus()
                    Utils.hideSoftKeyboard(v!!)
                }
                // Returning false lets the default Done handling run as well.
                return false
            }

        })
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkConfirm()
            }

        })
    }
    private fun confirm() {
        // The timestamp changes only after a successful navigation, so a failed attempt never
        // starts the wait.
        if (System.currentTimeMillis() - confirmLastClickTimeMillis < CONFIRM_CLICK_MIN_SPACE) {
            return
        }

        if (couldCommit()) {
            viewModel.setNameOrBirthday(birthday, name)
            findNavController().navigate(R.id.action_nav_login_info_to_nav_login_head)
            confirmLastClickTimeMillis = System.currentTimeMillis()
        }
    }

    private fun showBirthdayPickDialog() {
        Utils.hideSoftKeyboard(binding.etNickname)
        // 7: year | month | day
        birthdayPickDialog = TimePicker.Builder(
            requireContext(), 7
        ) { picker: TimePicker?, date: Date ->
            setBirthday(date.time)
        }
            .setRangDate(0, Utils.getMaxBirthdayTimeMillions())
            .setSelectedDate(if (checkDate) birthday else Utils.getMaxBirthdayTimeMillions())
            .setFormatter(TimeFormatter())
            .setInterceptor { view: PickerView<*>, params: LinearLayout.LayoutParams ->
                view.setVisibleItemCount(5)

                // Each picker column carries an Int tag; the columns tagged 1 and 2 stop wrapping
                // around at their ends, and the others keep the picker default.
                val index = view.getTag() as Int
                if (index == 1 || index == 2) {
                    view.setIsCirculation(false)
                }
            }
            .create()
        birthdayPickDialog?.show()
    }
    private fun isBirthdayMatch(): Boolean {
        // Valid means set (non-zero) and not later than Utils.getMaxBirthdayTimeMillions().
        return birthday != 0L && birthday <= Utils.getMaxBirthdayTimeMillions()
    }

    /**
     * The trimmed nickname is stored in name as a side effect, but the result depends only on the
     * birthday, so an empty name still passes.
     */
    private fun couldCommit(): Boolean {
        var st = 0
        // Strips leading and then trailing characters with codes up to ' ' (spaces and control
        // characters): "  ab " gives st=2 and end=3, so name is "ab"; empty or all-blank text
        // gives "".
        var end = binding.etNickname.text.toString().length - 1
        var isStart = false

        // 过滤控制符
        var i = 0
        val len: Int = binding.etNickname.text.toString().length
        while (i < len) {
            val c = binding.etNickname.text.toString()[if (!isStart) st else end]
            if (!isStart) {
                if (c <= ' ') {
                    st++
                } else {
                    isStart = true
                }
            } else {
                if (c <= ' ') {
                    end--
                } else {
                    break
                }
            }
            ++i
        }
        name = binding.etNickname.text.toString().substring(st, end + 1)

        if (!isBirthdayMatch()) {
            ToastUtils.showToast(this.getString(R.string.register_birday_field), Toast.LENGTH_SHORT)
            return false
        }
        return true
    }
    private fun setBirthday(timeInMillis: Long) {
        birthday = timeInMillis
        binding.birthday.setText(birthdayFormat.format(Date(birthday)))
        // Choosing any date enables the button, and checkConfirm then sets its background.
        binding.btnConfirm.isEnabled=true
        checkConfirm()
    }
    private fun setAccountInfo(regAccount: LoginReq) {
        if (!TextUtils.isEmpty(regAccount.userName)) {
            // This runs before the TextWatcher is added, so it does not trigger checkConfirm.
            binding.etNickname.setText(regAccount.userName)
        }
        if (regAccount.birthday > 0) {
            checkDate = regAccount.birthday <= Utils.getMaxBirthdayTimeMillions()
            // The stored birthday is kept even when it is past the maximum; checkDate changes only
            // the picker's starting date.
            setBirthday(regAccount.birthday)
            binding.birthday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.user_color_male
                )
            )
            // This runs after checkConfirm inside setBirthday, so any prefilled birthday ends with
            // this background.
            binding.btnConfirm.setBackgroundResource(R.mipmap.login_btn)
        }
    }
    /**
     * The background depends only on the birthday; nickname edits call this but cannot change the
     * outcome.
     */
    private fun checkConfirm() {
        if (isBirthdayMatch()) {
            binding.btnConfirm.setBackgroundResource(R.mipmap.login_btn)
        } else {
            binding.btnConfirm.setBackgroundResource(R.color.login_btn_color)
        }
    }
}
