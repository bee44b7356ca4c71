/*
 * Declares one suspend network check that returns a boolean.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

interface BaseActivityPresenterInterface{
    suspend fun networkCheckerAsync(): Boolean
}
