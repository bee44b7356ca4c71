/*
 * Saves each newly issued Firebase messaging token to the app's global-value table in the
 * background. It either updates the first stored row or builds a new row with id 1 and the client
 * and subsidiary ids from the injected utils.
 */
package com.weltalix.prinomex.utils

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessagingService
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.dao.GlobalValueDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class FirebaseMessageReceiver : FirebaseMessagingService(), KoinComponent {

    private val globalValueUtils: GlobalValueUtils by inject()

    override fun onNewToken(p0: String) {
        super.onNewToken(p0)

        val app = ProcessLifecycleOwner.get()

        // The database work runs on the IO dispatcher in the process-wide scope, and any failure
        // in the coroutine goes to the shared exception handler.
        app.lifecycleScope.launch(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO) {
            val globalValueDao: GlobalValueDao = App.db.globalValueDao

            // An existing row takes the new token; otherwise a default row is built with it.
            val globalValue =
                globalValueDao.getFirst()?.apply { firebaseToken = p0 } ?: GlobalValue(
                    1,
                    globalValueUtils.getSafeSubsidiaryId(),
                    "1.0.0-rc26.9",
                    p0,
                    globalValueUtils.getClientId(),
                    false,
                    "",
                    "",
                    false
                )

            // When the table is empty, the newly built row is inserted; otherwise the row read
            // above is updated in place.
            if (globalValueDao.count() == 0) globalValueDao.insert(globalValue)
            else globalValueDao.update(globalValue)

        }
    }
}
