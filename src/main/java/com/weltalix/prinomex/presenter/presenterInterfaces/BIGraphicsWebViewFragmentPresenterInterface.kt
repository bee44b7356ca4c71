/*
 * Declares two suspend string lookups for a BI web-view presenter.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

interface BIGraphicsWebViewFragmentPresenterInterface {
    suspend fun getBiUrl(): String
    suspend fun getLoggedUserSupervisor(): String
}
