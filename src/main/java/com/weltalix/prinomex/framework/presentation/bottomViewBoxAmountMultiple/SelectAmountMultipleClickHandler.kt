/*
 * Receives the new absolute cart amount chosen in the amount panel.
 */
package com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple

interface SelectAmountMultipleClickHandler {

    fun onSelectAmount(newAmount: Int)

}
