/*
 * Builds a CertificateRepositoryImpl from the JSLCertificateDao found in the Koin scope, and
 * ignores any definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.JSLCertificateDao
import com.weltalix.prinomex.data.repository.CertificateRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The explicit type on certificateDao tells scope.get() which definition to look up.
 */
val provideCertificateRepository = { scope: Scope, _: DefinitionParameters ->
    val certificateDao: JSLCertificateDao = scope.get()
    CertificateRepositoryImpl(certificateDao)
}
