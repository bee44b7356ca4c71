/*
 * Runs the client-facing lists of MenuActivity: the for-you lists, the important product reminder,
 * suggested products, the specials tab, and synergy and coverage opportunities. menu() reaches the
 * menu, picks the first payment condition and keeps the controller in a field so a test can pause
 * and resume the activity. The steps at the end then drive the screens. List rows exist only once
 * laid out, so the steps call SellerSteps.layout before reading texts. Every check sits in
 * AppRun.waitFor because loading happens off the test thread.
 */
package com.weltalix.prinomex

import com.weltalix.prinomex.SellerSteps.listShowing
import com.weltalix.prinomex.SellerSteps.layout
import com.weltalix.prinomex.SellerSteps.rowWith
import com.weltalix.prinomex.SellerSteps.clickable
import android.view.View
import android.view.ViewGroup
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment
import com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubGroupFragment
import com.weltalix.prinomex.framework.presentation.importantProductNotAddedDialog.ImportantProductNotAddedDialog
import com.weltalix.prinomex.framework.presentation.suggestedProductDialog.SuggestedProductDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialFragment
import kotlinx.coroutines.runBlocking
import com.google.gson.JsonObject
import com.weltalix.prinomex.framework.presentation.catalogGroupFragment.CatalogGroupFragment
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.OpportunityItem
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.OpportunityAvailableDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * For-you lists, specials, opportunities, important and suggested products, each from the program's
 * start: login, company 02, client C00001, then MenuActivity's screens. The sync fills no special or
 * opportunity table, and nothing starts the app's special calculation: those runs write the rows
 * the screens read through the app's own DAOs.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone: the menu's bars leave the lists room for their rows.
@Config(qualifiers = "w411dp-h1800dp")
class ForYouJobsTest {

    @After
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

    @Test
    fun forYouShowsTheClientsListsAndTheirProductsUnderTheirList() {
        // Two more lists for C00001 in 02 that share ACUCAR (000003).
        val lists = mapOf("LM03" to "MAIS VENDIDOS DA REGIAO", "LM04" to "RECOMPRA SUGERIDA")
        // Adds LM03 and LM04 to the seed's lista_magica for subsidiary 02, with items for C00001;
        // both lists hold 000003.
        SellerSteps.startServerWithSeed { seed ->
            lists.forEach { (id, name) -> seed.getAsJsonArray("lista_magica").add(JsonObject().apply { addProperty("codigo", id); addProperty("descricao", name); addProperty("filial", "02") }) }
            listOf("LM03" to "000003", "LM03" to "000012", "LM04" to "000010", "LM04" to "000003").forEach { (id, product) ->
                seed.getAsJsonArray("item_lista_magica").add(JsonObject().apply { addProperty("produto", product); addProperty("lista", id); addProperty("filial", "02"); addProperty("cliente", "C00001") })
            }
        }
        val menu = menu()
        openTab(menu, R.id.forYouFragment)
        // The for-you tab must be the shown fragment before its list is read.
        AppRun.waitFor { AppRun.shownFragment(menu) is ForYouFragment }
        // C00001's items of the synced lista_magica LM01 (SUGESTAO DA SEMANA), then the two lists.
        AppRun.waitFor { shows(menu, "SUGESTAO DA SEMANA") && shows(menu, "CAFE TORRADO") && shows(menu, "AGUA MINERAL") && shows(menu, "LEITE UHT DESNATADO") }
        // The product list's texts in screen order, with headers and product names mixed together.
        val shown = AppRun.texts(menu.findViewById(R.id.for_you_products_list))
        println("ForYou: $shown")
        // Each product stands under the header of its own list (the last header above it).
        fun header(product: String) = shown.take(shown.indexOfFirst { it.contains(product) }).last { it in lists.values + "SUGESTAO DA SEMANA" }
        // header() keeps the texts above the product's first occurrence and returns the last list
        // name among them. For example, a product after the LM03 header and before LM04's gives
        // MAIS VENDIDOS DA REGIAO.
        assertEquals("MAIS VENDIDOS DA REGIAO", header("AGUA MINERAL"))
        assertEquals("RECOMPRA SUGERIDA", header("LEITE UHT DESNATADO"))
    }

