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

    @Query("UPDATE client SET selected = 0")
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
    @Query("SELECT Client.clientId FROM Client INNER JOIN `Order` ON `Order`.clientId = Client.clientId AND `Order`.subsidiaryId = :subsidiaryId INNER JOIN OrderItem ON `Order`.orderId = OrderItem.orderId WHERE `Order`.orderSituationType = :orderSituationType AND `Order`.close = 0 AND `Order`.itemsCount > 0 AND `Order`.deleted = 0 GROUP BY `Order`.clientId")
    public suspend fun getClientIdListWithItemsAtCart(
        subsidiaryId: String,
        orderSituationType: Int = OrderStatusType.Opened.type,
    ): List<String>

    @Query("SELECT Client.clientId FROM Client INNER JOIN `Order` ON Client.clientId = `Order`.clientId WHERE `Order`.subsidiaryId = :subsidiaryId AND `Order`.close = 0 AND `Order`.itemsCount > 0 AND `Order`.deleted = 0")
    public suspend fun getClientIdsWithOpenOrder(
        subsidiaryId: String,
    ): List<String>

    @Query("SELECT Client.*, SUM(CASE WHEN charterBalance > 0 THEN charterValue ELSE 0 END) openChartersTotal, SUM(CASE WHEN charterBalance > 0 AND expiringDate < :currentDate THEN charterValue ELSE 0 END) delayedChartersTotal FROM Client INNER JOIN Charter AS CH ON CH.clientId = Client.clientId GROUP BY Client.clientId")
    public suspend fun getClientListWithDelayedCharters(currentDate: String = DateUtils.getDate()): List<DelayedClientCharter>

    @Query("SELECT deliveryPrediction FROM Client WHERE clientId = :clientId")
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
