/*
 * Keeps the home screen's three tab buttons in step with the pager and turns taps into page
 * requests. Each tab has two clickable views, and both call onTabClicked. A click only tells the
 * listener; the selected state changes when the host calls toggleNavigationButton back with the
 * new position, which also updates currentPage. Until setPageChangedListener is called, taps do
 * nothing.
 */
package com.galravex.mars.bis.main.home

import android.view.View
import com.galravex.mars.bis.main.databinding.HomeBottomNavigationBinding

/**
 * Bottom bar of the home screen: wall (0), match (1) and messages (2), the HomeTab positions. The
 * host moves the pager in onPageChanged and reports pager moves back through
 * toggleNavigationButton. Opened from a call, the bar starts on the wall, otherwise on match.
 */
class HomeBottomNavButton(private val binding: HomeBottomNavigationBinding, isFromCall: Boolean) {

    interface PageChangedListener {
        fun onStartMatch()
        fun onPageChanged(page: Int)
    }

    private var listener: PageChangedListener? = null
    /**
     * Read by onTabClicked to tell a repeat tap on match from a page change; it changes only in
     * toggleNavigationButton.
     */
    private var currentPage = if (isFromCall) HomeTab.TAB_USER_LIST else HomeTab.TAB_USER_OR_LIVE_MAIN

    init {
        binding.imgLeft.setOnClickListener { onTabClicked(HomeTab.TAB_USER_LIST) }
        binding.btnPlanet.setOnClickListener { onTabClicked(HomeTab.TAB_USER_LIST) }
        binding.home.setOnClickListener { onTabClicked(HomeTab.TAB_USER_OR_LIVE_MAIN) }
        binding.btnHome.setOnClickListener { onTabClicked(HomeTab.TAB_USER_OR_LIVE_MAIN) }
        binding.imgRight.setOnClickListener { onTabClicked(HomeTab.TAB_MESSAGE_LIST) }
        binding.btnMessage.setOnClickListener { onTabClicked(HomeTab.TAB_MESSAGE_LIST) }
        // Marks the start tab before any listener exists, so no callback fires here;
        // setUnreadCount(0) then hides the badge until a real count arrives.
        toggleNavigationButton(currentPage)
        setUnreadCount(0)
    }

    fun setPageChangedListener(listener: PageChangedListener) {
        this.listener = listener
    }

    private fun onTabClicked(page: Int) {
        // The match button on the match page starts a match instead of changing the page.
        if (page == currentPage && page == HomeTab.TAB_USER_OR_LIVE_MAIN) {
            listener?.onStartMatch()
        } else {
            listener?.onPageChanged(page)
        }
    }

    /**
     * Exactly one of the three buttons ends up selected for 0, 1 or 2; any other pos clears all
     * three but is still stored as currentPage.
     */
    fun toggleNavigationButton(pos: Int) {
        currentPage = pos
        binding.btnPlanet.isSelected = pos == HomeTab.TAB_USER_LIST
        binding.btnHome.isSelected = pos == HomeTab.TAB_USER_OR_LIVE_MAIN
        binding.btnMessage.isSelected = pos == HomeTab.TAB_MESSAGE_LIST
    }

    /**
     * The badge on the messages button shows the count and hides at 0.
     */
    fun setUnreadCount(count: Int) {
        binding.textUnread.text = count.toString()
        binding.textUnread.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
