package com.weltalix.prinomex.enums

//define order status
enum class OrderStatusType(val type: Int) {

    /**
     * Stored as an integer, so the values 1 and 2 must stay fixed.
     */
    OPENED(1),
    CLOSED(2)
}
