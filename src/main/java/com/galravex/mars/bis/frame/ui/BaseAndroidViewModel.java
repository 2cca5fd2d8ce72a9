/*
 * Base view model that owns one repository: it gets the repository from the subclass while
 * constructing and calls its onClear when the view model is cleared.
 */
package com.galravex.mars.bis.frame.ui;

import android.app.Application;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.galravex.mars.bis.frame.ui.mvp.IRepository;

/**
 * ViewModel
 */
public abstract class BaseAndroidViewModel<T extends IRepository> extends AndroidViewModel {

    protected final T mRepository;

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
        // Runs inside the base constructor, before subclass field initializers, so
        // onCreateRepository must not read subclass instance fields.
        mRepository = onCreateRepository();
    }

    @CallSuper
    @Override
    protected void onCleared() {
        super.onCleared();
        mRepository.onClear();
    }

    protected abstract T onCreateRepository();
}
