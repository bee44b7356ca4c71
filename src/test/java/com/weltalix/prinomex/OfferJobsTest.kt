package com.weltalix.prinomex

import com.weltalix.prinomex.SellerSteps.findRecycler
import com.weltalix.prinomex.SellerSteps.listShowing
import com.weltalix.prinomex.SellerSteps.layout
import com.weltalix.prinomex.SellerSteps.rowWith
import com.weltalix.prinomex.SellerSteps.clickable
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.weltalix.prinomex.business.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment
import com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubGroupFragment
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Offer jobs, each driven from the program's start: login, full sync, company 02, client C00001,
 * then the catalogue, the cart and the offer screens of MenuActivity.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1200dp")
class OfferJobsTest {

    @After
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

    /** The seed's rice offer 1001: each 12 rice (000001) give 1 bean (000002). */
    private fun riceOffer(json: JsonObject) = json.getAsJsonArray("campanha").map { it.asJsonObject }.first { it["codigo"].asString == "1001" }

    /** A copy of 1001 under [code] for C00001, whose activator is [activator], needing [amount] units. */
    private fun copyOfRiceOffer(json: JsonObject, code: String, activator: String, amount: Double) {
        val offers = json.getAsJsonArray("campanha")
        val copy = riceOffer(json).deepCopy()
        copy.addProperty("codigo", code)
        copy.addProperty("descricao", "LEVE ${amount.toInt()} GANHE 1 FEIJAO")
        copy.addProperty("isBanner", false)
        copy.addProperty("quantParaAtivar", amount)
        copy.getAsJsonArray("produtoBonificado").forEach { it.asJsonObject.addProperty("campanha", code) }
        copy.getAsJsonArray("produtoAtivador").forEach { it.asJsonObject.addProperty("campanha", code); it.asJsonObject.addProperty("codigoProduto", activator) }
        offers.add(copy)
        json.getAsJsonArray("campanha_cliente").add(JsonObject().apply { addProperty("tipoCampanha", "Q"); addProperty("filial", "02"); addProperty("codigo", code); addProperty("cliente", "C00001") })
    }

