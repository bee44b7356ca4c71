/*
 * Serializable holder of a company name and its nullable open-order list.
 */
package com.weltalix.prinomex.domain.model

import java.io.Serializable

data class AllOpenOrdersToCloneB2BRawData(
    val openOrderToCloneB2BList: List<OpenOrderToCloneB2B>?,
    val companyName: String
): Serializable
