/*
 * Binds one catalog subgroup into a RecyclerView row whose layout is one of four generated
 * data-binding types, then sets up the cart indicator and click handling. setItem fills the
 * binding variables for the matching layout and applies them at once. It then resizes the row
 * unless it is in store-vision mode, and runs the supplied isSubGroupInCart lookup on the IO
 * dispatcher before updating the indicator on Main. The lifecycle scope is held weakly: once it
 * has been collected, no lookup is launched and the indicator is left as it was. Koin supplies
 * ViewUtils, built with the row's context, and GlobalValueUtils.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.databinding.CatalogGroupItemFullLayoutBinding
import com.weltalix.prinomex.databinding.CatalogGroupItemGridLayoutBinding
import com.weltalix.prinomex.databinding.CatalogGroupItemListLayoutBinding
import com.weltalix.prinomex.databinding.CatalogSubgroupItemListIsStoreVisionLayoutBinding
import com.weltalix.prinomex.domain.model.SubGroupPresentation
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.changeHeightItemView
import com.weltalix.prinomex.framework.extensions.setBackgroundColorWithAttr
import com.weltalix.prinomex.framework.extensions.setBackgroundWithContextCompact
import com.weltalix.prinomex.framework.extensions.setIndicatorProductInCart
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.ViewModeType
import com.weltalix.prinomex.utils.extensions.safeRun
import java.lang.ref.WeakReference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class CatalogSubGroupListViewHolder(
    private val itemBinding: ViewDataBinding,
    private val viewModeType: ViewModeType,
    private val isSubGroupInCart: (String) -> Deferred<Boolean>,
    private val isStoreVision: Boolean,
    private val weakLifecycleScope: WeakReference<LifecycleCoroutineScope>,
) :
    RecyclerView.ViewHolder(itemBinding.root), KoinComponent {
    /**
     * Koin's inject is lazy, so ViewUtils is resolved the first time the click listener is built,
     * and it receives this row's context as its parameter.
     */
    private val viewUtils: ViewUtils by inject {
        parametersOf(itemBinding.root.context)
    }
    /**
     * findViewById returns null when the inflated layout has no shopping_cart_indicator view, and
     * every use goes through ?., so such rows just skip the indicator.
     */
    internal val productIndicator: ImageView? = itemBinding.root.findViewById(R.id.shopping_cart_indicator)

    fun setItem(
        subGroupPresentation: SubGroupPresentation,
        selectSubGroup: (SubGroupPresentation) -> Unit,
        maxHeightItemView: Int,
        hasChangeColorToPrimaryColorDark: Boolean
    ) {
        // The three full, list and grid branches set the same three variables, while the
        // store-vision branch sets only category and picks a header background. A binding of any
        // other type gets nothing bound here but still gets the resize, the cart lookup and the
        // click listener.
        when (itemBinding) {
            is CatalogGroupItemFullLayoutBinding -> {
                itemBinding.category = subGroupPresentation
                itemBinding.listType = viewModeType
                itemBinding.progressBar = itemBinding.catalogGroupProgressbar
            }
            is CatalogGroupItemListLayoutBinding -> {
                itemBinding.category = subGroupPresentation
                itemBinding.listType = viewModeType
                itemBinding.progressBar = itemBinding.catalogGroupProgressbar
            }
            is CatalogGroupItemGridLayoutBinding -> {
                itemBinding.category = subGroupPresentation
                itemBinding.listType = viewModeType
                itemBinding.progressBar = itemBinding.catalogGroupProgressbar
            }
            is CatalogSubgroupItemListIsStoreVisionLayoutBinding -> {
                itemBinding.category = subGroupPresentation
                safeRun {
                    // The delegated local is resolved only when first read, which happens only in
                    // the else branch below.
                    val globalValueUtils: GlobalValueUtils by inject()
                    // The dark flag takes priority; otherwise the colour depends on the
                    // subsidiary, with Companies.Dag.cod getting the dag shade and any other id
                    // the merchant shade.
                    if (hasChangeColorToPrimaryColorDark) {
                        itemBinding.linearLayoutNameGroup.setBackgroundColorWithAttr(R.attr.colorPrimaryDark)
                    } else {
                        itemBinding.linearLayoutNameGroup.setBackgroundWithContextCompact(
                            when {
                                globalValueUtils.safeSubsidiaryId == Companies.Dag.cod -> R.color.dagPrimaryColorDarkSweat
                                else -> R.color.merchantPrimaryColorSweat
                            }
                        )
                    }
                }
            }
        }

        // This applies the pending binding expressions synchronously instead of on the next frame,
        // so a recycled row shows the new item before it is resized.
        itemBinding.executePendingBindings()

        // Store-vision rows keep their own height; other rows are adjusted to maxHeightItemView,
        // using image_container and the view mode.
        if (!isStoreVision) {
            safeRun {
                itemView.changeHeightItemView(
                    maxHeightItemView,
                    viewModeType,
                    R.id.image_container
                )
            }
        }

        // Cart lookup runs on IO; the indicator is updated on the main thread
        weakLifecycleScope.get()?.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler){
            // The await suspends on the IO dispatcher, and any exception it raises goes to the
            // given exception handler instead of the scope.
            val subgroupInCart = isSubGroupInCart(subGroupPresentation.subGroupId).await()
            withContext(Dispatchers.Main) { productIndicator?.setIndicatorProductInCart( subgroupInCart ) }
        }

        // The listener is replaced on every bind, so a click always reports the most recently
        // bound subgroup.
        itemView.setOnClickListener(viewUtils.getSafeClickListener {
            selectSubGroup(subGroupPresentation)
        })
    }
}
