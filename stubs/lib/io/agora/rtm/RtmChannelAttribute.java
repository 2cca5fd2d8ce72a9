// Stand-in for Agora RTM 1.x io.agora.rtm.RtmChannelAttribute: the type of a channel attribute in
// RtmChannelListener.onAttributesUpdated. The app sets no channel attributes, so none are ever reported.
package io.agora.rtm;

public class RtmChannelAttribute {
}
