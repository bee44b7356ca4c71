/*
 * Koin definition function that builds a CertificateExchangeUseCase around the
 * CertificateRepository found in the calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.CertificateRepository
import com.weltalix.prinomex.domain.usecase.certficate.CertificateExchangeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideCertificateExchangeUseCase : (Scope, DefinitionParameters) -> CertificateExchangeUseCase {
    /**
     * Resolution throws if no CertificateRepository is registered, and each call wraps the
     * resolved repository in a new use case.
     */
    override fun invoke(scope: Scope, parm: DefinitionParameters): CertificateExchangeUseCase =
        CertificateExchangeUseCase(scope.get<CertificateRepository>())
}
