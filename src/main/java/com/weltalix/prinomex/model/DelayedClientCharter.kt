/*
 * Pairs a client with its delayed and open charter totals, and can travel as a Parcel with the
 * client nested inside.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

data class DelayedClientCharter(
	val client: Client,
	val delayedChartersTotal: Double,
	val openChartersTotal: Double
): Parcelable, BaseModel() {
	/**
	 * Both uid and the single primary key come from Client.toString(), so they are only as
	 * distinct as that string.
	 */
	override val uid: String
		get() = client.toString()
	override fun getPrimaryKeys(): List<String> =
		listOf(client.toString())

	constructor(parcel: Parcel) : this(
		parcel.readParcelable(Client::class.java.classLoader)!!,
		parcel.readDouble(),
		parcel.readDouble()
	)

	override fun writeToParcel(dest: Parcel?, flags: Int) {
		// Same order as read by the Parcel constructor
		dest?.apply {
			writeParcelable(client, flags)
			writeDouble(delayedChartersTotal)
			writeDouble(openChartersTotal)
		}
	}

	companion object CREATOR : Parcelable.Creator<DelayedClientCharter> {
		override fun createFromParcel(parcel: Parcel): DelayedClientCharter {
			return DelayedClientCharter(parcel)
		}

		override fun newArray(size: Int): Array<DelayedClientCharter?> {
			return arrayOfNulls(size)
		}
	}

}
