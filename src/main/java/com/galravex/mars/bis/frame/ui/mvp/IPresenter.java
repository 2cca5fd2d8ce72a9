package com.galravex.mars.bis.frame.ui.mvp;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Presenter lifecycle as BasePresenter uses it: onCreated with the saved bundle, then onViewAttach
 * with the view model store, lifecycle owner and view, and finally onDestroy.
 */
public interface IPresenter<V extends ISuperView> {

    void onCreated(Bundle savedInstanceState);

    void onViewAttach(ViewModelStoreOwner viewModelStoreOwner,
                      LifecycleOwner owner, V view);

    void onDestroy();

}
