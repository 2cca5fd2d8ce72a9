/*
 * Shows an empty-state view with a title, a button and a horizontal row of round avatars. The
 * binding is inflated straight into this LinearLayout, then init wires a horizontal RecyclerView
 * to HeadAdapter, which reads the shared userHeadData list by position. Text and button listener
 * are set separately.
 */
package com.galravex.mars.lib.common.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.galravex.mars.lib.common.R
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.databinding.LayoutCommonEmptyBinding
import com.galravex.mars.lib.common.databinding.LayoutEmptyHeadItemBinding
import com.galravex.mars.lib.common.utils.RandomUtils

class CommonEmptyLayout @JvmOverloads constructor(
    private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    /**
     * Lazy, so it is first built when init assigns it to the list.
     */
    private val adapter by lazy { HeadAdapter(mContext) }
    /**
     * Only ever grows, so each addUserListData call appends after the earlier entries.
     */
    private val userHeadData: ArrayList<People> = ArrayList()
    /**
     * Declared above init because initializers and init blocks run in source order and init reads
     * binding.
     */
    private val binding: LayoutCommonEmptyBinding =
        LayoutCommonEmptyBinding.inflate(LayoutInflater.from(mContext), this, true)

    init {
        binding.rvHeadList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.rvHeadList.adapter = adapter
    }


    fun addUserListData(userList: List<People?>) {
        // With five or more entries only the indices from RandomUtils.getRandom are taken, while
        // shorter lists are copied whole. Nulls are skipped either way, so four entries with one
        // null add three avatars.
        if (userList.size >= 5) {
            val random = RandomUtils.getRandom(userList.size)
            for (i in random) {
                userList[i]?.let { userHeadData.add(it) }
            }
        } else {
            for (people in userList) {
                people?.let { userHeadData.add(it) }
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun setButtonClickListener(listener: View.OnClickListener) {
        binding.tvEmptyButton.setOnClickListener(listener)
    }

    fun setContentText(content: String) {
        binding.tvTitle.text = content
    }


    /**
     * Inner so it can read userHeadData of the enclosing layout.
     */
    inner class HeadAdapter(mContext: Context) :
        RecyclerView.Adapter<HeadViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadViewHolder {
            return HeadViewHolder(
                LayoutEmptyHeadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: HeadViewHolder, position: Int) {
            holder.bindItem(userHeadData[position])
        }

        override fun getItemCount(): Int = userHeadData.size

    }

    inner class HeadViewHolder(var view: LayoutEmptyHeadItemBinding) :
        RecyclerView.ViewHolder(view.root) {

        fun bindItem(data: People) {
            // The default head icon shows while loading and when the load fails.
            val options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_message_head_default)
                .error(R.mipmap.icon_message_head_default)

            mContext.let {
                // dontTransition draws the loaded image at once, without a fade.
                Glide.with(it).load(data.iconUrl)
                    .apply(options)
                    .transition(DrawableTransitionOptions().dontTransition())
                    .into(view.ivHead)
            }
        }

    }

}
