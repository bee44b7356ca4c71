/*
 * Declares one suspend read of product exceptions for several products, one client and one
 * subsidiary.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.ProductException

interface ProductExceptionRepository {
    suspend fun listAsync(productIds: List<String>, clientId: String, subsidiaryId: String): List<ProductException>
}
