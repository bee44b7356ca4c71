/*
 * Runs the order-sharing flow for a fragment. A chooser dialog collects share options, then the
 * order file is loaded on an IO coroutine and passed back to the caller with those options. The
 * caller later hands that data to onShareOrder, which picks PDF, CSV or combined sharing from how
 * many option groups have a checked value. Both methods hold the fragment through a WeakReference
 * and do nothing once it has been cleared. PdfGenerationEndEvent is posted here on the refusal,
 * permission-request, CSV and no-match paths, but not on the PDF or combined-share paths.
 */
package com.weltalix.prinomex.framework.presentation.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.order.share.LoadOrderFileBusiness
import com.weltalix.prinomex.business.events.PdfGenerationEndEvent
import com.weltalix.prinomex.business.events.PdfGenerationStartEvent
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.OrderShareData
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.orderShare.OrderAllShare
import com.weltalix.prinomex.framework.orderShare.csv.OrderCSVShare
import com.weltalix.prinomex.framework.orderShare.pdf.OrderPDFShare
import com.weltalix.prinomex.framework.presentation.shareTypeChooserDialog.ShareTypeChooserDialog
import com.weltalix.prinomex.sealedClasses.RequestCodes
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class ShareOrderViewUtil(
    private val loadOrderFileBusiness: LoadOrderFileBusiness,
    private val eventBus: EventBus,
    private val orderPDFShare: OrderPDFShare,
    private val orderCSVShare: OrderCSVShare,
    private val orderAllShare: OrderAllShare
) : KoinComponent {
    /**
     * Shows the chooser, or a generic error message when order is null. getOrderFile runs before
     * the selling and permission checks, so state it sets can affect isInitializedOrderShare.
     * onExecuteIsInitializedOrderShare runs only when selling is enabled, write-storage permission
     * is granted and isInitializedOrderShare returns true.
     */
    fun showAlertToShareOrder(
        order: Order?,
        weakBaseFragment: WeakReference<Fragment>,
        clientList: List<Client>,
        getOrderFile: (orderFile: OrderShareData) -> Unit,
        isInitializedOrderShare: () -> Boolean,
        onExecuteIsInitializedOrderShare: () -> Unit
    ) {
        safeRunOnUiThread {
            weakBaseFragment.get()?.let { fragment ->
                val viewUtils: ViewUtils by inject { parametersOf(fragment.context) }

                order?.let { notNullOrder ->
                    ShareTypeChooserDialog(
                        fragment.requireContext()
                    ).apply {
                        setOnDismissListener {
                            // Only a dismissal where the dialog's canceled flag is false continues
                            // the flow.
                            if (!canceled) {
                                // This is a fresh scope, not tied to the fragment's lifecycle, so
                                // loading keeps running if the fragment is destroyed meanwhile.
                                CoroutineScope(
                                    Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
                                ).launch {
                                    // Copying the property to a local lets the null check
                                    // smart-cast it.
                                    val auxSelectedOptions = selectedOptions
                                    // With null options no file is loaded and no start event is
                                    // posted, but the checks below still run.
                                    if (auxSelectedOptions != null) {
                                        eventBus.post(PdfGenerationStartEvent())
                                        getOrderFile(
                                            OrderShareData(
                                                loadOrderFileBusiness.execute(notNullOrder, clientList),
                                                auxSelectedOptions
                                            )
                                        )
                                    }

                                    // The permission check and the dialog or permission request
                                    // must run on the main thread.
                                    withContext(Dispatchers.Main) {
                                        // The selling flag is checked before storage permission,
                                        // so a user without selling access is never asked for
                                        // permission.
                                        if (!LoggedUser.sellingEnabled) {
                                            eventBus.post(PdfGenerationEndEvent())
                                            viewUtils.showAccessForbiddenDefaultMessage()
                                        } else if (ActivityCompat.checkSelfPermission(
                                                this@apply.context,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            ) == PackageManager.PERMISSION_GRANTED
                                        ) {
                                            if (isInitializedOrderShare()) {
                                                onExecuteIsInitializedOrderShare()
                                            }
                                        } else {
                                            eventBus.post(PdfGenerationEndEvent())
                                            // The request goes through the fragment, so its result
                                            // comes back with RequestExternalStorage's code.
                                            fragment.requestPermissions(
                                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                RequestCodes.RequestExternalStorage.code
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }.show()
                } ?: viewUtils.showMessage(R.string.generic_error_title, R.string.no_order_msg)
            }
        }
    }

    fun onShareOrder(
        baseFragment: WeakReference<Fragment>,
        orderShareData: OrderShareData
    ) {
        // Runs in the fragment's lifecycleScope, so it is cancelled with the fragment. If the
        // reference is already cleared, nothing happens.
        baseFragment.get()?.lifecycleScope?.launch(
            CoroutineExceptionHandlers.dumpsterExceptionHandler + Dispatchers.IO
        ) {
            val orderShareOptions = orderShareData.shareTypes

            // number of share types that have at least one option checked
            when (orderShareOptions.count { map ->
                map.values.any { value -> value }
            }) {
                // With exactly one group checked, only that group's first key decides. For
                // example, {pdf=true} shares a PDF and {csv=true} posts the end event and then
                // shares CSV. A map whose first key is false but whose later key is true falls to
                // the else branch.
                1 -> {
                    orderShareOptions.firstOrNull { map ->
                        map.values.any { value -> value }
                    }.also { optionMap ->
                        when {
                            optionMap?.get(optionMap.keys.first()) == true && optionMap.keys.first() == R.id.share_order_pdf_checkbox -> {
                                orderPDFShare.share(orderShareData.orderFile)
                            }
                            optionMap?.get(optionMap.keys.first()) == true && optionMap.keys.first() == R.id.share_order_csv_checkbox -> {
                                eventBus.post(PdfGenerationEndEvent())
                                orderCSVShare.share(orderShareData.orderFile)
                            }
                            else -> {
                                eventBus.post(PdfGenerationEndEvent())
                            }
                        }
                    }
                }

                // With two groups checked, everything is shared together. This needs a live
                // context, so nothing happens if the fragment or its context is gone.
                2 -> {
                    baseFragment.get()?.context?.let { context ->
                        orderAllShare.shareAll(orderShareData.orderFile, context)
                    }
                }
                else -> {
                    // Zero groups, or more than two, only ends the generation state.
                    eventBus.post(PdfGenerationEndEvent())
                }
            }
        }
    }
}
