/*
 * Debug launcher for the RTC engine: it creates the engine on start or from a button, and destroys
 * it from a button or when the activity is destroyed. It also opens the channel screen and starts
 * a local preview into a layout. The activity registers itself as the listener for the four
 * buttons and routes each click by view id. The preview call reads the channel manager from
 * RTCCore at click time through a null-safe access, so it does nothing while none is held.
 */
package com.galravex.mars.lib_rtc.debug

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.galravex.mars.lib_rtc.R
import com.galravex.mars.lib_rtc.RTCCore

class MainActivity: AppCompatActivity(), View.OnClickListener {
    lateinit var createRTCEngine: Button
    lateinit var destoryRTCEngine: Button
    lateinit var joinChannel: Button
    lateinit var localView: FrameLayout
    lateinit var startPreview: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        createRTCEngine = findViewById(R.id.createRTCEngine)
        destoryRTCEngine = findViewById(R.id.destoryRTCEngine)
        joinChannel = findViewById(R.id.joinChannel)
        localView = findViewById(R.id.localView)
        startPreview = findViewById(R.id.startPreview)

        createRTCEngine.setOnClickListener(this@MainActivity)
        destoryRTCEngine.setOnClickListener(this@MainActivity)
        joinChannel.setOnClickListener(this@MainActivity)
        startPreview.setOnClickListener(this@MainActivity)

        // Created right away, so the channel and preview buttons work without pressing create
        // first.
        RTCCore.createRTCEngine(this)
    }

    override fun onClick(p0: View?) {
        when(p0?.id) {
            R.id.createRTCEngine -> {
                RTCCore.createRTCEngine(this)
            }
            R.id.destoryRTCEngine -> {
                RTCCore.destroyRTCEngine()
            }
            R.id.joinChannel -> {
                startActivity(Intent(this, ChannelActivity::class.java))
            }
            R.id.startPreview -> {
                RTCCore.channelManager?.startPreview(localView)
            }
        }
    }

    override fun onDestroy() {
        // Destroying here ends the engine that the other debug screens reach through RTCCore.
        RTCCore.destroyRTCEngine()
        super.onDestroy()
    }
}