    @Test
    fun leavingASubgroupWithoutItsImportantProductAsksForIt() {
        val menu = menu()
        openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        // ARROZ (000001) is marked important for subsidiary 02 and is not in the order: when the
        // seller leaves the app on this list (the menu pauses), the reminder is waiting on return.
        controller!!.pause()
        // The reminder is looked up by the dialog class's simple name, which serves as its
        // fragment tag.
        controller!!.resume()
        var dialog: ImportantProductNotAddedDialog? = null
        // The dialog counts only once its window is laid out and shows ARROZ.
        AppRun.waitFor {
            dialog = menu.supportFragmentManager.findFragmentByTag(ImportantProductNotAddedDialog::class.java.simpleName) as? ImportantProductNotAddedDialog
            dialog?.dialog?.window?.decorView?.let { layout(it); AppRun.texts(it).any { t -> t.contains("ARROZ") } } == true
        }
        val texts = AppRun.texts(dialog!!.dialog!!.window!!.decorView)
        println("Important: $texts")
        // The texts go into the failure message, so a FEIJAO line shows what the reminder listed.
        assertTrue(texts.toString(), texts.none { it.contains("FEIJAO") })
    }

    @Test
    fun addingAProductShowsItsSuggestedProducts() {
        // DETERGENTE (000013) flagged as having a family, as the app requires before it looks up its similar products.
        SellerSteps.startServerWithSeed { seed ->
            seed.getAsJsonArray("produto").map { it.asJsonObject }.filter { it["cod"].asString == "000013" }.forEach { it.addProperty("familia", true) }
        }
        val menu = menu()
        val products = openProducts(menu, "LIMPEZA", "LIMPEZA DE COZINHA", "DETERGENTE")
        // Uses the row's add button rather than opening the product.
        SellerSteps.tap(rowWith(products, "DETERGENTE")!!.findViewById(R.id.product_add_item_button))
        // DETERGENTE (000013) shares the similar family S01 with AGUA SANITARIA and DESINFETANTE:
        // the bar under the list suggests them, and tapping one opens the suggested products dialog.
        var suggested: RecyclerView? = null
        // Waits for exactly two suggestions with AGUA SANITARIA among them. Laying out the list on
        // each poll creates its rows.
        AppRun.waitFor {
            suggested = menu.findViewById(R.id.suggested_product_list)
            suggested?.let { layout(it); it.adapter?.itemCount == 2 && rowWith(it, "AGUA SANITARIA") != null } == true
        }
        println("Suggested: " + AppRun.texts(suggested!!))
        SellerSteps.tap(rowWith(suggested!!, "AGUA SANITARIA")!!)
        var dialog: SuggestedProductDialog? = null
        // The dialog sits in the shown fragment's child fragment manager, under its class's simple
        // name.
        AppRun.waitFor {
            dialog = AppRun.shownFragment(menu)!!.childFragmentManager.findFragmentByTag(SuggestedProductDialog::class.java.simpleName) as? SuggestedProductDialog
            dialog?.dialog?.window?.decorView?.let { layout(it); AppRun.texts(it).any { t -> t.contains("AGUA SANITARIA") } } == true
        }
        println("Suggested dialog: " + AppRun.texts(dialog!!.dialog!!.window!!.decorView))
    }

