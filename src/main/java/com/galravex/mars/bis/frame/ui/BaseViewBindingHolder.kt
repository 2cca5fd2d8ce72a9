/*
 * A view holder that keeps its view binding and uses the binding's root as its item view.
 */
package com.galravex.mars.bis.frame.ui

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseViewBindingHolder<VB : ViewBinding>(var viewBind: VB?) : BaseViewHolder(viewBind!!.root)
