/*
 * Builds UserClientRepository, letting Koin resolve both constructor arguments by their declared
 * types.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.UserClientRepository
import org.koin.core.definition.Definition

val UserClientRepositoryDefinition: Definition<UserClientRepository> = { UserClientRepository(get(), get()) }
