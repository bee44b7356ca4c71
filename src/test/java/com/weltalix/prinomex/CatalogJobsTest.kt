/*
 * Drives the catalogue from start to finish under Robolectric. Each test reaches the menu activity
 * through SellerSteps and then picks the order's payment condition. After that it walks the group,
 * subgroup and product lists and acts on product rows, dialogs and the barcode preview. Results
 * are checked in two ways: the texts the screen shows (rows, badge, dialogs, toasts) and the order
 * lines the app stored in the database it gets from AppRun.koin. Tests that change the server data
 * pass a seed editor to reachMenu, which applies it before the sync. Every wait runs inside step,
 * which prints the screen, dialog, toast and fragment before rethrowing, so a timeout shows where
 * the flow stopped.
 */
package com.weltalix.prinomex

import com.weltalix.prinomex.SellerSteps.findRecycler
import com.weltalix.prinomex.SellerSteps.listShowing
import com.weltalix.prinomex.SellerSteps.layout
import com.weltalix.prinomex.SellerSteps.rowWith
import com.weltalix.prinomex.SellerSteps.clickable
import com.weltalix.prinomex.SellerSteps.tap
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Catalogue and cart-line jobs, each driven from the program's start: login, full sync, company 02,
 * a client, then MenuActivity's catalogue screens.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone screen: the menu's bars and the amount box leave the list room to show its rows.
@Config(qualifiers = "w400dp-h1200dp")
class CatalogJobsTest {

    /**
     * The activities SellerSteps opened are closed before the app run is stopped. Each test then
     * starts again from reachMenu.
     */
    @After
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

    @Test
    fun groupsSubgroupsAndProductsOfTheClientsSubsidiary() {
        val menu = reachMenu()
        // listShowing returns the group list once a row with the given text is shown. step prints
        // the screen if that never happens.
        val groups = step(menu, "groups") { listShowing(menu, R.id.recycler_view_catalog_list_group, "ALIMENTOS") }
        // Subsidiary 02's four groups (04's are not shown).
        assertEquals(4, groups.adapter!!.itemCount)
        // rowTexts joins each row's texts with " / ", so substringBefore keeps the first text, the
        // group name. take(2) checks only the order of the first two rows.
        assertEquals(listOf("ALIMENTOS", "BEBIDAS E LATICINIOS"), rowTexts(groups).map { it.substringBefore(" / ") }.take(2))
        // AppRun.picture saves the decor view under the given file name, and the value it returns
        // is printed.
        println("Picture: " + AppRun.picture(menu.window.decorView, "catalog-groups.png"))
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS")
        // rowWith returns the visible row holding the text. Its texts are gathered once for the
        // price, multiple and EAN checks below.
        val rice = AppRun.texts(rowWith(products, "ARROZ")!!)
        println("Products: " + rowTexts(products))
        println("Picture: " + AppRun.picture(menu.window.decorView, "catalog-products.png"))
        // Client C00001's price table 001 gives 27.90; the sales multiple is 1.
        assertTrue(rice.toString(), "R$ 27.90" in rice && "Venda múltipla: 1" in rice && "EAN: 7891234000019" in rice)
        // The first word of each row identifies the product. Comparing sets ignores row order but
        // still needs exactly these four products.
        assertEquals(setOf("ARROZ", "FEIJAO", "MACARRAO", "FARINHA"), rowTexts(products).map { it.substringBefore(" ") }.toSet())
    }

    @Test
    fun backFromTheProductsReturnsToTheSubgroups() {
        val menu = reachMenu()
        openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS")
        // The first back closes the suggestion panel when it shows; back then leaves the products.
        repeat(2) {
            // Back is pressed only while the product fragment is still shown. If one back already
            // left the products, the second pass does nothing.
            if (AppRun.shownFragment(menu) is com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment) {
                menu.onBackPressedDispatcher.onBackPressed()
                // userPause lets the main looper run 1.2 s of posted work, so the back's fragment
                // change can happen before the next check.
                userPause()
            }
        }
        step(menu, "back") { AppRun.waitFor { AppRun.shownFragment(menu) is com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubGroupFragment } }
        println("Picture: " + AppRun.picture(menu.window.decorView, "catalog-back-to-subgroups.png"))
    }

