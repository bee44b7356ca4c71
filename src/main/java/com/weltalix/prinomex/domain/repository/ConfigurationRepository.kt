/*
 * Loads the stored configuration, which may be null, and saves a service host and port.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Configuration

interface ConfigurationRepository {
    suspend fun loadConfigurationsAsync(): Configuration?

    suspend fun saveServiceEndpoint(host: String, port: Int)
}
