/*
 * Reads the stored configuration row and saves a service host and port. The save updates the
 * existing row or inserts one with id 1.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.Configuration
import com.weltalix.prinomex.model.dao.ConfigurationDao

class ConfigurationRepository (
    private val configurationDao: ConfigurationDao
) {
    suspend fun loadConfigurationsAsync() = configurationDao.getFirst()

    suspend fun saveServiceEndpoint(host: String, port: Int) {

        val configuration = loadConfigurationsAsync()

        if (configuration != null) {

            configuration.host = host
            configuration.port = port

            // If the update changes no rows, the same host and port are inserted as a row with id
            // 1, so a later load still finds a row.
            if (configurationDao.update(configuration) == 0)
                configurationDao.insert(Configuration(1, host, port))

        } else {

            configurationDao.insert(Configuration(1, host, port))
        }
    }
}
