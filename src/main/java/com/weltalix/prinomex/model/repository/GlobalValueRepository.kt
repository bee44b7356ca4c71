/*
 * Reads and writes the first global value row and decides from its stored sync timestamps whether
 * a full or partial sync is due. Reads go through getFirstAsync, which substitutes a built-in
 * default when no row exists, so the sync checks and getTokenAsync always have an object to
 * inspect. Both checks parse timestamps with the same pattern and the default locale, and they
 * treat anything they cannot read as due.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.extensions.isBlankOrEmpty
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.dao.GlobalValueDao
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Interval

class GlobalValueRepository(
    private val globalValueDao: GlobalValueDao
) {

    suspend fun getFirstAsync(): GlobalValue {
        // The default object is returned without being inserted; updateOrInsertAsync is what
        // persists a value.
        return getFirstNullableAsync() ?: GlobalValue(1, null, "1.0.0-rc26.9", "", "", false, "", "", false)
    }

    suspend fun getFirstNullableAsync() = globalValueDao.getFirst()

    suspend fun updateAsync(globalValue: GlobalValue) = globalValueDao.update(globalValue)

    suspend fun updateOrInsertAsync(globalValue: GlobalValue) {
        // update returns how many rows it changed; zero means no matching row exists yet, so the
        // same value is inserted instead.
        if (globalValueDao.update(globalValue) == 0) {
            globalValueDao.insert(globalValue)
        }
    }

    suspend fun getTokenAsync() = getFirstAsync().firebaseToken

    /**
     * Returns false only when the last full sync parses to today's local date; blank, unparseable
     * or earlier values return true.
     */
    suspend fun isFullSyncObligatory(): Boolean {
        val lastFullSyncDate = getFirstAsync().lastFullSync
        try {
            if (!lastFullSyncDate.isBlankOrEmpty()) {
                val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.getDefault())
                val date = DateTime(sdf.parse(lastFullSyncDate))
                val today = DateTime.now()

                // A full sync already done today is enough
                if (date.toLocalDate() == today.toLocalDate())
                    return false
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return true
    }

    suspend fun isPartialSyncOld(): Boolean {
        val lastPartialSync = getFirstAsync().lastPartialSync
        try {
            if (!lastPartialSync.isBlankOrEmpty()) {
                val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.getDefault())
                val date = DateTime(sdf.parse(lastPartialSync))
                val now = DateTime.now()

                // Interval throws if the stored date is later than now; that case is caught below
                // and counts as old.
                val interval = Interval(date, now)
                val duration = interval.toDuration()

                // standardHours truncates, so a gap of 1 h 59 min gives 1 and still counts as
                // recent, while exactly 2 h gives 2 and counts as old.
                if (duration.standardHours < 2)
                    return false
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Blank, unparseable or future dates count as old.
        return true
    }

    suspend fun updateSelectCompanyIdAsync(subsidiaryId: String) =
        globalValueDao.updateSelectCompanyId(subsidiaryId)

    suspend fun updateSelectClientAsync(clientId: String) =
        globalValueDao.updateSelectClient(clientId)
}
