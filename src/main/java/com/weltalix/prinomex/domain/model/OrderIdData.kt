/*
 * Holds an order id together with the flag hasExistsThisOrderIdInDb.
 */
package com.weltalix.prinomex.domain.model

data class OrderIdData(val orderId: String, val hasExistsThisOrderIdInDb: Boolean)
