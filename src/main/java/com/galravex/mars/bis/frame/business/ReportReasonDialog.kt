/*
 * Shows a dialog where the user picks a reason for reporting a person, can type a description, and
 * sends the report with an image file. The view model supplies the reason list through
 * dataLiveData. That list goes into an inner adapter whose row taps keep one item selected and
 * turn on the report button. Tapping report checks for a selection and an existing file at
 * filePath, shows a loader, and passes both to the view model. The reportLiveData observer hides
 * the loader and, on code 200, runs callBack and dismisses.
 */
package com.galravex.mars.bis.frame.business

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.databinding.DialogReportReasonBinding
import com.galravex.mars.bis.frame.databinding.ItemDialogReasonReportBinding
import com.galravex.mars.bis.frame.file.FileUtils
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.frame.utils.ToastUtils
import java.io.File

class ReportReasonDialog(
    val filePath: String,
    val reportedPersonId: String,
    val reportSource: String,
    var callBack: () -> Unit
) : BaseFragmentDialog<DialogReportReasonBinding>(DialogReportReasonBinding::inflate) {

    private val viewModel: ReportReasonViewModel by viewModels()
    private var reasonAdapter: ReportReasonAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AdjustPanDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start with the description field locked and the report button off; only a row tap
        // unlocks them.
        setEditEnable(false)
        setBtnEnable(false)
        viewModel.getDataList()
        viewModel.dataLiveData.observe(this) {
            // Each emission replaces the adapter; the chosen reason lives in the items' isSelect
            // flags, not in the adapter.
            reasonAdapter = ReportReasonAdapter(it) {
                // Only the reason with id "8" lets the user type a description
                setEditEnable("8" == it.id)
                setBtnEnable(true)
            }
            binding.reportRecycleView.adapter = reasonAdapter
        }
        viewModel.reportLiveData.observe(this) {
            hideLoadingDialog()
            // Only code 200 counts as success; otherwise a non-null errorMsg is toasted and the
            // dialog stays open for another try.
            if (it.errorCode == 200) {
                this.callBack()
                dismiss()
            } else {
                it.errorMsg?.let {
                    ToastUtils.showToast(it, 0)
                }
            }
        }
        binding.reportRecycleView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.reportRecycleView.setNestedScrollingEnabled(false)
        binding.reportTv.setOnClickListener {
            // Nothing happens until the reason list has arrived and an adapter exists.
            reasonAdapter?.let { adapter ->
                if (adapter.getSelect() == null) {
                    ToastUtils.showToast(requireContext().resources.getString(R.string.comm_be_reported), 0)
                    return@setOnClickListener
                }
                // No request is sent unless the image file at filePath exists on disk.
                if (!File(filePath).exists()) {
                    ToastUtils.showToast(
                        requireContext().resources.getString(
                            R.string.please_select_image
                        ),
                        0
                    )
                    return@setOnClickListener
                }
                showLoadingDialog()
                adapter.getSelect()?.let {
                    // The description is read from the field as it stands at tap time, together
                    // with the selected reason's id.
                    val reportData = ReportReasonData(reportedPersonId, reportSource,
                        binding.reasonEt.text.toString(), it.id)
                    viewModel.report(filePath, reportData)
                }
            }
        }
        // Skipping Glide's memory cache means a file rewritten at the same path is reloaded
        // instead of shown stale.
        requireActivity().takeIf { !it.isFinishing }?.run {
            Glide
                .with(requireContext())
                .load(File(filePath))
                .skipMemoryCache(true)
                .into(binding.reasonIv)
        }

        binding.caneclIv.setOnClickListener {
            dismiss()
        }
    }
    override fun callBackCreateView() {
        super.callBackCreateView()
        setWindowFullOrStatusBarMatchParent()
    }
    inner class ReportReasonAdapter(
        private val listData: List<ReportReasonLocalData>?,
        var callBack: (ReportReasonLocalData) -> Unit
    ) : RecyclerView.Adapter<ReportReasonHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportReasonHolder {
            return ReportReasonHolder(
                ItemDialogReasonReportBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount() = listData?.size ?: 0

        override fun onBindViewHolder(holder: ReportReasonHolder, position: Int) {
            listData?.get(position)?.let {
                holder.item.reasonTv.text = it.reason
                if (it.isSelect) {
                    holder.item.civ.setImageResource(R.drawable.check_box_select)
                } else {
                    holder.item.civ.setImageResource(R.drawable.shape_e0e0e0_ebebeb_16)
                }
                holder.item.root.setOnClickListener { _ ->
                    listData?.forEach { t -> t.isSelect = false }
                    it.isSelect = true
                    this.callBack(it)
                    // Rebinds all rows so the previous check mark goes back to the plain shape.
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Returns the first flagged reason, or null when nothing is picked or the list is null.
         */
        fun getSelect(): ReportReasonLocalData? {
            return listData?.firstOrNull { it.isSelect }
        }

    }

    inner class ReportReasonHolder(var item: ItemDialogReasonReportBinding) :
        RecyclerView.ViewHolder(item.root)

    /**
     * Focus, touch focus and long-press change together so a locked field cannot be typed into;
     * locking also hides the keyboard.
     */
    private fun setEditEnable(isEnabled: Boolean) {
        binding.reasonEt.setFocusable(isEnabled)
        binding.reasonEt.setFocusableInTouchMode(isEnabled)
        binding.reasonEt.setLongClickable(isEnabled)
        if (!isEnabled) {
            FileUtils.hideSoftKeyboard(binding.reasonEt)
        }
    }

    /**
     * Keeps the button's enabled state and its background drawable in step.
     */
    private fun setBtnEnable(isEnabled: Boolean) {
        binding.reportTv.isEnabled = isEnabled
        if (isEnabled) {
            binding.reportTv.setBackgroundResource(R.drawable.config_bg)
        } else {
            binding.reportTv.setBackgroundResource(R.drawable.config_bg_gary)
        }
    }
}
