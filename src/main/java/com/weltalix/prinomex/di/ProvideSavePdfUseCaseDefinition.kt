/*
 * Assembles SavePdfUseCase from an OrderPDFCreator and a LoadOrderFileBusiness taken from the Koin
 * scope, passing neither a qualifier nor parameters to the lookups.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.share.LoadOrderFileBusiness
import com.weltalix.prinomex.domain.usecase.savePdf.SavePdfUseCase
import com.weltalix.prinomex.framework.orderShare.pdf.OrderPDFCreator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideSavePdfUseCaseDefinition : Function2<Scope, DefinitionParameters, SavePdfUseCase> {
  /**
   * The creator comes first, matching the constructor order.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SavePdfUseCase = SavePdfUseCase(
    scope.get<OrderPDFCreator>(null, null),
    scope.get<LoadOrderFileBusiness>(null, null)
  )
}
