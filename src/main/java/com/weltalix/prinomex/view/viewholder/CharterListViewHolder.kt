/*
 * Binds one Charter into a RecyclerView row. setItem fills the charter's own fields at once, then
 * starts a coroutine that awaits the client lookup and writes the client name and masked CNPJ on
 * the main dispatcher. The row background comes from the state reported by the injected use case,
 * and taps go through a ViewUtils listener to the click handler. boundCharter is the state shared
 * between a bind and its lookup, letting a result that arrives after the holder was rebound be
 * dropped.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.CharterStates
import com.weltalix.prinomex.extensions.applyCnpjMask
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.usecases.CheckCharterStateUseCase
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.CharterListViewHolderClickHandler
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * getClient maps a client id to a Deferred the holder awaits, and isClientAlone hides the CNPJ
 * field and label.
 */
class CharterListViewHolder(
    itemView: View,
    val getClient: (String) -> Deferred<Client>,
    private val isClientAlone: Boolean = false,
    private val clickHandler: CharterListViewHolderClickHandler
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    /**
     * Turns a yyyyMMdd string into dd/MM/yyyy; any exception from parsing or formatting is printed
     * and yields an empty string, so a malformed payment date leaves the field blank instead of
     * aborting the bind.
     */
    private fun convertPaymentDate(charterPaymentDate: String): String {
        return try {
            DateUtils.formatDate("dd/MM/yyyy", DateUtils.parse(charterPaymentDate, "yyyyMMdd"))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    val clientName: TextView = itemView.findViewById(R.id.client_business_name)
    val clientCnpj: TextView = itemView.findViewById(R.id.client_cnpj)
    private val clientCnpjLabel: TextView = itemView.findViewById(R.id.lbl_client_cnpj)
    private val charterId: TextView = itemView.findViewById(R.id.charter_id)
    private val charterInstallments: TextView = itemView.findViewById(R.id.charter_installment_title)
    private val paymentForm: TextView = itemView.findViewById(R.id.payment_form)
    private val expirationDate: TextView = itemView.findViewById(R.id.expiration_date)
    private val charterValue: TextView = itemView.findViewById(R.id.charter_value)
    private val charterBalance: TextView = itemView.findViewById(R.id.charter_balance)
    private val delayedDays: TextView = itemView.findViewById(R.id.delayed_days)
    /**
     * Used only for the expiring date in setItem, where parse exceptions are not caught, unlike
     * convertPaymentDate.
     */
    private val dateParser = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    private val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    private val subsidiary: TextView = itemView.findViewById(R.id.subsidiary)
    private val background: ImageView = itemView.findViewById(R.id.background)
    private val paymentDate: TextView = itemView.findViewById(R.id.payment_date)

    private val checkCharterStateUseCase: CheckCharterStateUseCase by inject()

    val context: Context = itemView.context
    private val coroutineScope = ProcessLifecycleOwner.get().lifecycleScope
    /**
     * The charter from the latest setItem call; the lookup coroutine compares against it by
     * identity.
     */
    private var boundCharter: Charter? = null

    /**
     * Resolved lazily on first use, with this holder's context as the injection parameter.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    fun setItem(charter: Charter) {
        // Assigned before the coroutine starts, so any lookup still running from an earlier bind
        // sees the new charter and skips its update.
        boundCharter = charter
        charterId.text = context.getString(R.string.charter_id_label, charter.charterId)
        charterInstallments.text = context.getString(R.string.charter_installment_title, charter.installmentTitle)
        expirationDate.text = dateFormatter.format(dateParser.parse(charter.expiringDate)!!)
        paymentForm.text = charter.paymentFormDescription
        delayedDays.text = charter.delayedDays
        charterValue.text = context.getString(R.string.lbl_price, charter.charterValue)
        charterBalance.text = context.getString(R.string.lbl_price, charter.charterBalance)
        subsidiary.text = charter.subsidiaryName
        paymentDate.text = convertPaymentDate(charter.paymentDate)

        // Both branches set visibility because recycled holders would otherwise keep the previous
        // bind's state.
        if (isClientAlone) {
            clientCnpj.visibility = View.GONE
            clientCnpjLabel.visibility = View.GONE
        } else {
            clientCnpj.visibility = View.VISIBLE
            clientCnpjLabel.visibility = View.VISIBLE
        }

        // Launches on the process-wide lifecycle scope, so the lookup outlives this item; if the
        // holder is rebound before it finishes, the late result is discarded.
        coroutineScope.launch(Dispatchers.IO) {
            val client = getClient.invoke(charter.clientId).await()
            withContext(DispatcherCompensation.mainDispatcher) {
                // Example: bound to A, lookup starts, holder rebound to B; A's client arrives,
                // boundCharter is B, so nothing is written. The old name stays visible until B's
                // own result lands, since it is not cleared first.
                if (boundCharter !== charter) return@withContext
                clientName.text = context.getString(
                    R.string.charter_client_name_and_cod_value,
                    client.clientId,
                    client.businessName
                )
                clientCnpj.text = client.cnpj.applyCnpjMask()
            }
        }
        val charterState = checkCharterStateUseCase.getCharterState(charter)
        // The when covers all three states with no else branch, so adding a state to CharterStates
        // requires a drawable here.
        val backgroundRes = when (charterState) {
            CharterStates.DELAYED -> R.drawable.charter_item_background_delayed
            CharterStates.PENDING -> R.drawable.charter_item_background_pending
            CharterStates.CLOSED -> R.drawable.charter_item_background_closed
        }
        background.setImageDrawable(ContextCompat.getDrawable(context, backgroundRes))


        // The listener is replaced on every bind so the tap opens the charter currently shown, not
        // one captured by an earlier bind.
        itemView.setOnClickListener(viewUtils.getSafeClickListener {
            clickHandler.openBilletDetails(charter)
        })

    }
}
