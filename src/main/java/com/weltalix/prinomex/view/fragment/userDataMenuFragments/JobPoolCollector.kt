/*
 * Function value that hands each coroutine job it receives to the fragment's job pool.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import kotlinx.coroutines.Job

internal class JobPoolCollector(private val fragment: OrderListFragment) : (Job) -> Unit {
    override fun invoke(job: Job) {
        fragment.addToPoolJobList(job)
    }

}
