// Stand-in for Agora RTC 4.x io.agora.rtc2.internal.RtcEngineImpl, the engine RtcEngine.create returns.
// Channels are kept in this process: engines that join the same channel id see each other
// (onJoinChannelSuccess, onUserJoined, onUserOffline, onLeaveChannel). No audio or video flows;
// takeSnapshot writes a plain JPEG of the video size and reports it. Callbacks arrive on one
// background thread, like the SDK's callback thread.
package io.agora.rtc2.internal;

import android.graphics.Bitmap;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngineImpl extends RtcEngine {

    // SDK codes (negative when returned)
    private static final int ERR_INVALID_ARGUMENT = 2;
    private static final int ERR_NOT_INITIALIZED = 7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = 17;
    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTING = 2;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGED_CONNECTING = 0;
    private static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    private static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;
    private static final int USER_OFFLINE_QUIT = 0;
    private static final int LOCAL_VIDEO_STREAM_STATE_CAPTURING = 1;
    private static final int SNAPSHOT_ERR_WRITE_FAILED = -1;
    private static final int SNAPSHOT_ERR_NO_FRAME = -2;

    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RtcEngine-callback");
        thread.setDaemon(true);
        return thread;
    });

    // channel id -> engines in that channel
    private static final Map<String, List<RtcEngineImpl>> CHANNELS = new HashMap<>();
    private static final Random RANDOM = new Random();

    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private String channelId;
    private int uid;
    private long joinCalledAt;
    private long joinedAt;
    private boolean videoEnabled;
    private boolean previewing;
    private VideoEncoderConfiguration encoderConfiguration;
    private boolean destroyed;

    public RtcEngineImpl(RtcEngineConfig config) {
        // Only the event handler is taken from the config. The app id, context, profile, audio
        // scenario and extension observer are not read, so the observer never hears of extension
        // starts or errors as it would from the SDK.
        if (config.mEventHandler != null) {
            handlers.add(config.mEventHandler);
        }
    }

    private void post(Runnable runnable) {
        CALLBACKS.execute(runnable);
    }

    private void notifyHandlers(HandlerCall call) {
        post(() -> {
            for (IRtcEngineEventHandler handler : handlers) {
                call.on(handler);
            }
        });
    }

    private interface HandlerCall {
        void on(IRtcEngineEventHandler handler);
    }

    @Override
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        synchronized (CHANNELS) {
            if (destroyed) return -ERR_NOT_INITIALIZED;
            // Only null and empty ids are refused; the SDK also refuses ids over 64 bytes or with
            // characters outside its allowed set. The token and options are never read, so any
            // token joins and the client role does nothing.
            if (channelId == null || channelId.isEmpty()) return -ERR_INVALID_ARGUMENT;
            if (this.channelId != null) return -ERR_JOIN_CHANNEL_REJECTED;
            // uid 0 asks the SDK to pick one
            this.uid = uid != 0 ? uid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
            this.channelId = channelId;
            joinCalledAt = System.currentTimeMillis();
            List<RtcEngineImpl> members = CHANNELS.get(channelId);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelId, members);
            }
            List<RtcEngineImpl> others = new ArrayList<>(members);
            // A uid already in the channel is added again beside the first; the SDK would instead
            // disconnect the earlier user of that uid.
            members.add(this);
            joinedAt = System.currentTimeMillis();
            int myUid = this.uid;
            notifyHandlers(h -> h.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGED_CONNECTING));
            notifyHandlers(h -> h.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGED_JOIN_SUCCESS));
            // elapsed is read when the callback runs, so it counts only the wait on the callback
            // thread, since the join happens at once; the SDK's figure includes the network round
            // trip.
            notifyHandlers(h -> h.onJoinChannelSuccess(channelId, myUid, elapsed(joinCalledAt)));
            // Every member is announced to every other whatever its role; in the SDK's
            // live-broadcasting profile, audience members are not reported through onUserJoined.
            for (RtcEngineImpl other : others) {
                int otherUid = other.uid;
                notifyHandlers(h -> h.onUserJoined(otherUid, elapsed(joinCalledAt)));
                other.notifyHandlers(h -> h.onUserJoined(myUid, elapsed(other.joinCalledAt)));
            }
            return Constants.ERR_OK;
        }
    }

    private static int elapsed(long since) {
        return (int) (System.currentTimeMillis() - since);
    }

    @Override
    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channelId == null) return Constants.ERR_OK;
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
            stats.users = CHANNELS.get(channelId).size();
            stats.connectTimeMs = (int) (joinedAt - joinCalledAt);
            List<RtcEngineImpl> others = removeFromChannel();
            notifyHandlers(h -> h.onLeaveChannel(stats));
            notifyHandlers(h -> h.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGED_LEAVE_CHANNEL));
            int myUid = uid;
            for (RtcEngineImpl other : others) {
                other.notifyHandlers(h -> h.onUserOffline(myUid, USER_OFFLINE_QUIT));
            }
            return Constants.ERR_OK;
        }
    }

    // Takes this engine out of its channel and returns the engines still in it.
    private List<RtcEngineImpl> removeFromChannel() {
        List<RtcEngineImpl> members = CHANNELS.get(channelId);
        members.remove(this);
        if (members.isEmpty()) {
            CHANNELS.remove(channelId);
        }
        channelId = null;
        return new ArrayList<>(members);
    }

    @Override
    protected void doDestroy() {
        synchronized (CHANNELS) {
            // Destroying leaves the channel; the others see the user quit, this engine reports nothing more.
            if (channelId != null) {
                int myUid = uid;
                for (RtcEngineImpl other : removeFromChannel()) {
                    other.notifyHandlers(h -> h.onUserOffline(myUid, USER_OFFLINE_QUIT));
                }
            }
            handlers.clear();
            destroyed = true;
        }
    }

    @Override
    public int startPreview() {
        if (!previewing) {
            previewing = true;
            notifyHandlers(h -> h.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
                    LOCAL_VIDEO_STREAM_STATE_CAPTURING, 0));
        }
        return Constants.ERR_OK;
    }

    @Override
    public int stopPreview() {
        previewing = false;
        return Constants.ERR_OK;
    }

    @Override
    public int setupLocalVideo(VideoCanvas local) {
        // nothing is rendered
        return Constants.ERR_OK;
    }

    @Override
    public int setupRemoteVideo(VideoCanvas remote) {
        return Constants.ERR_OK;
    }

    @Override
    public int takeSnapshot(int uid, String filePath) {
        RtcEngineImpl source = null;
        synchronized (CHANNELS) {
            if (uid == 0 || uid == this.uid) {
                source = this;
            } else if (channelId != null) {
                for (RtcEngineImpl member : CHANNELS.get(channelId)) {
                    if (member.uid == uid) source = member;
                }
            }
        }
        RtcEngineImpl from = source;
        post(() -> {
            int width = 0;
            int height = 0;
            int errCode = 0;
            if (from == null || !from.videoEnabled) {
                errCode = SNAPSHOT_ERR_NO_FRAME;
            } else {
                width = from.frameWidth();
                height = from.frameHeight();
                File file = new File(filePath);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    errCode = SNAPSHOT_ERR_WRITE_FAILED;
                }
            }
            for (IRtcEngineEventHandler handler : handlers) {
                handler.onSnapshotTaken(uid, filePath, width, height, errCode);
            }
        });
        return Constants.ERR_OK;
    }

    // The video size: the encoder's dimensions (960x540 by default), turned upright in fixed portrait.
    private int frameWidth() {
        VideoEncoderConfiguration.VideoDimensions d = encoderConfiguration != null
                ? encoderConfiguration.dimensions : VideoEncoderConfiguration.VD_960x540;
        // In adaptive or landscape mode the configured size is returned unchanged, for example
        // 960x540 even for an upright phone. The SDK's adaptive output follows the capture
        // orientation, so there it would be 540x960.
        return isPortrait() ? Math.min(d.width, d.height) : d.width;
    }

    private int frameHeight() {
        VideoEncoderConfiguration.VideoDimensions d = encoderConfiguration != null
                ? encoderConfiguration.dimensions : VideoEncoderConfiguration.VD_960x540;
        return isPortrait() ? Math.max(d.width, d.height) : d.height;
    }

    private boolean isPortrait() {
        return encoderConfiguration != null && encoderConfiguration.orientationMode
                == VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
    }

    @Override
    public int enableVideo() {
        videoEnabled = true;
        return Constants.ERR_OK;
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        // no audio flows
        return Constants.ERR_OK;
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return Constants.ERR_OK;
    }

    @Override
    public int setExtensionProperty(String provider, String extension, String key, String value) {
        // the FaceUnity effect can't be had; its properties are accepted and have no effect
        return Constants.ERR_OK;
    }

    @Override
    public int enableExtension(String provider, String extension, boolean enable) {
        return Constants.ERR_OK;
    }

    @Override
    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }
}
