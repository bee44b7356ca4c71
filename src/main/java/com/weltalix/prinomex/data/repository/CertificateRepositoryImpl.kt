/*
 * Forwards certificate reads, inserts and deletes to JSLCertificateDao without adding logic. get()
 * returns whatever the DAO returns, including null, and delete() takes no key, so the DAO decides
 * which rows it removes.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.JSLCertificateDao
import com.weltalix.prinomex.domain.model.JSLCertificate
import com.weltalix.prinomex.domain.repository.CertificateRepository

class CertificateRepositoryImpl(
    private val jslCertificateDao: JSLCertificateDao
) : CertificateRepository {

    override suspend fun get(): JSLCertificate? {
        return jslCertificateDao.get()
    }

    override suspend fun insert(certificate: JSLCertificate) {
        jslCertificateDao.insert(certificate)
    }

    override suspend fun delete() {
        jslCertificateDao.delete()
    }

}
