/*
 * Shows order suggestions in a dialog where the user selects items and then either passes them to
 * addInCart or cancels. The adapter reports its full list, the dialog sets the mark-all checkbox
 * from that list, and the checkbox listener pushes a global choice back into the adapter.
 */
package com.weltalix.prinomex.framework.presentation.dialog.order_suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.DialogOrderSuggestionIntelligenceBinding
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.extensions.showView

class OrderSuggestionIntelligenceDialog(
    private val suggestionOrderDataList: List<SuggestionOrderData>,
    private val viewImageProduct: (product: Product) -> Unit,
    private val addInCart: (list: List<SuggestionOrderData>, returns: () -> Unit) -> Unit
) : DialogFragment() {

    internal val binding by lazy { DialogOrderSuggestionIntelligenceBinding.inflate(layoutInflater) }

    private val adapter by lazy {
        OrderSuggestionAdapter(viewImageProduct) { list ->
            if(list.any { !it.selected }) {
                // The box is cleared as soon as any item is unselected. An empty list counts as
                // all selected.
                binding.checkMarkAll.isChecked = false
            }else{
                binding.checkMarkAll.isChecked = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.addAll(suggestionOrderDataList)

        binding.checkMarkAll.showView(suggestionOrderDataList.size > 1)
        binding.orderSuggestionRecyclerView.adapter = adapter
        binding.orderSuggestionRecyclerView.layoutManager = LinearLayoutManager(requireActivity())

        // The guards stop a feedback loop. When the adapter callback clears the box because one
        // item was unselected, this listener sees false, but not all items are selected, so the
        // other selections are kept.
        binding.checkMarkAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if(adapter.items.any { !it.selected } ) adapter.markAllChecker(true)
            } else {
                if(adapter.items.all { it.selected }) adapter.markAllChecker(false)
            }
        }

        binding.btnAdd.setOnClickListener {
            // The dialog closes only when addInCart invokes the returns callback.
            addInCart(adapter.items) {
                dismiss()
            }
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }
}
