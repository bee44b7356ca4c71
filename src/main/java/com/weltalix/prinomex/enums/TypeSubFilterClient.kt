/*
 * Client sub-filter: all clients, or those with billed orders in the last 15 or 30 days.
 */
package com.weltalix.prinomex.enums

enum class TypeSubFilterClient{
    ALL,
    HAS_BILLED_ORDER_IN_LAST_15_DAYS,
    HAS_BILLED_ORDER_IN_LAST_30_DAYS
}
