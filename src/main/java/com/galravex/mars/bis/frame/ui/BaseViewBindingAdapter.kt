/*
 * Lets subclasses build view holders from inflated view bindings by overriding the default holder
 * creation to call getViewBinding with the item's view type. The list constructor reuses an
 * ArrayList as is and copies any other list into a new one.
 */
package com.galravex.mars.bis.frame.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseViewBindingAdapter<T, VH : BaseViewHolder> : BaseQuickAdapter<T, VH> {
    constructor(layoutResId: Int, data: List<T>) : super(layoutResId, data as? ArrayList<T> ?: data.toMutableList())
    constructor(layoutResId: Int) : super(layoutResId)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(context)
        return getViewBinding(viewType, inflater, parent)
    }

    protected abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VH
}
