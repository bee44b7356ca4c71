/*
 * Declares the shopping cart row as a BaseOrderItemViewHolder with no added behavior.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import com.weltalix.prinomex.databinding.OrderItemsListViewHolderLayoutBinding

class ShoppingCartViewHolder(
    itemView: OrderItemsListViewHolderLayoutBinding
) : BaseOrderItemViewHolder(itemView)
