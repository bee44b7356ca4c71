/*
 * Orders items by their clientId, casting each of the two items to Client.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import com.weltalix.prinomex.model.Client

class ClientIdComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues((o1 as Client).clientId, (o2 as Client).clientId)
}