    @Test
    fun specialsTabListsTheClientsSpecials() {
        val menu = menu()
        // The sync fills no special table and nothing starts the app's special calculation, so the
        // run writes the calculated special the screen reads through the app's own DAO.
        runBlocking {
            // Arguments follow SpecialPersistence's constructor order. CAMPANHA LIMPEZA is the
            // text the screen must show, and C00001 is the client it is written for.
            AppRun.koin<AppDatabase>().specialPersistenceDao.insert(arrayOf(SpecialPersistence(
                "S001", "CAMPANHA LIMPEZA", "FAIXA 1", "T1", "C00001", "100.0", "1000.0", "0.0", "0", "0", "1",
                "1", "0", "1", "0", "N", 0.0, 5.0, "100.0", "1000.0", 0.0, 0.0, "1", 1, "FBRI")))
        }
        openSpecials(menu)
        // The specials tab lists the row under its name.
        AppRun.waitFor { shows(menu, "CAMPANHA LIMPEZA") }
        println("Specials: " + AppRun.texts(menu.window.decorView))
    }

    @Test
    fun synergyOpportunityOpensItsBrands() {
        val menu = menu()
        // No sync key fills the opportunity tables: the run writes a synergy for seller 000101 and
        // client C00001 through the app's own DAOs.
        runBlocking {
            val db = AppRun.koin<AppDatabase>()
            // OP1 in subsidiary 02 for seller 000101, of type SINERGIA, carrying the description
            // the card shows.
            db.opportunityDao.insert(arrayOf(Opportunity("OP1", "02", "000101", "20240101", "20301231", 1000.0, 100.0, 900.0,
                "", "", "SINERGIA", "SINERGIA LIMPEZA", "Compre as marcas parceiras", "FBRI")))
            // Its two brand objectives, still pending ('N').
            db.opportunityItemDao.insert(OpportunityItem("02", "OP1", "000101", "C00001", "M", "BRILHO", "N", "FBRI", 2.0),
                OpportunityItem("02", "OP1", "000101", "C00001", "M", "CLARO", "N", "FCLA", 2.0))
        }
        openSpecials(menu)
        // The synergy card: its description and what is left of its goal of two brands.
        AppRun.waitFor { shows(menu, "Compre as marcas parceiras") && shows(menu, "Faltam 2 de 2") }
        // Taps the card inside the opportunity list.
        tapRow(menu, R.id.opportunity_list_recycler, "Compre as marcas parceiras")
        // From the specials screen the synergy opens the brands modal, listing the brands to sell.
        var brands: OpportunityAvailableDialog? = null
        AppRun.waitFor {
            // The modal is searched among the fragments of the manager holding the shown fragment,
            // and only a showing one counts. The wait ends once both brands appear.
            brands = AppRun.shownFragment(menu)?.parentFragmentManager?.fragments?.filterIsInstance<OpportunityAvailableDialog>()?.firstOrNull { it.dialog?.isShowing == true }
            brands?.dialog?.window?.decorView?.let { layout(it); AppRun.texts(it).let { t -> "BRILHO" in t && "CLARO" in t } } == true
        }
        println("Brands: " + AppRun.texts(brands!!.dialog!!.window!!.decorView))
    }

    @Test
    fun coverageOpportunityOpensTheGroupsOfItsProducts() {
        val menu = menu()
        // A coverage (COB) opportunity of seller 000101 for C00001: ARROZ (group 01) and DETERGENTE (group 03), written through the app's own DAOs.
        runBlocking {
            val db = AppRun.koin<AppDatabase>()
            // OP2 for seller 000101 in 02, of type COB, with the description the card shows.
            db.opportunityDao.insert(arrayOf(Opportunity("OP2", "02", "000101", "20240101", "20301231", 2.0, 0.0, 2.0,
                "", "", "COB", "COBERTURA", "Leve os produtos da cobertura", "")))
            db.opportunityItemDao.insert(OpportunityItem("02", "OP2", "000101", "C00001", "P", "000001", "N", "", 1.0),
                OpportunityItem("02", "OP2", "000101", "C00001", "P", "000013", "N", "", 1.0))
        }
        openSpecials(menu)
        AppRun.waitFor { shows(menu, "Leve os produtos da cobertura") }
        // Taps the coverage card to leave for the catalogue.
        tapRow(menu, R.id.opportunity_list_recycler, "Leve os produtos da cobertura")
        // The catalogue's group screen with the groups of the opportunity's products only.
        AppRun.waitFor { AppRun.shownFragment(menu) is CatalogGroupFragment }
        // The wait for ALIMENTOS, ARROZ's group, ensures the rows are there before counting.
        val groups = listShowing(menu, R.id.recycler_view_catalog_list_group, "ALIMENTOS")
        println("Coverage groups: " + AppRun.texts(groups))
        // Exactly two groups, one per product of the opportunity.
        assertEquals(2, groups.adapter!!.itemCount)
        assertTrue(rowWith(groups, "LIMPEZA") != null)
    }

