// Stand-in for Agora RTC 4.x io.agora.rtc2.IRtcEngineEventHandler: the engine's callbacks that the app
// overrides. They arrive on the engine's callback thread, not the main thread.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    public static class RtcStats {
        // seconds since the local user joined
        public int totalDuration;
        // users in the channel
        public int users;
        // milliseconds from joinChannel to the join
        public int connectTimeMs;
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onSnapshotTaken(int uid, String filePath, int width, int height, int errCode) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
    }
}
