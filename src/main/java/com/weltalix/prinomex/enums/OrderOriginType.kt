/*
 * The only origin value, whose type string marks orders made in the sales app.
 */
package com.weltalix.prinomex.enums

enum class OrderOriginType(val type: String){

    SALES_FORCE_APP("APP VENDA")

}
