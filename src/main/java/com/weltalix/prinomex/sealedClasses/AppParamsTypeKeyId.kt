/*
 * Closed set of singleton objects, one per application parameter, each holding the string key for
 * that parameter in keyId. Reading keyId from an object keeps each key's spelling in one place,
 * and a when over the sealed type can be checked for exhaustiveness by the compiler. The keys are
 * plain constants: nothing here reads, stores or validates parameter values.
 */
package com.weltalix.prinomex.sealedClasses

/**
 * Every keyId below is distinct from the others; if two objects shared a key, they could not be
 * told apart by keyId.
 */
sealed class AppParamsTypeKeyId(val keyId: String){

    object SyncLimit: AppParamsTypeKeyId("LIMITE_SINCRONISMO")

    object TypePriceTable: AppParamsTypeKeyId("TIPO_TABELA_PRECO")

    object MinValueForShippingFree: AppParamsTypeKeyId("MINIMO_FRETE")

    object ShippingValue: AppParamsTypeKeyId("VALOR_FRETE")

    object AlmostThereOffer: AppParamsTypeKeyId("CAMPANHA_QUASE_LA")

    /**
     * The current and previous fortnight each have a start key and an end key, making four objects
     * in all.
     */
    object CurrentFortnightOfTheMonthStartDate: AppParamsTypeKeyId("QUINZENA_ATUAL_INICIO")

    object CurrentFortnightOfTheMonthEndDate: AppParamsTypeKeyId("QUINZENA_ATUAL_FIM")

    object PreviousFortnightOfTheMonthStartDate: AppParamsTypeKeyId("QUINZENA_ANTERIOR_INICIO")

    object PreviousFortnightOfTheMonthEndDate: AppParamsTypeKeyId("QUINZENA_ANTERIOR_FIM")

    object UrlBi: AppParamsTypeKeyId("URL_BI")

    object SyncHost: AppParamsTypeKeyId("SYNC_HOST")

    object SyncPort: AppParamsTypeKeyId("SYNC_PORTA")

    object FullSyncInterval: AppParamsTypeKeyId("LIMITE_SINC_COMPLTA")

    object FullSyncTimeRetry: AppParamsTypeKeyId("NOVA_TENTATIVA_SINC")

    object PartialSyncInterval: AppParamsTypeKeyId("INTERVALO_SINC_PARCIAL")

    object AlertOutdatedData: AppParamsTypeKeyId("AVISO_BASE_DESATUALIZADA")

    object MaximumOrderItems: AppParamsTypeKeyId("MAXIMO_ITEM_PEDIDO")

    /**
     * Small, medium and large each get a separate key rather than one key with a size argument.
     */
    object URLSmall: AppParamsTypeKeyId("URL_SMALL")

    object URLMedium: AppParamsTypeKeyId("URL_MEDIUM")

    object URLLarge: AppParamsTypeKeyId("URL_LARGE")

    object ThisSellerCanChooseWhenToProcessOffers: AppParamsTypeKeyId("PERGUNTAR_SE_GERAR_BONI")

    /**
     * Order sending has its own host and port keys, separate from SyncHost and SyncPort.
     */
    object SendOrderHost: AppParamsTypeKeyId("ENVIO_PEDIDO_HOST")

    object SendOrderPort: AppParamsTypeKeyId("ENVIO_PEDIDO_PORTA")

    object MinPriceToFinishOrder: AppParamsTypeKeyId("VALOR_MINIMO_PEDIDO")

    object RecommendedVersion: AppParamsTypeKeyId("VERSAO_RECOMENDADA")

    object LastDateReceivedFromTheServer: AppParamsTypeKeyId("DATA_VALIDA_SINC")

    /** "S" disables offers whose activator products have a frozen price. */
    object DisableOfferOnFrozenPrice: AppParamsTypeKeyId("DESATIVA_OFERTA_PRECO_CONGELADO")

    /** "S" disables the offer items whose product has a frozen price. */
    object DisableOfferItemOnFrozenPrice: AppParamsTypeKeyId("DESATIVA_ITEM_OFERTA_PRECO_CONGELADO")

    /** Number of days a product counts as a launch (innovation) after it is registered. */
    object DaysLaunchValue: AppParamsTypeKeyId("DIAS_LANCAMENTO")


}
