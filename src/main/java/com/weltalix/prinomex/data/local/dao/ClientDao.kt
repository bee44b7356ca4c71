/*
 * Room DAO for the client table. It fetches clients by id and lists them in attendance order with
 * a computed day column. Through joins it finds the clients that have charters or orders in a
 * subsidiary, and it sums each client's positive charter balances into open and delayed totals.
 * unselectAll clears the selection flag on every row. Sync replaces the whole table through
 * safeSyncInsert.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.DelayedClientCharter
import com.weltalix.prinomex.sealedClasses.OrderStatusType

@Dao
public interface ClientDao {

    @Update
    public suspend fun update(vararg client: Client): Int

    /**
     * Clears the selected flag on every row that currently has it set.
     */
    @Query("UPDATE client SET selected = 0 WHERE selected = 1")
    public suspend fun unselectAll()

    /**
     * Room expands the list into the IN clause, so an empty list matches no rows.
     */
    @Query("SELECT * FROM client WHERE clientId in (:clientIds)")
    public suspend fun getList(clientIds: List<String>): List<Client>

    /**
     * Null when no client has this id.
     */
    @Query("SELECT * from client where clientId = :clientId")
    public suspend fun getById(clientId: String): Client?

    @Query("SELECT CASE WHEN Strftime('%w')='4' /*QUINTA*/ THEN CASE WHEN bestDayToBuy LIKE '%5%' THEN 0 WHEN bestDayToBuy LIKE '%6%' THEN 1 WHEN bestDayToBuy LIKE '%7%' THEN 2 WHEN bestDayToBuy LIKE '%1%' THEN 3 WHEN bestDayToBuy LIKE '%2%' THEN 4 WHEN bestDayToBuy LIKE '%3%' THEN 5 WHEN bestDayToBuy LIKE '%4%' THEN 6 ELSE 9 END WHEN Strftime('%w')='5' /*SEXTA*/ THEN CASE WHEN bestDayToBuy LIKE '%6%' THEN 0 WHEN bestDayToBuy LIKE '%7%' THEN 1 WHEN bestDayToBuy LIKE '%1%' THEN 2 WHEN bestDayToBuy LIKE '%2%' THEN 3 WHEN bestDayToBuy LIKE '%3%' THEN 4 WHEN bestDayToBuy LIKE '%4%' THEN 5 WHEN bestDayToBuy LIKE '%5%' THEN 6 ELSE 9 END WHEN Strftime('%w')='6' /*SAB*/ THEN CASE WHEN bestDayToBuy LIKE '%7%' THEN 0 WHEN bestDayToBuy LIKE '%1%' THEN 1 WHEN bestDayToBuy LIKE '%2%' THEN 2 WHEN bestDayToBuy LIKE '%3%' THEN 3 WHEN bestDayToBuy LIKE '%4%' THEN 4 WHEN bestDayToBuy LIKE '%5%' THEN 5 WHEN bestDayToBuy LIKE '%6%' THEN 6 ELSE 9 END WHEN Strftime('%w')='0' /*DOM*/ THEN CASE WHEN bestDayToBuy LIKE '%1%' THEN 0 WHEN bestDayToBuy LIKE '%2%' THEN 1 WHEN bestDayToBuy LIKE '%3%' THEN 2 WHEN bestDayToBuy LIKE '%4%' THEN 3 WHEN bestDayToBuy LIKE '%5%' THEN 4 WHEN bestDayToBuy LIKE '%6%' THEN 5 WHEN bestDayToBuy LIKE '%7%' THEN 6 ELSE 9 END WHEN Strftime('%w')='1' /*SEG*/ THEN CASE WHEN bestDayToBuy LIKE '%2%' THEN 0 WHEN bestDayToBuy LIKE '%3%' THEN 1 WHEN bestDayToBuy LIKE '%4%' THEN 2 WHEN bestDayToBuy LIKE '%5%' THEN 3 WHEN bestDayToBuy LIKE '%6%' THEN 4 WHEN bestDayToBuy LIKE '%7%' THEN 5 WHEN bestDayToBuy LIKE '%1%' THEN 6 ELSE 9 END WHEN Strftime('%w')='2' /*TER*/ THEN CASE WHEN bestDayToBuy LIKE '%3%' THEN 0 WHEN bestDayToBuy LIKE '%4%' THEN 1 WHEN bestDayToBuy LIKE '%5%' THEN 2 WHEN bestDayToBuy LIKE '%6%' THEN 3 WHEN bestDayToBuy LIKE '%7%' THEN 4 WHEN bestDayToBuy LIKE '%1%' THEN 5 WHEN bestDayToBuy LIKE '%2%' THEN 6 ELSE 9 END WHEN Strftime('%w')='3' /*QUA*/ THEN CASE WHEN bestDayToBuy LIKE '%4%' THEN 0 WHEN bestDayToBuy LIKE '%5%' THEN 1 WHEN bestDayToBuy LIKE '%6%' THEN 2 WHEN bestDayToBuy LIKE '%7%' THEN 3 WHEN bestDayToBuy LIKE '%1%' THEN 4 WHEN bestDayToBuy LIKE '%2%' THEN 5 WHEN bestDayToBuy LIKE '%3%' THEN 6 ELSE 9 END ELSE 9 END AS day, * FROM client ORDER BY attendancesequential, situation DESC, clientId")
    /**
     * Each branch keys on the weekday digit from Strftime('%w'), where '0' is Sunday and '6' is
     * Saturday. It scans the digits in rotation starting at that weekday plus one, so digit 1
     * means Sunday and 7 means Saturday. day is the distance in days to the first digit found in
     * bestDayToBuy, or 9 when none is found. Example: on Thursday ('4'), a bestDayToBuy of "6"
     * gives 1. Rows are still ordered by attendancesequential, then situation descending, then
     * clientId, not by day.
     */
    public suspend fun getAll(): List<Client>

    @Query("SELECT * from client")
    public suspend fun listAll(): List<Client>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insert(vararg clients: Client)

    @Query("DELETE from client")
    public suspend fun deleteAll()

    @Delete
    public suspend fun delete(vararg client: Client)

    /**
     * Rows with an empty subsidiaryId count for every subsidiary. DISTINCT keeps a client with
     * several charters to a single row.
     */
    @Query("SELECT DISTINCT Client.* FROM Client INNER JOIN Charter ON Client.clientId = Charter.clientId WHERE subsidiaryId = '' OR subsidiaryId = :subsidiaryId ORDER BY Client.clientId")
    public suspend fun getClientsWithCharters(subsidiaryId: String): List<Client>

    @Query("SELECT DISTINCT CLI.* FROM Client CLI INNER JOIN `Order` ORD ON ORD.clientId = CLI.clientId WHERE ORD.subsidiaryId = :subsidiaryId")
    public suspend fun getClientsWithOrders(
        subsidiaryId: String,
    ): List<Client>


    /**
     * The inner join on OrderItem requires an order to have item rows as well as itemsCount > 0.
     * GROUP BY returns each client id once, even with several matching orders or items.
     * orderSituationType defaults to the Opened status.
     */
    @Query("SELECT Client.clientId FROM Client INNER JOIN `Order` ON `Order`.clientId = Client.clientId AND `Order`.subsidiaryId = :subsidiaryId INNER JOIN OrderItem ON `Order`.orderId = OrderItem.orderId WHERE `Order`.orderSituationType = :orderSituationType AND `Order`.close = 0 AND `Order`.itemsCount > 0 AND `Order`.deleted = 0 GROUP BY `Order`.clientId")
    public suspend fun getClientIdListWithItemsAtCart(
        subsidiaryId: String,
        orderSituationType: Int = OrderStatusType.Opened.type,
    ): List<String>

    /**
     * Without GROUP BY or DISTINCT, a client with several open, undeleted orders that have items
     * appears once per order.
     */
    @Query("SELECT Client.clientId FROM Client INNER JOIN `Order` ON Client.clientId = `Order`.clientId WHERE `Order`.subsidiaryId = :subsidiaryId AND `Order`.close = 0 AND `Order`.itemsCount > 0 AND `Order`.deleted = 0")
    public suspend fun getClientIdsWithOpenOrder(
        subsidiaryId: String,
    ): List<String>

    /**
     * For each client with charters in the subsidiary, the balance still owed (openChartersTotal)
     * and the part of it due before currentDate (delayedChartersTotal).
     */
    @Query("SELECT Client.*, SUM(CASE WHEN charterBalance > 0 THEN charterBalance ELSE 0 END) openChartersTotal, SUM(CASE WHEN charterBalance > 0 AND expiringDate < :currentDate THEN charterBalance ELSE 0 END) delayedChartersTotal FROM Client INNER JOIN Charter AS CH ON CH.clientId = Client.clientId WHERE CH.subsidiaryId = :subsidiaryId GROUP BY Client.clientId, businessName, cnpj, address, neighborhood, city, state, zip, situation, creditLimit, availableCredit, percentageCreditTolerance, fantasyName, inscription, userId, risk, type, phone, cellphone, contactName, groupId, priceTableId, priceTableDescription, attendanceSequential, bestDayToBuy, defaultPaymentFormId, defaultPaymentConditionId, deliveryPrediction, dateLastPurchase, valueLastPurchase")
    public suspend fun getClientListWithDelayedCharters(subsidiaryId: String, currentDate: String = DateUtils.getDate()): List<DelayedClientCharter>

    @Query("SELECT deliveryPrediction FROM Client WHERE clientId = :clientId")
    public suspend fun getClientOpenOrderDeliveryPrediction(
        clientId: String,
    ): Int

    /**
     * The delete and the insert run in one transaction. Any client missing from the array is
     * removed from the table.
     */
    @Transaction
    public suspend fun safeSyncInsert(clients: Array<Client>) {
        deleteAll()
        insert(*clients)
    }
}
