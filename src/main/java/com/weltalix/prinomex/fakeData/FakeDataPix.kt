/*
 * Seeds the local database with a fixed set of PIX and credit card payment rows. Each method gets
 * one payment form, two client payment forms, one payment condition and two client payment
 * conditions. insertFakes reads the current rows from the four DAOs once, then checks that
 * snapshot for a row with the same key fields as each prepared object. It inserts the object only
 * when no such row is found, so repeated calls add only the missing rows.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.data.local.dao.ClientPaymentConditionDao
import com.weltalix.prinomex.data.local.dao.ClientPaymentFormDao
import com.weltalix.prinomex.data.local.dao.PaymentConditionDao
import com.weltalix.prinomex.data.local.dao.PaymentFormDao
import com.weltalix.prinomex.domain.model.ClientPaymentCondition
import com.weltalix.prinomex.domain.model.ClientPaymentForm
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.domain.model.PaymentForm

/**
 * Holds the four DAOs for the whole instance; the prepared objects below are built once per
 * instance and reused by every insertFakes call.
 */
class FakeDataPix(
    private val clientPaymentFormDao: ClientPaymentFormDao,
    private val paymentFormDao: PaymentFormDao,
    private val clientPaymentConditionDao: ClientPaymentConditionDao,
    private val paymentConditionDao: PaymentConditionDao
){
    /**
     * The two PIX client payment forms differ only in their third argument, so each gets its own
     * existence check and insert.
     */
    private val fakeClientPaymentFormPix = ClientPaymentForm("PIX", "02", "00640701")
    private val fakeClientPaymentFormPix2 = ClientPaymentForm("PIX", "02", "10614801")
    /**
     * Matched below by paymentFormId alone, unlike the client rows, which also compare clientId
     * and subsidiaryId.
     */
    private val fakePaymentFormPix = PaymentForm("PIX", "Pix")
    private val fakeClientPaymentConditionPix =
        ClientPaymentCondition("CP3", "02", "00640701")
    private val fakeClientPaymentConditionPix2 =
        ClientPaymentCondition("CP3", "02", "10614801")
    /**
     * Its fourth argument repeats the form code "PIX" of fakePaymentFormPix;
     * fakePaymentConditionCC uses the same second, third and fifth values.
     */
    private val fakePaymentConditionPix =
        PaymentCondition("CP3", " ", "A vista", "PIX", -0.6)

    /**
     * Same pattern as the PIX group: one form, two client forms that differ only in the third
     * argument, one condition and two client conditions.
     */
    private val fakeClientPaymentFormCC = ClientPaymentForm("CC", "02", "10614801")
    private val fakeClientPaymentFormCC2 = ClientPaymentForm("CC", "02", "00640701")
    private val fakePaymentFormCC = PaymentForm("CC", "Cartão de Crédito")
    private val fakeClientPaymentConditionCC =
        ClientPaymentCondition("004", "02", "10614801")
    private val fakeClientPaymentConditionCC2 =
        ClientPaymentCondition("004", "02", "00640701")
    private val fakePaymentConditionCC =
        PaymentCondition("004", " ", "A vista", "CC", -0.6)

    // inserts each fake PIX and credit card entry that is not yet in the database
    suspend fun insertFakes(){
        // All four lists are read once before any insert, so rows inserted later in this call
        // never affect the checks below.
        val paymentForms = paymentFormDao.list()
        val clientPymentForms = clientPaymentFormDao.listAll()
        val paymentConditions = paymentConditionDao.listAll()
        val clientPaymentConditions = clientPaymentConditionDao.listAll()

        // paymentForms is the only list accessed with a safe call: when the DAO returns null, find
        // also yields null and the PIX form is inserted.
        if (paymentForms?.find {it.paymentFormId == this.fakePaymentFormPix.paymentFormId} == null) {
            this.paymentFormDao.insert(this.fakePaymentFormPix)
        }

        // A client payment form counts as present only when clientId, subsidiaryId and
        // paymentFormId all match; a row matching two of the three does not stop the insert.
        if (clientPymentForms.find {
                    it.clientId == this.fakeClientPaymentFormPix.clientId
                    && it.subsidiaryId == this.fakeClientPaymentFormPix.subsidiaryId
                    && it.paymentFormId == this.fakeClientPaymentFormPix.paymentFormId} == null) {
            // The DAO insert is called with the spread operator, passing a one-element vararg.
            this.clientPaymentFormDao.insert(*arrayOf(this.fakeClientPaymentFormPix))
        }

        if (clientPymentForms.find {
                it.clientId == this.fakeClientPaymentFormPix2.clientId
                        && it.subsidiaryId == this.fakeClientPaymentFormPix2.subsidiaryId
                        && it.paymentFormId == this.fakeClientPaymentFormPix2.paymentFormId} == null) {
            this.clientPaymentFormDao.insert(*arrayOf(this.fakeClientPaymentFormPix2))
        }

        // Conditions are keyed on paymentConditionId, subsidiaryId and paymentFormId, so the same
        // condition id under another form is treated as missing.
        if (paymentConditions.find {
                    it.paymentConditionId == this.fakePaymentConditionPix.paymentConditionId
                    && it.subsidiaryId == this.fakePaymentConditionPix.subsidiaryId
                    && it.paymentFormId == this.fakePaymentConditionPix.paymentFormId} == null) {
            this.paymentConditionDao.insert(this.fakePaymentConditionPix)
        }

        // Client payment conditions are keyed on clientId, subsidiaryId and paymentConditionId;
        // paymentFormId is not compared here.
        if (clientPaymentConditions.find {
                it.clientId == this.fakeClientPaymentConditionPix.clientId
                && it.subsidiaryId == this.fakeClientPaymentConditionPix.subsidiaryId
                && it.paymentConditionId == this.fakeClientPaymentConditionPix.paymentConditionId
            } == null) {
            this.clientPaymentConditionDao.insert(*arrayOf(this.fakeClientPaymentConditionPix))
        }

        if (clientPaymentConditions.find {
                it.clientId == this.fakeClientPaymentConditionPix2.clientId
                && it.subsidiaryId == this.fakeClientPaymentConditionPix2.subsidiaryId
                && it.paymentConditionId == this.fakeClientPaymentConditionPix2.paymentConditionId
            } == null) {
            this.clientPaymentConditionDao.insert(*arrayOf(this.fakeClientPaymentConditionPix2))
        }

        // Same null rule as the PIX form: a null paymentForms list leads to the CC form being
        // inserted.
        if (paymentForms?.find {it.paymentFormId == this.fakePaymentFormCC.paymentFormId} == null) {
            this.paymentFormDao.insert(this.fakePaymentFormCC)
        }

        if (clientPymentForms.find {
                    it.clientId == this.fakeClientPaymentFormCC.clientId
                    && it.subsidiaryId == this.fakeClientPaymentFormCC.subsidiaryId
                    && it.paymentFormId == this.fakeClientPaymentFormCC.paymentFormId} == null) {
            this.clientPaymentFormDao.insert(*arrayOf(this.fakeClientPaymentFormCC))
        }

        if (clientPymentForms.find {
                    it.clientId == this.fakeClientPaymentFormCC2.clientId
                    && it.subsidiaryId == this.fakeClientPaymentFormCC2.subsidiaryId
                    && it.paymentFormId == this.fakeClientPaymentFormCC2.paymentFormId} == null) {
            this.clientPaymentFormDao.insert(*arrayOf(this.fakeClientPaymentFormCC2))
        }

        // For example, an existing row with the CC condition's id and subsidiary but a different
        // paymentFormId fails the match, so fakePaymentConditionCC is inserted next to it.
        if (paymentConditions.find {
                    it.paymentConditionId == this.fakePaymentConditionCC.paymentConditionId
                    && it.subsidiaryId == this.fakePaymentConditionCC.subsidiaryId
                    && it.paymentFormId == this.fakePaymentConditionCC.paymentFormId} == null) {
            this.paymentConditionDao.insert(this.fakePaymentConditionCC)
        }

        if (clientPaymentConditions.find {
                it.clientId == this.fakeClientPaymentConditionCC.clientId
                        && it.subsidiaryId == this.fakeClientPaymentConditionCC.subsidiaryId
                        && it.paymentConditionId == this.fakeClientPaymentConditionCC.paymentConditionId
            } == null) {
            this.clientPaymentConditionDao.insert(*arrayOf(this.fakeClientPaymentConditionCC))
        }

        if (clientPaymentConditions.find {
                it.clientId == this.fakeClientPaymentConditionCC2.clientId
                        && it.subsidiaryId == this.fakeClientPaymentConditionCC2.subsidiaryId
                        && it.paymentConditionId == this.fakeClientPaymentConditionCC2.paymentConditionId
            } == null) {
            // Once each of the twelve checks finds its row, a later call inserts nothing; after a
            // partial run, only the missing rows are added.
            this.clientPaymentConditionDao.insert(*arrayOf(this.fakeClientPaymentConditionCC2))
        }

    }
}
