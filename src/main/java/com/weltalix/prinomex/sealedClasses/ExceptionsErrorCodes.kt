package com.weltalix.prinomex.sealedClasses

/**
 * Each object is a singleton that carries a fixed numeric code, so a `when` over this sealed class
 * can be checked for exhaustiveness. Nothing here enforces unique codes, so a new entry must pick
 * a number not already used, or two failures become indistinguishable.
 */
sealed class ExceptionsErrorCodes(val errorCode: Int) {

    /** Acesso ao sistema bloqueado.*/
    object UserAccessForbiddenException : ExceptionsErrorCodes(1551)
    /** Acesso ao sistema bloqueado. Mensagem completa para mostrar na tela.*/
    object UserAccessForbiddenCompleteMessageException : ExceptionsErrorCodes(1552)
    /** Tentativa de utilizar quantidade negativa em um item do carrinho.*/
    object AmountBellowZeroException : ExceptionsErrorCodes(6423)
    /** Tentativa de atualizar um item do pedido com os mesmos dados de quantidade e preço.*/
    object OldAmountEqualsNewAmountException : ExceptionsErrorCodes(9052)
    /** Tentativa de utilizar uma quantidade fora do mínimo e do múltiplo.*/
    object AmountNotMultipleException : ExceptionsErrorCodes(1118)
    /** Tentativa de utilizar uma quantidade maior que o estoque do produto.*/
    object StockInsufficientException : ExceptionsErrorCodes(1249)
    /** Tentativa de inserir um valor superior ao limite de crédito restante.*/
    object CreditLimitsInsufficientException : ExceptionsErrorCodes(9089)
    /** Não encontrado o id da filial do cliente.*/
    object SubsidiaryIdNotFoundException : ExceptionsErrorCodes(8141)
    /** Não encontrada a filial do cliente.*/
    object SubsidiaryNotFoundException : ExceptionsErrorCodes(8142)
    /** Tentativa de login frustrada.*/
    object LoginException : ExceptionsErrorCodes(4122)
    /** Falha na sincronização do app, não foi possível completar o processo.*/
    object SyncErrorException : ExceptionsErrorCodes(8740)
    /** Você necessita estar conectado a uma rede para realizar essa operação.*/
    object NoNetworkException : ExceptionsErrorCodes(7815)
    /** Falha na sincronização das configurações do app, não foi possível completar o processo.*/
    object PartialSyncFailedException : ExceptionsErrorCodes(2555)
    /** Não foram encontradas as condições de pagamento para o cliente em questão. */
    object PaymentConditionNotFoundException : ExceptionsErrorCodes(2227)
    /** Um produto deveria possuir apenas uma oferta, porém mais foram encontradas.*/
    object ProductHasMultipleOfferException : ExceptionsErrorCodes(1094)
    /** Mensagem genérica de erro.*/
    object GenericException : ExceptionsErrorCodes(6426)
    /** Um problema aconteceu durante a finalização do pedido.*/
    object CloseOrderException : ExceptionsErrorCodes(7811)
    /** Erro na exibição do diálogo de verificação após o login.*/
    object FailedShowDialogException : ExceptionsErrorCodes(6915)
    /** Este usuário não pode vender para este cliente.*/
    object UserCannotSellToCurrentClientException : ExceptionsErrorCodes(8534)
    /** O ID do usuário é nulo, algo está errado na autenticação.*/
    object UserIdIsNullException : ExceptionsErrorCodes(6963)
    /** Erro ao obter as informações do usuário logado.*/
    object LoggedUserNotFoundException : ExceptionsErrorCodes(6960)
    /** Não é possível copiar um pedido brindado.*/
    object CopyingSubsidizedOrderIsNotAllowedException : ExceptionsErrorCodes(6156)
    /** Tentativa de fechar pedido, porém ele tinha sido deletado.*/
    object CloseOrderWhenIsDeletedException : ExceptionsErrorCodes(7972)
    /** Cliente ou Filial não encontrados durante uma finalização de pedido na memória.*/
    object ClientOrSubsidiaryNotFoundInMemoryException : ExceptionsErrorCodes(3623)
    /** POS: Cliente ou Filial não encontrados durante uma finalização de pedido na memória após um refresh.*/
    object PosTryRefreshClientOrSubsidiaryNotFoundInMemoryException : ExceptionsErrorCodes(7130)
    /** Não foi possível calcular o frete por falta de produto na tabela de preços.*/
    object PriceTableProductNotFoundException : ExceptionsErrorCodes(9000)
    /* Cadeia genérica de valores globais */
    object GlobalValueNotFoundException : ExceptionsErrorCodes(9100)
    /** Valor do frete não encotrado*/
    object ShippingValueNotFoundException : ExceptionsErrorCodes(2956)
    /** Quantidade máxima permitida de itens por carrinho atingida. */
    object MaximumItemAmountInCartException: ExceptionsErrorCodes(2862)
    /** Full Sync apresentou os problemas **/
    object FullSyncFailedException: ExceptionsErrorCodes(2476)
    /** Error na gravação da synchronização **/
    object SaveSyncDataFailedException: ExceptionsErrorCodes(2477)
    /** Error na verificação de rede no Sync Service quando tudo estiver nulo **/
    object NetworkCheckerException: ExceptionsErrorCodes(2500)

