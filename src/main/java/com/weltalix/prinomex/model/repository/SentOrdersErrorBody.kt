/*
 * Returns the response's error body as text, or null when it has none; the body can be read only
 * once.
 */
package com.weltalix.prinomex.model.repository

import retrofit2.Response

internal fun errorBodyString(sendOrderResponse: Response<Void>) =
    sendOrderResponse.errorBody()?.string()
