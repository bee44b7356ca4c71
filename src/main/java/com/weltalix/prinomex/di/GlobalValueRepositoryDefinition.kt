/*
 * Supplies Koin with a GlobalValueRepositoryImpl built from a GlobalValueDao and the
 * AppParamsRepository, both resolved through get when the definition runs.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.GlobalValueDao
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import org.koin.core.definition.Definition

internal val GlobalValueRepositoryDefinition: Definition<GlobalValueRepositoryImpl> = {
    GlobalValueRepositoryImpl(get<GlobalValueDao>(), get<AppParamsRepository>())
}