    /**
     * Code 3625 sits near 3623, which is used for the case where the client or subsidiary is
     * missing from memory while an order is being finished. The two must stay distinct numbers.
     */
    object ClientNotFoundException: ExceptionsErrorCodes(3625)

    object FailedShareDbException: ExceptionsErrorCodes(3744)

    object FailedCheckSyncException: ExceptionsErrorCodes(2856)

    /** resultado negativo ao enviar novos pedidos */
    object NegativeStatusOnSendOrdersException : ExceptionsErrorCodes(2999)

    /** o corpo do xml retornado ao enviar novos pedidos esta diferente do esperado */
    object ErrorBodyOnSendOrdersException : ExceptionsErrorCodes(3000)

    /** resultado negativo ao enviar o pedido atual */
    object NegativeStatusOnSendCurrentOrderException : ExceptionsErrorCodes(3001)

    /** o corpo do xml retornado ao enviar o pedido atual esta diferente do esperado */
    object ErrorBodyOnSendCurrentOrderException : ExceptionsErrorCodes(3002)

    /**
     * Codes are grouped loosely by area rather than assigned in sequence. Check the whole list for
     * an existing value before adding one.
     */
    object ClientLastPurchaseNotFoundException : ExceptionsErrorCodes(3505)

    /**
     * Unlike the other codes, 403 matches the HTTP Forbidden status. It is separate from the
     * access-blocked codes 1551 and 1552.
     */
    object BlockedUserException : ExceptionsErrorCodes(403)

    object OrderItemBreakException : ExceptionsErrorCodes(7777)

    object InsertOrderItemInOtherCompanyException: ExceptionsErrorCodes(6087)

    object CreateOrderInOtherCompanyException : ExceptionsErrorCodes(6088)

    object ClientNotFoundInLoadCharterDataException : ExceptionsErrorCodes(6788)

    object MinPriceToFinishOrderNotFoundInAppParamsException : ExceptionsErrorCodes(7554)

    object FailedLoadClientException : ExceptionsErrorCodes(2888)

    object EmptyExtraDataWhenToBuildClientException : ExceptionsErrorCodes(2889)

    /**
     * The payment lookups are numbered 2226 for forms, 2227 for a payment condition and 2228 for
     * the condition list. Changing any of them breaks that adjacent grouping.
     */
    object PaymentFormListForThisClientNotFoundException :ExceptionsErrorCodes(2226)

    object PaymentConditionListForThisClientNotFoundException : ExceptionsErrorCodes(2228)

    object OnExecuteFixResetMainActivityException: ExceptionsErrorCodes(5528)

    object PhoneHasInvalidDateException: ExceptionsErrorCodes(1158)

    object RepeatOpenOrdersException: ExceptionsErrorCodes(1671)

    /**
     * This failure happens when showing the missing payment-condition list for the client. It is
     * distinct from 2228, which is raised when the list itself is not found.
     */
    object ErrorOnShowPaymentConditionListForThisClientNotFoundException : ExceptionsErrorCodes(2709)
    object CurrentClientNotEqualsInOpenOrderException: ExceptionsErrorCodes(1477)
    object GenerateOrderIdException: ExceptionsErrorCodes(6666)

    /**
     * Codes 3587, 3588 and 3589 form a series. Each one marks a different place where the client
     * id disagrees with the global value.
     */
    object KoinClientIdIsNotEqualsToClientIdGlobalValueUtilsException : ExceptionsErrorCodes(3587)
    object OrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException : ExceptionsErrorCodes(3588)
    object OnExitProcessOnOrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException : ExceptionsErrorCodes(3589)
    object ClientIdDBNotEqualsClientIdGlobalValueUtilsException : ExceptionsErrorCodes(3590)
    object SubsidiaryIdDBNotEqualsSubsidiaryIdGlobalValueUtilsException : ExceptionsErrorCodes(3591)
    object ClientIdNotFoundInGlobalValueUtilsException : ExceptionsErrorCodes(3592)
    object SelectedClientIsInconsistentInAppException : ExceptionsErrorCodes(3593)
    object SelectedSubsidiaryIsInconsistentInAppException : ExceptionsErrorCodes(3594)
    object ClientNotFoundInLoadNotificationDataException : ExceptionsErrorCodes(6789)
    object OrderNotValidException : ExceptionsErrorCodes(7812)
    object HasReachedMaximumOfferActivationsPerClientException : ExceptionsErrorCodes(4191)
    object HasReachedMaximumOfferActivationsPerOfferException : ExceptionsErrorCodes(8810)
    object ApplicationLowMemoryException : ExceptionsErrorCodes(8150)
    object CheckOnTrimMemoryException : ExceptionsErrorCodes(8151)
}
