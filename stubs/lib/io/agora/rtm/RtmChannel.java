// Stand-in for Agora RTM 1.x io.agora.rtm.RtmChannel: a message channel, made by
// RtmClient.createChannel. The clients in this process that joined the same channel id are its members:
// they see each other join and leave and receive each other's channel messages.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This stub has no getId or getMembers, which the SDK's RtmChannel offers.
 */
public class RtmChannel {

    private static final int JOIN_CHANNEL_ERR_ALREADY_JOINED = 6;
    private static final int LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL = 3;
    private static final int CHANNEL_MESSAGE_ERR_FAILURE = 1;

    // channel id -> joined channels (guarded by RtmClient.LOCK)
    private static final Map<String, List<RtmChannel>> MEMBERS = new HashMap<>();

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    // the user id this channel joined with, null while not joined
    private String memberId;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (client.userId == null) {
                RtmClient.fail(callback, RtmClient.ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (memberId != null) {
                RtmClient.fail(callback, JOIN_CHANNEL_ERR_ALREADY_JOINED, "already joined");
                return;
            }
            memberId = client.userId;
            List<RtmChannel> members = MEMBERS.get(channelId);
            if (members == null) {
                members = new ArrayList<>();
                MEMBERS.put(channelId, members);
            }
            List<RtmChannel> others = new ArrayList<>(members);
            members.add(this);
            RtmClient.succeed(callback);
            RtmChannelMember member = new RtmChannelMember(memberId, channelId);
            for (RtmChannel other : others) {
                if (other.listener != null) RtmClient.post(() -> other.listener.onMemberJoined(member));
            }
            memberCountChanged(members);
        }
    }

    private void memberCountChanged(List<RtmChannel> members) {
        int count = members.size();
        for (RtmChannel channel : new ArrayList<>(members)) {
            if (channel.listener != null) RtmClient.post(() -> channel.listener.onMemberCountUpdated(count));
        }
    }

    public void leave(ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (memberId == null) {
                RtmClient.fail(callback, LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL, "not in channel");
                return;
            }
            leaveSilently();
            RtmClient.succeed(callback);
        }
    }

    // Leaves the channel; the other members see it. Called under RtmClient.LOCK.
    void leaveSilently() {
        if (memberId == null) return;
        List<RtmChannel> members = MEMBERS.get(channelId);
        members.remove(this);
        RtmChannelMember member = new RtmChannelMember(memberId, channelId);
        memberId = null;
        for (RtmChannel other : members) {
            if (other.listener != null) RtmClient.post(() -> other.listener.onMemberLeft(member));
        }
        memberCountChanged(members);
        if (members.isEmpty()) MEMBERS.remove(channelId);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (client.userId == null) {
                RtmClient.fail(callback, RtmClient.ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (memberId == null) {
                RtmClient.fail(callback, CHANNEL_MESSAGE_ERR_FAILURE, "not in channel");
                return;
            }
            RtmMessage received = new RtmMessage(message.getText(), System.currentTimeMillis());
            RtmChannelMember from = new RtmChannelMember(memberId, channelId);
            for (RtmChannel other : MEMBERS.get(channelId)) {
                if (other != this && other.listener != null) {
                    RtmClient.post(() -> other.listener.onMessageReceived(received, from));
                }
            }
            RtmClient.succeed(callback);
        }
    }

    // Leaves without a callback and drops the channel from its client.
    public void release() {
        synchronized (RtmClient.LOCK) {
            leaveSilently();
            client.channels.remove(this);
        }
    }
}
