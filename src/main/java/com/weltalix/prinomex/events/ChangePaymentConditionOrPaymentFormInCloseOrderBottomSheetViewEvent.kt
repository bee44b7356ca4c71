/*
 * Marker event with no fields, so its class alone tells it apart.
 */
package com.weltalix.prinomex.events

class ChangePaymentConditionOrPaymentFormInCloseOrderBottomSheetViewEvent : BaseEvent()
