/*
 * Shows a product's offers in a dialog and reports which offer id was chosen when the dialog
 * closes. The factory puts the product id and offers into the arguments bundle, and
 * getArgumentValues copies them into fields. It runs once from the factory and again in onCreate,
 * so a recreated fragment gets them back. onViewCreated styles the dialog, wires the confirm
 * button and fills a lazily built SelectOfferView. onDismiss passes the product id and chosen
 * offer id to dismissListener.
 */
package com.weltalix.prinomex.framework.presentation.selectOfferToAddInCartDialogFragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ScrollView

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.framework.presentation.selectOfferToAddInCartDialogFragment.selectOfferView.SelectOfferView

class SelectOfferToAddInCartDialogFragment : DialogFragment() {

    var dismissListener: OnDismissListener? = null
    private var currentProductId: String = ""
    private val offerList = ArrayList<Offer>()
    /**
     * Built on first access in onViewCreated, when view and context exist; it reads
     * currentProductId at that moment.
     */
    private val selectOfferView by lazy { SelectOfferView(context!!, currentProductId)
                                            .also { view!!.findViewById<ScrollView>(R.id.container)
                                            .addView(it) } }

    companion object {
        operator fun invoke(productId: String, offerList: ArrayList<Offer>): SelectOfferToAddInCartDialogFragment {
            return SelectOfferToAddInCartDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("productId", productId)
                    putParcelableArrayList("offerList", offerList)
                }
                // Fills the fields at once, before onCreate runs.
                getArgumentValues()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getArgumentValues()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog takes its view right after this returns; a window feature must be asked for before that.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.select_offer_to_add_in_cart_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogArgs()
        onPressedConfirmButton()
        selectOfferView.setOptions(offerList)
    }

    private fun getArgumentValues() {
        // Clearing first keeps the second call from doubling the list.
        offerList.clear()
        // The offer list argument is required; a missing one throws here.
        offerList.addAll(arguments!!.getParcelableArrayList<Offer>("offerList")!!)
        currentProductId = arguments!!.getString("productId", "")
    }

    private fun setDialogArgs() {
        // A tap outside no longer closes the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setTitle(null)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun onPressedConfirmButton() {
        view!!.findViewById<MaterialButton>(R.id.select_offer_button_confirm)?.apply {
            setOnClickListener {
                // dismiss leads to onDismiss, which reports the selection.
                dismiss()
            }
        }
    }

    /**
     * For example, no selection with offers [A, B] reports A, and an empty list reports "".
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Without a selection, the first offer (if any) is reported
        dismissListener?.dismissed(currentProductId, if (selectOfferView.offerIdSelected.isEmpty()) { if(offerList.isEmpty()) "" else offerList.first().offerId } else selectOfferView.offerIdSelected)

        super.onDismiss(dialog)
    }
}
