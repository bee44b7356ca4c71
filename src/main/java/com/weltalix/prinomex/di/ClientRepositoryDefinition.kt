/*
 * Builds a ClientRepositoryImpl for Koin by resolving its single ClientDao dependency from the
 * container.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.ClientDao
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import org.koin.core.definition.Definition

internal val ClientRepositoryDefinition: Definition<ClientRepositoryImpl> = {
    ClientRepositoryImpl(get<ClientDao>())
}
