/*
 * Returns a new list ordered ascending by clientId and leaves the receiver unchanged.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.model.Client

fun List<Client>.sortByClientId(): List<Client> {
    return this.sortedBy { it.clientId }
}
