package com.weltalix.prinomex.domain.usecase.special

import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.utils.LoggerUtil

/**
 * Chooses which repository query serves a special's activator products, depending on whether the
 * special has a track and whether all of that track's products are in campaign.
 */
class SpecialUseCase(
        private val specialRepository: SpecialRepository
) {

    //Activator Product

    // When every product of the track is in campaign, the lookup is narrowed to the special's supplier.
    suspend fun getBilledActivatorProducts(
            specialId: String,
            subsidiaryId: String,
            customerId: String,
    ): List<SpecialActivatorProduct> {
        LoggerUtil.printlnInDebug(
                "--- SpecialUseCase -- billed activator products - special: $specialId"
        )
        // The track is resolved first because both the campaign check and the track code passed to
        // the repository depend on it.
        val specialTrack = getTrackBySpecialId(specialId)
        if (specialTrack != null) {
            LoggerUtil.printlnInDebug(
                    "--- SpecialUseCase -- " +
                            "billed activator products - track: ${specialTrack.trackCode}"
            )
            val special = getSpecialById(specialId)
            val specialTrackCode = specialTrack.trackCode
            val isCampaigning = isAllProductsInCampaigning(specialId, specialTrackCode)
            // The supplier-narrowed query needs both conditions: if the special itself is not
            // found, the track-wide query is used even when every product is in campaign.
            return if (isCampaigning && special != null) {
                specialRepository.getConsolidatedListOfBilledSpecialActivatorProductsBySupplier(
                        specialId = specialId,
                        specialTrackCode = specialTrackCode,
                        supplier = special.supplier,
                        subsidiaryId = subsidiaryId,
                        customerId = customerId
                )
            } else {
                specialRepository.getConsolidatedListOfBilledSpecialActivatorProducts(
                        specialId = specialId,
                        specialTrackCode = specialTrackCode,
                        subsidiaryId = subsidiaryId,
                        customerId = customerId
                )
            }
        }
        // Reached only when the special has no track; the lookup then runs with a null track code
        // instead of returning nothing.
        return specialRepository.getConsolidatedListOfBilledSpecialActivatorProducts(
                specialId = specialId,
                specialTrackCode = null,
                subsidiaryId = subsidiaryId,
                customerId = customerId
        )
    }

    /**
     * Same track and campaign rules as the activator lookup, applied to industry activator
     * products.
     */
    suspend fun getBilledIndustryActivatorProducts(
            specialId: String,
            subsidiaryId: String,
            customerId: String,
    ): List<SpecialIndustryActivatorProduct> {
        LoggerUtil.printlnInDebug(
                "--- SpecialUseCase -- billed industry activator products - special: $specialId"
        )
        val specialTrack = getTrackBySpecialId(specialId)
        if (specialTrack != null) {
            LoggerUtil.printlnInDebug(
                    "--- SpecialUseCase --" +
                            " billed industry activator products - track: ${specialTrack.trackCode}"
            )
            val special = getSpecialById(specialId)
            val specialTrackCode = specialTrack.trackCode
            val isCampaigning = isAllProductsInCampaigning(specialId, specialTrackCode)
            // The supplier-narrowed query needs both conditions: if the special itself is not
            // found, the track-wide query is used even when every product is in campaign.
            return if (isCampaigning && special != null) {
                specialRepository
                    .getConsolidatedListOfBilledSpecialIndustryActivatorProductsBySupplier(
                        specialId = specialId,
                        specialTrackCode = specialTrackCode,
                        supplier = special.supplier,
                        subsidiaryId = subsidiaryId,
                        customerId = customerId
                )
            } else {
                specialRepository.getConsolidatedListOfBilledSpecialIndustryActivatorProducts(
                        specialId = specialId,
                        specialTrackCode = specialTrackCode,
                        subsidiaryId = subsidiaryId,
                        customerId = customerId
                )
            }
        }
        // Reached only when the special has no track; the lookup then runs with a null track code
        // instead of returning nothing.
        return specialRepository.getConsolidatedListOfBilledSpecialIndustryActivatorProducts(
                specialId = specialId,
                specialTrackCode = null,
                subsidiaryId = subsidiaryId,
                customerId = customerId
        )
    }

    /**
     * Non-billed activator products exist only for a special that has a track.
     */
    suspend fun getNonBilledActivatorProducts(
            specialId: String,
            subsidiaryId: String,
            customerId: String,
    ): List<SpecialActivatorProduct> {
        LoggerUtil.printlnInDebug(
                "--- SpecialUseCase -- non billed activator products - special: $specialId"
        )
        // Unlike the billed lookups, a special without a track yields an empty list here rather
        // than a query with a null track code.
        val specialTrack = getTrackBySpecialId(specialId) ?: return mutableListOf()
        LoggerUtil.printlnInDebug(
                "--- SpecialUseCase -- non billed activator products - track: ${specialTrack.trackCode}"
        )
        val special = getSpecialById(specialId)
        val specialTrackCode = specialTrack.trackCode
        val isCampaigning = isAllProductsInCampaigning(specialId, specialTrackCode)
        // The supplier-narrowed query needs both conditions: if the special itself is not found,
        // the track-wide query is used even when every product is in campaign.
        return if (isCampaigning && special != null) {
            specialRepository.getConsolidatedListOfNonBilledSpecialActivatorProductsBySupplier(
                    specialId = specialId,
                    specialTrackCode = specialTrackCode,
                    supplier = special.supplier,
                    subsidiaryId = subsidiaryId,
                    customerId = customerId
            )
        } else {
            specialRepository.getConsolidatedListOfNonBilledSpecialActivatorProducts(
                    specialId = specialId,
                    specialTrackCode = specialTrackCode,
                    subsidiaryId = subsidiaryId,
                    customerId = customerId
            )
        }
    }

}