    @Test
    fun cartLineAddChangeAndRemoveWithTheBadge() {
        val menu = reachMenu()
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS")
        val row = rowWith(products, "ARROZ")!!
        // The badge reads as null when its view is missing or hidden. The remove step relies on
        // this to see an empty cart.
        val badge = { menu.findViewById<android.widget.TextView>(R.id.cart_badge)?.takeIf { it.isShown }?.text?.toString() }
        tap(row.findViewById<View>(R.id.product_add_item_button))
        // The stored line of 000001 with amount 1 shows the add was saved. The shown badge shows
        // the screen followed it.
        step(menu, "add") { AppRun.waitFor { badge() != null && cartAmount("000001") == 1 } }
        // The badge text after the first add is the base for the expected total, so it must parse
        // as a number.
        val badgeAfterAdd = badge()!!
        println("Badge after +: $badgeAfterAdd")
        // The typed amount, confirmed with the keyboard's Done.
        val amount = row.findViewById<EditText>(R.id.product_amount)
        amount.setText("5")
        // The Done editor action commits the typed amount, as a keyboard's Done key would.
        amount.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        // The badge follows the order total: four more at 25.11 (it is refreshed after the line).
        val expectedBadge = badgeAfterAdd.toDouble() + 4 * 25.11
        // Example: if the badge read 25.11 after +, the expected badge is 25.11 + 4 × 25.11 =
        // 125.55. The 0.001 tolerance absorbs Double rounding of the parsed text.
        step(menu, "change") { AppRun.waitFor { cartAmount("000001") == 5 && badge()?.toDoubleOrNull()?.let { Math.abs(it - expectedBadge) < 0.001 } == true } }
        println("Row after 5: " + AppRun.texts(row) + " badge " + badge())
        // 5 × 25.11 = 125.55, the line total that ends one of the row's texts.
        assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).any { it.endsWith("R$ 125.55") })
        // An amount of zero removes the line; no line with amount 0 is kept.
        amount.setText("0")
        amount.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        // The line leaves the cart and the badge with it (no shipping of an empty order is shown).
        step(menu, "remove") { AppRun.waitFor { cartAmount("000001") == 0 && AppRun.texts(row).any { it.endsWith("R$ 0.00") } && badge() == null } }
        // The in-memory selected order must also count no items, matching the database.
        assertEquals(0, com.weltalix.prinomex.domain.model.OrderInProgress.selectedOrder!!.itemsCount)
    }

    @Test
    fun amountAboveStockShowsStockInsufficient() {
        val menu = reachMenu()
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS")
        // ARROZ has 40 in stock; the user types 41. (A product with none shows notify-me, not the amount box.)
        val amount = rowWith(products, "ARROZ")!!.findViewById<EditText>(R.id.product_amount)
        amount.setText("41")
        amount.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        // The latest Robolectric dialog must be the stock dialog and showing, not only created.
        step(menu, "stock") { AppRun.waitFor { ShadowDialog.getLatestDialog() is com.weltalix.prinomex.framework.presentation.stockInsufficientDialog.StockInsufficientDialog && ShadowDialog.getLatestDialog().isShowing } }
        println("Stock: " + AppRun.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // The refused amount never reaches the cart, so the stored amount of ARROZ stays 0.
        assertEquals(0, cartAmount("000001"))
    }

    @Test
    fun aStockWithoutAFigureListsTheProductAsOutOfStock() {
        // The server sends ARROZ's stock in 02 with no figure.
        val menu = reachMenu(seed = { json ->
            json.getAsJsonArray("produtoEstoque").map { it.asJsonObject }
                .first { it.get("prod").asString == "000001" && it.get("fil").asString == "02" }.addProperty("qtEst", "")
        })
        // The fourth argument makes openProducts scroll ARROZ's row to the top, so its notify-me
        // view can be on screen.
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS", "ARROZ")
        println("Picture: " + AppRun.picture(menu.window.decorView, "catalog-stock-without-figure.png"))
        // A stock with an empty figure still lists all four products.
        assertEquals(setOf("ARROZ", "FEIJAO", "MACARRAO", "FARINHA"), rowTexts(products).map { it.substringBefore(" ") }.toSet())
        // Counted as none: notify-me instead of the amount box.
        assertTrue(rowWith(products, "ARROZ")!!.findViewById<View>(R.id.product_notify_me).isShown)
    }

    @Test
    fun notifyMeIsRecordedByTheServer() {
        val menu = reachMenu()
        // In this data the group and the subgroup share the name HIGIENE PESSOAL, so it is passed
        // twice.
        val products = openProducts(menu, "HIGIENE PESSOAL", "HIGIENE PESSOAL", "SHAMPOO")
        val notify = rowWith(products, "SHAMPOO")!!.findViewById<android.widget.TextView>(R.id.product_notify_me)
        assertTrue("notify button shown", notify.isShown)
        tap(notify)
        // Waits until the test server has recorded a notify-me request.
        step(menu, "notify") { AppRun.waitFor { AppRun.server!!.notifications().isNotEmpty() } }
        // single() also fails if the tap sent more than one request.
        val sent = AppRun.server!!.notifications().single()
        println("Notify: $sent label=${notify.text}")
        // The request's cliente, produto and aviseme fields are read as strings and compared in
        // that order.
        assertEquals(listOf("C00001", "000020", "true"), listOf("cliente", "produto", "aviseme").map { sent.get(it).asString })
        // After the server records the request, the button's label becomes the dont_notify_me
        // string.
        AppRun.waitFor { notify.text == menu.getString(R.string.dont_notify_me) }
    }

    @Test
    fun productDetailFromLocalDataAndTheServersDetail() {
        val menu = reachMenu()
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS")
        // Tapping the description opens a dialog that depends on the product. Here it is the
        // detail dialog; for LEITE UHT INTEGRAL below it is the escalated-discount dialog.
        tap(rowWith(products, "ARROZ")!!.findViewById<View>(R.id.description))
        // shownDialog waits for a showing ProductDetailDialog and returns the newest one.
        val detail = step(menu, "detail") { shownDialog<com.weltalix.prinomex.framework.presentation.productDetailDialog.ProductDetailDialog>() }
        println("Detail: " + AppRun.texts(detail.window!!.decorView))
        println("Picture: " + AppRun.picture(detail.window!!.decorView, "catalog-detail.png"))
        // The description text comes from the product data synced to the device.
        assertTrue(AppRun.texts(detail.window!!.decorView).any { it.contains("ARROZ TIPO 1 5KG") })
        // The dialog's binding (first commit's generated class) wires its "more details" view to the
        // layout's R.id.add_to_cart.
        val more = (detail as com.weltalix.prinomex.framework.presentation.baseProductDetailDialog.BaseProductDetailDialog).binding.moreUseInternet
        // The test waits up to 10 000 ms for the more-details view to get a click listener. A tap
        // before that would do nothing.
        step(menu, "detail args") { AppRun.waitFor(10_000) { more.hasOnClickListeners() } }
        tap(more)
        // The server's detail is asked of the B2B host fixed in the code (HTTPS with the app's pinned
        // certificate), which can't be the stand-in (README); the dialog reports the failure.
        step(menu, "online detail") { AppRun.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == menu.getString(R.string.dialog_detail_unexpected_error) } }
    }

    @Test
    fun imageViewerShowsTheProductsPages() {
        val menu = reachMenu()
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS")
        // Tapping the product image opens the image viewer dialog.
        tap(rowWith(products, "ARROZ")!!.findViewById<View>(R.id.product_image))
        step(menu, "viewer") { AppRun.waitFor { ShadowDialog.getLatestDialog() is com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog && ShadowDialog.getLatestDialog().isShowing } }
        val viewer = ShadowDialog.getLatestDialog()
        val pager = viewer.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        // ARROZ has two medium photos, each a page once Glide has loaded it from the server.
        step(menu, "pages") { AppRun.waitFor { pager.adapter!!.count == 2 } }
        // With two pages and the first one current, the right arrow is shown.
        assertTrue(viewer.findViewById<View>(R.id.right_nav).isShown)
        tap(viewer.findViewById<View>(R.id.right_nav))
        // One tap on the right arrow moves the pager from page 0 to page 1.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun amountInSalesMultiplesAndAnAmountNotAMultiple() {
        // FEIJAO is sold in multiples of 6.
        val menu = reachMenu(seed = { json -> product(json, "000002").addProperty("multVend", "6") })
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS")
        val row = rowWith(products, "FEIJAO")!!
        // The row shows the multiple of 6 seeded through multVend.
        assertTrue(AppRun.texts(row).toString(), "Venda múltipla: 6" in AppRun.texts(row))
        // With a multiple of 6, one + adds a whole multiple: the stored amount goes from 0 to 6.
        tap(row.findViewById<View>(R.id.product_add_item_button))
        step(menu, "plus") { AppRun.waitFor { cartAmount("000002") == 6 } }
        // 8 is not a multiple: the multiple-sale dialog offers 6 and 12; the user takes 12.
        val amount = row.findViewById<EditText>(R.id.product_amount)
        amount.setText("8")
        amount.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        val dialog = step(menu, "multiple dialog") {
            // The dialog is a fragment found by tag. A non-null view means its view has been
            // created.
            AppRun.waitFor { menu.supportFragmentManager.findFragmentByTag("SelectProductMultipleSaleDialog")?.view != null }
            menu.supportFragmentManager.findFragmentByTag("SelectProductMultipleSaleDialog") as com.weltalix.prinomex.framework.presentation.selectProductMultipleSaleDialog.SelectProductMultipleSaleDialog
        }
        // binding is a private field read by reflection, so renaming that field in the dialog
        // breaks this line.
        val binding = dialog.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(dialog) as com.weltalix.prinomex.databinding.MultipleSaleDialogLayoutBinding
        // Waiting for the click listener ensures the choices are bound before their text is read.
        step(menu, "multiple choices") { AppRun.waitFor { binding.multipleSaleDialogNextAmount.hasOnClickListeners() } }
        println("Multiple dialog: " + AppRun.texts(binding.root))
        // 8 lies between 6 and 12, so the next amount offered is 12, which is 2 × 6.
        assertEquals("12", binding.multipleSaleDialogNextAmount.text.toString())
        tap(binding.multipleSaleDialogNextAmount)
        step(menu, "twelve") { AppRun.waitFor { cartAmount("000002") == 12 } }
    }

    @Test
    fun escalatedDiscountFollowsTheRange() {
        // LEITE UHT INTEGRAL is in escalated E0001 (2% from 12, 4% from 24); without a discount of its own.
        val menu = reachMenu(seed = { json -> product(json, "000009").addProperty("descMax", "0") })
        val products = openProducts(menu, "BEBIDAS E LATICINIOS", "LATICINIOS", "LEITE UHT INTEGRAL")
        val row = rowWith(products, "LEITE UHT INTEGRAL")!!
        // For this product the description opens the escalated-discount dialog.
        tap(row.findViewById<View>(R.id.description))
        val escalated = step(menu, "escalated dialog") { shownDialog<com.weltalix.prinomex.framework.presentation.escalatedProductDialog.EscalatedProductDialog>() }
        val ranges = AppRun.texts(escalated.window!!.decorView)
        println("Escalated dialog: $ranges")
        // Worked example: 4.99 less 2% is 4.8902, shown as R$ 4.89.
        assertTrue(ranges.toString(), ranges.any { it.contains("A partir de 12 CX: 2.0% de desconto (R$ 4.89)") })
        // The dialog is closed before typing in the row's amount box behind it.
        escalated.dismiss()
        val amount = row.findViewById<EditText>(R.id.product_amount)
        userPause()
        amount.setText("11")
        amount.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        // At 11, below the range start of 12, the line keeps the table price 4.99 and no discount.
        step(menu, "below the range") { AppRun.waitFor { cartLine("000009") == "amount=11 price=4.99 discount=0.0" } }
        // Crossing 12 gives the range's 2%.
        userPause()
        amount.setText("12")
        amount.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        // At 12 the range's 2% applies: 4.99 × 0.98 ≈ 4.89 is stored as the selling price, with
        // 2.0 as the discount.
        step(menu, "range 12") { AppRun.waitFor { cartLine("000009") == "amount=12 price=4.89 discount=2.0" } }
        // The row is looked up again, since the list may have rebound its rows after the change.
        // The shown price carries the percentage in two decimals.
        AppRun.waitFor(10_000) { "R$ 4.89 (-2.00%)" in AppRun.texts(rowWith(products, "LEITE UHT INTEGRAL")!!) }
    }

    @Test
    fun restrictedMixAndFrozenPriceForTheClient() {
        // PADARIA PAO DOURADO buys only its restricted mix; SAL is outside it. ACUCAR's price is frozen.
        val menu = reachMenu("C00003")
        val products = openProducts(menu, "ALIMENTOS", "MERCEARIA", "SAL REFINADO")
        println("Restricted: " + rowTexts(products))
        // A visible restricted_mix view marks a product outside the client's mix.
        assertTrue(rowWith(products, "SAL REFINADO")!!.findViewById<View>(R.id.restricted_mix).isShown)
        // The user scrolls back to ACUCAR.
        val sugar = rowWith(listShowing(menu, R.id.recycler_view_catalog_list_product, "ACUCAR"), "ACUCAR")!!
        // ACUCAR is inside the mix, so its marker is hidden.
        assertTrue(!sugar.findViewById<View>(R.id.restricted_mix).isShown)
        // The frozen price takes no discount: the table's 4.79 is the selling price.
        assertTrue(AppRun.texts(sugar).toString(), AppRun.texts(sugar).none { it.contains("%") })
    }

    @Test
    fun addingAboveTheOrdersItemLimitIsRefused() {
        // The order takes one item.
        val menu = reachMenu(seed = { json -> json.getAsJsonArray("parametro").map { it.asJsonObject }.first { it.get("chave").asString == "MAXIMO_ITEM_PEDIDO" }.addProperty("valor", "1") })
        val products = openProducts(menu, "ALIMENTOS", "GRAOS E CEREAIS")
        tap(rowWith(products, "ARROZ")!!.findViewById<View>(R.id.product_add_item_button))
        step(menu, "first") { AppRun.waitFor { cartAmount("000001") == 1 } }
        // With MAXIMO_ITEM_PEDIDO at 1, a second product would be a second item, so the add is
        // refused.
        tap(rowWith(products, "FEIJAO")!!.findViewById<View>(R.id.product_add_item_button))
        // shownDialogTexts reads every showing dialog, because the latest dialog may be a loader
        // rather than the refusal.
        step(menu, "limit") { AppRun.waitFor { shownDialogTexts().any { it.contains("Quantidade máxima de itens no carrinho atingida.") } } }
        // FEIJAO never reaches the stored cart.
        assertEquals(0, cartAmount("000002"))
    }

    /** The catalogue's menu, with the camera allowed and ML Kit set up, ready to scan. */
    private fun scanningMenu(): Pair<MenuActivity, org.robolectric.android.controller.ActivityController<*>> {
        val menu = reachMenu()
        // The menu's controller is matched by identity. scan needs it to pause, stop, restart and
        // resume the menu around the preview activity.
        val menuController = SellerSteps.opened.last { it.get() === menu }
        // The camera permission is granted up front, so the preview can open the camera without a
        // permission request.
        shadowOf(AppRun.app).grantPermissions(android.Manifest.permission.CAMERA)
        // ML Kit's init provider (a content provider of its manifest) sets up its context at process start.
        Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider::class.java, "${AppRun.app.packageName}.mlkitinitprovider")
        // The group list must show before the barcode button in the menu is looked for.
        step(menu, "groups") { listShowing(menu, R.id.recycler_view_catalog_list_group, "ALIMENTOS") }
        return menu to menuController
    }

    /**
     * Waits until the ProductStandaloneDialog fragment's dialog is showing, then returns the
     * fragment, so callers can use requireView and dismiss.
     */
    private fun productDialog(menu: MenuActivity) = step(menu, "product dialog") {
        AppRun.waitFor { (menu.supportFragmentManager.findFragmentByTag("ProductStandaloneDialog") as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true }
        menu.supportFragmentManager.findFragmentByTag("ProductStandaloneDialog") as androidx.fragment.app.DialogFragment
    }

    @Test
    @Config(shadows = [stubs.device.ShadowBarcodeScanning::class, stubs.device.ShadowMlKitBarcode::class])
    fun barcodeOpensTheProductAndAnUnknownCodeIsReported() {
        val (menu, menuController) = scanningMenu()
        // ARROZ's label in front of the (stand-in) camera opens its dialog in the menu.
        scan(menu, menuController, stubs.device.StubCamera.pictureOfEan13("7891234000019"))
        val dialog = productDialog(menu)
        // Seeing ARROZ's description in the dialog proves that the scanned code matched that
        // product.
        step(menu, "product") { AppRun.waitFor { AppRun.texts(dialog.requireView()).any { it.contains("ARROZ TIPO 1 5KG") } } }
        println("Barcode dialog: " + AppRun.texts(dialog.requireView()))
        dialog.dismiss()
        AppRun.waitFor { true }
        // A code no product carries.
        scan(menu, menuController, stubs.device.StubCamera.pictureOfEan13("7891234999993"))
        // An unknown code is reported in a dialog with the wrong_barcode_exception_msg text
        // instead of opening a product dialog.
        step(menu, "unknown") { AppRun.waitFor { shownDialogTexts().any { it.contains(menu.getString(R.string.wrong_barcode_exception_msg)) } } }
    }

    @Test
    @Config(shadows = [stubs.device.ShadowBarcodeScanning::class, stubs.device.ShadowMlKitBarcode::class])
    fun barcodeOfAProductWithoutStockOffersNotifyMeAndNoAmount() {
        val (menu, menuController) = scanningMenu()
        // SHAMPOO NEUTRO 350ML has none in stock.
        scan(menu, menuController, stubs.device.StubCamera.pictureOfEan13("7891234000200"))
        val dialog = productDialog(menu)
        // The dialog's product view exposes its notify button, amount container and image progress
        // bar, which are read directly below.
        val product = dialog.requireView().findViewById<com.weltalix.prinomex.framework.presentation.product.CatalogProductView>(R.id.productView)
        // Its photo loads (the progress bar goes); the amount box stays away and notify-me shows.
        step(menu, "photo") { AppRun.waitFor { AppRun.texts(dialog.requireView()).any { it.contains("SHAMPOO NEUTRO") } && product.progressBarProductImageView?.visibility == View.GONE } }
        userPause()
        println("Picture: " + AppRun.picture(dialog.dialog!!.window!!.decorView, "barcode-no-stock.png"))
        // SellerSteps.onScreen is used for both views, so the shown notify button and the absent
        // amount box are judged the same way.
        assertTrue(SellerSteps.onScreen(product.notifyButton!!))
        assertTrue(!SellerSteps.onScreen(product.productAmountContainerView!!))
    }

    /** Taps the catalogue's barcode button and shows [picture] to the preview's camera until it closes. */
    private fun scan(menu: MenuActivity, menuController: org.robolectric.android.controller.ActivityController<*>, picture: android.graphics.Bitmap) {
        // Buttons are told apart by their drawable's constant state. The one matching
        // ic_bar_code_24dp is the barcode button.
        val barcodeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(menu, R.drawable.ic_bar_code_24dp)!!.constantState
        val buttons = menu.findViewById<ViewGroup>(R.id.option_container_right)
        // Only FilterButtonView children are considered; first throws if none carries the barcode
        // icon.
        val button = (0 until buttons.childCount).map { buttons.getChildAt(it) }
            .filterIsInstance<com.weltalix.prinomex.framework.presentation.filterBar.FilterButtonView>()
            .first { it.imageButton.drawable?.constantState == barcodeIcon }
        tap(button.imageButton)
        // The preview is started for a result. The test takes the intent Robolectric recorded and
        // builds the activity itself.
        val intent = step(menu, "preview start") { AppRun.waitFor { shadowOf(menu).peekNextStartedActivityForResult() != null }; shadowOf(menu).nextStartedActivityForResult.intent }
        // The recorded intent must target BarcodePreviewActivity, otherwise building the preview
        // below would test the wrong screen.
        assertEquals(com.weltalix.prinomex.barcode.newbarcode.view.BarcodePreviewActivity::class.java.name, intent.component?.className)
        // The menu is paused and stopped, as Android does when another activity covers it.
        menuController.pause().stop()
        // setup takes the preview built from the recorded intent through create, start and resume.
        val preview = Robolectric.buildActivity(com.weltalix.prinomex.barcode.newbarcode.view.BarcodePreviewActivity::class.java, intent).setup()
        // The bitmap is handed to the preview's camera source as one frame for the scanner to
        // read.
        preview.get().cameraSource.onFrame(picture)
        // The preview finishes once it has read a code from the frame.
        step(menu, "read") { AppRun.waitFor { preview.get().isFinishing } }
        // The preview leaves; the menu comes back before the preview is destroyed.
        preview.pause()
        // The menu restarts and resumes before the preview is stopped and destroyed, the order
        // Android follows when returning from an activity.
        menuController.restart().resume()
        preview.stop().destroy()
        AppRun.waitFor { true }
    }

    // ---- catalogue steps ----

    /** The texts of the dialogs on screen (a loader dialog may have opened and closed since). */
    private fun shownDialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { SellerSteps.dialogTexts(it) }

    /** The last dialog of type [T] on screen, once one shows. */
    private inline fun <reified T : Dialog> shownDialog(): T {
        AppRun.waitFor { ShadowDialog.getShownDialogs().any { it is T && it.isShowing } }
        // last picks the newest of several showing dialogs of type T.
        return ShadowDialog.getShownDialogs().last { it is T && it.isShowing } as T
    }

    /** Group, then subgroup, then the product list once it shows [product]. */
    private fun openProducts(menu: MenuActivity, group: String, subgroup: String, product: String = ""): RecyclerView {
        val groups = step(menu, "groups") { listShowing(menu, R.id.recycler_view_catalog_list_group, group) }
        // clickable returns the tappable view inside the row found by its group name.
        tap(clickable(rowWith(groups, group)!!))
        // A group with one subgroup opens its products at once (its subgroup list shows that one row first).
        step(menu, "subgroups") { AppRun.waitFor { AppRun.shownFragment(menu).let { it is com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment || it is com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubGroupFragment && (it.view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)?.adapter?.itemCount ?: 0) > 1 } } }
        // A subgroup is tapped only when the subgroup list stayed on screen with more than one
        // row. Otherwise the products are already shown and the subgroup argument goes unused.
        if (AppRun.shownFragment(menu) is com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubGroupFragment) {
            // The subgroup list uses the same recycler id as the group list.
            val subgroups = step(menu, "subgroup list") { listShowing(menu, R.id.recycler_view_catalog_list_group, subgroup) }
            tap(clickable(rowWith(subgroups, subgroup)!!))
        }
        step(menu, "products") { AppRun.waitFor { AppRun.shownFragment(menu) is com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment } }
        val list = step(menu, "product list") { listShowing(menu, R.id.recycler_view_catalog_list_product, product) }
        // The user scrolls the product's row to the top, bringing its buttons on screen.
        list.scrollBy(0, rowWith(list, product)!!.top)
        // layout runs a layout pass so the scrolled rows are in place before callers read or tap
        // them.
        layout(list)
        return list
    }

    private fun product(json: com.google.gson.JsonObject, id: String) =
        json.getAsJsonArray("produto").map { it.asJsonObject }.first { it.get("cod").asString == id && it.get("fil").asString == "02" }

    /** The open order's stored line of [productId]. */
    private fun cartLine(productId: String) = kotlinx.coroutines.runBlocking {
        // With no selected order there is no line, and null is returned.
        val orderId = com.weltalix.prinomex.domain.model.OrderInProgress.selectedOrder?.orderId ?: return@runBlocking null
        // All order items are read and matched on order and product id. Tests compare this exact
        // string, so a 2% discount must read discount=2.0.
        AppRun.koin<com.weltalix.prinomex.data.local.database.AppDatabase>().orderItemDao.getAll().firstOrNull { it.orderId == orderId && it.orderItemId == productId }?.let { "amount=${it.billedAmount} price=${it.sellingPrice} discount=${it.discountPercentage}" }
    }

    /** The amount of [productId] in the open order, as the app stored it. */
    private fun cartAmount(productId: String): Int = kotlinx.coroutines.runBlocking {
        // Without an open order the amount counts as 0.
        val orderId = com.weltalix.prinomex.domain.model.OrderInProgress.selectedOrder?.orderId ?: return@runBlocking 0
        // The DAO's false and "02" arguments are passed as they stand, and a null result counts as
        // 0.
        AppRun.koin<com.weltalix.prinomex.data.local.database.AppDatabase>().orderItemDao
            .getAllAmountInCartByItemId(orderId, productId, false, "02") ?: 0
    }

    // ---- steps to the menu ----

    /** SellerSteps' route to the menu with [clientId] (on a seed changed by [seed]), then the order's payment condition. */
    private fun reachMenu(clientId: String = "C00001", seed: ((com.google.gson.JsonObject) -> Unit)? = null): MenuActivity {
        // The seed is given to the server before SellerSteps.reachMenu runs, so the sync on the
        // way to the menu receives the changed data.
        if (seed != null) SellerSteps.startServerWithSeed(seed)
        val menu = SellerSteps.reachMenu(clientId).get()
        // A fragment must show in the menu before the payment-condition dialog is looked for.
        AppRun.waitFor { AppRun.shownFragment(menu) != null }
        // Every test's order uses the 28 DIAS condition.
        pickPaymentCondition("28 DIAS")
        return menu
    }

    /** Runs [block]; when it fails, prints what the screen showed. */
    private fun <T> step(activity: Activity, name: String, block: () -> T): T = try {
        block()
    } catch (e: Throwable) {
        // Each print uses safe calls, so a missing dialog or window still lets the diagnostics
        // finish.
        println("Step $name failed: $e")
        println("screen: " + AppRun.texts(activity.window.decorView).joinToString(" | "))
        println("Dialog: " + ShadowDialog.getLatestDialog()?.let { d -> d.isShowing.toString() + " " + d.window?.decorView?.let { AppRun.texts(it) } })
        println("Toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        (activity as? FragmentActivity)?.let { println("Fragment: " + AppRun.shownFragment(it)) }
        // The caught Throwable is rethrown unchanged, so the test still fails with its own
        // message.
        throw e
    }

    /**
     * Runs 1200 ms of main-looper time: tasks posted within that time run, as if the user paused.
     */
    private fun userPause() = shadowOf(android.os.Looper.getMainLooper()).idleFor(1200, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** The menu asks for the order's payment condition first; the user taps one. */
    private fun pickPaymentCondition(name: String) {
        var list: RecyclerView? = null
        // Each retry re-reads the latest showing dialog and lays out its list, so rowWith can find
        // the named row among the children.
        AppRun.waitFor {
            list = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { findRecycler(it) }
            list?.let { layout(it); rowWith(it, name) } != null
        }
        tap(clickable(rowWith(list!!, name)!!))
        // Waiting for the dialog to close keeps later steps from taking it for the latest dialog.
        AppRun.waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    /**
     * Only rows attached as children are read, so rows scrolled off screen are missing; each row's
     * texts are joined with " / ".
     */
    private fun rowTexts(list: RecyclerView) = (0 until list.childCount).map { AppRun.texts(list.getChildAt(it)).joinToString(" / ") }
}
