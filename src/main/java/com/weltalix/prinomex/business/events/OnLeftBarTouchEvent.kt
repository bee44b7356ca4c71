/*
 * BaseEvent carrying one Product, the left-bar counterpart of OnRightBarTouchEvent.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product

class OnLeftBarTouchEvent (val product: Product): BaseEvent()
