/*
 * Inserts, reads and deletes a JSLCertificate; get is nullable and delete takes no key.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.JSLCertificate

interface CertificateRepository {

    suspend fun insert(certificate: JSLCertificate)

    suspend fun get(): JSLCertificate?

    suspend fun delete()

}
