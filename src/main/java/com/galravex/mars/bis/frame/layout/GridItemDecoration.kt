/*
 * Works out each item's offsets from its adapter position alone. The position splits into a line
 * and a span, and the space between spans is shared so that every item in a line gives up the same
 * total width.
 */
package com.galravex.mars.bis.frame.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for linear and grid lists (one span each): horizontalSpace between items side by side,
 * verticalSpace between items one above the other, startEdge / topEdge before the first column / row
 * and bottomEdge below the last row (e.g. room for a bottom navigation bar).
 */
class GridItemDecoration(
    private val horizontalSpace: Int,
    private val startEdge: Int,
    private val topEdge: Int,
    private val bottomEdge: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The same space between items in both directions.
     */
    constructor(space: Int) : this(space, 0, 0, 0, space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager
        // Only GridLayoutManager has spans; any other manager counts as one span.
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // A manager that is not a LinearLayoutManager is treated as vertical.
        val vertical = (layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        val line = position / spanCount
        val span = position % spanCount
        val lastLine = (state.itemCount - 1) / spanCount
        if (vertical) {
            // columns are spans, rows are lines
            outRect.left = span * horizontalSpace / spanCount + if (span == 0) startEdge else 0
            outRect.right = horizontalSpace - (span + 1) * horizontalSpace / spanCount
            outRect.top = if (line == 0) topEdge else verticalSpace
            outRect.bottom = if (line == lastLine) bottomEdge else 0
        } else {
            // rows are spans, columns are lines
            outRect.left = if (line == 0) startEdge else horizontalSpace
            outRect.top = span * verticalSpace / spanCount + if (span == 0) topEdge else 0
            // In horizontal lists bottomEdge goes under the last span (the bottom row), not under
            // the last line, and there is no end edge.
            outRect.bottom = verticalSpace - (span + 1) * verticalSpace / spanCount +
                    if (span == spanCount - 1) bottomEdge else 0
        }
    }
}
