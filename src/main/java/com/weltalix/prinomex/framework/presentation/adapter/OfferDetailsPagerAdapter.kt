/*
 * Shows offer descriptions in a RecyclerView, one item per offer. addAll and clear change the
 * backing list and refresh every item, and onBindViewHolder hands the offer at that position to
 * its holder's setItem. setItem binds the offer through data binding straight away. It then loads
 * the offer's activator products on an IO coroutine, looks up each product's description and puts
 * the joined text into the activators container on the main thread. Each holder keeps its running
 * job, so binding it again cancels the earlier lookup.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.databinding.OfferDetailsViewHolderLayoutBinding
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class OfferDetailsPagerAdapter(
    private val globalValueUtils: GlobalValueUtils
) :
    RecyclerView.Adapter<OfferDetailsPagerAdapter.OfferDetailsViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; within this class only addAll and clear change
     * it.
     */
    private val offerList = arrayListOf<OfferDescriptionPresentation>()

    /**
     * Returns the backing list itself, so changes made through it reach the adapter without any
     * notify call.
     */
    fun getOfferList(): ArrayList<OfferDescriptionPresentation> {
        return offerList
    }

    /**
     * Appends rather than replaces, so adding the same list twice shows each offer twice.
     */
    fun addAll(list: List<OfferDescriptionPresentation>) {
        offerList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        offerList.clear()
        notifyDataSetChanged()
    }

    class OfferDetailsViewHolder(
        internal val itemBinding: OfferDetailsViewHolderLayoutBinding,
        internal val globalValueUtils: GlobalValueUtils,
    ) :
        RecyclerView.ViewHolder(itemBinding.root), KoinComponent {

        private val productRepository: ProductRepositoryImpl by inject()

        private val offerActivatorProductRepository: OfferActivatorProductRepositoryImpl by inject()

        /**
         * Lookup for the offer most recently bound to this holder.
         */
        private var activatorJob: Job? = null

        fun setItem(offerDescriptionPresentation: OfferDescriptionPresentation) {
            itemBinding.offerDetailsPresentation = offerDescriptionPresentation
            itemBinding.executePendingBindings()

            // Cancelling first keeps a lookup started for an earlier offer from filling the
            // container after the holder shows a new one.
            activatorJob?.cancel()
            activatorJob = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
                val offerActivatorProductList = offerActivatorProductRepository.listAsync(
                    offerDescriptionPresentation.offer.offerId,
                    globalValueUtils.getSafeSubsidiaryId()
                )

                val textActivatorProduct = StringBuilder("")
                // A failure is logged and only that product is skipped: three activators with one
                // failing lookup give text for two.
                offerActivatorProductList.forEach { activatorProduct ->
                    try {
                        val product = productRepository.getByIdAsync(
                            activatorProduct.productId,
                            globalValueUtils.getSafeSubsidiaryId()
                        )
                        // With no context an empty string is appended for this product.
                        val str = itemBinding.root.context?.getString(
                            R.string.offer_more_information_activator_product,
                            activatorProduct.productId,
                            product.description
                        )?:""
                        textActivatorProduct.append(str)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        SafeCrashlytics.logException(e)
                    }
                }
                // Views are changed only on the main thread; clearing first leaves exactly one
                // TextView however often the holder is bound.
                withContext(Dispatchers.Main) {
                    val tv = TextView(itemBinding.root.context)
                    tv.text = textActivatorProduct.toString()
                    itemBinding.offerActivatorsContainer.removeAllViews()
                    itemBinding.offerActivatorsContainer.addView(tv)
                }
            }
            // The Throwable is null on normal completion; a failure or a cancellation (including
            // the one from rebinding) passes a non-null value, which is printed.
            activatorJob?.invokeOnCompletion {it:Throwable? ->
                it?.let {
                    it.printStackTrace()
                    LoggerUtil.printStackTraceInDebug(it)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferDetailsViewHolder {
        val productBinding =
            OfferDetailsViewHolderLayoutBinding.inflate(
                parent.inflater(),
                parent,
                false
            )

        // The holder gets the adapter's globalValueUtils for subsidiary ids and takes its
        // repositories from Koin.
        return OfferDetailsViewHolder(productBinding, globalValueUtils)
    }

    override fun onBindViewHolder(holder: OfferDetailsViewHolder, position: Int) {
        holder.setItem(offerList[position])
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

}
