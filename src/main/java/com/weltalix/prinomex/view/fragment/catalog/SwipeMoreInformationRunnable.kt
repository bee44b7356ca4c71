/*
 * Runnable that runs the fragment's swipe action for a stored adapter position and shows the
 * more-information bottom view with its result.
 */
package com.weltalix.prinomex.view.fragment.catalog

class SwipeMoreInformationRunnable(private val fragment: CatalogProductFragment, private val adapterPosition: Int) :
    Runnable {
    override fun run() {
        fragment.onActionSwipe(adapterPosition) {
            fragment.menuActivity?.bottomViewMoreInformation?.show(it, adapterPosition)
        }
    }
}
