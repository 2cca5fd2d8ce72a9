// Stand-in for Agora RTC 4.x io.agora.rtc2.RtcEngine (native-only SDK and a cloud service, so it can't
// run here): the engine the app drives. create() makes the one engine of the process (as the SDK does)
// and destroy() ends it; the work is done by io.agora.rtc2.internal.RtcEngineImpl, where engines that
// join the same channel inside this process see each other.
package io.agora.rtc2;

import io.agora.rtc2.internal.RtcEngineImpl;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public abstract class RtcEngine {

    private static RtcEngine sInstance;

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngineImpl(config);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.doDestroy();
            sInstance = null;
        }
    }

    protected abstract void doDestroy();

    public abstract int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options);

    public abstract int leaveChannel();

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int setupLocalVideo(VideoCanvas local);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract int takeSnapshot(int uid, String filePath);

    public abstract int enableVideo();

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setExtensionProperty(String provider, String extension, String key, String value);

    public abstract int enableExtension(String provider, String extension, boolean enable);

    public abstract void removeHandler(IRtcEngineEventHandler handler);
}
