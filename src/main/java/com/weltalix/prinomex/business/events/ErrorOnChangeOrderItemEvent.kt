/*
 * Event carrying an order item id and its subsidized flag.
 */
package com.weltalix.prinomex.business.events

class ErrorOnChangeOrderItemEvent(val orderItemId: String,val subsidized: Boolean): BaseEvent(){

}
