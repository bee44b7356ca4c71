/*
 * Predicate that is true only when the given id equals clientId.
 */
package com.weltalix.prinomex.model.repository

internal class ClientIdMatcher15Days(private val clientId: String) : Function1<String, Boolean> {
    override fun invoke(id: String) = id == clientId
}
