package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.DelayedClientCharter
import com.weltalix.prinomex.sealedClasses.OrderStatusType

@Dao
public interface ClientDao {

    @Update
    public suspend fun update(vararg client: Client): Int

    @Query("UPDATE client SET selectedToOrder = 0")
    public suspend fun unselectAll()

    @Query("SELECT * FROM client WHERE client.clientId in (:clientIds)")
    public suspend fun getList(clientIds: List<String>): List<Client>

    @Query("SELECT * from client where clientId = :clientId")
    public suspend fun getById(clientId: String): Client?

    @Query("SELECT * from client")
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
     * GROUP BY clientId collapses the join so a client with several charters is returned only
     * once.
     */
    @Query("SELECT * FROM client INNER JOIN charter on client.clientId = charter.clientId and charter.subsidiaryId = :subsidiaryId GROUP BY client.clientId")
    public suspend fun getClientsWithCharters(subsidiaryId: String): List<Client>

    @Query("SELECT * FROM client INNER JOIN `order` ON client.clientId = `order`.clientId WHERE `order`.subsidiaryId = :subsidiaryId GROUP BY client.clientId;")
    public suspend fun getClientsWithOrders(
        subsidiaryId: String,
    ): List<Client>


    /**
     * By default only clients with an order in the Opened status for the given subsidiary are
     * returned.
     */
    @Query("SELECT clientId FROM client WHERE client.clientId in ( SELECT clientId from `order` where `order`.situation = :orderSituationType and `order`.subsidiaryId = :subsidiaryId GROUP BY client.clientId)")
    public suspend fun getClientIdListWithItemsAtCart(
        subsidiaryId: String,
        orderSituationType: Int = OrderStatusType.Opened.type,
    ): List<String>

    /**
     * Matches orders to the daily route by date, client and subsidiary, so only orders placed on a
     * routed day count. A client may appear once per matching row.
     */
    @Query("SELECT `order`.clientId from dailyRoute inner join `order` on `order`.date = dailyRoute.date and `order`.clientId = dailyRoute.clientId and `order`.subsidiaryId = dailyRoute.subsidiaryId where `order`.subsidiaryId = :subsidiaryId")
    public suspend fun getClientIdsWithOpenOrder(
        subsidiaryId: String,
    ): List<String>

    /**
     * For each client, the subquery keeps its latest open charter due before currentDate. The join
     * back to charter then pulls that charter's installment and charted days. The results are
     * ordered with the oldest of those latest due dates first.
     */
    @Query("Select Client.name, Client.clientId, Client.priceLetter, Client.phoneNumber,Client.phone2 ,Client.phone3 ,Client.email ,Client.active ,Client.isScheduledInBilling, charter.installment , charter.chartedDays  from (select clientId, MAX(dueDate) as maxDueDate , max(subsidiaryId) as subsidiaryId from charter where open = 'S' and dueDate < :currentDate group by clientId) as maxCharter inner join client on maxCharter.clientId = client.clientId inner join charter  on maxCharter.clientId = charter.clientId and maxCharter.maxDueDate = charter.dueDate and charter.subsidiaryId = maxCharter.subsidiaryId order by maxCharter.maxDueDate asc")
    public suspend fun getClientListWithDelayedCharters(currentDate: String = DateUtils.getDate()): List<DelayedClientCharter>

    /**
     * Gives the largest purchase forecast among the client's unsent orders that aren't cancelled,
     * but only when the client has a charter already due before today.
     */
    @Query("select max(totalizerPurchaseForecast ) from (Select Client.clientId  from client  inner join  charter  on  client.clientId = charter.clientId  where client.clientId = :clientId and charter.dueDate < date('now')  group by client.clientId order by  charter.dueDate asc) as clientsWithDelayedCharts inner join `order` on clientsWithDelayedCharts.clientId = `order`.clientId and `order`.orderIdRemote IS NULL and `order`.cancelled  IS 'N'")
    public suspend fun getClientOpenOrderDeliveryPrediction(
        clientId: String,
    ): Int

    /**
     * The delete and the insert run as separate calls. Any client missing from the array is
     * removed from the table.
     */
    public suspend fun safeSyncInsert(clients: Array<Client>) {
        deleteAll()
        insert(*clients)
    }
}
