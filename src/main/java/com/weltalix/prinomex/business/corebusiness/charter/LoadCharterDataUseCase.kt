/*
 * Joins each Charter with its client from the repository and a state from
 * CheckCharterStateBusiness into a CharterData list, keeping input order. Both execute overloads
 * run the same loop. The first asks the isClientAlone callback for each charter, and the second
 * sets the flag to true for all of them. A charter whose client lookup returns null, or whose
 * lookup or state check throws, is left out of the result and reported through SafeCrashlytics, so
 * the output can be shorter than the input.
 */
package com.weltalix.prinomex.business.corebusiness.charter

import com.weltalix.prinomex.business.corebusiness.CheckCharterStateBusiness
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.model.CharterData
import com.weltalix.prinomex.exception.ClientNotFoundInLoadCharterDataException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.extensions.nonNullable

class LoadCharterDataUseCase(
    private val clientRepository: ClientRepositoryImpl,
    private val checkCharterStateBusiness: CheckCharterStateBusiness
) {
    suspend fun execute(
        charterList: List<Charter>,
        isClientAlone: () -> Boolean,
    ): List<CharterData> {
        val newCharterDataList = mutableListOf<CharterData>()

        charterList.forEach { charter ->

            val clientId = charter.clientId

            try {
                // The !! turns a missing client into a NullPointerException, which sends this
                // charter to the catch block instead of adding it.
                val client = clientRepository.getByIdAsync(clientId)!!

                // The callback is invoked anew for each charter whose client was found, so it may
                // answer differently for each one.
                val clientAlone = isClientAlone()
                val charterState = checkCharterStateBusiness.getCharterState(charter)

                newCharterDataList.add(
                    CharterData(
                        charter,
                        client,
                        clientAlone,
                        charterState
                    )
                )
            } catch (e: Exception) {
                // A failing charter is logged and skipped; the rest are still loaded
                e.printStackTrace()

                // The reported exception wraps the client id, the failing charter and the original
                // message, so the skipped item can be identified.
                SafeCrashlytics.logException(
                    ClientNotFoundInLoadCharterDataException(
                        clientId,
                        charter,
                        e.message.nonNullable()
                    )
                )
            }
        }

        return newCharterDataList
    }

    suspend fun execute(
        charterList: List<Charter>,
    ): List<CharterData> {
        val newCharterDataList = mutableListOf<CharterData>()

        charterList.forEach { charter ->

            val clientId = charter.clientId

            try {
                val client = clientRepository.getByIdAsync(clientId)!!

                // Every CharterData from this overload is marked as client alone, unlike the
                // callback-driven overload above.
                val clientAlone = true
                val charterState = checkCharterStateBusiness.getCharterState(charter)

                newCharterDataList.add(
                    CharterData(
                        charter,
                        client,
                        clientAlone,
                        charterState
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()

                SafeCrashlytics.logException(
                    ClientNotFoundInLoadCharterDataException(
                        clientId,
                        charter,
                        e.message.nonNullable()
                    )
                )
            }
        }

        return newCharterDataList
    }
}
