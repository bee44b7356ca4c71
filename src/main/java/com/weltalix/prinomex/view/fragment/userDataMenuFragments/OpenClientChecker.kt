package com.weltalix.prinomex.view.fragment.userDataMenuFragments

/**
 * Function value reporting whether a client id is among the fragment's open client ids.
 */
internal class OpenClientChecker(private val fragment: OrderListFragment) : (String) -> Boolean {
    override fun invoke(clientId: String): Boolean {
        return clientId in fragment.openClientIds
    }

}
