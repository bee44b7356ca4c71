/*
 * Declares an interface with no members of its own.
 */
package com.weltalix.prinomex.data.local.datasource.abstraction.store

interface ProductStoreLocalDataSource
