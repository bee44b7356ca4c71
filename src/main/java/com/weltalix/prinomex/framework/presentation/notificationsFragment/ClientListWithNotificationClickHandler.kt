/*
 * Callback a client list row invokes to toggle that client's expansion.
 */
package com.weltalix.prinomex.framework.presentation.notificationsFragment

import com.weltalix.prinomex.domain.model.Client

interface ClientListWithNotificationClickHandler {
    fun itemListToggleExpand(client: Client)


}
