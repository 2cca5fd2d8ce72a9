/*
 * Polls the online state of a list of user ids about every five seconds and posts each result to
 * statusResultValue. It registers itself on the given lifecycle: resume restarts polling, pause
 * halts it, and destroy also forgets the ids. Polling runs as a chain of delayed Runnables on
 * ThreadUtils.mMainHolder. The flags isNetRequesting and stopUpdate gate every step of that chain.
 */
package com.galravex.mars.bis.main.home.wall

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.galravex.mars.bis.frame.business.user.UserApi
import com.galravex.mars.bis.frame.business.user.UserState
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import kotlinx.coroutines.launch

/**
 * Counted from the end of one request, not from its start, because the next poll is posted only
 * after the reply or the failure.
 */
private const val REQUEST_INTERVAL_TIME: Long = 5 * 1000

class OnlineStatusViewModel(lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {
    /**
     * Maps user id to state. An empty map is posted when the reply's size differs from the id
     * count.
     */
    val statusResultValue = MutableLiveData<HashMap<String, UserState>>()
    /**
     * Keeps one request in flight at a time. It is set in startRequest and cleared when the
     * coroutine ends or fails.
     */
    private var isNetRequesting = false
    private val userIds = mutableListOf<String>()
    /**
     * Starts false, so updateByIds can poll before the first onResume.
     */
    private var stopUpdate = false
    // Re-polls the online status while the owner is resumed
    private val requestTask = Runnable {
        startRequest()
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        updateResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        updatePause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        updateStop()
    }

    /**
     * Non-positive ids are removed from the caller's own list when it allows removal: ["3", "0",
     * "-2"] becomes ["3"] before it is copied. If a request is already running, the new ids are
     * first sent on the next scheduled poll.
     */
    fun updateByIds(idList: List<String>) {
        removeUselessIds(idList)
        userIds.clear()
        userIds.addAll(idList)
        startRequest()
    }

    /**
     * Unlike a pause, this also forgets the ids, so a later resume polls nothing until updateByIds
     * is called again.
     */
    private fun updateStop() {
        stopUpdate = true
        userIds.clear()
        ThreadUtils.mMainHolder.removeCallbacks(requestTask)
    }

    private fun updateResume() {
        stopUpdate = false
        startRequest()
    }

    private fun updatePause() {
        stopUpdate = true
        ThreadUtils.mMainHolder.removeCallbacks(requestTask)
    }

    private fun realTimeRefresh() {

    }

    private fun startRequest() {
        if (stopUpdate) return
        if (noIdRequest()) return
        if (isNetRequesting) return
        isNetRequesting = true
        // Removes any queued poll so that only one timer chain is alive.
        ThreadUtils.mMainHolder.removeCallbacks(requestTask)
        val idStr = userIds.toString()
        val idArray = getIdsArray()
        if (idArray.isNotEmpty()) {
            // MutableLiveData.value may only be set on the main thread, so appScope has to run
            // this block there.
            CoroutineUtils.appScope.launch {
                val results = hashMapOf<String, UserState>()
                try {
                    val infoList = UserApi.getUserState(idArray)
                    // A reply whose count differs from userIds is dropped: with 3 ids and 2
                    // states, an empty map is posted.
                    if (userIds.size == infoList.size) {
                        infoList.forEach {
                            results[it.userId] = it
                        }
                    }
                    statusResultValue.value = results
                    isNetRequesting = false
                    kotlin.run {
                        // Returns from the whole coroutine, so no further poll is queued once the
                        // ids are gone or updates are stopped.
                        if (noIdRequest()) return@launch
                        if (stopUpdate) return@launch
                        ThreadUtils.mMainHolder.postDelayed(requestTask, REQUEST_INTERVAL_TIME)
                    }
                } catch (e: Throwable) {
                    // On failure nothing is posted, but the poll is still retried after the
                    // interval.
                    isNetRequesting = false
                    kotlin.run {
                        if (noIdRequest()) return@launch
                        if (stopUpdate) return@launch
                        ThreadUtils.mMainHolder.postDelayed(requestTask, REQUEST_INTERVAL_TIME)
                    }
                }
            }
        } else {
            ThreadUtils.mMainHolder.postDelayed(requestTask, REQUEST_INTERVAL_TIME)
        }
    }

    private fun noIdRequest(): Boolean {
        return getIdsArray().isEmpty()
    }

    private fun getIdsArray(): List<Int> {
        // A non-numeric id makes toInt throw here, both in startRequest and in noIdRequest.
        return userIds.map {
            it.toInt()
        }.toMutableList()
    }

    // Drops non-positive ids from the given list in place
    private fun removeUselessIds(ids: List<String>) {
        // If the list does not support removal or an id is not numeric, the exception is
        // swallowed. The scan stops there and the rest of the list is left unchecked.
        try {
            val it = (ids as MutableList<String>).iterator()
            while (it.hasNext()) {
                val id = it.next().toInt()
                if (id <= 0) {
                    it.remove()
                }
            }
        } catch (e: Exception) {
        }
    }
}
