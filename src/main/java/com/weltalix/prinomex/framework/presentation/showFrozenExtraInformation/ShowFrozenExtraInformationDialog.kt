/*
 * Fills a dialog with a client's id and names, a price table's id and description, and the table's
 * validity period. The overloads of show narrow down to the three-argument one, taking ids from an
 * order item, a product, or the global values. That overload loads the client and the price table
 * on an IO coroutine and then fills the views on Main. Every loading path runs in the weakly held
 * lifecycle scope, so nothing loads once that scope has been collected.
 */
package com.weltalix.prinomex.framework.presentation.showFrozenExtraInformation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.extensions.asProductAsync
import com.weltalix.prinomex.data.extensions.getPriceTableProductByCurrentClientNullableAsync
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.PriceTable
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.PriceTableRepository
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.lang.ref.WeakReference

class ShowFrozenExtraInformationDialog(
        context: Context,
        private val weakLifecycleScope: WeakReference<LifecycleCoroutineScope>
) : AppCompatDialog(context), KoinComponent {

 /**
  * Inflated once when the dialog is built; onCreate sets it as the content view.
  */
 private val dialog: View = View.inflate(context, R.layout.show_frozen_price_extra_information_dialog_layout, null)

 private val globalValueUtils: GlobalValueUtils by inject()

 private val clientRepository: ClientRepository by inject()

 private val priceTableRepository: PriceTableRepository by inject()

 private val orderRepository: OrderRepository by inject()

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  setTitle(null)
  // Android requires window features to be requested before content is added, so this must stay
  // ahead of setContentView.
  requestWindowFeature(Window.FEATURE_NO_TITLE)
  window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  setContentView(dialog)

  findViewById<MaterialButton>(R.id.show_frozen_extra_information_close)?.setOnClickListener {
   dismiss()
  }
 }

 /**
  * The dialog is shown at once and stays empty until the data arrives; the menu's loading
  * notifications wrap only this path.
  */
 fun showAsync(orderItemPresentation: OrderItemPresentation) {
  super.show()
  ObservableUtils.notifyInitLoadMenuActivity()
  weakLifecycleScope.get()?.let { lifecycleScope ->
   lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
    // Safe calls let a missing product or price-table entry fall through as null before
    // nonNullable is applied.
    val priceTableId =
            orderItemPresentation.orderItemData.orderItem.asProductAsync()
                    ?.getPriceTableProductByCurrentClientNullableAsync()?.priceTableId.nonNullable()

    val subsidiaryId = orderItemPresentation.orderItemData.orderItem.subsidiaryId
    val orderId = orderItemPresentation.orderItemData.orderItem.orderId
    // The client comes from the order itself rather than the global values, looked up by order id
    // and subsidiary.
    val clientId = orderRepository.getClientIdFromOrderFindByOrderIdAndCompanyId(orderId, subsidiaryId)

    // This starts a separate coroutine on the scope, not a child of this one, so the finish
    // notification below can fire before the views are filled.
    show(priceTableId, clientId.nonNullable(), subsidiaryId)
   }.invokeOnCompletion {
    // Runs when the job completes, whether it succeeded, failed or was cancelled.
    ObservableUtils.notifyFinishLoadMenuActivity()
   }
  }
 }

 fun show(productPresentation: ProductPresentation) {
  show(productPresentation.productData.priceTableId)
 }

 fun show(priceTableId: String) {
  show(priceTableId, globalValueUtils.getClientId(), globalValueUtils.getSafeSubsidiaryId())
 }


 /**
  * If either lookup returns null, requireNotNull throws inside the coroutine and the exception
  * handler receives it, leaving the dialog unfilled.
  */
 fun show(priceTableId: String, clientId: String, subsidiaryId: String) {
  weakLifecycleScope.get()?.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
   val client = clientRepository.getByIdAsync(clientId)

   priceTableRepository.getPriceTable(priceTableId, subsidiaryId).let { priceTable ->
    withContext(Dispatchers.Main) {
     show(priceTableId, requireNotNull(priceTable), requireNotNull(client))
    }
   }
  }
 }

 fun show(priceTableId: String, priceTable: PriceTable, client: Client) {
  // When the dialog is already showing, Dialog.show does not open a second window.
  super.show()

  val clientText = context.getString(R.string.show_frozen_price_extra_information_client, client.clientId, client.businessName, client.fantasyName)
  val priceTableInfo = context.getString(R.string.show_frozen_price_extra_information_id_price_table, priceTableId, priceTable.description)
  val periodPriceTableInfo = context.getString(R.string.show_frozen_price_extra_information_period, DateUtils.transformFormatDateDayAndMonthAndYear(priceTable.validStartDate),
          DateUtils.transformFormatDateDayAndMonthAndYear(priceTable.validEndDate))

  // Safe calls skip any view missing from the layout instead of failing.
  findViewById<AppCompatTextView>(R.id.show_frozen_extra_information_client)?.text = clientText
  findViewById<AppCompatTextView>(R.id.show_frozen_extra_information_price)?.text = priceTableInfo
  findViewById<AppCompatTextView>(R.id.show_frozen_extra_information_period)?.text = periodPriceTableInfo
 }
}
