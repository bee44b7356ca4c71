/*
 * Loads activator and bonus product data and refreshes amounts, then adds listeners on the UI
 * thread.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.model.Offer

        internal suspend fun OfferAutomaticFragment.setOfferInfo(currentOffer: Offer) {
            setDataActivatorProductAsync(currentOffer)
            setDataBonusProductAsync(currentOffer)
            refreshMutableValuesAsync()

            // When the fragment has no activity, listeners are not added.
            activity?.runOnUiThread{
                addListeners()
            }

        }
