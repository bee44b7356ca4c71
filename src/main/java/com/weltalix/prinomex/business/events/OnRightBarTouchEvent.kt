/*
 * BaseEvent carrying one Product, with the same single field as OnLeftBarTouchEvent.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product

class OnRightBarTouchEvent (val product: Product): BaseEvent()
