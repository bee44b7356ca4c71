/*
 * Holds an order file together with a list of Int-to-Boolean share-type maps.
 */
package com.weltalix.prinomex.framework

class OrderShareData(
        val orderFile: OrderFile,
        val shareTypes: List<Map<Int, Boolean>>
)
