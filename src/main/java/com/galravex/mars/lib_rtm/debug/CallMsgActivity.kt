/*
 * Debug screen whose buttons drive RTMCore's call-invitation manager, inviting
 * MainActivity.userId1 on MainActivity.channelId with fixed content.
 */
package com.galravex.mars.lib_rtm.debug

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.galravex.mars.lib_rtm.R
import com.galravex.mars.lib_rtm.RTMCore

class CallMsgActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_msg)

        findViewById<Button>(R.id.sendLocalInvitation).setOnClickListener {
            // The safe call makes a tap do nothing while RTMCore returns no call manager.
            RTMCore.getRTMCallMsgManager()?.sendLocalInvitation(MainActivity.channelId,MainActivity.userId1,"content")
        }

        findViewById<Button>(R.id.cancelLocalInvitation).setOnClickListener {
            // Takes no arguments, so the manager itself must track which invitation to cancel.
            RTMCore.getRTMCallMsgManager()?.cancelLocalInvitation()
        }

        findViewById<Button>(R.id.acceptRemoteInvitation).setOnClickListener {
        }
    }

}
