/*
 * Parses JSON text into the requested class with a new Jackson mapper on each call. The result is
 * kept only if it is a CertDTOObject; any other type gives null.
 */
package com.weltalix.certmanager.dto

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.weltalix.certmanager.model.CertDTOObject

object DTOHelper {

    @Throws(JsonProcessingException::class)
    fun serializeToClass(content:String, destination:Class<*>):CertDTOObject? {
        val objectMapper = jacksonObjectMapper()
        return when (val returnValue:Any? = objectMapper.readValue(content, destination)) {
            is CertDTOObject -> returnValue
            else -> null
        }

    }

}
