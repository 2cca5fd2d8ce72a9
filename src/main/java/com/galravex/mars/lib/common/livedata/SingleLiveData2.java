/*
 * Every observer is registered through a wrapper that records the set-count at subscription and
 * passes a value on only once that count has grown. That drops the value LiveData dispatches to a
 * new observer at once. setValue raises the count, and postValue routes each value through the
 * main Handler so every posted value reaches setValue on its own.
 */
package com.galravex.mars.lib.common.livedata;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * MutableLiveData for events: an observer receives only the values set after it subscribed, each
 * once, and no value held from before. getValue() still reads the latest one. Values posted from
 * other threads are each delivered, in order, not only the last of them. (Java, so Kotlin callers
 * keep the assignable value property.)
 */
public class SingleLiveData2<T> extends MutableLiveData<T> {

    // Counts the values set so far.
    private int mVersion = 0;
    // Posted values are set on the main thread, one by one.
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    // Wrappers registered with observeForever, by the caller's observer.
    private final Map<Observer<? super T>, Observer<T>> mForever = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        // The same observer gets back its earlier wrapper, so a repeated call hands LiveData an
        // object it already holds, and removeObserver can find the wrapper to take off.
        Observer<T> wrapper = mForever.get(observer);
        if (wrapper == null) {
            wrapper = wrap(observer);
            mForever.put(observer, wrapper);
        }
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = mForever.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void postValue(T value) {
        MAIN.post(() -> setValue(value));
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        // Example: subscribing while mVersion is 3 captures 3. The current value LiveData
        // dispatches at once is skipped, and the next setValue makes the count 4, so that value is
        // delivered.
        final int startVersion = mVersion;
        return value -> {
            if (mVersion > startVersion) {
                observer.onChanged(value);
            }
        };
    }
}
