/*
 * Debug screen that only shows a local preview in one layout. It starts the preview when created
 * and stops it when destroyed, through RTCCore's channel manager when one exists.
 */
package com.galravex.mars.lib_rtc.debug

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.galravex.mars.lib_rtc.R
import com.galravex.mars.lib_rtc.RTCCore

class OnlyPreviewActivity: AppCompatActivity(), View.OnClickListener {
    lateinit var localView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_only_preview)

        localView = findViewById(R.id.localView)

        RTCCore.channelManager?.startPreview(localView)
    }

    override fun onDestroy() {
        // Paired with the start in onCreate, and skipped if the manager is null by then.
        RTCCore.channelManager?.stopPreview()
        super.onDestroy()
    }

    override fun onClick(p0: View?) {
        when(p0?.id) {

        }
    }
}
