/*
 * Builds SubGroupRepository, with Koin filling all four constructor arguments by their declared
 * types.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.SubGroupRepository
import org.koin.core.definition.Definition

val SubGroupRepositoryDefinition: Definition<SubGroupRepository> = { SubGroupRepository(get(), get(), get(), get()) }
