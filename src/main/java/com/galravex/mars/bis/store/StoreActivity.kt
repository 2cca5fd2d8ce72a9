/*
 * Shows a two-column grid of products with the user's coin balance, and starts a purchase when an
 * item is tapped. onCreate attaches ProductAdapter to list and observes StoreViewModel LiveData
 * for the balance, the products and each purchase outcome. It then shows a loading dialog and
 * requests the product list. Every outcome hides the dialog, most also show a toast, and a success
 * requests the list again. ProductAdapter reads list by position, so list is refilled before
 * notifyDataSetChanged.
 */
package com.galravex.mars.bis.store

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.GridItemDecoration
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.store.api.Product
import com.galravex.mars.bis.store.billing.InAppBilling
import com.galravex.mars.bis.store.databinding.MainProductItemBinding
import com.galravex.mars.bis.store.databinding.StoreActivityBinding
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.resource.StringResourceUtils

class StoreActivity : BaseActivity<StoreActivityBinding>(StoreActivityBinding::inflate) {


    /**
     * Backing data for ProductAdapter; it is refilled in place by the productLiveData observer.
     */
    var list: MutableList<Product> = arrayListOf()

    var productAdapter = ProductAdapter()

    /**
     * An activity-scoped instance from viewModels(), separate from the one ProductsDataManager
     * builds with StoreViewModel(application).
     */
    val model: StoreViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        model.sendShowGoodsEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 沉浸式状态栏
        StatusBarUtil.setTranslucentStatus(this, false)
        super.onCreate(savedInstanceState)


        binding.productList.adapter = productAdapter
        binding.productList.setLayoutManager(
            GridLayoutManager(
                this,
                2,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        binding.productList.addItemDecoration(GridItemDecoration(12, 0, 0, 0, 0))

        binding.back.setOnClickListener {
            finish()
        }


        model.userData.observe(this) {
            binding.coinsValue.text = it.coinBalance.toString()
        }

        model.productLiveData.observe(this) {
            // clear and addAll keep the same list object that the adapter reads, so getItemCount
            // and onBindViewHolder see the new data.
            list.clear()
            list.addAll(it)

            // 类型为3，展示首次充值文案
            if (list.isNotEmpty() && list[0].commodityType == 3) {
                binding.sale.visibility = View.VISIBLE
                binding.sale.text = resources.getString(R.string.user_stop_first_recharge_top_toast)
            } else {
                binding.sale.visibility = View.INVISIBLE
            }
            hideLoadingDialog()
            productAdapter.notifyDataSetChanged()
            LogUtils.d(
                "StoreActivity",
                "product-live-data-receive：" + list.toString()
            )
        }

        // Hidden again by the product observer or by any purchase, showLoad or billing event.
        showLoadingDialog()

        model.getProductList()

        model.start()
        model.purchaseCancel.observe(this) {
            ToastUtils.showToast(R.string.charge_cancel, 0)
            hideLoadingDialog()
        }
        model.purchaseProductSuccess.observe(this) {
            ToastUtils.showToast(R.string.charge_success, 0)

            hideLoadingDialog()

            // A second request, so the refreshed products arrive again through the productLiveData
            // observer.
            model.getProductList()

        }

        model.purchaseVerifyFailed.observe(this) {
            ToastUtils.showToast(R.string.charge_signl, 0)
            hideLoadingDialog()
        }


        model.purchaseFail.observe(this) {
            ToastUtils.showToast(R.string.charge_fail, 0)
            hideLoadingDialog()
        }

        // The emitted value is ignored; any emission hides the dialog.
        model.showLoad.observe(this) {
            hideLoadingDialog()
        }

        // hide loading dialog when billing asks for it
        InAppBilling.getInstance().hideLoading.observe(this) {
            hideLoadingDialog()
        }
    }

    /**
     * Inner class so that bind can reach model, supportFragmentManager and getString of the
     * activity.
     */
    inner class ItemHolder(var view: MainProductItemBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun bind(product: Product) {
            view.gold.text = StringResourceUtils.stringFormat(
                getString(com.galravex.mars.bis.store.R.string.mp_coins_new_num),
                product.goldCount.toString()
            )
            view.price.text = product.price.toString()
            // A null icon URL is replaced before loading, and store_gold is passed as the default
            // image.
            MarsImageLoader.displayImage(view.goldImg, product.icon ?: "", R.mipmap.store_gold)

            // TextUtils.isEmpty treats null and empty alike, and either case uses GONE so the
            // badge takes no space.
            if (!TextUtils.isEmpty(product.specialMark)) {
                view.ivStoreActivitySpecial.visibility = View.VISIBLE
                MarsImageLoader.displayImage(
                    view.ivStoreActivitySpecial, product.specialMark ?: "",
                    R.mipmap.store_gold
                )
            } else {
                view.ivStoreActivitySpecial.visibility = View.GONE
            }

            // The listener is set again on every bind, so a recycled holder buys the product it
            // now shows.
            view.root.setOnClickListener {
                // Only the path without third-party pay shows the loading dialog here; both paths
                // depend on a later observer to hide it.
                if (PayChannelListModel.isSupportThirdPay()) {
                    model.purchaseProduct(supportFragmentManager, this@StoreActivity, product)
                } else {
                    showLoadingDialog()
                    model.purchaseProduct(this@StoreActivity, product)
                }
                LogUtils.d("store", GsonUtils.toJson(product))

            }
        }
    }


    inner class ProductAdapter : RecyclerView.Adapter<ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val view: MainProductItemBinding = MainProductItemBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            return ItemHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // position comes from the RecyclerView and is used to index list directly.
            holder.bind(list[position])
        }

    }


}
