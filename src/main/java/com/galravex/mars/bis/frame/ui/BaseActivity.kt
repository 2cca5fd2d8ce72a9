/*
 * Serves as a base activity that builds its view binding lazily from a constructor-supplied
 * inflater function and sets it as content in onCreate, after forcing portrait, a default resource
 * configuration, optional hardware acceleration and RTL for Arabic. It keeps one reusable loading
 * dialog, plus a FIFO queue of alert tasks that lets at most one task run per window-focus gain
 * while resumed. A separate LifecycleRegistry is marked only CREATED and DESTROYED. Back presses
 * go to child BaseFragments first, permission results reach one listener, and the time between
 * onStart and onStop goes to an overridable hook.
 */
package com.galravex.mars.bis.frame.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.galravex.mars.bis.frame.R
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.LogUtils

import java.lang.reflect.Method
import java.util.LinkedList
import java.util.Locale

/**
 * block turns a LayoutInflater into the subclass's binding.
 */
open class BaseActivity<T : ViewBinding>(open val block: (LayoutInflater) -> T) : AppCompatActivity(),
    LifecycleHost, PageBase, IAlert, PermissionHost {
    /**
     * Lazy, so the binding is built once; onCreate forces it through setContentView(binding.root),
     * and every later read returns that same instance.
     */
    val binding: T by lazy {
        assertViewBinding()
    }

    /**
     * Open so a subclass can build the binding another way; the lazy binding calls it only once.
     */
    protected open fun assertViewBinding(): T {
        return block(layoutInflater)
    }

    companion object {
        private val TAG = BaseActivity::class.java.canonicalName
        /**
         * overridePendingTransition is called right after startActivity so the right-to-middle
         * enter and middle-to-left exit animations apply to this transition.
         */
        fun startActivityAnim(activity: Activity, intent: Intent) {
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.anim_right_to_middle, R.anim.anim_middle_to_left)
        }

        /**
         * Builds an explicit Intent for clazz and reuses the animated start above.
         */
        fun startActivityAnim(activity: Activity, clazz: Class<*>) {
            val intent = Intent(activity, clazz)
            startActivityAnim(activity, intent)
        }
    }

    /**
     * Wall-clock time of the last onStart, read by onStop to measure how long the page was
     * visible.
     */
    private var mPageStartTime: Long = 0
    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun showLoadingDialog() {
        showLoadingDialog(true)
    }

    /**
     * Shows the dialog with an empty message.
     */
    override fun showLoadingDialog(canCancel: Boolean) {
        showLoadingDialog("", canCancel)
    }

    override fun onStart() {
        super.onStart()
        mPageStartTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Example: onStart at 1000 ms and onStop at 4500 ms give 3500, handed to
        // logDurationIfNeed, which does nothing unless a subclass overrides it.
        val detailTime = System.currentTimeMillis() - mPageStartTime
        logDurationIfNeed(detailTime)
    }

    /**
     * Set to true in onCreate when the default locale language is ar.
     */
    var isRTLLayout = false

    //------------------------loading----------------------------------
    private var mLoadingDialog: Dialog? = null

    /**
     * Builds the dialog only on the first call, applying message, canCancel, the waiting layout
     * and a key listener. Later calls just reshow the existing dialog, so a different message or
     * canCancel is ignored.
     */
    fun showLoadingDialog(message: String = "", canCancel: Boolean = false) {
        if (mLoadingDialog == null) {
            mLoadingDialog = Dialog(this, R.style.Theme_Dialog_Dark)
            mLoadingDialog?.let { loadingDialog ->
                loadingDialog.setCancelable(canCancel)
                if (!loadingDialog.isShowing) {
                    loadingDialog.setContentView(R.layout.dialog_waiting)
                    loadingDialog.show()
                    // The label is set after show(), once setContentView has put tv_message in
                    // place; an empty message leaves it blank.
                    loadingDialog.findViewById<TextView>(R.id.tv_message).text = message
                    // Returning true for KEYCODE_BACK consumes it, so the back key does not cancel
                    // the dialog even when canCancel is true; other keys fall through.
                    loadingDialog.setOnKeyListener { dialogInterface, i, keyEvent -> i == KeyEvent.KEYCODE_BACK }
                }
            }
        } else if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
            mLoadingDialog?.show()
        }
    }

    /**
     * Resolves the string resource, then shows it with canCancel left at its default of false.
     */
    fun showLoadingDialog(resId: Int) {
        val message = this.getString(resId)
        showLoadingDialog(message)
    }

    /**
     * Only dismisses; the dialog object is kept, and the next showLoadingDialog reshows it.
     */
    override fun hideLoadingDialog() {
        mLoadingDialog?.let { loadingDialog ->
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }

    override fun onBackPressed() {
        val result = false
        // Each BaseFragment gets the back press in list order; the first that returns true stops
        // it, otherwise default back handling runs.
        val fragList = supportFragmentManager.fragments
        for (fragment in fragList) {
            if (fragment is BaseFragment<*> && fragment.onBackPressed()) {
                //如果fragment 消费掉事件就不在往下传递了
                return
            }
        }
        //如果fragment没有消费掉事件，走系统默认事件
        if (!result) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any showing loading dialog as the activity goes away, then marks the custom
        // registry DESTROYED for observers added through addLifecycleObserver.
        hideLoadingDialog()
        dispatchLifecycleState(Lifecycle.State.DESTROYED)
    }

    /**
     * Receives the milliseconds between onStart and onStop; empty here, for subclasses to
     * override.
     */
    open fun logDurationIfNeed(duration: Long) {
    }
    //---------------------alert统一管理---------------------------
    private val mAlertPendingTask = LinkedList<Runnable>()
    private var mIsResumed: Boolean = true
    /**
     * True once an alert has run in the current window-focus period; it starts true, so alerts
     * sent before the first focus gain wait in the queue.
     */
    private var mIsAlertThisFocus: Boolean = true
    /**
     * Runs the task at once only when the window has focus, the activity is resumed and no alert
     * has run since focus was gained; otherwise the task is queued if isNeedGuarantee is true and
     * dropped if false.
     */
    override fun alert(alertTask: Runnable, isNeedGuarantee: Boolean) {
        if (hasWindowFocus() && mIsResumed && !mIsAlertThisFocus) {
            Log.i(TAG, "  alert run ")
            runAlertTask(alertTask)
        } else if (isNeedGuarantee) {
            mAlertPendingTask.add(alertTask)
        }
    }

    /**
     * Same gate as above, but a task that cannot run now is always queued.
     */
    override fun alert(alertTask: Runnable) {
        if (hasWindowFocus() && mIsResumed && !mIsAlertThisFocus) {
            Log.i(TAG, "  alert run ")
            runAlertTask(alertTask)
        } else {
            mAlertPendingTask.add(alertTask)
        }
    }

    override fun onResume() {
        super.onResume()
        mIsResumed = true
        // Tries the queue on resume, but a task runs only if a focus gain has already cleared the
        // per-focus flag; App is also told the app is in the foreground.
        processAlertTask()
        App.setAppBackground(false)
    }

    override fun onPause() {
        super.onPause()
        mIsResumed = false
        // With mIsResumed false, new alerts are held back until the next resume, and App is told
        // the app is in the background.
        App.setAppBackground(true)
    }

    /**
     * Each focus gain opens a new alert slot and runs at most one queued task. Example: two tasks
     * queued while paused; on focus the first runs and sets the flag, and the second waits for the
     * next focus gain.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            mIsAlertThisFocus = false
            processAlertTask()
        }
    }

    fun getAlertQueueSize(): Int {
        return mAlertPendingTask.size
    }

    /**
     * Polls the queue head only when the queue is non-empty, the activity is not finishing and no
     * alert has run this focus period; it does not check focus or resume state itself.
     */
    fun processAlertTask() {
        if (!mAlertPendingTask.isEmpty() && !isFinishing && !mIsAlertThisFocus) {
            val pollTask = mAlertPendingTask.poll()
            runAlertTask(pollTask)
        }
    }

    /**
     * The flag is set only after run(), so a task that calls alert() while running still passes
     * the gate and runs at once.
     */
    private fun runAlertTask(alertTask: Runnable) {
        alertTask.run()
        mIsAlertThisFocus = true
    }

    //--------------------生命周期的改造--------------------------------
    private var lifecycleRegistry: LifecycleRegistry =
        LifecycleRegistry(lifecycleOwner)

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.d(
            "BaseActivity",
            "AppBuildConfig language is: " + App.buildConfigProvider.appLanguage
        )
        super.onCreate(savedInstanceState)
        // Locks portrait before the content view is set.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //使资源为默认配置 使用系统的默认字体 不跟随系统字体大小变化
        val resources = resources
        val configuration =
            Configuration()
        // A default Configuration resets the font scale to 1.0, so text sizes ignore the system
        // font setting.
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        // First access to binding happens here, running block with layoutInflater.
        setContentView(binding.root)
        try {
            // A failure while setting the flag is printed and ignored, so creation continues.
            if (HACLUtils.IS_SUPPORT_HARDWARE_ACCELERATED) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Marks the custom registry CREATED only after the content view exists.
        dispatchLifecycleState(Lifecycle.State.CREATED)
        try {
            // Only the language code ar sets isRTLLayout and makes the decor view right-to-left;
            // every other language is forced left-to-right.
            if ("ar" == Locale.getDefault().language) {
                isRTLLayout = true
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addLifecycleObserver(observer: LifecycleObserver) {
        lifecycleRegistry.addObserver(observer)
    }

    /**
     * The registry is separate from AppCompatActivity's own lifecycle and moves only when this
     * marks it, so its observers see just CREATED and DESTROYED.
     */
    private fun dispatchLifecycleState(state: Lifecycle.State) {
        lifecycleRegistry.markState(state)
    }

    /**
     * Uses reflection to set screenOrientation on Activity's private mActivityInfo to unspecified;
     * returns true on success, or false with a printed trace if any reflective step throws.
     */
    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Reads the internal Window styleable attributes and calls
     * ActivityInfo.isTranslucentOrFloating on them by reflection; any failure leaves the result
     * false.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableRes = Class.forName("com.android.internal.R\$styleable")
                .getField("Window")[null] as IntArray
            val ta = obtainStyledAttributes(styleableRes)
            val m: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * Finishes and plays the left-to-middle enter and middle-to-right exit animations, the reverse
     * of startActivityAnim.
     */
    open fun finishAnim() {
        finish()
        overridePendingTransition(R.anim.anim_left_to_middle, R.anim.anim_middle_to_right)
    }

    /**
     * Only one listener is held; a later setPermissionResultListener replaces the earlier one.
     */
    private var permissionResultListener: PermissionResultListener? = null
    override fun setPermissionResultListener(listener: PermissionResultListener) {
        this.permissionResultListener = listener
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after super; with no listener set, only the framework handles the result.
        if (permissionResultListener != null) {
            permissionResultListener!!.onRequestPermissionsResult(
                requestCode, permissions, grantResults
            )
        }
    }

    /**
     * Lets content draw under the status bar by setting layout-fullscreen and layout-stable on the
     * given activity's decor view, replacing any systemUiVisibility flags it had.
     */
    fun overlayStatusBar(context: Activity) {
        context.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Ignores repeated calls once finishing, so a path such as the permission-denied branch, which
     * calls onBackPressed and then finish, does not finish twice.
     */
    override fun finish() {
        if (!isFinishing) {
            super.finish()
        }
    }
    /**
     * Runs call at once when every permission in permissionList is already granted; otherwise
     * requests them, unless the activity is destroyed or finishing, in which case nothing happens.
     * name only labels log lines.
     */
    fun requestPermissionCall(permissionList:Array<String>,name:String,call: () -> Unit){
        try {
            var isPermissionGranted = XXPermissions.isGranted(this,permissionList)
            if (!isPermissionGranted) {
                val isFinish = isDestroyed || isFinishing
                if (isFinish) {
                    return
                }
                XXPermissions.with(this)
                    .permission(permissionList)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // A partial grant does nothing; call runs only when every requested
                            // permission was granted.
                            if (all) {
                                LogUtils.d("CallManager", " call () -> $name")
                                call()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            super.onDenied(permissions, never)
                            LogUtils.d("CallManager", "$name-> onDenied")
                            //用户选择了不再询问，跳转到权限设置页
                            if (never) {
                                XXPermissions.startPermissionActivity(this@BaseActivity)
                            }
                            onBackPressed()
                            finish()
                        }
                    })
            }else{
                call()
            }
        }catch (e:Throwable){
            e.printStackTrace()
            LogUtils.d("CallManager", "$name-> permissionError")
            finish()
        }
    }
}
