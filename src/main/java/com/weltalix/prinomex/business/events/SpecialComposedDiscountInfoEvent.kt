/*
 * BaseEvent holding the normal and special discounts as two separate Double values.
 */
package com.weltalix.prinomex.business.events

class SpecialComposedDiscountInfoEvent(val normalDiscount:Double,
                                       val specialDiscount:Double) : BaseEvent()
