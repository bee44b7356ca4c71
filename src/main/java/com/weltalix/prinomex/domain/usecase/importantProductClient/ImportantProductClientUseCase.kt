/*
 * Returns the products to show as important for the selected client and company, optionally
 * narrowed to one subgroup. execute loads the selected client and company into fields, and
 * hasImportantProducts and getImportantProduct read those fields, so the internal methods depend
 * on that call order. A separate method inserts generated important-product rows in the
 * background.
 */
package com.weltalix.prinomex.domain.usecase.importantProductClient

import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ImportantProductClient
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.ImportantProductClientRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.fakeData.FakeImportantProductClient
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.isBlankOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImportantProductClientUseCase(
    private val importantProductClientRepository: ImportantProductClientRepository,
    private val clientRepository: ClientRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val productRepository: ProductRepository
) {

    /**
     * These lateinit fields throw if read before getSelectedclient and getSubsidiaryId have run.
     */
    private lateinit var client: Client
    private var subgroupId: String? = null
    private lateinit var subsidiary: String
    suspend fun execute(subgroupId: String = ""): List<Product> {
        this.subgroupId = subgroupId
        getSelectedclient()
        getSubsidiaryId()
        val productsId = hasImportantProducts()
        // With no important product ids, the product repository is never queried.
        if (productsId.isNullOrEmpty()) {
            return emptyList()
        }
        return getImportantProduct(subgroupId, productsId)
    }

    fun createFakeImportantProductClientAsync() {

        val importantProductsToInsert = FakeImportantProductClient().createDagManual()
        // Fire-and-forget on a new IO scope: the caller does not wait, and failures go to the
        // exception handler.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            importantProductClientRepository.safeSyncInsert(*importantProductsToInsert.toTypedArray())
        }.invokeOnCompletion { }
    }

    internal suspend fun getSelectedclient() {
        client = clientRepository.getSelectClientAsync()
    }

    internal suspend fun getSubsidiaryId() {
        // A missing selected company becomes "", which is then used as the subsidiary id.
        subsidiary = globalValueRepository.getFirstAsync().selectedCompany ?: ""
    }

    internal suspend fun hasImportantProducts(): List<String> {
        val products =
            importantProductClientRepository.getImportantProductClientBySubsidiaryId(subsidiary)
        if (products.isNullOrEmpty()) {
            return emptyList()
        }
        // If any row names this client, its rows plus the general rows (blank clientId) are kept;
        // otherwise only general rows. Example: rows (A, client 7), (B, blank), (C, client 9) give
        // [A, B] for client 7 and [B] for client 5.
        return if (products.any { it.clientId == client.clientId }) {
            products.filter {
                it.clientId == client.clientId ||
                        it.clientId.isBlankOrEmpty()
            }.map {
                it.productId
            }
        } else {
            products.filter { it.clientId.isBlankOrEmpty() }.map { it.productId }
        }
    }

    internal suspend fun getImportantProduct(
        subgroupId: String,
        productsId: List<String>
    ): List<Product> {
        // A blank subgroup, as with the default "", skips the subgroup filter.
        if (subgroupId.isNotBlank()) {
            return productRepository.getImportantProductNotAddedInOrder(subsidiary)
                .filter { it.subgroupId == subgroupId }
                .filter { productsId.contains(it.productId) }
        }
        return productRepository.getImportantProductNotAddedInOrder(subsidiary)
            .filter { importantProduct ->
                productsId.contains(importantProduct.productId)
            }
    }
}
