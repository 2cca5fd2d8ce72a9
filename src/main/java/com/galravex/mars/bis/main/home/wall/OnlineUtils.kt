/*
 * Keeps the online-status badges in a paged user list up to date. After init, the query runs
 * whenever scrolling stops or the adapter's data changes. The visible range from the
 * LinearLayoutManager goes through callback to get ids, and those ids go to
 * OnlineStatusViewModel.updateByIds. Results arrive through statusResultValue as a map whose
 * entries are matched to on-screen views by tag. The entry key finds the status TextView, and key
 * + "_call" finds the call ImageView.
 */
package com.galravex.mars.bis.main.home.wall

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravex.mars.bis.frame.business.user.UserState
import com.galravex.mars.bis.main.R
import com.galravex.mars.bis.videocall.robot.CallRobotVideoManager
import com.galravex.mars.lib.common.data.People

/**
 * callback gets the first and last visible adapter positions, both inclusive, and returns the ids
 * to query; a null callback or a null result sends no query.
 */
class OnlineUtils(var callback: ((Int, Int) -> List<String>)?) {
    var mRecyclerView: RecyclerView? = null

    val scrollListener = object :RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the idle state triggers a query, so the visible range is read once scrolling
            // has stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                updateByIds()
            }
        }
    }

    fun init(recyclerView: RecyclerView,lifeCycle: LifecycleOwner,adapter: PagingDataAdapter<*,*>) {
        mRecyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)

        onlineViewModel = OnlineStatusViewModel(lifeCycle)
        // Status 1 shows as online, 2 as busy and any other value as offline; findViewWithTag only
        // searches views currently attached to the RecyclerView, so rows not on screen are not
        // touched here.
        onlineViewModel?.statusResultValue?.observe(lifeCycle,  Observer {
            it?.let {
                it.entries.forEach { user ->
                    var tTag: TextView? = null

                    (adapter.snapshot() as List<People?>).forEach { people ->
                        if (people?.role == "3" && user.value.userId == people.userId) {
                            // 主播玩家的视频播放状态 , 播放：true，非播放：false
                            val userPlayStatus = CallRobotVideoManager.getUserPlayStatus(people.userId)

                            Log.d("瀑布流列表", "获取假主播视频播放状态 $userPlayStatus ")

                            // For a role "3" user in the current snapshot, the video play state
                            // replaces the fetched status: not playing gives 2 and playing gives
                            // 1. The write goes into the map's own entry, so isPeopleOnline later
                            // sees the replaced value too.
                            if (!userPlayStatus) {
                                user.value.status = 2
                            }else {
                                user.value.status = 1
                            }
                        }
                    }

                    // 视频点击按钮
                    val callView = recyclerView.findViewWithTag<View>(user.key + "_call")
                    // The call icon has two looks only: status 1 shows the live icon, every other
                    // status the busy one.
                    if (callView is ImageView) {
                        if (user.value.status == 1) {
                            callView.setImageResource(R.mipmap.user_list_item_live_video)
                        } else {
                            callView.setImageResource(R.mipmap.user_list_item_live_video_busy)
                        }
                    }

                    val view = recyclerView.findViewWithTag<View>(user.key)
                    if (view is TextView) {
                        tTag = view;
                        when (user.value.status) {
                            1 -> {
                                tTag.setText(R.string.user_live_home_on_line)
                                tTag.setTextColor(ContextCompat.getColor(tTag.context, R.color.color_52c41a))
                                tTag.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_online, 0, 0, 0)
                            }
                            2 -> {
                                tTag.setText(R.string.user_status_busy)
                                tTag.setTextColor(ContextCompat.getColor(tTag.context, R.color.color_ff4d4f))
                                tTag.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_offline, 0, 0, 0)
                            }
                            else -> {
                                tTag.setText(R.string.user_live_home_off_line)
                                tTag.setTextColor(ContextCompat.getColor(tTag.context, R.color.color_ff4d4f))
                                tTag.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_offline, 0, 0, 0)
                            }
                        }
                    }
                }
            }
        })
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // Posting defers the query so the visible positions are read after the
                // RecyclerView has had a chance to lay out the changed data.
                recyclerView.post {
                    updateByIds()
                }
            }
        })
    }

    /**
     * Reads only the latest status map: false when init has not run, the id is absent or the
     * status is anything but 1, and any exception also gives false.
     */
    fun isPeopleOnline(userId:String):Boolean{
        return try {
            onlineViewModel?.statusResultValue?.value?.get(userId)?.status == 1
        }catch (e:Exception){
            false
        }
    }

    var onlineViewModel:OnlineStatusViewModel? = null
    private fun updateByIds(){
        val layoutManager = mRecyclerView?.layoutManager
        // Only a LinearLayoutManager or a subclass of it is handled; with any other layout manager
        // no query is sent.
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // findFirstVisibleItemPosition returns -1 when nothing is visible, so an empty list
            // sends no query.
            if (firstVisibleItemPosition < 0 || firstVisibleItemPosition > lastVisibleItemPosition) {
                return
            }
            val list = callback?.invoke(firstVisibleItemPosition,lastVisibleItemPosition)
            if (list != null) {
                onlineViewModel?.updateByIds(list)
            }
        }
    }
}
