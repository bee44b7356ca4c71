/*
 * Status text for orders, with one Portuguese label for each state.
 */
package com.weltalix.prinomex.sealedClasses

sealed class OrderStatusDescription(val description: String) {
    object Opened : OrderStatusDescription("Aberto")
    object FinishedNotSent : OrderStatusDescription("Finalizado - Não enviado")
    /**
     * This label differs from FinishedNotSent only by the negation word, so compare whole strings.
     */
    object FinishedSent : OrderStatusDescription("Finalizado - enviado")
    object DeletedSent : OrderStatusDescription("Deletado - enviado")
    object Canceled : OrderStatusDescription("Cancelado")
}
