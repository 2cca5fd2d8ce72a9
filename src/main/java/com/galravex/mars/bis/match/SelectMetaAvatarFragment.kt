/*
 * Shows a two-column grid of avatar images from the activity-scoped MatchViewModel, lets the user
 * mark at most one as chosen, and sends that choice to saveUserInfo. The fragment owns the list
 * and the current selection, which the inner adapter and holder read and change directly. The
 * imageList observer refills the list, row taps update isUse and select, and the go button sends
 * the selected id and imageUrl. When people emits, the fragment moves to the gender screen and
 * closes the loading dialog that go opened.
 */
package com.galravex.mars.bis.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.business.user.UserVirtualResponse
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.GridItemDecoration
import com.galravex.mars.bis.frame.ui.BaseFragment
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.match.databinding.ItemAvatarBinding
import com.galravex.mars.bis.match.databinding.MatchSelectAvatarFragmentBinding

class SelectMetaAvatarFragment :
    BaseFragment<MatchSelectAvatarFragmentBinding>(MatchSelectAvatarFragmentBinding::inflate) {
    /**
     * The adapter is an inner class, so it reads the fragment's own list; the list is therefore
     * changed in place rather than replaced.
     */
    val adapter by lazy { AvatarAdapter() }
    private val viewModel: MatchViewModel by activityViewModels()


    var list = mutableListOf<UserVirtualResponse>()
    /**
     * Null means no avatar is chosen; go then passes null for both the id and the image URL.
     */
    private var select: UserVirtualResponse? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header stroke uses the gender colour, and the fallback icon uses gender 0 when the
        // user data is null.
        viewModel.userData.observe(lifecycleOwner) {
            binding.head.setStrokeColor(UserUtils.getGenderColor(it.gender))
            MarsImageLoader.displayImage(
                binding.head,
                it.iconUrl,
                UserUtils.getGenderDefaultIcon(it?.gender ?: 0)
            )
        }
        binding.head.setOnClickListener {
            router().build("/user/meActivity").navigation(context)
        }
        binding.go.setOnClickListener {
            // This dialog is closed only in the people observer below.
            showLoadingDialog()
            viewModel.saveUserInfo(select?.id, select?.imageUrl)
        }
        binding.rv.layoutManager = GridLayoutManager(context, 2)
        // One spacing value is the home_nav_bottom_height dimension in pixels plus 10.
        binding.rv.addItemDecoration(
            GridItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.home_nav_bottom_height) + 10,
                10
            )
        )
        binding.rv.adapter = adapter

        binding.store.setOnClickListener {
            router().build("/store/max").navigation(context)
        }
        binding.history.setOnClickListener {
            router().build("/main/history").navigation(context)
        }

        viewModel.imageList.observe(lifecycleOwner) {
            // Clearing and refilling the same list instance keeps the adapter's reference valid,
            // and notifyDataSetChanged rebinds every row.
            list.clear()
            list.addAll(it)
            adapter.notifyDataSetChanged()
        }


        viewModel.people.observe(lifecycleOwner) {
            // This navigation runs on each value that people emits.
            findNavController().navigate(R.id.match_select_gender)
            hideLoadingDialog()
        }


        // The request is made after every observer is registered, so the observers receive its
        // results.
        viewModel.getImageList()

    }

    inner class AvatarAdapter : RecyclerView.Adapter<ItemAvatarHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemAvatarHolder {
            val binding = ItemAvatarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemAvatarHolder(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ItemAvatarHolder, position: Int) {
            holder.bindItem(list[position])
        }

    }

    inner class ItemAvatarHolder(var item: ItemAvatarBinding) : RecyclerView.ViewHolder(item.root) {
        fun bindItem(data: UserVirtualResponse) {
            MarsImageLoader.displayImage(
                item.head,
                data.imageUrl,
                com.galravex.mars.bis.frame.R.mipmap.default_profile_photo
            )

            // Rows are recycled, so each branch sets both the stroke colour and the marker
            // visibility; otherwise a reused row could keep another item's look.
            if (data.isUse) {
                // 选择使用中
                item.head.setStrokeColor(
                    ContextCompat.getColor(
                        item.root.context,
                        com.galravex.mars.bis.user.R.color.user_color_male
                    )
                )
                item.select.visibility = View.VISIBLE
            } else {
                // 未选择使用中
                item.head.setStrokeColor(
                    ContextCompat.getColor(
                        item.root.context,
                        com.galravex.mars.bis.user.R.color.white
                    )
                )
                item.select.visibility = View.GONE
            }
            item.root.setOnClickListener {
                // Tapping the selected item again clears its isUse and the selection, so the go
                // button sends nothing for it.
                if (select?.id == data.id) {
                    // 点击同一个 取消已有的选择
                    select?.let {
                        it.isUse = false
                        select = null
                        adapter.notifyDataSetChanged()
                    }
                    return@setOnClickListener
                } else if (select != null) {
                    select?.isUse = false
                    data.isUse = true
                    select = data
                    adapter.notifyDataSetChanged()
                }
                // This runs after the two branches above and only fires when nothing is selected
                // yet; otherwise select is already set by then.
                if (select == null) {
                    data.isUse = true
                    select = data
                    adapter.notifyDataSetChanged()
                }

            }
        }
    }


}
