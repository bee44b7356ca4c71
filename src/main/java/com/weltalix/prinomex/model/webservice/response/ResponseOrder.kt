/*
 * Gson response model that maps the "pedido_cadastrado" JSON array to a mutable list of
 * ResponseOrderValue.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

data class ResponseOrder(@SerializedName("pedido_cadastrado")
                         var responseOrderValueList: List<ResponseOrderValue>)
