/*
 * Keeps the service endpoint in a configuration record. Reads return the DAO's first row. A save
 * edits that row in place, or inserts a row with id 1 when no row exists or the update changes
 * nothing.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.ConfigurationDao
import com.weltalix.prinomex.domain.model.Configuration
import com.weltalix.prinomex.domain.repository.ConfigurationRepository

class ConfigurationRepositoryImpl(private val configurationDao: ConfigurationDao) : ConfigurationRepository {

    override suspend fun loadConfigurationsAsync(): Configuration? = configurationDao.getFirst()

    override suspend fun saveServiceEndpoint(host: String, port: Int) {
        val configuration = configurationDao.getFirst()
        if (configuration != null) {
            configuration.apply {
                this.host = host
                this.port = port
            }
            // An update count of 0 means no row was changed, so control falls through to the
            // insert below.
            if (configurationDao.update(configuration) != 0) {
                return
            }
        }
        configurationDao.insert(Configuration(1, host, port))
    }

}