    // ---- steps ----

    /** Catalogue: group, subgroup (when the group has several), then the product list once it shows [product]. */
    private fun openProducts(menu: MenuActivity, group: String, subgroup: String, product: String): RecyclerView {
        // Starts from the group list.
        tapRow(menu, R.id.recycler_view_catalog_list_group, group)
        // Either screen ends the wait, since the group may lead straight to products.
        AppRun.waitFor { AppRun.shownFragment(menu).let { it is CatalogSubGroupFragment || it is CatalogProductFragment } }
        // The subgroup rows share the group list's id, so the same step taps them.
        if (AppRun.shownFragment(menu) is CatalogSubGroupFragment) tapRow(menu, R.id.recycler_view_catalog_list_group, subgroup)
        AppRun.waitFor { AppRun.shownFragment(menu) is CatalogProductFragment }
        // Returns the product list only once it shows the product named.
        return listShowing(menu, R.id.recycler_view_catalog_list_product, product)
    }

    private fun tapRow(menu: MenuActivity, listId: Int, text: String) {
        // Waits for the list to show the text, then taps what clickable gives for that row.
        val list = listShowing(menu, listId, text)
        SellerSteps.tap(clickable(rowWith(list, text)!!))
    }

    /** MenuActivity for client C00001, with the order's payment condition picked. */
    private var controller: org.robolectric.android.controller.ActivityController<MenuActivity>? = null

    /**
     * Keeps the controller in the field so tests can pause and resume the menu.
     */
    private fun menu(clientId: String = "C00001"): MenuActivity {
        controller = SellerSteps.reachMenu(clientId)
        val menu = controller!!.get()
        // The payment condition dialog appears after the menu starts, so the test polls for its
        // list.
        AppRun.waitFor { SellerSteps.openDialog()?.findViewById<RecyclerView>(R.id.payment_condition_list) != null }
        val conditions = SellerSteps.openDialog()!!.findViewById<RecyclerView>(R.id.payment_condition_list)
        // Laid out on each poll until the list has rows.
        AppRun.waitFor { layout(conditions); conditions.childCount > 0 }
        SellerSteps.tap(conditions.getChildAt(0))
        // Returns only once no dialog is open, so later taps reach the menu.
        AppRun.waitFor { SellerSteps.openDialog() == null }
        return menu
    }

    /**
     * Taps the bottom navigation item with the given id.
     */
    private fun openTab(menu: MenuActivity, id: Int) =
        SellerSteps.tap(menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).findViewById(id))

    private fun openSpecials(menu: MenuActivity) {
        openTab(menu, R.id.specialFragment)
        // Waits until the specials fragment is the shown one.
        AppRun.waitFor { AppRun.shownFragment(menu) is SpecialFragment }
    }

    /** Whether the screen, laid out as the next frame would, shows [text]. */
    private fun shows(menu: MenuActivity, text: String): Boolean {
        // Forces layout so list rows exist before their texts are read.
        layout(menu.window.decorView)
        return AppRun.texts(menu.window.decorView).any { it.contains(text) }
    }
}
