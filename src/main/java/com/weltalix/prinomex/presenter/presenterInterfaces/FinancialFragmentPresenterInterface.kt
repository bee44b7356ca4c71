/*
 * Declares suspending loads of clients and charters, and a synchronous check of one charter
 * against a filter string.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.Client

interface FinancialFragmentPresenterInterface {
    suspend fun loadClientListAsync(): MutableList<Client>
    suspend fun loadChartersAsync(): MutableList<Charter>
    fun charterAtSelectedFilter(charter: Charter, selectedFilter: String): Boolean
}
