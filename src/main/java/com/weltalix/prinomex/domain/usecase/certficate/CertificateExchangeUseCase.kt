/*
 * Keeps a locally stored certificate in step with the one CertManager serves for APP_NAME.
 * checkIfUpdateIsNeeded compares the stored hash with the remote hash. updateCertificate fetches
 * the remote hash, uses its uuid to fetch the blob, replaces the stored certificate and posts
 * CertificateUpdatedEvent on the default EventBus. The remote calls run on Dispatchers.IO.
 */
package com.weltalix.prinomex.domain.usecase.certficate

import com.weltalix.certmanager.CertManager
import com.weltalix.certmanager.model.CertBlob
import com.weltalix.certmanager.model.CertHash
import com.weltalix.prinomex.business.events.CertificateUpdatedEvent
import com.weltalix.prinomex.domain.model.JSLCertificate
import com.weltalix.prinomex.domain.repository.CertificateRepository
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class CertificateExchangeUseCase(
    internal val certificateRepository: CertificateRepository
) {
    val APP_NAME = "jvendas"

    val eventBus: EventBus = EventBus.getDefault()

    suspend fun checkIfUpdateIsNeeded(): Boolean = coroutineScope {
        // If no certificate is stored, this returns true before any remote call is made.
        val localCert = certificateRepository.get() ?: return@coroutineScope true
        val remoteCert = getRemoteCertHash()

        remoteCert?.let {
            LoggerUtil.printlnInDebug("--- CertificateExchangeUseCase - got remote hash: $remoteCert")
            return@coroutineScope remoteCert.hash != localCert.hash
        }
        // A null remote hash gives false, so a failed lookup never reports that an update is
        // needed.
        return@coroutineScope false
    }

    suspend fun getCertificateString(): String? {
        return certificateRepository.get()?.blob
    }

    internal suspend fun getRemoteCertHash(): CertHash? = coroutineScope {
        withContext(Dispatchers.IO) {
            async {
                CertManager.hashFromAppName(APP_NAME)
            }.await()
        }
    }

    internal suspend fun getRemoteCertificateBlob(uuid: String): CertBlob? = coroutineScope {
        withContext(Dispatchers.IO) {
            async {
                CertManager.certificateFromUuid(uuid)
            }.await()
        }
    }

    suspend fun updateCertificate(): Boolean = coroutineScope {
        LoggerUtil.printlnInDebug("--- CertificateExchangeUseCase - updating certificate...")
        withContext(Dispatchers.IO) {
            async {
                val remoteCertHash = getRemoteCertHash()

                LoggerUtil.printlnInDebug("--- CertificateExchangeUseCase - got certificate hash: $remoteCertHash ")

                // If the hash lookup gives null, this returns false and leaves the stored
                // certificate untouched.
                remoteCertHash ?: return@async false

                val remoteCertBlob = getRemoteCertificateBlob(remoteCertHash.uuid)

                LoggerUtil.printlnInDebug("--- CertificateExchangeUseCase - got certificate blob: $remoteCertBlob ")

                // The blob lookup reuses the uuid from the hash result, so it depends on the
                // lookup above.
                remoteCertBlob ?: return@async false

                // The old certificate is removed only after both remote lookups have returned
                // non-null results.
                certificateRepository.delete()

                // The saved hash is taken from the blob result, not from remoteCertHash.
                val certificate = JSLCertificate(
                    hash = remoteCertBlob.hash,
                    blob = remoteCertBlob.blob
                )

                certificateRepository.insert(certificate)

                // The event is posted only after insert returns.
                eventBus.post(CertificateUpdatedEvent())

                return@async true
            }.await()
        }
    }
}
