package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.domain.model.BaseModel
import com.weltalix.prinomex.framework.presentation.commons.CatalogViewHolder

/**
 *
 * A abstract class for [CatalogViewHolder] implementations.
 *
 */
abstract class AbstractCatalogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    CatalogViewHolder {
    /**
     * Used to set the item for the [CatalogViewHolder] implementation's view.
     * @param T an implementation of [BaseModel]
     */
    abstract fun <T : BaseModel> setItem(model: T)

    /**
     * Starts the banner offer animation in the view.
     */
    abstract fun startBannerOfferAnimation()
}
