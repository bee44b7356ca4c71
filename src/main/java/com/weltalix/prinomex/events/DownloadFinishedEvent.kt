/*
 * Marker event with no fields; nothing about the download travels with it.
 */
package com.weltalix.prinomex.events

class DownloadFinishedEvent: BaseEvent()
