/*
 * Links each application parameter key to the string code it is stored under, which the type
 * property returns.
 */
package com.weltalix.prinomex.enums

enum class AppParamsTypeKeyId(val type: String) {
    DAYS_TITLES_LATE("DIAS_VENC_TITULO"),
    SYNC_LIMIT("LIMITE_SINCRONISMO"),
    TYPE_PRICE_TABLE("TIPO_TABELA_PRECO"),
    MIN_VALUE_FOR_SHIPPING_FREE("MINIMO_FRETE"),
    SHIPPING_VALUE("VALOR_FRETE"),
    ALMOST_THERE_OFFER("CAMPANHA_QUASE_LA"),
    /**
     * Four of the keys hold the start and end dates of the current and the previous fortnight.
     */
    CURRENT_FORTNIGHT_OF_THE_MONTH_START_DATE("QUINZENA_ATUAL_INICIO"),
    CURRENT_FORTNIGHT_OF_THE_MONTH_END_DATE("QUINZENA_ATUAL_FIM"),
    PREVIOUS_FORTNIGHT_OF_THE_MONTH_START_DATE("QUINZENA_ANTERIOR_INICIO"),
    PREVIOUS_FORTNIGHT_OF_THE_MONTH_END_DATE("QUINZENA_ANTERIOR_FIM"),
    URL_BI("URL_BI"),
    SYNC_HOST("SYNC_HOST"),
    SYNC_PORT("SYNC_PORTA"),
}
