/*
 * Suspend queries for charter lists: all charters, those of one client, or those downloaded, late
 * or open across clients. Each result is a non-null list.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Charter

interface CharterRepository {
    suspend fun listAsync(): List<Charter>

    suspend fun getByClientId(clientId: String): List<Charter>

    suspend fun getAllByClientId(clientId: String): List<Charter>

    suspend fun getListOfChartersDownloadedFromTheClients(): List<Charter>

    suspend fun getTheListOfLateLettersFromClients(): List<Charter>

    suspend fun getListOfOpenChartersTheClients(): List<Charter>
}
