/*
 * Base presenter that stores the saved bundle from onCreated and later, in onViewAttach, wraps the
 * view in a SuperViewProxy and passes the stored bundle to the subclass's onViewAttached.
 * onCreated must run before onViewAttach for the bundle to reach the subclass; otherwise it
 * arrives as null. Subclasses reach the view only through getSuperView, so every view call goes
 * through the proxy.
 */
package com.galravex.mars.bis.frame.ui.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galravex.mars.lib.common.app.App;

/**
 * Presenter抽象层（BasePresenter）
 */
public abstract class BasePresenter<V extends ISuperView> implements IPresenter<V> {

    private Bundle mSaveInstanceState;
    private V mSuperView;

    /**
     * WARNING 父类的onCreated方法中禁止调用Presenter的其他方法
     */
    @Override
    public void onCreated(Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
    }

    @Override
    public final void onViewAttach(ViewModelStoreOwner viewModelStoreOwner,
                                   LifecycleOwner owner, V superView) {
        //代理IView实例。
        mSuperView = (V) SuperViewProxy.getProxyInstance(superView, ignoreVProxyArgsOutput());
        // The proxied view is stored before onViewAttached runs, so the subclass can already use
        // getSuperView there; exceptions thrown by the view are swallowed by the proxy.
        onViewAttached(mSaveInstanceState, viewModelStoreOwner, owner);
    }

    /**
     * View绑定后调用
     *
     * @param viewModelStoreOwner 用于viewModel实例获取
     * @param owner               生命周期持有者
     */
    protected abstract void onViewAttached(Bundle savedInstanceState,
                                           ViewModelStoreOwner viewModelStoreOwner,
                                           LifecycleOwner owner);

    @Override
    public void onDestroy() {
    }

    protected final Context getContext() {
        return App.getApplication();
    }

    protected final V getSuperView() {
        return mSuperView;
    }

    /**
     * 默认不忽略View代理方法的参数输出
     */
    protected boolean ignoreVProxyArgsOutput() {
        // Subclasses return true to record null instead of the view-call arguments, so buildArgs
        // formats an empty string.
        return false;
    }
}
