/*
 * Shows a splash screen with a translucent status bar for about one second. It then returns
 * RESULT_OK to the caller and finishes, and back presses do nothing in the meantime.
 */
package com.galravex.mars.bis.main.splash

import android.app.Activity
import android.os.Bundle
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.main.databinding.SplashActivityBinding
import com.galravex.mars.lib.common.utils.CoroutineUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<SplashActivityBinding>(SplashActivityBinding::inflate) {
    /**
     * Holds the finishing step that the delayed coroutine runs. It sets the result before
     * finishing so the caller receives RESULT_OK.
     */
    var task: Runnable = Runnable {
        setResult(Activity.RESULT_OK)
        finishAnimal()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this, false)
        super.onCreate(savedInstanceState)
        // Launched on the app-wide scope, so the one-second delay is not tied to this activity's
        // lifecycle.
        CoroutineUtils.appScope.launch {
              delay(1000)
                task.run()
        }
    }


    private fun finishAnimal() {
        finish()
    }



    override fun onBackPressed() {
        // Back is ignored while the splash screen is shown
    }


}
