/*
 * Copies id, status and image URL from a UserVirtualResponse and adds a download-success flag,
 * which starts false.
 */
package com.galravex.mars.bis.main.data;

import com.galravex.mars.bis.frame.business.user.UserVirtualResponse;

public class DownloadInfoBean {

    public Integer id;
    public Integer status;
    public String downloadUrl;
    public boolean isDownloadSuccess;

    public DownloadInfoBean(UserVirtualResponse avatarData) {
        this.id = avatarData.getId();
        this.status = avatarData.getStatus();
        this.downloadUrl = avatarData.getImageUrl();
    }
}
