/*
 * Puts a new full-size SurfaceView with id frame_provider into a container, replacing whatever the
 * container held.
 */
package com.galravex.mars.bis.main.home

import android.content.Context
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.galravex.mars.bis.main.R

object FramePreviewFactory {

    fun getPreviewLayout(context: Context,container:ViewGroup): View {
        val preview: View = SurfaceView(context)
        if (container.childCount > 0) {
            // Clearing first leaves only one frame_provider view in the container.
            container.removeAllViews()
        }
        preview.id = R.id.frame_provider
        container.addView(
            preview, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The container is returned, not the new SurfaceView.
        return container
    }

}
