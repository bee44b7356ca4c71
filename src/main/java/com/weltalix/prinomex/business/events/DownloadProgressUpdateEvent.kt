/*
 * Event carrying an integer download progress value.
 */
package com.weltalix.prinomex.business.events

class DownloadProgressUpdateEvent(val downloadProgress: Int): BaseEvent() {

}
