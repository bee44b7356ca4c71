/*
 * Declares one callback that receives the Charter whose billet details should open.
 */
package com.weltalix.prinomex.framework.presentation.commons

import com.weltalix.prinomex.domain.model.Charter

interface CharterListViewHolderClickHandler {
    fun openBilletDetails(charter: Charter)
}
