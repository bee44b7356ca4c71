/*
 * Pairs a product id with an escalated id as a plain value. equals and hashCode both use the two
 * ids, so a pair can serve as a set or map key.
 */
package com.weltalix.prinomex.model.compressedutils

data class EscalatedCompressedUtils(
    val productId:String,
    val escalatedId:String,
) {



    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is EscalatedCompressedUtils
                    && productId == other.productId
                    && escalatedId == other.escalatedId
        }
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + escalatedId.hashCode()
        return result
    }

    override fun toString(): String {
        return "EscalatedCompressedUtils(productId=$productId, escalatedId=$escalatedId)"
    }
}
