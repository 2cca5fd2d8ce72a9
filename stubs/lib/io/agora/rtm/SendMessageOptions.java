// Stand-in for Agora RTM 1.x io.agora.rtm.SendMessageOptions. The app sends with the defaults: offline
// messaging off, so a message to a peer who is not logged in is not kept and fails with code 3
// (PEER_MESSAGE_ERR_PEER_UNREACHABLE).
package io.agora.rtm;

public class SendMessageOptions {
}
