/*
 * Room entity and Parcelable record of one charge, keyed by txid, with amount, expiry, client,
 * order and status fields.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so instances can be put into Bundles.
 */
@Parcelize
@Entity(primaryKeys = ["txid"])
data class PixData (
    val txid : String,
    val value : Float,
    val copyAndPaste: String,
    val expiration : Int,
    val url: String,
    val dateExpiration: String,
    val dateExpirationTime: Long,
    val createDate : Long,
    val lastCheckDate : Long,
    val amountCharged : Float,
    val cnpj: String,
    val name: String,
    val clientId : String,
    val subsidiaryId : String,
    val orderId: String,
    val status: String
): Parcelable
