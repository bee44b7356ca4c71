/*
 * Property view onto the fragment's addItemJob; reads and writes go straight to the fragment's
 * field.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import kotlinx.coroutines.Job

class AddItemJobReference(private val fragment: OfferAutomaticFragment) {
    var addItemJob: Job?
        get() = fragment.addItemJob
        set(value) {
            fragment.addItemJob = value
        }
}
