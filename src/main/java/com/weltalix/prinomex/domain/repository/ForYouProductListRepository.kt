/*
 * Loads for-you product lists by their ids and updates an array of them, returning an Int.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.ForYouProductList

interface ForYouProductListRepository {
    suspend fun getByForYouProductListIds(forYouProductListIds: List<String>): List<ForYouProductList>
    suspend fun updateAsync(forYouProductLists: Array<ForYouProductList>): Int
}
