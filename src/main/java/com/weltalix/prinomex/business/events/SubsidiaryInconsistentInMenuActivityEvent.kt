package com.weltalix.prinomex.business.events

/* Evento gerado no menuActivity para alertar o usuário caso a
filial não esteja correta */
class SubsidiaryInconsistentInMenuActivityEvent : BaseEvent()
