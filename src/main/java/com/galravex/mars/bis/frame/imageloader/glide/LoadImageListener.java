/*
 * Callback for an image load: the decoded bitmap with its cache file, or a failure.
 */
package com.galravex.mars.bis.frame.imageloader.glide;

import android.graphics.Bitmap;

import java.io.File;

public interface LoadImageListener {

    void onLoadComplete(Bitmap bitmap, File cacheFile);

    void onLoadFailed();

}
