/*
 * Declares one suspend check with no arguments, so the client it tests comes from the
 * implementation.
 */
package com.weltalix.prinomex.domain.repository

interface RestrictedMixClientRepository {
    suspend fun getClientHasRestrictedMixAsync(): Boolean
}
