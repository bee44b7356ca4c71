/*
 * Shows a modal dialog where the user picks one offer for a product, and reports the choice when
 * the dialog closes. The factory stores the product id and offers in the arguments and also copies
 * them into fields. onViewCreated reloads the fields only when the list is still empty, then
 * styles the dialog, wires the confirm button and fills a lazily built SelectOfferView. On
 * dismissal the listener receives the product id and an offer id.
 */
package com.weltalix.prinomex.view.dialog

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
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.view.utils.SelectOfferView

class SelectOfferToAddInCartDialogFragment : DialogFragment() {

    private val offerList = arrayListOf<Offer>()
    private var currentProductId = ""

    var dismissListener: OnDismissListener? = null

    /**
     * Built on first access, which must come after the view exists because it adds itself to the
     * container ScrollView. It captures currentProductId at that moment, so the arguments have to
     * be loaded first.
     */
    private val selectOfferView: SelectOfferView by lazy {
        SelectOfferView(
            context!!,
            currentProductId
        ).also {
            requireView().findViewById<ScrollView>(R.id.container).addView(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.select_offer_to_add_in_cart_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory has usually filled the list already, and reloading would add every offer
        // twice. A recreated fragment starts with an empty list and rebuilds it from the
        // arguments.
        if (offerList.isEmpty()) getArgumentValues()
        setDialogArgs()
        onPressedConfirmButton()
        selectOfferView.setOptions(options = offerList)
    }

    private fun getArgumentValues() {
        arguments!!.let {
            offerList.also { list ->
                list.addAll(it.getParcelableArrayList("offerList")!!)
            }
            // A missing key gives an empty product id.
            currentProductId = it.getString("productId", "")
        }
    }

    private fun setDialogArgs() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun onPressedConfirmButton() {
        requireView().findViewById<MaterialButton>(R.id.select_offer_button_confirm)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Reads selectOfferView, so the view must have been created before the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Without a selection, fall back to the first offer (or none)
        dismissListener?.dismissed(
            currentProductId,
            selectOfferView.offerIdSelected.ifEmpty {
                if (offerList.isEmpty()) "" else offerList.first().offerId
            }
        )
        super.onDismiss(dialog)
    }

    companion object {
        operator fun invoke(
            productId: String,
            offerList: ArrayList<Offer>
        ): SelectOfferToAddInCartDialogFragment {
            val fragment = SelectOfferToAddInCartDialogFragment()
            val args = Bundle()
            args.putString("productId", productId)
            args.putParcelableArrayList("offerList", offerList)
            fragment.arguments = args
            // Fills the fields at once, so onViewCreated later finds a non-empty list and does not
            // add the offers again.
            fragment.getArgumentValues()
            return fragment
        }
    }
}
