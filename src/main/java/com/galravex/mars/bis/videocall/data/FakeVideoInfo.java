/*
 * Links a user id with a list of FakeVideoData entries, each pairing a video URL with an int play
 * status; both are set in constructors and can be replaced through setters.
 */
package com.galravex.mars.bis.videocall.data;

import java.io.Serializable;
import java.util.List;

public class FakeVideoInfo implements Serializable {

    private String userId;
    /**
     * The list is kept as given, so later changes the caller makes to it show through
     * getUserFakeVideoList.
     */
    private List<FakeVideoData> userFakeVideoList;

    public FakeVideoInfo(String userId, List<FakeVideoData> userFakeVideoList) {
        this.userId = userId;
        this.userFakeVideoList = userFakeVideoList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<FakeVideoData> getUserFakeVideoList() {
        return userFakeVideoList;
    }

    public void setUserFakeVideoList(List<FakeVideoData> userFakeVideoList) {
        this.userFakeVideoList = userFakeVideoList;
    }

    /**
     * Static nested, so entries can be built without a FakeVideoInfo instance.
     */
    public static class FakeVideoData{

        private String videoUrl;
        private int playStatus;

        public FakeVideoData(String videoUrl, int playStatus) {
            this.videoUrl = videoUrl;
            this.playStatus = playStatus;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }
    }
}
