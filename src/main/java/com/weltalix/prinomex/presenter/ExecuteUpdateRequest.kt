/*
 * Runs the Retrofit call synchronously, blocking the calling thread, and returns its Response.
 */
package com.weltalix.prinomex.presenter

import retrofit2.Call

suspend fun executeUpdateRequest(request: Call<*>) = request.execute()
