// Stand-in for Agora RTM 1.x io.agora.rtm.RtmMessage: a text message, made by RtmClient.createMessage
// and, on the receiving side, stamped with the time the router took it.
package io.agora.rtm;

public class RtmMessage {
    private final String text;
    private final long serverReceivedTs;

    RtmMessage(String text, long serverReceivedTs) {
        this.text = text;
        this.serverReceivedTs = serverReceivedTs;
    }

    public String getText() {
        return text;
    }

    public long getServerReceivedTs() {
        return serverReceivedTs;
    }

    // offline messaging is never on (see SendMessageOptions), so no message is an offline one
    public boolean isOfflineMessage() {
        return false;
    }
}
