/*
 * Extensions on nullable PixData derive an effective status: a null or blank status reads as
 * NOT_EXISTS, an elapsed expiry as EXPIRED, and anything else as the stored text. isActive and
 * isExpired build on that, and isPixPayment matches an order's payment form id.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.PixData
import com.weltalix.prinomex.sealedClasses.PaymentFormType
import com.weltalix.prinomex.utils.enums.PixStatus

fun PixData?.isActive() = this != null && statusOrExpired() == PixStatus.ACTIVE.text
/**
 * Reads the raw status without the expiry check, so an expired record can still count as
 * completed.
 */
fun PixData?.isCompleted() = this != null && status == PixStatus.COMPLETED.text

fun PixData?.statusOrExpired() = when {
    this == null -> PixStatus.NOT_EXISTS.text
    this.status.isBlank() -> PixStatus.NOT_EXISTS.text
    this.isExpiredMilli() -> PixStatus.EXPIRED.text
    else -> this.status
}

fun PixData?.isExpired() = this != null && statusOrExpired() == PixStatus.EXPIRED.text

/**
 * Zero or below counts as expired, so a record exactly at its limit is already EXPIRED.
 */
fun PixData.isExpiredMilli() = milliseconds() <= 0

fun PixData.milliseconds() = DateUtils.dateTimeInSubtract(dateExpirationTime)

fun Order.isPixPayment() = paymentFormId == PaymentFormType.Pix.paymentFormId
