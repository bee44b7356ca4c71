/*
 * Builds hard-coded ImportantProductClient lists for two subsidiaries without any id counter. The
 * Dag list pairs the first subsidiary with the first client for six products, then adds three
 * products with an empty client id, all with status true. The Merchant list pairs the second
 * subsidiary and client with three products whose status is picked at random per item. Each item
 * takes its dateRegister from a separate DateUtils.getDate() call.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.ImportantProductClient
import kotlin.random.Random

class FakeImportantProductClient {

    private val subsidiaryIdArray = arrayListOf("02", "04")
    private val clientIdArray = arrayListOf("00272901", "00692101")
    private val productIdDagArray = arrayListOf("0801001", "7323402", "9851801", "1151001", "0093401", "0468007")
    private val productIdDagArrayNoClient = arrayListOf("9202901", "9499701", "0497001")
    private val productIdMerchantArray = arrayListOf("0457501", "0457301", "0457401")
    private val statusArray = arrayListOf(false, true)

    fun createDagManual(): List<ImportantProductClient> {
        val importantProductClientList = mutableListOf<ImportantProductClient>()
        importantProductClientList.clear()
        for (i in productIdDagArray.indices) {
            importantProductClientList.add(
                ImportantProductClient(
                    subsidiaryId = subsidiaryIdArray[0],
                    clientId = clientIdArray[0],
                    productId = productIdDagArray[i],
                    dateRegister = DateUtils.getDate(),
                    status = statusArray[1],
                )
            )
        }
        // Products without a client
        for (i in productIdDagArrayNoClient.indices) {
            // These three entries follow the six client entries, so they sit at indices 6 to 8 of
            // the result.
            importantProductClientList.add(
                ImportantProductClient(
                    subsidiaryId = subsidiaryIdArray[0],
                    clientId = "",
                    productId = productIdDagArrayNoClient[i],
                    dateRegister = DateUtils.getDate(),
                    status = statusArray[1],
                )
            )
        }
        return importantProductClientList.toList()
    }

    fun createMerchantManual(): List<ImportantProductClient> {
        val importantProductClientList = mutableListOf<ImportantProductClient>()
        importantProductClientList.clear()
        for (i in productIdMerchantArray.indices) {
            // The nextInt upper bound is exclusive, so the index is 0 or 1 and status is false or
            // true. This makes the list differ between runs.
            importantProductClientList.add(
                ImportantProductClient(
                    subsidiaryId = subsidiaryIdArray[1],
                    clientId = clientIdArray[1],
                    productId = productIdMerchantArray[i],
                    dateRegister = DateUtils.getDate(),
                    status = statusArray[Random.nextInt(0, statusArray.size)],
                )
            )
        }
        return importantProductClientList.toList()
    }
}
