/*
 * Event carrying one Int, downloadProgress; the class places no range on it.
 */
package com.weltalix.prinomex.events

class DownloadProgressUpdateEvent(val downloadProgress: Int): BaseEvent()
