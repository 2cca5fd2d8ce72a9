/*
 * Adds a presenter to the binding activity: after the parent's onCreate, it creates the presenter
 * through createPresenter, hands it the saved state, then attaches it to this activity. The
 * presenter's onDestroy runs after the parent's onDestroy.
 */
package com.galravex.mars.bis.frame.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galravex.mars.bis.frame.ui.mvp.IPresenter
import com.galravex.mars.bis.frame.ui.mvp.ISuperView
import com.galravex.mars.bis.frame.ui.mvp.PresenterFactory

abstract class CommonMVPBindingActivity<P : IPresenter<V>, V : ISuperView, VB : ViewBinding>(block: (LayoutInflater) -> VB) :
    CommonBindingActivity<VB>(block), PresenterFactory<P>, ISuperView {

    protected lateinit var mPresenter: P
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateInit(savedInstanceState)
    }

    private fun onCreateInit(savedInstanceState: Bundle?) {
        mPresenter = createPresenter()
        mPresenter.onCreated(savedInstanceState)
        // The cast to V is unchecked, so the concrete activity must itself implement V.
        mPresenter.onViewAttach(this, this, this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

}