    @Test
    fun automaticOfferOneUnitShortThenActivatedFromItsScreenGrantsTheBonus() {
        val menu = reachMenu()
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        val row = rowWith(products, "ARROZ")!!
        typeAmount(row.findViewById(R.id.product_amount), 11)
        step(menu, "11") { AppRun.waitFor { cartAmount("000001") == 11 && offerInOrder("1001")?.remainingAmountToActivate == 1 } }
        // One unit short: nothing is granted yet.
        assertEquals(0, offerInOrder("1001")!!.amountActivated)
        assertEquals(0, cartAmount("000002", subsidized = true))
        // The offer mark on the rice opens the redirect screen with the offer's description.
        SellerSteps.tap(row.findViewById(R.id.in_offer))
        val redirect = step(menu, "redirect") { shown(menu, "RedirectOfferFragment") { it.any { t -> t.contains("Limite de 3") } } }
        println("Redirect: $redirect")
        assertTrue(redirect.toString(), redirect.containsAll(listOf("COMPRE 12 ARROZ E GANHE 1 FEIJAO", "Cód.: 1001", "Leve 12 fardos de arroz")))
        SellerSteps.tap(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.go_to_offer_btn))
        val header = step(menu, "automatic") { header(menu) { it.contains("Faltam 1 unidade(s) para ativar") } }
        println("Header at 11: $header")
        assertTrue(header.toString(), "1 ativação em outros pedidos" in header)
        // The header's + asks for one activation: the rice goes to 12 and the bean is granted.
        SellerSteps.tap(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.add_item_order_amount))
        step(menu, "activated") { AppRun.waitFor { cartAmount("000001") == 12 && cartAmount("000002", subsidized = true) == 1 } }
        val bonus = step(menu, "bonus shown") { texts(menu, R.id.bonus_product_view_container) { it.contains("Bonificado: 1 FD") } }
        println("Bonus: $bonus header: " + header(menu) { true })
        println("Picture: " + AppRun.picture(menu.window.decorView, "offer-automatic-activated.png"))
        assertEquals(1, offerInOrder("1001")!!.amountActivated)
        // The cart lists the bean as its own row, the one its "Bonificados" filter shows.
        menu.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationMenu).selectedItemId = R.id.shoppingCartFragment
        step(menu, "cart") { texts(menu, R.id.order_items_list) { it.containsAll(listOf("ARROZ TIPO 1 5KG", "FEIJAO CARIOCA 1KG")) } }
        SellerSteps.tap(menu.findViewById<FilterBar>(R.id.filterBar).findFilterButton("Bonificados")!!)
        val bonusRows = step(menu, "bonus filter") { texts(menu, R.id.order_items_list) { "ARROZ TIPO 1 5KG" !in it } }
        println("Bonificados: $bonusRows")
        assertTrue(bonusRows.toString(), bonusRows.containsAll(listOf("FEIJAO CARIOCA 1KG", "1 FD")))
        // A reload, as the app makes when its offer processing ends, keeps the chosen filter.
        EventBus.getDefault().post(OfferUpdateCompletedEvent())
        val reloaded = System.currentTimeMillis() + 3_000
        AppRun.waitFor { System.currentTimeMillis() > reloaded }
        val afterReload = texts(menu, R.id.order_items_list) { true }
        assertTrue(afterReload.toString(), "ARROZ TIPO 1 5KG" !in afterReload && "FEIJAO CARIOCA 1KG" in afterReload)
    }

    @Test
    fun automaticOfferStopsAtTheClientsActivationLimit() {
        val menu = reachMenu()
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        goToRiceOffer(menu, products)
        step(menu, "automatic") { header(menu) { it.contains("Faltam 12 unidade(s) para ativar") } }
        val add = AppRun.shownFragment(menu)!!.requireView().findViewById<View>(R.id.add_item_order_amount)
        // Two activations here and the one of order H00001 reach the client's limit of 3.
        SellerSteps.tap(add)
        step(menu, "1") { AppRun.waitFor { cartAmount("000002", subsidized = true) == 1 } }
        step(menu, "header 1") { header(menu) { it.contains("1") } }
        SellerSteps.tap(add)
        step(menu, "2") { AppRun.waitFor { cartAmount("000001") == 24 && cartAmount("000002", subsidized = true) == 2 } }
        step(menu, "header 2") { header(menu) { it.contains("2") } }
        // A third goes into the cart but activates nothing more: the header shows the limit reached.
        SellerSteps.tap(add)
        step(menu, "36") { AppRun.waitFor { cartAmount("000001") == 36 } }
        val header = step(menu, "limit") { header(menu) { it.contains("Ativação máxima atingida: 2") } }
        println("Limit: $header")
        settle()
        assertEquals(2, cartAmount("000002", subsidized = true))
        assertEquals(2, offerInOrder("1001")!!.amountActivated)
    }

    @Test
    fun automaticOfferAtTheClientsLimitStillLetsTheAmountBeLowered() {
        // The client's limit of 1 is reached by the activation of order H00001.
        val menu = reachMenu { riceOffer(it).addProperty("quantLimite", 1.0) }
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        typeAmount(rowWith(products, "ARROZ")!!.findViewById(R.id.product_amount), 11)
        step(menu, "11") { AppRun.waitFor { cartAmount("000001") == 11 && offerInOrder("1001") != null } }
        goToRiceOffer(menu, products, limit = 1)
        println("Header: " + step(menu, "automatic") { header(menu) { it.contains("1 ativação em outros pedidos") } })
        val amount = AppRun.shownFragment(menu)!!.requireView().findViewById<com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferView>(R.id.offer_automatic_header_container).amountEditText
        assertTrue(SellerSteps.onScreen(amount))
        // Lowering the rice to none from the offer screen takes it out of the order.
        typeAmount(amount, 0)
        step(menu, "lowered") { AppRun.waitFor { cartAmount("000001") == 0 } }
        println("Picture: " + AppRun.picture(menu.window.decorView, "offer-automatic-lowered.png"))
    }

    @Test
    fun offerListOpensFromTheCloseSheetWithTheOffersAlmostThere() {
        val menu = reachMenu { copyOfRiceOffer(it, "1004", "000006", 6.0) }
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        typeAmount(rowWith(products, "ARROZ")!!.findViewById(R.id.product_amount), 11)
        step(menu, "11") { AppRun.waitFor { cartAmount("000001") == 11 && offerInOrder("1001")?.remainingAmountToActivate == 1 } }
        layout(products)
        typeAmount(rowWith(products, "MACARRAO")!!.findViewById(R.id.product_amount), 5)
        step(menu, "5") { AppRun.waitFor { cartAmount("000006") == 5 && offerInOrder("1004")?.remainingAmountToActivate == 1 } }
        menu.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationMenu).selectedItemId = R.id.shoppingCartFragment
        // Both offers are more than 80% (CAMPANHA_QUASE_LA) of the way: the cart asks whether to see them first.
        val almost = step(menu, "almost there") { SellerSteps.waitForDialog("Há 2 ofertas quase ativadas") }
        println("Almost there: " + SellerSteps.dialogTexts(almost))
        SellerSteps.tap(almost.findViewById(R.id.btn_ok))
        val list = step(menu, "list") { listShowing(menu, R.id.recycler_view, "LEVE 6 GANHE 1 FEIJAO") }
        println("List: " + AppRun.texts(AppRun.shownFragment(menu)!!.requireView()))
        assertEquals(2, list.adapter!!.itemCount)
        // The banner pager shows the offers marked as banners (1001 only).
        val banners = AppRun.shownFragment(menu)!!.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.offer_banner_view_pager)
        assertEquals(1, banners.adapter!!.count)
        SellerSteps.tap(findAll(rowWith(list, "LEVE 6 GANHE 1 FEIJAO")!!) { it.text == "Ativar oferta" }.single())
        // The chosen offer's screen: five of its six activators are in the cart.
        val header = step(menu, "automatic") { header(menu) { it.contains("Faltam 1 unidade(s) para ativar") } }
        println("Header: $header")
        assertTrue(header.toString(), "LEVE 6 GANHE 1 FEIJAO" in header)
    }

    @Test
    fun productInTwoOffersAsksWhichOfferToUse() {
        val menu = reachMenu { copyOfRiceOffer(it, "1004", "000001", 6.0) }
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        typeAmount(rowWith(products, "ARROZ")!!.findViewById(R.id.product_amount), 6)
        val dialog = step(menu, "choose") { SellerSteps.waitForDialog("LEVE 6 GANHE 1 FEIJAO") }
        println("Choose: " + SellerSteps.dialogTexts(dialog))
        val choice = findAll(dialog.window!!.decorView) { it is android.widget.RadioButton && it.text.contains("LEVE 6") }.single()
        SellerSteps.tap(choice)
        SellerSteps.tap(dialog.findViewById(R.id.select_offer_button_confirm))
        // The rice goes in under the chosen offer, which it activates at once.
        step(menu, "added") { AppRun.waitFor { cartLine("000001", "1004") == 6 && cartAmount("000002", subsidized = true) == 1 } }
        step(menu, "activated") { AppRun.waitFor { offerInOrder("1004")?.amountActivated == 1 } }
        // The other offer activates nothing (its row may not be written yet).
        assertEquals(0, offerInOrder("1001")?.amountActivated ?: 0)
    }

    @Test
    fun redirectScreenPagesThroughTheProductsOffers() {
        val menu = reachMenu { copyOfRiceOffer(it, "1004", "000001", 6.0) }
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        SellerSteps.tap(rowWith(products, "ARROZ")!!.findViewById(R.id.in_offer))
        step(menu, "redirect") { shown(menu, "RedirectOfferFragment") { it.any { t -> t.contains("Limite de 3") } } }
        val screen = AppRun.shownFragment(menu)!!.requireView()
        val pager = screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.offer_list)
        // One page and one indicator per offer of the rice.
        step(menu, "pages") { AppRun.waitFor { pager.adapter?.itemCount == 2 && screen.findViewById<ViewGroup>(R.id.indicators).childCount == 2 } }
        // The shown page, once settled, lists its activator once (here and when the screen comes back).
        val activators = { settle(); AppRun.shownFragment(menu)!!.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.offer_list).let { p -> AppRun.texts((p.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(p.currentItem)!!.itemView.findViewById(R.id.offer_activators_container)).map { it.trim() } } }
        assertEquals(listOf("000001 - ARROZ TIPO 1 5KG"), activators())
        AppRun.picture(menu.window.decorView, "offer-details.png")
        pager.currentItem = 1
        val page = step(menu, "second page") { texts(menu, R.id.offer_list) { it.contains("LEVE 6 GANHE 1 FEIJAO") } }
        println("Second page: $page")
        SellerSteps.tap(screen.findViewById(R.id.go_to_offer_btn))
        step(menu, "automatic") { header(menu) { it.contains("LEVE 6 GANHE 1 FEIJAO") && it.contains("Faltam 6 unidade(s) para ativar") } }
        // Back from the offer's screen and its details, the catalogue lists its products again, not its empty message.
        menu.onBackPressedDispatcher.onBackPressed()
        step(menu, "details again") { shown(menu, "RedirectOfferFragment") { it.any { t -> t.contains("Limite de 3") } } }
        assertEquals(listOf("000001 - ARROZ TIPO 1 5KG"), activators())
        menu.onBackPressedDispatcher.onBackPressed()
        step(menu, "back to products") { listShowing(menu, R.id.recycler_view_catalog_list_product, "ARROZ") }
        println("Back: " + AppRun.texts(AppRun.shownFragment(menu)!!.requireView()))
        assertTrue(!SellerSteps.onScreen(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.msg_empty_list)))
        AppRun.picture(menu.window.decorView, "catalog-back-from-offer.png")
    }

    @Test
    fun processOffersNowPromptWhenTheParameterAsks() {
        val menu = reachMenuWithOffersLeftUnprocessed()
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        typeAmount(rowWith(products, "ARROZ")!!.findViewById(R.id.product_amount), 12)
        step(menu, "12") { AppRun.waitFor { cartAmount("000001") == 12 } }
        settle()
        // The offers are not processed: twelve rice grant no bean.
        assertEquals(0, cartAmount("000002", subsidized = true))
    }

    @Test
    fun goToOfferSaysSoWhenTheOrderProcessesNoOffers() {
        val menu = reachMenuWithOffersLeftUnprocessed()
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        goToRiceOffer(menu, products)
        // The order's offers are not processed: the button says so instead of opening the offer.
        val refused = step(menu, "refused") { SellerSteps.waitForDialog("O processamento de ofertas está desativado") }
        println("Picture: " + AppRun.picture(refused.window!!.decorView, "offer-go-refused.png"))
        assertEquals("RedirectOfferFragment", AppRun.shownFragment(menu)!!.javaClass.simpleName)
    }

    @Test
    fun manualOfferActivatesFromItsOwnList() {
        val menu = reachMenu { riceOffer(it).addProperty("isAutomatica", false) }
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        // A manual offer opens its own list: the activators to buy and the bonus products won.
        goToRiceOffer(menu, products)
        val list = step(menu, "manual") { listShowing(menu, R.id.recycler_view, "FEIJAO") }
        assertEquals("OfferManualFragment", AppRun.shownFragment(menu)!!.javaClass.simpleName)
        assertEquals(listOf("Comprando", "Ganhou"), listOf("ARROZ", "FEIJAO").map { AppRun.texts(rowWith(list, it)!!).first() })
        typeAmount(rowWith(list, "ARROZ")!!.findViewById(R.id.product_amount), 12)
        step(menu, "activated") { AppRun.waitFor { cartAmount("000001") == 12 && cartAmount("000002", subsidized = true) == 1 } }
        step(menu, "toast") { AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "Oferta ativada 1 vez(es)." } }
        val header = step(menu, "header") { texts(menu, R.id.offer_manual_header_container) { it.contains("Ativações: 1 (em andamento: 1ª)") } }
        println("Manual header: $header")
        assertEquals(1, offerInOrder("1001")!!.amountActivated)
        // The "Ganhou" row shows the stored bonus line (its "R$" is the paid units' total, which bonus units don't enter).
        step(menu, "won") { AppRun.waitFor { layout(list); rowWith(list, "FEIJAO")?.let { "Bonificado: 1" in AppRun.texts(it) } == true } }
        list.scrollBy(0, rowWith(list, "FEIJAO")!!.top)
        println("Picture: " + AppRun.picture(menu.window.decorView, "offer-manual.png"))
    }

    @Test
    fun manualOfferRowOutOfStockOpensItsSuggestedProducts() {
        // DETERGENTE (000013), out of stock and in the similar family S01, activates a manual offer.
        val menu = reachMenu { json ->
            json.getAsJsonArray("produtoEstoque").map { it.asJsonObject }.filter { it["prod"].asString == "000013" }.forEach { it.addProperty("qtEst", "0") }
            copyOfRiceOffer(json, "1004", "000013", 6.0)
            json.getAsJsonArray("campanha").map { it.asJsonObject }.first { it["codigo"].asString == "1004" }.addProperty("isAutomatica", false)
        }
        val products = openProducts(menu, "LIMPEZA", "LIMPEZA DE COZINHA", "DETERGENTE")
        SellerSteps.tap(rowWith(products, "DETERGENTE")!!.findViewById(R.id.in_offer))
        step(menu, "redirect") { shown(menu, "RedirectOfferFragment") { it.any { t -> t.contains("Limite de 3") } } }
        // The cleaning offer 1002 comes first; the manual offer is the second page.
        val screen = AppRun.shownFragment(menu)!!.requireView()
        val pager = screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.offer_list)
        step(menu, "pages") { AppRun.waitFor { pager.adapter?.itemCount == 2 } }
        pager.currentItem = 1
        step(menu, "second page") { texts(menu, R.id.offer_list) { it.contains("LEVE 6 GANHE 1 FEIJAO") } }
        SellerSteps.tap(screen.findViewById(R.id.go_to_offer_btn))
        val list = step(menu, "manual") { listShowing(menu, R.id.recycler_view, "DETERGENTE") }
        assertEquals("OfferManualFragment", AppRun.shownFragment(menu)!!.javaClass.simpleName)
        // The row's suggested products open in the catalogue: the rest of family S01.
        SellerSteps.tap(rowWith(list, "DETERGENTE")!!.findViewById(R.id.show_suggested_products))
        val suggested = step(menu, "suggested") { listShowing(menu, R.id.recycler_view_catalog_list_product, "AGUA SANITARIA") }
        assertTrue(rowWith(suggested, "DESINFETANTE") != null)
        println("Picture: " + AppRun.picture(menu.window.decorView, "offer-manual-suggested.png"))
    }

    /** The texts of the shown screen once it is [name] and they pass [ready]. */
    /** From the rice row's offer mark through the redirect screen, which shows the client's limit, to the offer. */
    private fun goToRiceOffer(menu: MenuActivity, products: RecyclerView, limit: Int = 3) {
        SellerSteps.tap(rowWith(products, "ARROZ")!!.findViewById(R.id.in_offer))
        step(menu, "redirect") { shown(menu, "RedirectOfferFragment") { it.any { t -> t.contains("Limite de $limit") } } }
        SellerSteps.tap(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.go_to_offer_btn))
    }

    private fun shown(menu: MenuActivity, name: String, ready: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        AppRun.waitFor { AppRun.shownFragment(menu)?.takeIf { it.javaClass.simpleName == name }?.view?.let { texts = AppRun.texts(it) }; texts.isNotEmpty() && ready(texts) }
        return texts
    }

    /** The texts of the view [id] on the shown screen once they pass [ready]. */
    private fun texts(menu: MenuActivity, id: Int, ready: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        AppRun.waitFor { AppRun.shownFragment(menu)?.view?.findViewById<View>(id)?.let { texts = AppRun.texts(it) }; texts.isNotEmpty() && ready(texts) }
        return texts
    }

    /** The automatic offer screen's header texts once they pass [ready]. */
    private fun header(menu: MenuActivity, ready: (List<String>) -> Boolean) = texts(menu, R.id.offer_automatic_header_container, ready)

    private fun findAll(view: View, match: (android.widget.TextView) -> Boolean): List<android.widget.TextView> = when (view) {
        is android.widget.TextView -> listOf(view).filter(match)
        is ViewGroup -> (0 until view.childCount).flatMap { findAll(view.getChildAt(it), match) }
        else -> emptyList()
    }

    /** The amount of [productId] in the open order under the offer [offerId]. */
    private fun cartLine(productId: String, offerId: String): Int = runBlocking {
        AppRun.koin<AppDatabase>().orderItemDao.getByIdAndOrderId(productId, OrderInProgress.selectedOrderIdNonNullable, false, offerId, "02")?.billedAmount ?: 0
    }

    /** Lets the app's pending work (worker threads, posted refreshes) run for a few seconds. */
    private fun settle(seconds: Long = 3) {
        repeat(seconds.toInt() * 2) { AppRun.waitFor { true }; Thread.sleep(250); shadowOf(android.os.Looper.getMainLooper()).idleFor(250, java.util.concurrent.TimeUnit.MILLISECONDS) }
    }

    /** Types [amount] into a product row's amount field and confirms it with the keyboard's Done. */
    private fun typeAmount(field: EditText, amount: Int) {
        SellerSteps.pauseBeforeTap()
        field.setText(amount.toString())
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
    }

    private fun offerInOrder(offerId: String) = runBlocking {
        AppRun.koin<AppDatabase>().offerInOrderDao.getByOrderIdAndOfferId(OrderInProgress.selectedOrderIdNonNullable, offerId, "02", "C00001", com.weltalix.prinomex.business.DateUtils.getDate())
    }

    // ---- steps ----

    /** C00001's menu once the "process offers now?" question, asked by the parameter, is answered with its box left unticked. */
    private fun reachMenuWithOffersLeftUnprocessed(): MenuActivity {
        SellerSteps.startServerWithSeed { json ->
            json.getAsJsonArray("parametro").map { it.asJsonObject }.first { it["chave"].asString == "PERGUNTAR_SE_GERAR_BONI" }.addProperty("valor", "S")
        }
        val menu = SellerSteps.reachMenu("C00001").get()
        AppRun.waitFor { AppRun.shownFragment(menu) != null }
        pickPaymentCondition("28 DIAS", closes = false)
        // Choosing the payment condition is followed by the question.
        val ask = step(menu, "ask") { SellerSteps.waitForDialog("Processar ofertas agora?") }
        println("Ask: " + SellerSteps.dialogTexts(ask))
        // Left unticked, the order is marked as having no offers to process.
        SellerSteps.tap(ask.findViewById(R.id.bt_dialog_offer))
        step(menu, "answered") { AppRun.waitFor { SellerSteps.openDialog() == null && runBlocking { AppRun.koin<AppDatabase>().orderDao.getAll() }.any { it.orderId == OrderInProgress.selectedOrder?.orderId && !it.hasOfferToProcessing } } }
        return menu
    }

    private fun reachMenu(edit: (JsonObject) -> Unit = {}): MenuActivity {
        SellerSteps.startServerWithSeed(edit)
        val menu = step(null, "menu") { SellerSteps.reachMenu("C00001").get() }
        AppRun.waitFor { AppRun.shownFragment(menu) != null }
        pickPaymentCondition("28 DIAS")
        return menu
    }

    /** The menu asks for the order's payment condition first; the user taps one. */
    private fun pickPaymentCondition(name: String, closes: Boolean = true) {
        var list: RecyclerView? = null
        AppRun.waitFor {
            list = SellerSteps.openDialog()?.window?.decorView?.let { findRecycler(it) }
            list?.let { layout(it); rowWith(it, name) } != null
        }
        SellerSteps.tap(clickable(rowWith(list!!, name)!!))
        if (closes) AppRun.waitFor { SellerSteps.openDialog() == null }
    }

    /** Group, then subgroup, then the product list once it shows [product]. */
    private fun openProducts(menu: MenuActivity, group: String, subgroup: String, product: String = ""): RecyclerView {
        val groups = step(menu, "groups") { listShowing(menu, R.id.recycler_view_catalog_list_group, group) }
        SellerSteps.tap(clickable(rowWith(groups, group)!!))
        step(menu, "subgroups") { AppRun.waitFor { AppRun.shownFragment(menu).let { it is CatalogSubGroupFragment || it is CatalogProductFragment } } }
        if (AppRun.shownFragment(menu) is CatalogSubGroupFragment) {
            val subgroups = step(menu, "subgroup list") { listShowing(menu, R.id.recycler_view_catalog_list_group, subgroup) }
            SellerSteps.tap(clickable(rowWith(subgroups, subgroup)!!))
        }
        step(menu, "products") { AppRun.waitFor { AppRun.shownFragment(menu) is CatalogProductFragment } }
        return step(menu, "product list") { listShowing(menu, R.id.recycler_view_catalog_list_product, product) }
    }

    /** The amount of [productId] in the open order, as the app stored it. */
    private fun cartAmount(productId: String, subsidized: Boolean = false): Int = runBlocking {
        val orderId = OrderInProgress.selectedOrder?.orderId ?: return@runBlocking 0
        AppRun.koin<AppDatabase>().orderItemDao.getAllAmountInCartByItemId(orderId, productId, subsidized, "02") ?: 0
    }

    private fun <T> step(activity: Activity?, name: String, block: () -> T): T = try {
        block()
    } catch (e: Throwable) {
        println("Step $name failed: $e")
        activity?.let { println("screen: " + AppRun.texts(it.window.decorView).joinToString(" | ")) }
        println("Dialog: " + ShadowDialog.getLatestDialog()?.let { d -> d.isShowing.toString() + " " + d.window?.decorView?.let { AppRun.texts(it) } })
        println("Toast: " + ShadowToast.getTextOfLatestToast())
        (activity as? FragmentActivity)?.let { println("Fragment: " + AppRun.shownFragment(it)) }
        throw e
    }
}
