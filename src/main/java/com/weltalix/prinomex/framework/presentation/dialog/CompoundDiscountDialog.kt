/*
 * Shows a discount breakdown dialog: an optional normal-discount row and a list of named
 * discounts, closed by its OK button. Both values come in through the constructor and are only
 * read in onViewCreated.
 */
package com.weltalix.prinomex.framework.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.DialogCompoundDiscountBinding

class CompoundDiscountDialog(
    private val discountNormal: Double = 0.0,
    private val hashDiscount: HashMap<String, Double> = HashMap()
) : DialogFragment() {

    private val binding by lazy {
        DialogCompoundDiscountBinding.inflate(
            layoutInflater
        )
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
        val dialog = this

        // The row appears only for a positive discount; for example 5.0 is shown as "5.0%".
        if (discountNormal > 0) {
            binding.discountNormalValue.setText("$discountNormal%")
            binding.discountItem.visibility = View.VISIBLE
        } else {
            binding.discountItem.visibility = View.GONE
        }

        // Each entry reads as "value% -> key", e.g. 2.5 for "A" gives "2.5% -> A"; HashMap
        // iteration order is unspecified, so rows are not sorted.
        binding.listDiscount.adapter = ArrayAdapter<String>(requireContext(),
            R.layout.simple_list_item,
            (hashDiscount.map { descD ->
                "${descD.value}% -> ${descD.key}"
            })
        )

        binding.okBtnDiscount.setOnClickListener {
            dialog.dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }
}
