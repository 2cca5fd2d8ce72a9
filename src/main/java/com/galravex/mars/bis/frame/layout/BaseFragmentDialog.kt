/*
 * Provides a DialogFragment base that builds its content from a supplied ViewBinding inflater,
 * reshapes the dialog window, and passes loading-indicator calls to a PageBase host. onCreateView
 * inflates the binding and runs the callBackCreateView hook. onViewCreated then applies the cancel
 * policy from the two overridable flags. The window helpers share one status-bar setup and differ
 * only in size and gravity. The host captured in onAttach and cleared in onDetach gates both
 * dismiss and the loading calls.
 */
package com.galravex.mars.bis.frame.layout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.lib.common.utils.LogUtils

/**
 * bindingBlock receives the inflater, the container and false, which matches a generated binding's
 * three-argument inflate, so a reference such as SomeBinding::inflate can be passed.
 */
open class BaseFragmentDialog<V : ViewBinding>(
    val bindingBlock: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> V
) : DialogFragment() {
    /**
     * Assigned only in onCreateView, so reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: V
    protected val binding: V get() = _binding
    /**
     * Set only when the host context is a PageBase. For any other host it stays null, and then the
     * loading helpers do nothing and dismiss never closes the dialog.
     */
    private var mAttached: PageBase? = null

    private var gravity = Gravity.BOTTOM

    private var isShowingDialog = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root itself.
        _binding = bindingBlock.invoke(inflater, container, false)
        // Runs after the binding exists but before the root is returned, so subclasses can request
        // window features here before the dialog's content is set.
        callBackCreateView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            it.setCanceledOnTouchOutside(canceledOnTouchOutside())
        }
        // When this flag is true, the listener returns true for every KEYCODE_BACK event, down and
        // up alike, so the dialog consumes the back key and does not cancel. When it is false,
        // default back handling stays.
        if (cancelOnBackPress()) {
            dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }

    open fun callBackCreateView() {
        // 绑定视图创建后、返回根视图前回调
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageBase) {
            mAttached = context
        }
    }

    fun setNotCancel() {
        dialog?.setCancelable(false)
    }

    protected open fun canceledOnTouchOutside(): Boolean {
        return true
    }

    protected open fun cancelOnBackPress(): Boolean {
        return false
    }

    /**
     * Lets the window draw under the status bar, then docks it at the bottom at full width and
     * content height. From M onward it clears translucent status and uses a stable fullscreen
     * layout with a transparent status bar. Older versions use a translucent status bar instead.
     * requestWindowFeature has to precede the dialog's content, so call this from
     * callBackCreateView.
     */
    fun setWindowFullOrStatusBar() {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window?.run {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            } else {
                window?.run {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = Color.TRANSPARENT
                }
            }
            // Zero decor padding together with the empty ColorDrawable removes the default dialog
            // inset, so MATCH_PARENT reaches the screen edges.
            window?.decorView?.setPadding(0, 0, 0, 0)
            val params = window?.attributes
            params?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
                window?.attributes = it
                window?.setBackgroundDrawable(ColorDrawable())
            }
        }
    }

    /**
     * Same status-bar setup, but the window is centred and sized by getWindowWidth and
     * getWindowHeight, which subclasses may override.
     */
    fun setStatusBarCenter() {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window?.run {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            } else {
                window?.run {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = Color.TRANSPARENT
                }
            }
            window?.decorView?.setPadding(0, 0, 0, 0)
            val params = window?.attributes
            params?.let {
                it.width = getWindowWidth()
                it.height = getWindowHeight()
                it.gravity = Gravity.CENTER
                window?.attributes = it
                window?.setBackgroundDrawable(ColorDrawable())
            }
        }
    }

    /**
     * Same setup, with the window filling the screen in both directions.
     */
    fun setWindowFullOrStatusBarMatchParent() {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window?.run {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            } else {
                window?.run {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = Color.TRANSPARENT
                }
            }
            window?.decorView?.setPadding(0, 0, 0, 0)
            val params = window?.attributes
            params?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.BOTTOM
                window?.attributes = it
                // 这里设置背景颜色为0
                window?.setBackgroundDrawable(ColorDrawable())
            }
        }
    }

    /**
     * Like the previous method, but gravity is left as the window's current attributes have it.
     */
    fun setWindowFullOrStatusBarMatchParentCenter() {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window?.run {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            } else {
                window?.run {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = Color.TRANSPARENT
                }
            }
            window?.decorView?.setPadding(0, 0, 0, 0)
            val params = window?.attributes
            params?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                window?.attributes = it
                // 这里设置背景颜色为0
                window?.setBackgroundDrawable(ColorDrawable())
            }
        }
    }

    /**
     * Same as setWindowFullOrStatusBar, but docked to the top.
     */
    fun setWindowTopWidthFullOrStatusBar() {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window?.run {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            } else {
                window?.run {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = Color.TRANSPARENT
                }
            }
            window?.decorView?.setPadding(0, 0, 0, 0)
            val params = window?.attributes
            params?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.TOP
                window?.attributes = it
                window?.setBackgroundDrawable(ColorDrawable())
            }
        }
    }

    /**
     * Screen width minus the padding dimension on each side. For example, a 1080 px screen with 24
     * px padding gives 1080 - 48 = 1032. Without a context both parts fall back to 0, so the
     * result is 0.
     */
    protected open fun getWindowWidth(): Int {
        val padding = context?.resources?.getDimensionPixelOffset(R.dimen.base_dialog_padding) ?: 0
        return (context?.resources?.displayMetrics?.widthPixels ?: 0) - padding * 2
    }

    protected open fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Forwards only when a PageBase host exists and the fragment is visible, so calls made before
     * the dialog shows are dropped.
     */
    fun showLoadingDialog() {
        if (mAttached != null && isVisible) {
            isShowingDialog = true
            mAttached?.showLoadingDialog(false)
        }
    }

    fun hideLoadingDialog() {
        mAttached?.hideLoadingDialog()
        isShowingDialog = false
    }

    override fun onDetach() {
        super.onDetach()
        mAttached = null
        LogUtils.i("BaseFragment", "$this::class.java.name :::::onDetach ")
    }

    /**
     * Returns false only when the manager has both saved its state and been destroyed. Any other
     * combination lets show proceed.
     */
    protected open fun checkActivityIsActive(manager: FragmentManager): Boolean {
        return !manager.isStateSaved || !manager.isDestroyed
    }

    override fun show(manager: FragmentManager, tag: String?) {

        if (!checkActivityIsActive(manager)) return

        try {
            // 通过反射同步 DialogFragment 的显示状态，再以允许状态丢失的方式提交
            val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(this, false)
            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(this, true)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun dismiss() {
        // Closes only when a PageBase host exists and is not finishing, the dialog is showing, and
        // the fragment is added. Otherwise the call does nothing. The state-loss-tolerant variant
        // avoids throwing after state has been saved.
        if (mAttached != null && !mAttached!!.isFinishing && dialog != null && dialog!!.isShowing && isAdded) {
            super.dismissAllowingStateLoss()
        }
    }
}
