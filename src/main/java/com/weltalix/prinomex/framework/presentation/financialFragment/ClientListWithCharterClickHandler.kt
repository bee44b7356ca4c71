/*
 * Callback contract that a client list uses to report a request to expand or collapse one client.
 */
package com.weltalix.prinomex.framework.presentation.financialFragment

import com.weltalix.prinomex.domain.model.Client

interface ClientListWithCharterClickHandler {

    fun itemListToggleExpand(client: Client)
}
