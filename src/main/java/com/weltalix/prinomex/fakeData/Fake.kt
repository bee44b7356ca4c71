/*
 * Returns an empty list of suggestion order responses on every call.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.data.remote.response.dto.ResponseSuggestionOrder

fun getSuggestionOrder(): List<ResponseSuggestionOrder> = listOf()
