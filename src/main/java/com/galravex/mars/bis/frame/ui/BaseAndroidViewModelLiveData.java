/*
 * Same repository lifecycle as BaseAndroidViewModel, plus one BaseLiveData of type K. It is
 * created with the view model and handed out by getLiveData, so every caller gets the same
 * instance.
 */
package com.galravex.mars.bis.frame.ui;

import android.app.Application;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.galravex.mars.bis.frame.ui.mvp.IRepository;

public abstract class BaseAndroidViewModelLiveData<T extends IRepository, K> extends AndroidViewModel {

    protected final T mRepository;

    private final BaseLiveData<K> mLiveData;

    public BaseAndroidViewModelLiveData(@NonNull Application application) {
        super(application);
        mRepository = onCreateRepository();
        mLiveData = new BaseLiveData<>();
    }

    public BaseLiveData<K> getLiveData() {
        return mLiveData;
    }

    @CallSuper
    @Override
    protected void onCleared() {
        super.onCleared();
        mRepository.onClear();
    }

    protected abstract T onCreateRepository();
}
