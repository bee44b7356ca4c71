package com.weltalix.prinomex.business.events

/**
 * Carries the new count of campaigns available to the current client.
 */
class AvailableCampaignsChangeEvent(val availableCampaignsCounter: Int) : BaseEvent()
