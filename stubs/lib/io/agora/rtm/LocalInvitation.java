// Stand-in for Agora RTM 1.x io.agora.rtm.LocalInvitation: a call invitation this client sends, made by
// RtmCallManager.createLocalInvitation.
package io.agora.rtm;

public class LocalInvitation {
    private final String calleeId;
    private String content;
    private String channelId;

    // router state: the manager that sent it, the callee's copy once delivered, whether it is over
    final RtmCallManager caller;
    RemoteInvitation remote;
    boolean sent;
    boolean ended;

    LocalInvitation(String calleeId, RtmCallManager caller) {
        this.calleeId = calleeId;
        this.caller = caller;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
