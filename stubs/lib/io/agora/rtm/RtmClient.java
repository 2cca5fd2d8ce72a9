// Stand-in for Agora RTM 1.x io.agora.rtm.RtmClient (RTM 1.x is not served by any registry, and the real
// one talks to Agora's cloud). A small router inside this process: the clients logged in here are kept
// by user id, and peer messages, channel messages (RtmChannel) and call invitations (RtmCallManager)
// travel between them, so a second signed-in user can be another client in the same run. A login
// without a token is refused, as a project with an app certificate does; tokens' contents and the
// app id are not checked. Results and events arrive on one background thread, like the SDK's
// callback thread. Codes are the SDK's. abortForTest is this stand-in's own test hook.
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class RtmClient {

    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTING = 2;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_STATE_ABORTED = 5;
    private static final int CONNECTION_CHANGE_REASON_LOGIN = 1;
    private static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    private static final int CONNECTION_CHANGE_REASON_LOGOUT = 6;
    private static final int CONNECTION_CHANGE_REASON_BANNED_BY_SERVER = 7;
    private static final int CONNECTION_CHANGE_REASON_REMOTE_LOGIN = 8;
    private static final int LOGIN_ERR_INVALID_ARGUMENT = 3;
    private static final int LOGIN_ERR_INVALID_TOKEN = 5;
    private static final int LOGIN_ERR_ALREADY_LOGIN = 8;
    private static final int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
    // the same value for logout, renewToken, peer and channel messages, channels
    static final int ERR_USER_NOT_LOGGED_IN = 102;

    // guards every router state: ONLINE, the channels' members, the invitations
    static final Object LOCK = new Object();
    static final ScheduledExecutorService CALLBACKS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "RtmClient-callback");
        thread.setDaemon(true);
        return thread;
    });
    // user id -> the client logged in with it
    static final Map<String, RtmClient> ONLINE = new HashMap<>();

    /**
     * Only onConnectionStateChanged and onMessageReceived are ever called on this listener here.
     * The SDK also calls onTokenExpired when the token expires and onPeersOnlineStatusChanged for
     * the peers whose status the app has subscribed to.
     */
    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    final List<RtmChannel> channels = new ArrayList<>();
    // null while logged out
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        return new RtmClient(listener);
    }

    static void post(Runnable runnable) {
        CALLBACKS.execute(runnable);
    }

    static <T> void succeed(ResultCallback<T> callback) {
        if (callback != null) post(() -> callback.onSuccess(null));
    }

    static <T> void fail(ResultCallback<T> callback, int code, String description) {
        if (callback != null) post(() -> callback.onFailure(new ErrorInfo(code, description)));
    }

    private void stateChanged(int state, int reason) {
        if (listener != null) post(() -> listener.onConnectionStateChanged(state, reason));
    }

    /**
     * The filter is ignored and 0 is always returned here; the SDK applies it to the output it
     * writes to its log file.
     */
    public int setLogFilter(int filter) {
        return 0;
    }

    /**
     * The size is ignored and 0 is always returned here; the SDK uses it to cap the size of its
     * log file.
     */
    public int setLogFileSize(int fileSizeInKBytes) {
        return 0;
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null || userId.trim().isEmpty() || userId.length() > 64) {
                fail(callback, LOGIN_ERR_INVALID_ARGUMENT, "invalid user id");
                return;
            }
            if (token == null || token.isEmpty()) {
                fail(callback, LOGIN_ERR_INVALID_TOKEN, "invalid token");
                return;
            }
            if (this.userId != null) {
                fail(callback, LOGIN_ERR_ALREADY_LOGIN, "already logged in");
                return;
            }
            stateChanged(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGE_REASON_LOGIN);
            // a second login with the same user id drops the first one
            RtmClient previous = ONLINE.get(userId);
            if (previous != null) {
                previous.goOffline();
                previous.stateChanged(CONNECTION_STATE_ABORTED, CONNECTION_CHANGE_REASON_REMOTE_LOGIN);
            }
            this.userId = userId;
            ONLINE.put(userId, this);
            stateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
            succeed(callback);
            RtmCallManager.deliverWaiting(this);
        }
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null) {
                fail(callback, ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            goOffline();
            stateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
            succeed(callback);
        }
    }

    // Leaves every joined channel and the registry; called under LOCK.
    private void goOffline() {
        for (RtmChannel channel : channels) {
            channel.leaveSilently();
        }
        ONLINE.remove(userId);
        userId = null;
    }

    // Test hook: the server ends the session of the client logged in as userId (state ABORTED,
    // reason BANNED_BY_SERVER), as when Agora drops it; the client is logged out and may log in again.
    public static void abortForTest(String userId) {
        synchronized (LOCK) {
            RtmClient client = ONLINE.get(userId);
            if (client == null) return;
            client.goOffline();
            client.stateChanged(CONNECTION_STATE_ABORTED, CONNECTION_CHANGE_REASON_BANNED_BY_SERVER);
        }
    }

    public void renewToken(String token, ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null) {
                fail(callback, ERR_USER_NOT_LOGGED_IN, "not logged in");
            } else {
                succeed(callback);
            }
        }
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text, 0);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
            ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null) {
                fail(callback, ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            RtmClient peer = ONLINE.get(peerId);
            if (peer == null) {
                fail(callback, PEER_MESSAGE_ERR_PEER_UNREACHABLE, "peer offline");
                return;
            }
            RtmMessage received = new RtmMessage(message.getText(), System.currentTimeMillis());
            String from = userId;
            if (peer.listener != null) post(() -> peer.listener.onMessageReceived(received, from));
            succeed(callback);
        }
    }

    // null for an invalid channel id, as in the SDK
    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        if (channelId == null || channelId.isEmpty() || channelId.length() > 64) return null;
        RtmChannel channel = new RtmChannel(this, channelId, listener);
        synchronized (LOCK) {
            channels.add(channel);
        }
        return channel;
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    // Logs out without callbacks and frees the channels.
    public void release() {
        synchronized (LOCK) {
            if (userId != null) goOffline();
            channels.clear();
        }
    }
}
