/*
 * A generic fragment base that inflates its view binding through the constructor-supplied factory
 * in onCreateView and forwards page actions (loading dialog, alerts, finish) to the hosting
 * context when that context is a PageBase. The host is held from onAttach to onDetach, so those
 * calls do nothing outside that window. It also lets callers push lifecycle states or events into
 * its registry directly, and relays permission results to one registered listener.
 */
package com.galravex.mars.bis.frame.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding

open class BaseFragment<V : ViewBinding>(val bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> V) : Fragment(), LifecycleHost,
    LifecycleController, PermissionHost {
    /**
     * Set only when the attaching context is a PageBase; it stays null otherwise, which turns the
     * dialog, alert and finish calls into no-ops.
     */
    private var mAttached: PageBase? = null

    private lateinit var _binding: V
    val binding: V
        get() = _binding

    /**
     * Lets callers check whether onCreateView has run before touching binding, since reading the
     * lateinit earlier throws.
     */
    fun isInit(): Boolean {
        return ::_binding.isInitialized
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false//重建时不复用
        dispatchLifecycleState(Lifecycle.State.CREATED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingBlock(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dispatchLifecycleState(Lifecycle.State.DESTROYED)
    }

    fun dispatchLifecycleState(state: Lifecycle.State) {
        // The cast relies on the fragment's lifecycle being a LifecycleRegistry; markState moves
        // observers to the given state without naming an event.
        val registry = lifecycle as LifecycleRegistry
        registry.markState(state)
    }

    override fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        val registry = lifecycle as LifecycleRegistry
        registry.handleLifecycleEvent(event)
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun addLifecycleObserver(observer: LifecycleObserver) {
        lifecycle.addObserver(observer)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageBase) {
            mAttached = context
        }
    }

    /**
     * Shows a non-cancelable loading dialog on the host only while this fragment is visible, and
     * sets the flag that onDestroyView and onHiddenChanged use to close it later.
     */
    fun showLoadingDialog() {
        if (mAttached != null) {
            if (isVisible) {
                isShowingDialog = true
                mAttached!!.showLoadingDialog(false)
            }
        }
    }

    fun showLoadingDialog(isCancel: Boolean) {
        if (mAttached != null) {
            if (isVisible) {
                isShowingDialog = true
                mAttached!!.showLoadingDialog(isCancel)
            }
        }
    }

    fun alert(task: Runnable) {
        mAttached?.alert(task)
    }

    fun alert(task: Runnable, cancelable: Boolean) {
        mAttached?.alert(task, cancelable)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Hides the host's loading dialog whether or not this fragment opened it, and clears the flag
     * only when a host is attached.
     */
    fun hideLoadingDialog() {
        mAttached?.let {
            it.hideLoadingDialog()
            isShowingDialog = false
        }
    }

    /**
     * True from a showLoadingDialog call that reached the host until hideLoadingDialog runs with a
     * host attached.
     */
    private var isShowingDialog = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a dialog this fragment opened so it does not outlive the fragment's view.
        if (isShowingDialog) {
            hideLoadingDialog()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment closes its dialog; showing it again does not reopen it.
        if (hidden && isShowingDialog) {
            hideLoadingDialog()
        }
    }


    override fun onDetach() {
        super.onDetach()
        mAttached = null
    }

    fun finish() {
        mAttached?.finish()
    }

    /**
     * Defaults to false; subclasses override it to give another answer.
     */
    open fun onBackPressed(): Boolean {
        return false
    }


    fun onFragmentSelected(index: Int) {

    }

    fun resetSelectPage() {

    }

    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    private var permissionResultListener: (PermissionResultListener)? = null
    override fun setPermissionResultListener(listener: PermissionResultListener) {
        this.permissionResultListener = listener
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The listener hears the result after the framework's own handling; with no listener set,
        // the result is dropped.
        this.permissionResultListener?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun getSharedElementTransitionNames(): Array<String>? {
        return null
    }

    fun getSharedElements(): Array<View>? {
        return null
    }
}
