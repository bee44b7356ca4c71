package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClearDatabaseBusiness(private val db: AppDatabase) {

    fun execute(): Job = clearDatabase()

    private fun clearDatabase(): Job {
        // A new scope is built on each call and kept by nothing else, so callers can cancel only
        // through the returned Job. Failures go to dumpsterExceptionHandler rather than to the
        // caller.
        val clearDatabaseCoroutineScope =
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler)
        val jobList = mutableListOf<Job>()
        // The returned job completes only when every child launch has finished, because a
        // coroutine waits for its children; joining jobList adds nothing beyond that wait.
        return clearDatabaseCoroutineScope.launch {
            // Each delete is its own child coroutine on the IO dispatcher, so the deletes may run
            // in parallel and in any order. A failing child cancels its siblings and the parent
            // job.
            jobList.add(launch { db.userDao.deleteAll() })
            jobList.add(launch { db.clearStep3() })
            jobList.add(launch { db.clearStep5() })
            jobList.add(launch { db.clearStep7() })
            jobList.add(launch { db.clearStep9() })
            jobList.add(launch { db.priceTableDao.deleteAll() })
            jobList.add(launch { db.paymentConditionDao.deleteAll() })
            jobList.add(launch { db.clearStep15() })
            jobList.add(launch { db.clearStep17() })
            jobList.add(launch { db.clearStep19() })
            jobList.add(launch { db.clearStep21() })
            jobList.add(launch { db.clearStep23() })
            jobList.add(launch { db.clearStep25() })
            jobList.add(launch { db.clearStep27() })
            jobList.add(launch { db.clearStep29() })
            jobList.add(launch { db.clearStep31() })
            jobList.add(launch { db.clearStep33() })
            jobList.add(launch { db.clearStep35() })
            jobList.add(launch { db.clearStep37() })
            jobList.add(launch { db.clearStep39() })
            jobList.add(launch { db.clearStep41() })
            jobList.add(launch { db.clearStep43() })
            jobList.add(launch { db.clearStep45() })
            jobList.add(launch { db.clearStep47() })
            jobList.add(launch { db.clearStep49() })
            jobList.add(launch { db.clearStep51() })
            jobList.add(launch { db.clearStep53() })
            jobList.add(launch { db.clearStep55() })
            jobList.add(launch { db.clearStep57() })
            jobList.add(launch { db.clearStep59() })
            jobList.add(launch { db.clearStep61() })
            jobList.add(launch { db.clearStep63() })
            jobList.add(launch { db.clearStep65() })
            jobList.add(launch { db.clearStep67() })
            jobList.add(launch { db.clearStep69() })
            jobList.add(launch { db.clearStep71() })
            jobList.add(launch { db.clearStep73() })
            jobList.add(launch { db.clearStep75() })
            jobList.add(launch { db.clearStep77() })
            jobList.add(launch { db.clearStep79() })
            jobList.add(launch { db.clearStep81() })
            jobList.add(launch { db.clearStep83() })
            jobList.add(launch { db.clearStep85() })
            // LoggedUser.clearAll() runs right after the child launches, not after they finish, so
            // the in-memory user state can be cleared while the table deletes are still running.
            LoggedUser.clearAll()
            jobList.forEach {
                it.join()
            }
        }
    }
}
