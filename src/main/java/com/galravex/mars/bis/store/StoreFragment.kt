/*
 * Shows a coin store dialog with the coin balance, a horizontal row of purchasable products and a
 * title and tip chosen by a shared hint. onCreate follows the hint bus, and onViewCreated connects
 * the adapter to the shared `list`, registers the view model and billing observers, and then asks
 * for products. Each purchase outcome observer shows a toast and hides the loading dialog, and a
 * success also reloads the product list. The hint is reset to NORMAL on destroy, so a later store
 * opening shows the regular title unless a new hint is posted.
 */
package com.galravex.mars.bis.store

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravex.mars.bis.frame.bus.DataBus
import com.galravex.mars.bis.frame.bus.EnumStoreHint
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.frame.layout.GridItemDecoration
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.store.api.Product
import com.galravex.mars.bis.store.billing.InAppBilling
import com.galravex.mars.bis.store.databinding.ProductItemBinding
import com.galravex.mars.bis.store.databinding.RoomStoreFramentBinding
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.resource.StringResourceUtils

class StoreFragment : BaseFragmentDialog<RoomStoreFramentBinding>(RoomStoreFramentBinding::inflate) {

    val viewModel : StoreViewModel by viewModels()

    /**
     * Backing data for ProductAdapter, which reads it by reference. Updates clear and refill it in
     * place, then notify the adapter.
     */
    var list: MutableList<Product> = ArrayList()

    var price: Int = 0

    var productAdapter: ProductAdapter = ProductAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router().inject(this)

        // A hint pairs an EnumStoreHint with an optional format argument. Any code above NORMAL's
        // selects the special store title.
        DataBus.storeHintType.observe(this) { hint ->

            if (hint.first.code > EnumStoreHint.NORMAL.code) {
                binding.title.setText(R.string.comm_spe_coins_store_title)
            } else {
                binding.title.setText(R.string.comm_regu_coins_store)
            }

            // With an argument, it is formatted into the hint's desc text; without one, desc is
            // shown as it is.
            if (hint.second != null) {
                binding.tips.setText(StringResourceUtils.stringFormat(hint.first.desc, hint.second))
            } else {
                binding.tips.setText(hint.first.desc)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.storeList.adapter = productAdapter
        binding.storeList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.storeList.addItemDecoration(
            GridItemDecoration(
                12, 0, 0, 0, 0
            )
        )

        viewModel.productLiveData.observe(this) {
            list.clear()
            list.addAll(it)
            if (!list.isEmpty()) {
                // Only the first product's commodityType is checked. Type 3 leaves first recharge
                // alone, any other type, such as 1, hides it, and an empty list skips the check
                // entirely.
                when(list[0].commodityType) {
                    3 -> {
                    }
                    else -> {
                        LogUtils.d("StoreFragment", "hide first recharge method call")
                        MarsPayManager.hideFirstRecharge()
                    }
                }
            }
            // The whole list was replaced, so a full refresh is used instead of item-level
            // notifications.
            productAdapter.notifyDataSetChanged()
            LogUtils.d("StoreFragment", "product-live-data-receive：$list")
        }
        viewModel.purchaseCancel.observe(this) {
            ToastUtils.showToast(R.string.charge_cancel, 0)
            hideLoadingDialog()
        }
        viewModel.purchaseProductSuccess.observe(this) {
            ToastUtils.showToast(R.string.charge_success, 0)
            hideLoadingDialog()
            // Reloads products after a successful purchase so the row reflects the new state.
            viewModel.getProductList()
        }
        viewModel.purchaseVerifyFailed.observe(this) {
            ToastUtils.showToast(R.string.charge_signl, 0)
            hideLoadingDialog()
        }
        viewModel.purchaseFail.observe(this) {
            ToastUtils.showToast(R.string.charge_fail, 0)
            hideLoadingDialog()
        }
        // Whatever value arrives, this only closes the loading dialog.
        viewModel.showLoad.observe(this) {
            hideLoadingDialog()
        }
        viewModel.userData.observe(this) {
            binding.gold.text = it.coinBalance.toString()
        }

        // The billing singleton can also close the loading dialog, independently of the view
        // model's outcome signals.
        InAppBilling.getInstance().hideLoading.observe(this) {
            hideLoadingDialog()
        }

        // Loading and start are requested only after every observer above is attached.
        viewModel.getProductList()
        viewModel.start()
    }

    override fun callBackCreateView() {
        super.callBackCreateView()
        setWindowFullOrStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()

        // DataBus keeps this value, so the next store opening starts from the NORMAL hint with no
        // argument.
        DataBus.storeHintType.postValue(Pair(EnumStoreHint.NORMAL, null))
    }

    override fun onResume() {
        super.onResume()

        LogUtils.d("StoreViewModel", "onResume ")
        // Sent on every resume, not only the first display.
        viewModel.sendShowGoodsEvent()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        LogUtils.d("StoreViewModel", "hidden $hidden")
        // Reloads products each time the fragment becomes visible again.
        if (!hidden) {
            viewModel.getProductList()
        }
    }

    /**
     * Sizes and binds straight from the outer `list`, so that list must only change together with
     * a notify call.
     */
    inner class ProductAdapter : RecyclerView.Adapter<ItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.bind(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }

    inner class ItemHolder(var view: ProductItemBinding) : RecyclerView.ViewHolder(view.root){

        fun bind(product : Product){

            // The coin amount goes through a format resource, while the price is shown as its raw
            // toString.
            view.gold.text = StringResourceUtils.stringFormat(getString(R.string.mp_coins_new_num), product.goldCount.toString())
            view.price.text = product.price.toString()
            MarsImageLoader.displayImage(
                view.goldImg,
                product.icon ?: "",
                R.mipmap.store_gold
            )
            // specialMark serves as both the flag and the image source. Visibility is set in both
            // branches because recycled holders keep their previous state.
            if (!TextUtils.isEmpty(product.specialMark)) {
                view.ivStoreFragmentSpecial.visibility = View.VISIBLE
                MarsImageLoader.displayImage(
                    view.ivStoreFragmentSpecial,
                    product.specialMark ?: "",
                    R.mipmap.store_gold
                )
            } else {
                view.ivStoreFragmentSpecial.visibility = View.GONE
            }


            view.root.setOnClickListener {
                // The third-party path passes childFragmentManager and opens no loading dialog
                // here. The other path shows the loading dialog first, and the outcome observers
                // close it.
                if(PayChannelListModel.isSupportThirdPay()) {
                    viewModel.purchaseProduct(childFragmentManager, this@StoreFragment, product)
                } else {
                    showLoadingDialog()
                    viewModel.purchaseProduct(this@StoreFragment, product)
                }
            }
        }

    }


}
