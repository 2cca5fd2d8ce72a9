/*
 * A horizontal banner that snaps one item per page and shows video items first and an avatar item
 * last, with a row of indicator dots below. setData rebuilds mList, hands it to the adapter and
 * inflates one dot per item. The scroll listener reads the first visible position to start the
 * video when scrolling stops, to pause and mute it while dragging, and to select the matching dot.
 * The host must call onPause, onResume and onDestroy to pass lifecycle events to the players of
 * laid-out video items. init runs from every constructor, so binding is set before any other
 * method uses it.
 */
package com.galravex.mars.bis.user.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.databinding.UserInfoBannerLayoutBinding
import com.galravex.mars.bis.user.entity.BannerDataBean
import com.galravex.mars.bis.user.entity.UserMediaInfoData
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.LogUtils

import xyz.doikki.videoplayer.player.VideoView

class UserInfoBannerLayout : RelativeLayout {
    private lateinit var binding: UserInfoBannerLayoutBinding
    private var indicatorLayout: LinearLayout? = null
    /**
     * Created on first access inside init, then filled by setData through setList.
     */
    private val mAdapter: RvBannerAdapter by lazy {
        RvBannerAdapter()
    }
    /**
     * Positions in this list match adapter positions and indicator child indices, so the scroll
     * listener and lifecycle methods index it by adapter position.
     */
    val mList: MutableList<BannerDataBean> = arrayListOf()

    constructor(context: Context?):super(context){
        init(context)
    }

    constructor(context: Context?, attr: AttributeSet?):super(context, attr){
        init(context)
    }

    constructor(context: Context?, attr: AttributeSet?, defStyle: Int)
            :super(context, attr, defStyle){
        init(context)
    }

    fun init(context: Context?) {
        // Passing true attaches the inflated views directly to this layout.
        binding = UserInfoBannerLayoutBinding.inflate(LayoutInflater.from(this.context),this,true)
        indicatorLayout = binding.llIndicator
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = mAdapter

        // The snap helper makes each scroll settle on a single item, so once the state is idle the
        // first visible position is the page being shown.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                super.onScrollStateChanged(recyclerView, state)
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val firstPos = layoutManager.findFirstVisibleItemPosition()
                val child = layoutManager.findViewByPosition(firstPos)
                // 556 marks a video item
                if (mList[firstPos].itemType == 556){
                    val player = child?.findViewById<VideoView>(R.id.player)
                    val iv = child?.findViewById<ImageView>(R.id.iv_sound_switch)
                    when(state){
                        // Scrolling has stopped, so the video on the settled page starts.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            player?.start()
                            LogUtils.d("RvBannerAdapter", "开始播放 $firstPos  ${player == null}")
                        }
                        // Dragging pauses and mutes the video, and clears the selected state of
                        // the sound switch icon along with the mute.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            player?.pause()
                            player?.setMute(true)
                            iv?.isSelected = false
                            LogUtils.d("RvBannerAdapter", "暂停播放 $firstPos  ${player == null}")
                        }
                        else -> {
                        }
                    }
                }
                LogUtils.d("RvBannerAdapter", "onScrollStateChanged $state  $firstPos")
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var firstPos = layoutManager.findFirstVisibleItemPosition()
                val size = mList.size
                if (size > 0){
                    // Only the dot whose index equals firstPos is selected. With 3 items and
                    // firstPos 1, child 1 is selected and children 0 and 2 are not.
                    for (i in 0 until size){
                        val step = indicatorLayout?.getChildAt(i)
                        step?.isSelected = firstPos == i
                    }
                }
            }

        })
    }


    /**
     * Entries of type 2 become 556 items in their original order and all other types are dropped.
     * A null url becomes an empty string. The avatar is always added last as a 555 item, so the
     * list has at least one entry even when list is null. Example: types [2, 1, 2] plus an avatar
     * give three items: 556, 556, 555.
     */
    fun setData(list: List<UserMediaInfoData>?, avatarUrl: String?){
        mList.clear()
        indicatorLayout?.removeAllViews()
        list?.let {
            it.forEach {item ->
                when(item.type){
                    2 -> {
                        mList.add(BannerDataBean(556, item.url ?: ""))
                    }
                    else -> {
                    }
                }
            }
        }
        mList.add(BannerDataBean(555, avatarUrl ?: ""))
        mAdapter.setList(mList)
        // One dot is inflated per item, matching the child indices used in onScrolled.
        val size = mList.size
        if (size > 0){
            for (i in 0 until size){
                val inflate =
                    LayoutInflater.from(context).inflate(R.layout.user_step_view, null)
                indicatorLayout?.addView(inflate)
            }
        }
        LogUtils.d("RvBannerAdapter", JsonUtils.gsonString(mList).toString())
    }

    fun onPause(){
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val size = mList.size
        if (size > 0){
            for (i in 0 until size){
                // findViewByPosition returns null for positions that are not laid out, so only
                // video items with attached views are paused.
                val layoutChild = layoutManager.findViewByPosition(i)
                if (mList[i].itemType == 556){
                    val player = layoutChild?.findViewById<VideoView>(R.id.player)
                    player?.pause()
                    LogUtils.d("RvBannerAdapter", "暂停 $i  ${player == null}")
                }
            }
        }
    }

    fun onResume(){
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val size = mList.size
        if (size > 0){
            for (i in 0 until size){
                // Starts every laid-out video item, not only the one that is visible.
                val layoutChild = layoutManager.findViewByPosition(i)
                if (mList[i].itemType == 556){
                    val player = layoutChild?.findViewById<VideoView>(R.id.player)
                    player?.start()
                    LogUtils.d("RvBannerAdapter", "onResume ${player?.currentPlayState}")
                }
            }
        }
    }

    fun onDestroy(){
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val size = mList.size
        if (size > 0){
           for (i in 0 until size){
               // Only players in views that are still laid out are released. Views that have been
               // recycled are not reached.
               val layoutChild = layoutManager.findViewByPosition(i)
               if (mList[i].itemType == 556){
                   val player = layoutChild?.findViewById<VideoView>(R.id.player)
                   player?.release()
                   LogUtils.d("RvBannerAdapter", "释放播放器 $i  ${player == null}")
               }
           }
        }
    }
}
