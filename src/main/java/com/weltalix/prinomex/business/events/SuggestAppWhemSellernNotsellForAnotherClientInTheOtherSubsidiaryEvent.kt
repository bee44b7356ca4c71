package com.weltalix.prinomex.business.events

/* Evento para sugerir mudar filial para aquela onde o
cliente atual da sessão pode ter uma oportunidade de compra */
class SuggestAppWhemSellernNotsellForAnotherClientInTheOtherSubsidiaryEvent :
    BaseEvent()
