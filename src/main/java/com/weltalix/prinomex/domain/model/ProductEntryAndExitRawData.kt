/*
 * Holds entry-and-exit records, products, groups, a title date and the ids of order items in the
 * cart together.
 */
package com.weltalix.prinomex.domain.model

data class ProductEntryAndExitRawData(
    val productEntryAndExitList: List<ProductEntryAndExit>,
    val productList: List<Product>,
    val groupList: List<Group>,
    val titleDate: String,
    val orderItemsIdsInCart: List<String>,
)
