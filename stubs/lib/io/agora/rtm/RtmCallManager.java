// Stand-in for Agora RTM 1.x io.agora.rtm.RtmCallManager: call invitations between the clients logged in
// in this process. A sent invitation reaches the callee's manager as a RemoteInvitation; accepting,
// refusing or cancelling it tells both sides. As in the SDK, an invitation to a callee who is not logged
// in waits 30 s for the callee to log in and then fails with PEER_OFFLINE, and one left unanswered
// expires 60 s after the callee received it.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RtmCallManager {

    private static final int LOCAL_INVITATION_ERR_PEER_OFFLINE = 1;
    private static final int LOCAL_INVITATION_ERR_INVITATION_EXPIRE = 3;
    private static final int LOCAL_INVITATION_ERR_NOT_LOGGEDIN = 4;
    private static final int REMOTE_INVITATION_ERR_INVITATION_EXPIRE = 3;
    private static final int INVITATION_API_CALL_ERR_NOT_STARTED = 2;
    private static final int INVITATION_API_CALL_ERR_ALREADY_END = 3;
    private static final int INVITATION_API_CALL_ERR_ALREADY_SENT = 5;
    private static final long OFFLINE_WAIT_SECONDS = 30;
    private static final long EXPIRE_SECONDS = 60;

    // invitations whose callee is not logged in yet (guarded by RtmClient.LOCK)
    private static final List<LocalInvitation> WAITING = new ArrayList<>();

    private final RtmClient client;
    private volatile RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    // Posts an event to this manager's listener as it is when the event runs.
    private void emit(Event event) {
        RtmClient.post(() -> {
            RtmCallEventListener current = listener;
            if (current != null) event.on(current);
        });
    }

    private interface Event {
        void on(RtmCallEventListener listener);
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId, this);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (invitation.sent) {
                RtmClient.fail(callback, INVITATION_API_CALL_ERR_ALREADY_SENT, "already sent");
                return;
            }
            invitation.sent = true;
            RtmClient.succeed(callback);
            if (client.userId == null) {
                invitation.ended = true;
                emit(l -> l.onLocalInvitationFailure(invitation, LOCAL_INVITATION_ERR_NOT_LOGGEDIN));
                return;
            }
            RtmClient callee = RtmClient.ONLINE.get(invitation.getCalleeId());
            if (callee != null) {
                deliver(invitation, callee);
                return;
            }
            WAITING.add(invitation);
            RtmClient.CALLBACKS.schedule(() -> {
                synchronized (RtmClient.LOCK) {
                    if (WAITING.remove(invitation) && !invitation.ended) {
                        invitation.ended = true;
                        emit(l -> l.onLocalInvitationFailure(invitation, LOCAL_INVITATION_ERR_PEER_OFFLINE));
                    }
                }
            }, OFFLINE_WAIT_SECONDS, TimeUnit.SECONDS);
        }
    }

    // Hands the waiting invitations for a client that has just logged in to it; called under LOCK.
    static void deliverWaiting(RtmClient callee) {
        for (LocalInvitation invitation : new ArrayList<>(WAITING)) {
            if (invitation.getCalleeId().equals(callee.userId)) {
                WAITING.remove(invitation);
                if (!invitation.ended) invitation.caller.deliver(invitation, callee);
            }
        }
    }

    // Called under LOCK.
    private void deliver(LocalInvitation invitation, RtmClient callee) {
        RemoteInvitation remote = new RemoteInvitation(invitation, client.userId, callee.getRtmCallManager());
        invitation.remote = remote;
        remote.callee.emit(l -> l.onRemoteInvitationReceived(remote));
        emit(l -> l.onLocalInvitationReceivedByPeer(invitation));
        RtmClient.CALLBACKS.schedule(() -> {
            synchronized (RtmClient.LOCK) {
                if (!invitation.ended) {
                    invitation.ended = true;
                    emit(l -> l.onLocalInvitationFailure(invitation, LOCAL_INVITATION_ERR_INVITATION_EXPIRE));
                    remote.callee.emit(l -> l.onRemoteInvitationFailure(remote, REMOTE_INVITATION_ERR_INVITATION_EXPIRE));
                }
            }
        }, EXPIRE_SECONDS, TimeUnit.SECONDS);
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (!invitation.sent) {
                RtmClient.fail(callback, INVITATION_API_CALL_ERR_NOT_STARTED, "not sent");
                return;
            }
            if (invitation.ended) {
                RtmClient.fail(callback, INVITATION_API_CALL_ERR_ALREADY_END, "already ended");
                return;
            }
            invitation.ended = true;
            WAITING.remove(invitation);
            RtmClient.succeed(callback);
            emit(l -> l.onLocalInvitationCanceled(invitation));
            RemoteInvitation remote = invitation.remote;
            if (remote != null) remote.callee.emit(l -> l.onRemoteInvitationCanceled(remote));
        }
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, true);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, false);
    }

    private void answer(RemoteInvitation invitation, ResultCallback<Void> callback, boolean accept) {
        synchronized (RtmClient.LOCK) {
            LocalInvitation local = invitation.local;
            if (local.ended) {
                RtmClient.fail(callback, INVITATION_API_CALL_ERR_ALREADY_END, "already ended");
                return;
            }
            local.ended = true;
            String response = invitation.getResponse();
            RtmClient.succeed(callback);
            if (accept) {
                emit(l -> l.onRemoteInvitationAccepted(invitation));
                local.caller.emit(l -> l.onLocalInvitationAccepted(local, response));
            } else {
                emit(l -> l.onRemoteInvitationRefused(invitation));
                local.caller.emit(l -> l.onLocalInvitationRefused(local, response));
            }
        }
    }
}
