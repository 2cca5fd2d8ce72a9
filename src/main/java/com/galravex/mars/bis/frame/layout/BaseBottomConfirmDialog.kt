/*
 * Shows a bottom confirmation dialog with a title, content text and cancel and confirm buttons.
 * Any of the four strings left empty keeps the text the layout already defines for that view. The
 * nested Builder collects the strings and callbacks, and build() turns them into a new dialog.
 * Both buttons dismiss the dialog before running their callback, and the confirm button also
 * guards against repeated taps.
 */
package com.galravex.mars.bis.frame.layout

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.databinding.DialogBaseBottomTipsBinding

/**
 * The listeners are vars, so they can be replaced after construction, as build() does.
 */
internal class BaseBottomConfirmDialog(
    var cancelListener: (() -> Unit)? = null,
    var confirmListener: (() -> Unit)? = null,
    var titleStr: String = "",
    var contentStr: String = "",
    var confirmStr: String = "",
    var cancelStr: String = ""
) : BaseFragmentDialog<DialogBaseBottomTipsBinding>(DialogBaseBottomTipsBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clBaseBackTipsDialogContainer.setBackgroundResource(R.drawable.bg_base_popup)
        // TextUtils.isEmpty is used, so an empty string means "use the layout default", not "show
        // blank text".
        if (!TextUtils.isEmpty(contentStr)) {
            binding.content.text = contentStr
        }
        if (!TextUtils.isEmpty(titleStr)) {
            binding.titleText.text = titleStr
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            binding.yes.text = confirmStr
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            binding.cancel.text = cancelStr
        }
        // Dismissal is requested before the callback runs, so the callback may show another dialog
        // without this one staying on top.
        binding.cancel.setOnClickListener {
            dismiss()
            cancelListener?.invoke()
        }
        val yes = binding.yes
        // Ignore repeated clicks on the confirm button for 300 ms
        yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Making the button unclickable before dismissing keeps a fast second tap from
                // running confirmListener twice. The delayed post makes it clickable again if this
                // same instance is shown again.
                yes.isClickable = false
                dismiss()
                confirmListener?.invoke()
                yes.postDelayed({ yes.isClickable = true }, 300)
            }
        })
    }

    override fun callBackCreateView() {
        super.callBackCreateView()
        // Runs after the base class's own callBackCreateView, so the window layout is applied on
        // top of whatever the base sets.
        setWindowFullOrStatusBarMatchParent()
    }

    /**
     * Every setter returns this for chaining. Calling setConfirm or setCancel with no argument
     * clears that callback.
     */
    class Builder {

        var cancelListener: (() -> Unit)? = null
        var confirmListener: (() -> Unit)? = null

        var titleStr: String = ""
        var contentStr: String = ""
        var confirmStr: String = ""
        var cancelStr: String = ""

        fun setContent(content: String): Builder {
            contentStr = content
            return this
        }

        fun setCancelBtnText(cancel: String): Builder {
            cancelStr = cancel
            return this
        }

        fun setConfirmBtnText(confirmStr: String): Builder {
            this.confirmStr = confirmStr
            return this
        }

        fun setTitleText(title: String): Builder {
            titleStr = title
            return this
        }

        fun setConfirm(confirm: (() -> Unit)? = null): Builder {
            confirmListener = confirm
            return this
        }

        fun setCancel(cancel: (() -> Unit)? = null): Builder {
            cancelListener = cancel
            return this
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several identical dialogs.
         */
        fun build(): BaseBottomConfirmDialog {
            val dialog = BaseBottomConfirmDialog(
                titleStr = titleStr,
                contentStr = contentStr,
                confirmStr = confirmStr,
                cancelStr = cancelStr
            )
            // The listeners are assigned after construction rather than passed to the constructor;
            // the dialog ends up the same either way.
            dialog.cancelListener = cancelListener
            dialog.confirmListener = confirmListener
            return dialog
        }
    }
}
