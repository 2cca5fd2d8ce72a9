// Stand-in for Agora RTM 1.x io.agora.rtm.RemoteInvitation: a call invitation this client received. The
// response set here reaches the caller with the acceptance or refusal.
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    private final String content;
    private final String channelId;
    private String response;

    // router state: the caller's invitation and the manager that received this one
    final LocalInvitation local;
    final RtmCallManager callee;

    RemoteInvitation(LocalInvitation local, String callerId, RtmCallManager callee) {
        this.local = local;
        this.callerId = callerId;
        this.content = local.getContent();
        this.channelId = local.getChannelId();
        this.callee = callee;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getContent() {
        return content;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
