/*
 * Declares a repository interface that has no members to implement.
 */
package com.weltalix.prinomex.domain.repository.store

interface ProductStoreRepository
