/*
 * Wraps every fragment in an ItemObject holding the data it was built from, and keeps those
 * wrappers in a list indexed by position. The ViewPager only ever sees wrappers, so each override
 * unwraps them before calling super. On notifyDataSetChanged, getItemPosition compares the stored
 * data with the current data and then keeps, moves or drops the page.
 */
package com.galravex.mars.bis.frame.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pager whose pages are tied to data items of type T: after notifyDataSetChanged a page
 * stays where its item still is, moves with its item, or is dropped when the item is gone.
 */
public abstract class FixedPagerAdapter<T> extends FragmentStatePagerAdapter {

    private final List<ItemObject> mCurrentItemObjects = new ArrayList<>();

    public FixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Pads with nulls so set works when pages are built out of order: a first page at 2
        // creates three slots.
        while (mCurrentItemObjects.size() <= position) {
            mCurrentItemObjects.add(null);
        }
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The data is captured now, so later comparisons use what the page was built with.
        ItemObject object = new ItemObject(fragment, getItemData(position));
        mCurrentItemObjects.set(position, object);
        onFragmentInstantiateItem(position, fragment);
        return object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The slot is cleared only when it still holds this wrapper.
        if (position < mCurrentItemObjects.size() && mCurrentItemObjects.get(position) == object) {
            mCurrentItemObjects.set(position, null);
        }
        super.destroyItem(container, position, ((ItemObject) object).fragment);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        ItemObject itemObject = (ItemObject) object;
        // ItemObject keeps Object.equals, so this is an identity lookup; a wrapper that is not
        // tracked counts as unchanged.
        int oldPosition = mCurrentItemObjects.indexOf(itemObject);
        if (oldPosition < 0) {
            return POSITION_UNCHANGED;
        }
        T oldData = itemObject.data;
        // The bound check keeps getItemData in range after the data has shrunk.
        if (oldPosition < getCount() && equals(oldData, getItemData(oldPosition))) {
            return POSITION_UNCHANGED;
        }
        int newPosition = getDataPosition(oldData);
        // For example, data [A,B,C] becomes [A,C]: the page for B at 1 now sees C, and
        // getDataPosition(B) is negative, so the page is dropped. With [X,A,B,C] instead, it moves
        // to 2.
        return newPosition >= 0 ? newPosition : POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, ((ItemObject) object).fragment);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return super.isViewFromObject(view, ((ItemObject) object).fragment);
    }

    /**
     * The data item shown at position.
     */
    public abstract T getItemData(int position);

    /**
     * Where data is now, or a negative value when it is gone.
     */
    public abstract int getDataPosition(T data);

    /**
     * This overloads Object.equals with two T parameters rather than overriding it.
     */
    public abstract boolean equals(T oldD, T newD);

    /**
     * Called with each page's fragment as it is attached.
     */
    protected void onFragmentInstantiateItem(int position, Fragment fragment) {
    }

    private class ItemObject {
        final Fragment fragment;
        final T data;

        ItemObject(Fragment fragment, T data) {
            this.fragment = fragment;
            this.data = data;
        }
    }
}
