/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.weltalix.prinomex.domain.repository

interface RegisteredOrdersRepository
