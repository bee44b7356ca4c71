/*
 * A cart row holder that only forwards its view and coroutine scope to BaseOrderItemViewHolder.
 */
package com.weltalix.prinomex.view.viewholder

import android.view.View

import kotlinx.coroutines.CoroutineScope

class ShoppingCartViewHolder(
    itemView: View,
    coroutineScope: CoroutineScope
) : BaseOrderItemViewHolder(itemView, coroutineScope)
