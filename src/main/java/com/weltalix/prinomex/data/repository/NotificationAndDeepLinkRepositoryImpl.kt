/*
 * Holds pending deep-link and push-notification state for the menu screen and turns it into one
 * navigation step. LiveData fields expose whether the launch came from a deep link and the
 * subsidiary and client ids it carried, while two plain fields keep the pending DeepLinkData or
 * Notifications. initNotificationRepository fills this state from the launch Bundle, and
 * notificationOrDeepLinkDirect later picks a ClickAction from it, marks a notification as read,
 * clears everything and navigates with the activity's NavController for the root id. State must
 * therefore be set before the direct call, because that call consumes and resets it.
 */
package com.weltalix.prinomex.data.repository

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.ClickAction
import com.weltalix.prinomex.domain.model.DeepLinkData
import com.weltalix.prinomex.domain.model.Notifications
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.NotificationAndDeepLinkRepository
import com.weltalix.prinomex.domain.repository.NotificationRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.presentation.catalogGroupFragment.CatalogGroupFragmentDirections
import com.weltalix.prinomex.framework.presentation.menuActivity.ClickActionDirect
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank

class NotificationAndDeepLinkRepositoryImpl(
    private val productRepository: ProductRepository,
    private val offerRepository: OfferRepository,
    private val notificationRepository: NotificationRepository
) : NotificationAndDeepLinkRepository {
    /**
     * Starts false, is set true by initNotificationRepository for any non-null Bundle, and is
     * reset to false by the clean methods.
     */
    private val loginDeep: MutableLiveData<Boolean> = MutableLiveData(false)
    private val subsidiaryIdDeepLink: MutableLiveData<String?> = MutableLiveData(null)
    private val selectClientDeepLink: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * The two pending sources are plain fields rather than LiveData; only
     * notificationOrDeepLinkDirect reads them, and it clears them on every call.
     */
    private var deepLinkDataMenu: DeepLinkData? = null
    private var notificationDataMenu: Notifications? = null

    override fun getLoginDeep(): LiveData<Boolean> {
        return loginDeep
    }

    override fun setLoginDeep(status: Boolean) {
        // Setting value directly must happen on the main thread, unlike the postValue setters
        // below, which may be called from any thread and are applied later on the main thread.
        loginDeep.value = status
    }

    override fun getSubsidiaryDeepLink(): LiveData<String?> {
        return subsidiaryIdDeepLink
    }

    override fun setSubsidiaryDeepLink(subsidiaryId: String?) {
        subsidiaryIdDeepLink.postValue(subsidiaryId)
    }

    override fun getSelectClientDeepLink(): LiveData<String?> {
        return selectClientDeepLink
    }

    override fun setSelectClientDeepLink(clientId: String?) {
        selectClientDeepLink.postValue(clientId)
    }

    override fun setDeepLinkData(deepLinkData: DeepLinkData?) {
        deepLinkDataMenu = deepLinkData
    }

    /**
     * Resets every field: loginDeep to false, both ids to null and both pending sources to null;
     * the LiveData values are set directly, so this must run on the main thread.
     */
    override fun cleanAll() {
        cleanLoginAndCompanyMutableLiveData()
        selectClientDeepLink.value = null
        deepLinkDataMenu = null
        notificationDataMenu = null
    }

    override fun cleanLoginAndCompanyMutableLiveData() {
        cleanLoginMutableLiveData()
        subsidiaryIdDeepLink.value = null
    }

    override fun cleanLoginMutableLiveData() {
        loginDeep.value = false
    }

    override suspend fun consultNotificationClient(): List<Notifications> =
        notificationRepository.consultOneNotificationNotRead()

    override suspend fun updateNotificationClient(notifications: Notifications) {
        // Mutates the caller's object before persisting it, so the caller also sees push as "S".
        notifications.push = "S"
        notificationRepository.updateOrInsertNotification(notifications = notifications)
    }

    override fun initNotificationRepository(
        args: Bundle?
    ) {
        // A null Bundle leaves all state untouched.
        if (args != null) {
            Log.e("initNotificationPresent", "$args, ${args.containsKey("notificationData")}")

            // Any non-null Bundle counts as a deep-link launch, even one without notification
            // keys.
            loginDeep.postValue(true)

            // Two Bundle shapes are accepted: a parcelled Notifications under notificationData, or
            // flat string extras that are assembled into one below.
            if (args.containsKey("notificationData")) {
                Log.e(
                    "containsKeyNotification",
                    "filial ${args.getString("filial")} client ${args.getString("cliente")}"
                )

                // In this branch the ids come from the flat filial and cliente extras, not from
                // the parcelled object.
                subsidiaryIdDeepLink.postValue(args.getString("filial"))
                selectClientDeepLink.postValue(args.getString("cliente"))

                notificationDataMenu = args.getParcelable("notificationData")

            } else {
                Log.e(
                    "containsKeyNotification",
                    "ELSE filial ${args.getString("filial")} client ${args.getString("cliente")}"
                )

                // Missing text fields default to "", and read and push default to "N", so a flat
                // payload always yields a complete Notifications.
                val notifications = Notifications(
                    notificationId = try {
                        // For example, "42" becomes 42; "abc" throws NumberFormatException, which
                        // is caught and gives 0; a missing key gives null, which the elvis turns
                        // into 0.
                        args.getString("id_notification")?.toInt()
                    } catch (e: java.lang.Exception) {
                        0
                    } ?: 0,
                    title = args.getString("title") ?: "",
                    message = args.getString("body") ?: "",
                    clientId = args.getString("cliente") ?: "",
                    subsidiaryId = args.getString("filial") ?: "",
                    clickAction = args.getString("click_action"),
                    offerId = args.getString("oferta"),
                    groupId = args.getString("grupo"),
                    subGroupId = args.getString("subgrupo"),
                    productList = args.getString("produtos"),
                    read = args.getString("lido") ?: "N",
                    push = args.getString("push") ?: "N",
                    imageUrl = args.getString("imagem"),
                    url = args.getString("url")
                )

                Log.e("containsKeynotificati!!", notifications.toString())

                // The ids are taken from the built object, so absent keys post "" here rather than
                // null.
                subsidiaryIdDeepLink.postValue(notifications.subsidiaryId)
                selectClientDeepLink.postValue(notifications.clientId)

                notificationDataMenu = notifications
            }
        }
    }

    override suspend fun notificationOrDeepLinkDirect(activity: Activity) {
        Log.e("DIRECT", "Action $deepLinkDataMenu, NOTEFICAT $notificationDataMenu")
        // A pending deep link takes precedence over a pending notification
        var clickAction: ClickAction? = null
        if (deepLinkDataMenu != null) {
            clickAction = deepLinkDataMenu?.clickAction
        } else if (notificationDataMenu != null) {
            // The notification is marked read and pushed, then persisted before navigating, so the
            // stored copy no longer counts as unread.
            notificationDataMenu?.read = "S"
            notificationDataMenu?.push = "S"

            notificationRepository.updateOrInsertNotification(notifications = notificationDataMenu!!)

            // Copying the routing fields into a ClickAction lets notifications and deep links
            // share one dispatch path.
            clickAction = ClickAction(
                clickAction = notificationDataMenu?.clickAction,
                offerId = notificationDataMenu?.offerId,
                groupId = notificationDataMenu?.groupId,
                subGroupId = notificationDataMenu?.subGroupId,
                productList = notificationDataMenu?.productList,
            )
        }

        // When neither source is pending, clickAction stays null; navigationClickAction still
        // clears the state and then returns without navigating.
        navigationClickAction(activity, clickAction)
    }

    private suspend fun navigationClickAction(
        activity: Activity,
        clickAction: ClickAction?
    ) {
        // State is cleared before the null check and before navigating, so a consumed deep link or
        // notification is not replayed on the next call; the action has already been captured in a
        // local.
        cleanAll()
        clickAction ?: return
        navigateByClickAction(activity, clickAction)
        println("deepLinkDataMenu")
    }

    private suspend fun navigateByClickAction(activity: Activity, clickAction: ClickAction) {
        // Branches match by comparing the action string against ClickActionDirect values. Any
        // unmatched value, including null, falls to the else branch and opens the shopping cart,
        // just as CARRINHO does.
        when {
            clickAction.clickAction == ClickActionDirect.GRUPO.value -> {
                clickAction.groupId.let {
                    // A null or blank group id shows a Toast instead of navigating.
                    if (it != null && it.isNotBlank()) {
                        activity.findNavController(R.id.root)
                            .navigate(
                                MainMenuNavigationDirections.actionGlobalCatalogSubGroupListFragment(
                                    groupId = it
                                )
                            )
                    } else
                        Toast.makeText(
                            activity,
                            "O 'GRUPO' da Notificação Não Foi Encontrado!!!",
                            Toast.LENGTH_LONG
                        ).show()
                }
            }

            clickAction.clickAction == ClickActionDirect.SUBGRUPO.value -> {
                clickAction.subGroupId.let {
                    // Same rule as the group branch: a null or blank subgroup id only shows a
                    // Toast.
                    if (it != null && it.isNotBlank()) {
                        activity.findNavController(R.id.root)
                            .navigate(
                                CatalogGroupFragmentDirections.actionGlobalCatalogProductListFragment(
                                    productList = null,
                                    subGroupId = it,
                                    sectionName = null
                                )
                            )
                    } else
                        Toast.makeText(
                            activity,
                            "O 'SUBGRUPO' da Notificação Não Foi Encontrado!!!",
                            Toast.LENGTH_LONG
                        ).show()
                }
            }

            // The PRODUTOS and CATALOGO branches behave identically: they fetch the listed
            // products and open the product list.
            clickAction.clickAction == ClickActionDirect.PRODUTOS.value -> {
                val products = fetchProducts(clickAction.productList)

                showProducts(activity, products)
            }

            clickAction.clickAction == ClickActionDirect.CATALOGO.value -> {
                val products = fetchProducts(clickAction.productList)

                showProducts(activity, products)
            }

            clickAction.clickAction == ClickActionDirect.OFERTAS.value -> {
                // The offer is looked up only when offerId passes the non-blank check; otherwise
                // offer stays null and the Toast is shown.
                val offer = if (clickAction.offerId.isNotNullOrNotEmptyOrNotBlank()) {
                    offerRepository.getOfferDeepLink(clickAction.offerId.orEmpty())
                } else null

                Log.e("clickAction", "offerList = $offer")
                offer?.let {
                    // The single offer is wrapped in an array because the redirect destination
                    // takes an array argument.
                    activity.findNavController(R.id.root)
                        .navigate(
                            CatalogGroupFragmentDirections.actionGlobalRedirectOfferFragment(
                                arrayOf(it)
                            )
                        )
                } ?: kotlin.run {
                    Toast.makeText(
                        activity,
                        "A Oferta da Notificação Não Foi Encontrado!!!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            clickAction.clickAction == ClickActionDirect.CARRINHO.value -> {
                activity.findNavController(R.id.root)
                    .navigate(CatalogGroupFragmentDirections.actionGlobalShoppingCartFragment())
            }

            clickAction.clickAction == ClickActionDirect.LISTA.value -> {
                activity.findNavController(R.id.root)
                    .navigate(MainMenuNavigationDirections.actionGlobalForYouFragment())
            }

            else -> {
                // The default for unknown actions is the shopping cart.
                activity.findNavController(R.id.root)
                    .navigate(CatalogGroupFragmentDirections.actionGlobalShoppingCartFragment())
            }
        }
    }

    private suspend fun fetchProducts(
        productList: String?,
    ): List<Product> {
        // Ids are split on commas without trimming, so "10,20,30" gives ["10","20","30"], while
        // "10, 20" gives "10" and " 20".
        return if (productList.isNotNullOrNotEmptyOrNotBlank()) {
            // The inner return exits the function directly, so the outer if expression only
            // supplies the empty-list case.
            return productRepository.getProductsDeepLink(
                productIdList = productList!!.split(",")
            )
        } else emptyList()
    }

    private fun showProducts(activity: Activity, products: List<Product>) {
        // The destination's subGroupId is taken from the first product only, even when the fetched
        // products span several subgroups.
        if (products.isNotEmpty())
            activity.findNavController(R.id.root)
                .navigate(
                    CatalogGroupFragmentDirections.actionGlobalCatalogProductListFragment(
                        productList = products.toTypedArray(),
                        subGroupId = products.first().subgroupId,
                        sectionName = null
                    )
                )
        else
            Toast.makeText(
                activity,
                "Os Produtos da Notificação Não Foram Encontrado!!!",
                Toast.LENGTH_LONG
            ).show()
    }

    /**
     * Replaces the pending notification and then routes it, but a pending deep link is still
     * checked first and takes precedence over it.
     */
    override suspend fun notificationDirectViewHolder(
        activity: Activity,
        notifications: Notifications
    ) {
        notificationDataMenu = notifications
        notificationOrDeepLinkDirect(activity = activity)
    }

    override suspend fun onlyNotificationDirect(notifications: Notifications) {
        // Only stores the notification without navigating; a later notificationOrDeepLinkDirect
        // call consumes it.
        notificationDataMenu = notifications
    }
}
