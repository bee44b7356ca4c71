/*
 * Event with no data, named for a finished download.
 */
package com.weltalix.prinomex.business.events

class DownloadFinishedEvent: BaseEvent() {

}
