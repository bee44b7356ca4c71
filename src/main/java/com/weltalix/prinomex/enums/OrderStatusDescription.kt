/*
 * Display text for order states, splitting finished and deleted orders by whether they were sent.
 */
package com.weltalix.prinomex.enums

enum class OrderStatusDescription(val description: String){
    OPENED("Aberto"),
    FINISH_NOT_SENT("Finalizado - Não enviado"),
    FINISH_SENT("Finalizado - enviado"),
    DELETED_NOT_SENT("Deletado - Não enviado"),
    DELETED_SENT("Deletado - enviado")
}
