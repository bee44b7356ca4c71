/*
 * Fetches a certificate hash by app name or a certificate blob by UUID over HTTP. Each suspend
 * call runs the connector's get on the IO dispatcher and casts its result to the model type.
 */
package com.weltalix.certmanager

import com.weltalix.certmanager.factory.CertManagerHttpConnectorFactory
import com.weltalix.certmanager.model.CertBlob
import com.weltalix.certmanager.model.CertHash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CertManager {

    companion object {
        /**
         * A null appName is written into the path as the text "null", giving hash/byapp/null.
         */
        suspend fun hashFromAppName(appName: String?): CertHash? = coroutineScope {
            withContext(Dispatchers.IO) {
                val routine = async {
                    CertManagerHttpConnectorFactory.newInstance
                        .get("hash/byapp/$appName", CertHash::class.java) as CertHash?
                }
                routine.await()
            }
        }

        /**
         * The async block is awaited at once, so the caller suspends until the response arrives. A
         * null uuid yields certificate/null.
         */
        suspend fun certificateFromUuid(uuid: String?): CertBlob? = coroutineScope {
            withContext(Dispatchers.IO) {
                val routine = async {
                    CertManagerHttpConnectorFactory.newInstance
                        .get("certificate/$uuid", CertBlob::class.java) as CertBlob?
                }
                routine.await()
            }
        }
    }
}
