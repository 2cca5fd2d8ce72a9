/*
 * Counts down one second per main-thread run and reposts itself each time, showing the seconds
 * left in a toast, then ends the process.
 */
package com.galravex.mars.bis.login.view

import android.content.Context
import android.widget.Toast
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.lib.common.utils.ThreadUtils

// 每秒提示一次倒计时，结束后退出进程
class EnvironmentChooseDialog(context: Context) : Runnable {

    private var maxTime = 5000

    /**
     * Starting from 5000, runs one to four show 4 down to 1 seconds, and the fifth run reaches 0
     * and exits.
     */
    override fun run() {
        maxTime -= 1000
        if (maxTime <= 0) {
            System.exit(0)
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        } else {
            ToastUtils.showToast("将在${maxTime / 1000}秒后销毁进程", Toast.LENGTH_SHORT)
            ThreadUtils.runOnMainThread(this, 1000)
        }
    }

    private fun startKillProcessCountDown() {
        ToastUtils.showToast("将在${maxTime / 1000}秒后销毁进程", Toast.LENGTH_SHORT)
        ThreadUtils.runOnMainThread(this, 1000)
    }
}
