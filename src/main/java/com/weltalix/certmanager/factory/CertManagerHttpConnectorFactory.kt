/*
 * Each read of newInstance builds a separate, unshared connector.
 */
package com.weltalix.certmanager.factory

import com.weltalix.certmanager.connector.CertManagerHttpConnector

class CertManagerHttpConnectorFactory {

    companion object{
        val newInstance get() = CertManagerHttpConnector()
    }

}
