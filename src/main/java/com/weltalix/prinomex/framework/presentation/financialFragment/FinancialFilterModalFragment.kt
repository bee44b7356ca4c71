/*
 * Shows a dialog of eleven checkable filter options and turns the user's choices into a new
 * FinancierFilter. onCreateView inflates the binding, then onViewCreated copies the given filter's
 * flags onto the checkboxes and wires the buttons. Apply reads the checkboxes back into a filter
 * for the listener, cancel only notifies it, and both close the dialog.
 */
package com.weltalix.prinomex.framework.presentation.financialFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltalix.prinomex.databinding.FinancierFilterLayoutBinding
import com.weltalix.prinomex.domain.model.FinancierFilter

/**
 * The filter and listener are taken through the constructor; a fragment recreated by the system
 * gets neither, so its buttons then only close it.
 */
class FinancialFilterModalFragment (
    val financierFilter: FinancierFilter? = null,
    val listener: FinancialFilterFragmentListener? = null
) : DialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FinancierFilterLayoutBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no filter, the checkboxes keep the states the layout gives them.
        financierFilter?.let {
            renderFilter(it)
        }
        addUiListeners()
    }

    private fun addUiListeners() {
        binding.clearFilters.setOnClickListener {
            // Resets every option to the filter's default values
            renderFilter(FinancierFilter())
        }
        binding.cancel.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        // The listener gets the filter before dismiss() runs, so it sees the choices while the
        // dialog is still open.
        binding.apply.setOnClickListener {
            listener?.onApply(getFilter())
            dismiss()
        }
    }

    /**
     * Each field takes one checkbox's current state, so a filter passed through renderFilter and
     * read back here gives the same values for these eleven flags.
     */
    private fun getFilter() : FinancierFilter {
        return FinancierFilter(
            openTitle = binding.openTitle.isChecked,
            paidTitle = binding.paidTitle.isChecked,
            delayedTitle = binding.delayedTitle.isChecked,
            next5Days = binding.next5Days.isChecked,
            next15Days = binding.next15Days.isChecked,
            next30Days = binding.next30Days.isChecked,
            moreThan30Days =  binding.moreThan30Days.isChecked,
            dagOrigin = binding.dagOrigin.isChecked,
            merchantOrigin = binding.merchantOrigin.isChecked,
            storeOrigin = binding.storeOrigin.isChecked,
            fromCustomerApp = binding.fromCustomerApp.isChecked
        )
    }

    /**
     * Pairs with getFilter; a flag added to one of these methods must be added to the other as
     * well.
     */
    private fun renderFilter(financierFilter: FinancierFilter) {
        binding.openTitle.isChecked = financierFilter.openTitle
        binding.paidTitle.isChecked =  financierFilter.paidTitle
        binding.delayedTitle.isChecked = financierFilter.delayedTitle
        binding.next5Days.isChecked = financierFilter.next5Days
        binding.next15Days.isChecked = financierFilter.next15Days
        binding.next30Days.isChecked = financierFilter.next30Days
        binding.moreThan30Days.isChecked = financierFilter.moreThan30Days
        binding.dagOrigin.isChecked = financierFilter.dagOrigin
        binding.merchantOrigin.isChecked = financierFilter.merchantOrigin
        binding.storeOrigin.isChecked = financierFilter.storeOrigin
        binding.fromCustomerApp.isChecked =  financierFilter.fromCustomerApp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the binding root is not attached here.
        binding = FinancierFilterLayoutBinding.inflate(layoutInflater)
        return binding.root
    }
}
