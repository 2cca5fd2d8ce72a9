/*
 * Tracks open activities in one process-wide Stack, which is created on the first push and keeps
 * the newest activity on top. Callers can finish the top activity, a given instance, the newest
 * instance of a class, or everything above the topmost activity of a class.
 */
package com.galravex.mars.lib.common.app

import android.app.Activity
import java.util.Stack

class ActivityStack private constructor(){

    companion object{
        private var instance:ActivityStack? = null
            /**
             * Creates the single instance on first read, so getInstance never actually returns
             * null.
             */
            @JvmName("instanceOrCreate") get() {
                if (field == null){
                    field = ActivityStack();
                }
                return field;
            }
        fun getInstance():ActivityStack? {
            return instance
        }
        private var activityStack:Stack<Activity>? = null

    }

    /**
     * Finishes the top activity but leaves it in the stack.
     */
    fun popLastActivity(){
        val activityStack = activityStack
        if (activityStack != null){
            if (!activityStack.empty()){
                val lastElement = activityStack.lastElement()
                lastElement?.finish()
            }
        }
    }

    fun popActivity(activity: Activity?) {
        activity?.finish()
        if (activity != null) {
            activity.finish()
            activityStack?.remove(activity)
        }
    }

    fun currentActivity(): Activity? {
        var activity: Activity? = null
        activityStack?.let {
            if (!it.isEmpty()) activity = it.lastElement()
        }

        return activity
    }

    fun pushActivity(activity: Activity) {
        if (activityStack == null) activityStack = Stack()
        activityStack?.let {
            it.add(activity)
        }
    }

    fun popAllActivityExceptOne(cls: Class<*>) {
        if (activityStack == null) return
        // Each pass finishes and removes the top activity. For the stack [Main, A, B] with cls
        // Main, B and then A are popped and Main stays.
        while (activityStack?.let { !it.isEmpty()  } == true) {
            val activity = currentActivity() ?: break

            if (activity.javaClass == cls) break
            popActivity(activity);
        }
    }

    fun popActivity(cls: Class<*>) {
        if (activityStack == null) return
        // Finish the most recently pushed activity of the given class, if any
        val activity = activityStack?.lastOrNull { it.javaClass == cls } ?: return
        popActivity(activity)
    }
}
