package com.weltalix.prinomex.enums

//define order type
enum class OrderTypeDescription(val description: String){
    /**
     * The description text must match the stored order type value.
     */
    SALE("VENDA"),
    SUBSIDIZED("BONIFICACAO")
}
