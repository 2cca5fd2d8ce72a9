// Stand-in for Agora RTC 4.x io.agora.rtc2.ChannelMediaOptions: the options handed to joinChannel.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer channelProfile;
    public Integer clientRoleType;
}
