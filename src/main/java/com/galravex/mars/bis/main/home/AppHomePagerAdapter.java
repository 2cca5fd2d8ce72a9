/*
 * Supplies the home screen's pages to a view pager, with tab titles held in a list the caller
 * passes in. getItem builds page 0 directly and pages 1 and 2 by router path, and returns null
 * when no Fragment results. When the base adapter reports an instantiated page through
 * onFragmentInstantiateItem, a BaseFragment page is stored by position in mFragments so that
 * getFragment can return it later. Titles can be blanked or replaced in place by position, which
 * changes what getPageTitle, getItemData and getDataPosition report while getCount stays the same.
 */
package com.galravex.mars.bis.main.home;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galravex.mars.bis.frame.ui.BaseFragment;
import com.galravex.mars.bis.frame.utils.StandardKt;
import com.galravex.mars.bis.frame.widget.FixedPagerAdapter;
import com.galravex.mars.bis.main.home.wall.UserListFragment;

import java.util.ArrayList;
import java.util.List;

public class AppHomePagerAdapter extends FixedPagerAdapter<String> {

    public static final String TAB_USER_LIST_PAGE = "TAB_USER_LIST_PAGE";
    /**
     * 主页
     */
    public static final String TAB_USER_MAIN_PAGE = "TAB_USER_MAIN_PAGE";
    /**
     * 消息列表
     */
    public static final String TAB_MESSAGE_LIST_PAGE = "TAB_MESSAGE_LIST_PAGE";


    public static final int TAB_RECOMMEND = 0;

    /**
     * Kept by reference rather than copied, so destroyPosition and setupTitleWithPosition write
     * into the caller's list; getCount and getDataPosition read it without a null check.
     */
    private List<String> mTitles;
    /**
     * Indexed by page position; a slot stays null until a BaseFragment for that position is
     * reported.
     */
    private List<Fragment> mFragments = new ArrayList<>();


    public AppHomePagerAdapter(FragmentManager fm,  List<String> tabTitles) {
        super(fm);
        this.mTitles = tabTitles;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null ? mTitles.get(position) : "";
    }

    @Override
    public String getItemData(int position) {
        // A position at or past the title count yields null instead of throwing; with 3 titles,
        // position 3 gives null.
        return mTitles.size() > position ? mTitles.get(position) : null;
    }

    @Override
    public int getDataPosition(String data) {
        // Returns -1 when the title is absent, following List.indexOf.
        return mTitles.indexOf(data);
    }

    @Override
    public boolean equals(String oldD, String newD) {
        return TextUtils.equals(oldD,newD);
    }

    @Override
    protected void onFragmentInstantiateItem(int position, Fragment fragment) {
        // Pads with nulls so that set(position) is in range; an empty list and position 2 grow to
        // three null slots before the store.
        while (mFragments.size() <= position) {  // 扩容
            mFragments.add(null);
        }
        // Only BaseFragment pages are kept; for any other fragment the padded slot stays null.
        if(fragment instanceof BaseFragment) {
            mFragments.set(position, fragment);
        }
    }

    public Fragment getFragment(int position) {
        // An empty cache answers null before any range check.
        if(mFragments.size() <= 0) {
            return null;
        }
        // Returns null for any position outside 0 to getCount() - 1, or whose page is not yet stored.
        if(position < 0 || position > getCount()-1 || position >= mFragments.size()) {
            return null;
        }

        return mFragments.get(position);
    }

    public boolean containsTitle(String title) {
        return mTitles != null && mTitles.contains(title);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    /**
     * Nulls the title in place instead of removing it, so getCount is unchanged, later pages keep
     * their indices, and getPageTitle returns null for this position.
     */
    public void destroyPosition(int position) {
        mTitles.set(position,null);
    }

    /**
     * Overwrites an existing slot only; List.set throws IndexOutOfBoundsException for a position
     * outside the list.
     */
    public void setupTitleWithPosition(int position, String title) {
        mTitles.set(position,title);
    }


    @Override
    public Fragment getItem(int position) {
        // Page positions 0, 1 and 2 line up with the HomeTab constants; position 0 gets a new
        // UserListFragment on every call.
        if(position == 0) {
            return UserListFragment.newInstance();
        }
        if(position == 1) {
            TextUtils.equals(getPageTitle(position), TAB_USER_MAIN_PAGE);
            // navigation() returns an Object, so only a Fragment result is used as the page.
            Object result = StandardKt.router().build("/match/home").navigation();
            if(result instanceof Fragment) {
                return (Fragment) result;
            }
        }
        if(position == 2) {
            Object result = StandardKt.router().build("/message/MessageFragment").navigation();
            if(result instanceof Fragment) {
                return (Fragment) result;
            }
        }

        // Reached for positions other than 0 to 2, or when a route does not yield a Fragment.
        return null;
    }
}
