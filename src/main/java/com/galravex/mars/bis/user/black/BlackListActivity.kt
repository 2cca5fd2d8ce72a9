/*
 * Shows the user's block list and lets entries be unblocked. The list is read from
 * UserCommonDelegate at creation. Tapping an entry's remove view shows a loading dialog and asks
 * the view model to cancel the block. The view model's remove event then hides the dialog and
 * drops the person from both the adapter and the delegate.
 */
package com.galravex.mars.bis.user.black

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.databinding.UserBlackListActivityBinding
import com.galravex.mars.bis.user.util.UserCommonDelegate

class BlackListActivity : BaseActivity<UserBlackListActivityBinding>(UserBlackListActivityBinding::inflate) {

    private lateinit var blackListAdapter: BlackListAdapter

    private val viewModel: BlackListViewModel by viewModels { MainViewModelFactory() }

    companion object{

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //设置沉浸式状态栏
        StatusBarUtil.setTranslucentStatus(this,true)
        super.onCreate(savedInstanceState)
        val blackList = UserCommonDelegate.getBlackList()
        // toMutableList makes a new list, so adapter removals do not touch the delegate's list
        // directly. A null list leaves the adapter with no rows.
        blackListAdapter = BlackListAdapter(R.layout.user_black_item, blackList?.toMutableList())
        with(binding.blackList) {
            layoutManager = LinearLayoutManager(this@BlackListActivity)
            adapter = blackListAdapter
        }
        // The entry stays on screen until this event arrives, so the row disappears only after the
        // request has finished.
        viewModel.remove.observe(this) {
            hideLoadingDialog()
            blackListAdapter.remove(it)
            UserCommonDelegate.removeBlock(it)
        }
        binding.back.setOnClickListener {
            this@BlackListActivity.finish()
        }
        // The child click listener fires only for view ids registered here, so without this line
        // the remove button does nothing.
        blackListAdapter.addChildClickViewIds(R.id.remove)
        blackListAdapter.setOnItemChildClickListener(object:OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                showLoadingDialog()
                // The position maps into the adapter's current data, which shrinks as entries are
                // removed.
                val people = blackListAdapter.getItem(position)
                viewModel.cancelBlack(people)
            }

        })
    }
}
