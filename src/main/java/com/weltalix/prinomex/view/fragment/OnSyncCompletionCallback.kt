/*
 * Adapter that forwards a sync completion result, either null or an error, to LoginFragment.
 */
package com.weltalix.prinomex.view.fragment

private class OnSyncCompletionCallback(private val fragment: LoginFragment) : ((Throwable?) -> Unit) {

    override fun invoke(error: Throwable?) {
        fragment.onSyncCompletion(error)
    }
}
