/*
 * Builds SubsidiaryRepository; Koin resolves its one argument by type, throwing if none is
 * registered.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.SubsidiaryRepository
import org.koin.core.definition.Definition

val SubsidiaryRepositoryDefinition: Definition<SubsidiaryRepository> = {
    SubsidiaryRepository(get())
}
