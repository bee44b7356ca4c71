/*
 * Turns an inflated root view plus a layout resource id into the matching ViewDataBinding object,
 * and answers the reverse lookups a data binding mapper must provide. getDataBinder first converts
 * the R.layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then requires the
 * root view's tag to equal the expected "layout/<name>_0" string before building the binding
 * class; an unknown id yields null and a wrong tag throws. getLayoutId goes the other way, from
 * tag string to R.layout id, and convertBrIdToString maps variable ids to their names, each
 * through its own nested table. collectDependencies adds the base adapters mapper beside this one.
 */
package com.weltalix.prinomex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.databinding.AutomaticOfferLayoutBindingImpl;
import com.weltalix.prinomex.databinding.BaseListHeaderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBindingImpl;
import com.weltalix.prinomex.databinding.OpportunityAvailableViewholderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.BottomViewMoreInformationLayoutBindingImpl;
import com.weltalix.prinomex.databinding.CatalogGroupItemFullLayoutBindingImpl;
import com.weltalix.prinomex.databinding.CatalogGroupItemGridLayoutBindingImpl;
import com.weltalix.prinomex.databinding.CatalogGroupItemListLayoutBindingImpl;
import com.weltalix.prinomex.databinding.CatalogProductFullViewholderLayoutContentBindingImpl;
import com.weltalix.prinomex.databinding.CatalogProductItemGridviewLayoutContentBindingImpl;
import com.weltalix.prinomex.databinding.CatalogSubgroupItemListIsStoreVisionLayoutBindingImpl;
import com.weltalix.prinomex.databinding.CharterTotalDelayedByClientListViewholderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.CharterViewholderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.ClientOrdersOnDayViewholderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.ClientViewLayoutBindingImpl;
import com.weltalix.prinomex.databinding.ClientsWithLoweringReportsViewholderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.CloseOrderBottomsheetContainerBindingImpl;
import com.weltalix.prinomex.databinding.CloseOrderBottomsheetContentLayoutBindingImpl;
import com.weltalix.prinomex.databinding.CompanySelectionFragmentLayoutBindingImpl;
import com.weltalix.prinomex.databinding.CompanySelectionFragmentLayoutBindingNormalHdpiImpl;
import com.weltalix.prinomex.databinding.DialogOfferDescriptionBindingImpl;
import com.weltalix.prinomex.databinding.ForYouListViewHolderBindingImpl;
import com.weltalix.prinomex.databinding.FullSuggestedProductLayoutBindingImpl;
import com.weltalix.prinomex.databinding.HeaderOfferViewBindingImpl;
import com.weltalix.prinomex.databinding.ImagePagerAdapterItemLayoutBindingImpl;
import com.weltalix.prinomex.databinding.LoginFragmentLayoutBindingImpl;
import com.weltalix.prinomex.databinding.MultipleSaleDialogLayoutBindingImpl;
import com.weltalix.prinomex.databinding.OfferBonusItemGridLayoutBindingImpl;
import com.weltalix.prinomex.databinding.OfferDetailsViewHolderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.OfferListViewHolderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.OfferManualMultipleBonusFragmentLayoutBindingImpl;
import com.weltalix.prinomex.databinding.OrderItemsListViewHolderContentLayoutBindingImpl;
import com.weltalix.prinomex.databinding.OrderItemsListViewHolderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.OrderListViewHolderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.PaymentConditionSelectionViewholderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.ProductDetailDialogBindingImpl;
import com.weltalix.prinomex.databinding.ReportFortnightDayByDayItemLayoutBindingImpl;
import com.weltalix.prinomex.databinding.ReportFortnightsLayoutBindingImpl;
import com.weltalix.prinomex.databinding.SelectBonusProductDialogBindingImpl;
import com.weltalix.prinomex.databinding.SelectBonusProductViewholderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.SelectPaymentConditionDialogLayoutBindingImpl;
import com.weltalix.prinomex.databinding.SuggestedProductDialogListItemLayoutBindingImpl;
import com.weltalix.prinomex.databinding.SuggestedProductViewholderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.CatalogProductListLayoutBindingImpl;
import com.weltalix.prinomex.databinding.DialogBonusProductsOffersBindingImpl;
import com.weltalix.prinomex.databinding.ImportantProductClientDialogLayoutBindingImpl;
import com.weltalix.prinomex.databinding.MenuActivityLayoutBindingImpl;
import com.weltalix.prinomex.databinding.NotificationViewholderLayoutBindingImpl;
import com.weltalix.prinomex.databinding.OpportunityAvailableDialogLayoutBindingImpl;
import com.weltalix.prinomex.databinding.ReportCampaignsViewholderBindingImpl;
import com.weltalix.prinomex.databinding.SpecialFragmentLayoutBindingImpl;
import com.weltalix.prinomex.databinding.SpecialGroupItemBindingImpl;
import com.weltalix.prinomex.databinding.SpecialItemLayoutBindingImpl;
import com.weltalix.prinomex.databinding.SpecialProductClientDialogLayoutBindingImpl;
import com.weltalix.prinomex.databinding.SpecialSubgroupItemBindingImpl;
import com.weltalix.prinomex.databinding.HeaderListViewBindingImpl;
import com.weltalix.prinomex.databinding.OpportunityAvailableListLayoutBindingImpl;
import com.weltalix.prinomex.databinding.SelectOrderToCloneB2bDialogLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds three lookup tables: INTERNAL_LAYOUT_ID_LOOKUP from R.layout id to local constant,
 * InnerLayoutIdLookup from tag string to R.layout id, and InnerBrLookup from variable id to name.
 * All three are written only inside static initializers and are only read afterwards, so instances
 * carry no state of their own and any number of them behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 57 and are used only as switch labels in getDataBinder and as
   * values in INTERNAL_LAYOUT_ID_LOOKUP. Zero is never assigned, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads a result of 0 as "this layout is not
   * handled here"; giving any layout the value 0 would make it unreachable.
   */
  private static final int LAYOUT__CLIENTVIEWLAYOUT = 1;

  private static final int LAYOUT__HEADEROFFERVIEW = 2;

  private static final int LAYOUT_AUTOMATICOFFERLAYOUT = 3;

  private static final int LAYOUT_BASELISTHEADERLAYOUT = 4;

  private static final int LAYOUT_BASEPRODUCTVIEWLAYOUT = 5;

  private static final int LAYOUT_BOTTOMVIEWMOREINFORMATIONLAYOUT = 6;

  private static final int LAYOUT_CATALOGGROUPITEMFULLLAYOUT = 7;

  private static final int LAYOUT_CATALOGGROUPITEMGRIDLAYOUT = 8;

  private static final int LAYOUT_CATALOGGROUPITEMLISTLAYOUT = 9;

  private static final int LAYOUT_CATALOGPRODUCTFULLVIEWHOLDERLAYOUTCONTENT = 10;

  private static final int LAYOUT_CATALOGPRODUCTITEMGRIDVIEWLAYOUTCONTENT = 11;

  private static final int LAYOUT_CATALOGSUBGROUPITEMLISTISSTOREVISIONLAYOUT = 12;

  private static final int LAYOUT_CHARTERTOTALDELAYEDBYCLIENTLISTVIEWHOLDERLAYOUT = 13;

  private static final int LAYOUT_CHARTERVIEWHOLDERLAYOUT = 14;

  private static final int LAYOUT_CLIENTORDERSONDAYVIEWHOLDERLAYOUT = 15;

  private static final int LAYOUT_CLIENTSWITHLOWERINGREPORTSVIEWHOLDERLAYOUT = 16;

  private static final int LAYOUT_CLOSEORDERBOTTOMSHEETCONTAINER = 17;

  private static final int LAYOUT_CLOSEORDERBOTTOMSHEETCONTENTLAYOUT = 18;

  /**
   * One local constant covers both variants of company_selection_fragment_layout, since both share
   * a single R.layout id; getDataBinder tells them apart only by the root view's tag, not by this
   * number.
   */
  private static final int LAYOUT_COMPANYSELECTIONFRAGMENTLAYOUT = 19;

  private static final int LAYOUT_DIALOGOFFERDESCRIPTION = 20;

  private static final int LAYOUT_FORYOULISTVIEWHOLDER = 21;

  private static final int LAYOUT_FULLSUGGESTEDPRODUCTLAYOUT = 22;

  private static final int LAYOUT_IMAGEPAGERADAPTERITEMLAYOUT = 23;

  private static final int LAYOUT_LOGINFRAGMENTLAYOUT = 24;

  private static final int LAYOUT_MULTIPLESALEDIALOGLAYOUT = 25;

  private static final int LAYOUT_OFFERBONUSITEMGRIDLAYOUT = 26;

  private static final int LAYOUT_OFFERDETAILSVIEWHOLDERLAYOUT = 27;

  private static final int LAYOUT_OFFERLISTVIEWHOLDERLAYOUT = 28;

  private static final int LAYOUT_OFFERMANUALMULTIPLEBONUSFRAGMENTLAYOUT = 29;

  private static final int LAYOUT_ORDERITEMSLISTVIEWHOLDERCONTENTLAYOUT = 30;

  private static final int LAYOUT_ORDERITEMSLISTVIEWHOLDERLAYOUT = 31;

  private static final int LAYOUT_ORDERLISTVIEWHOLDERLAYOUT = 32;

  private static final int LAYOUT_PAYMENTCONDITIONSELECTIONVIEWHOLDERLAYOUT = 33;

  private static final int LAYOUT_PRODUCTDETAILDIALOG = 34;

  private static final int LAYOUT_REPORTFORTNIGHTDAYBYDAYITEMLAYOUT = 35;

  private static final int LAYOUT_REPORTFORTNIGHTSLAYOUT = 36;

  private static final int LAYOUT_SELECTBONUSPRODUCTDIALOG = 37;

  private static final int LAYOUT_SELECTBONUSPRODUCTVIEWHOLDERLAYOUT = 38;

  private static final int LAYOUT_SELECTPAYMENTCONDITIONDIALOGLAYOUT = 39;

  private static final int LAYOUT_SUGGESTEDPRODUCTDIALOGLISTITEMLAYOUT = 40;

  private static final int LAYOUT_SUGGESTEDPRODUCTVIEWHOLDERLAYOUT = 41;

  /**
   * Numbered 42 although its case sits between the cases for 32 and 33. A Java switch dispatches
   * on the value, so where a case is placed has no effect; only the numbers must stay distinct and
   * above zero.
   */
  private static final int LAYOUT_OPPORTUNITYAVAILABLEVIEWHOLDERLAYOUT = 42;

  private static final int LAYOUT_CATALOGPRODUCTLISTLAYOUT = 43;

  private static final int LAYOUT_DIALOGBONUSPRODUCTSOFFERS = 44;

  private static final int LAYOUT_IMPORTANTPRODUCTCLIENTDIALOGLAYOUT = 45;

  private static final int LAYOUT_MENUACTIVITYLAYOUT = 46;

  private static final int LAYOUT_NOTIFICATIONVIEWHOLDERLAYOUT = 47;

  private static final int LAYOUT_OPPORTUNITYAVAILABLEDIALOGLAYOUT = 48;

  private static final int LAYOUT_REPORTCAMPAIGNSVIEWHOLDER = 49;

  private static final int LAYOUT_SPECIALFRAGMENTLAYOUT = 50;

  private static final int LAYOUT_SPECIALGROUPITEM = 51;

  private static final int LAYOUT_SPECIALITEMLAYOUT = 52;

  private static final int LAYOUT_SPECIALPRODUCTCLIENTDIALOGLAYOUT = 53;

  private static final int LAYOUT_SPECIALSUBGROUPITEM = 54;

  private static final int LAYOUT__HEADERLISTVIEW = 55;

  private static final int LAYOUT_OPPORTUNITYAVAILABLELISTLAYOUT = 56;

  /**
   * Adding a layout means touching four places that must agree: a new constant here (58 would be
   * the next free value), a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder checking
   * the tag, and a tag entry in InnerLayoutIdLookup. Without the put, getDataBinder returns null
   * for that layout; without the case, a positive local id falls out of the switch and also
   * returns null.
   */
  private static final int LAYOUT_SELECTORDERTOCLONEB2BDIALOGLAYOUT = 57;

  /**
   * The capacity of 57 matches the 57 layouts put below. Another layout only makes the array grow,
   * so nothing breaks if the number goes stale.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Keys are R.layout resource ids and values are the local constants above. Resource ids are
    // not a dense range starting at zero, which is why a SparseIntArray keyed by the id is used
    // rather than a plain array indexed by it; lookups then cost a binary search over the 57 keys.
    // If two puts used the same key, the later one would silently replace the earlier.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout._client_view_layout, LAYOUT__CLIENTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout._header_offer_view, LAYOUT__HEADEROFFERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.automatic_offer_layout, LAYOUT_AUTOMATICOFFERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_list_header_layout, LAYOUT_BASELISTHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_product_view_layout, LAYOUT_BASEPRODUCTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_view_more_information_layout, LAYOUT_BOTTOMVIEWMOREINFORMATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_group_item_full_layout, LAYOUT_CATALOGGROUPITEMFULLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_group_item_grid_layout, LAYOUT_CATALOGGROUPITEMGRIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_group_item_list_layout, LAYOUT_CATALOGGROUPITEMLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_product_full_viewholder_layout_content, LAYOUT_CATALOGPRODUCTFULLVIEWHOLDERLAYOUTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_product_item_gridview_layout_content, LAYOUT_CATALOGPRODUCTITEMGRIDVIEWLAYOUTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_subgroup_item_list_is_store_vision_layout, LAYOUT_CATALOGSUBGROUPITEMLISTISSTOREVISIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charter_total_delayed_by_client_list_viewholder_layout, LAYOUT_CHARTERTOTALDELAYEDBYCLIENTLISTVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charter_viewholder_layout, LAYOUT_CHARTERVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.client_orders_on_day_viewholder_layout, LAYOUT_CLIENTORDERSONDAYVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clients_with_lowering_reports_viewholder_layout, LAYOUT_CLIENTSWITHLOWERINGREPORTSVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.close_order_bottomsheet_container, LAYOUT_CLOSEORDERBOTTOMSHEETCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.close_order_bottomsheet_content_layout, LAYOUT_CLOSEORDERBOTTOMSHEETCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_selection_fragment_layout, LAYOUT_COMPANYSELECTIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_offer_description, LAYOUT_DIALOGOFFERDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_list_view_holder, LAYOUT_FORYOULISTVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_suggested_product_layout, LAYOUT_FULLSUGGESTEDPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_pager_adapter_item_layout, LAYOUT_IMAGEPAGERADAPTERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_layout, LAYOUT_LOGINFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_sale_dialog_layout, LAYOUT_MULTIPLESALEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offer_bonus_item_grid_layout, LAYOUT_OFFERBONUSITEMGRIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offer_details_view_holder_layout, LAYOUT_OFFERDETAILSVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offer_list_view_holder_layout, LAYOUT_OFFERLISTVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offer_manual_multiple_bonus_fragment_layout, LAYOUT_OFFERMANUALMULTIPLEBONUSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_items_list_view_holder_content_layout, LAYOUT_ORDERITEMSLISTVIEWHOLDERCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_items_list_view_holder_layout, LAYOUT_ORDERITEMSLISTVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_view_holder_layout, LAYOUT_ORDERLISTVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_condition_selection_viewholder_layout, LAYOUT_PAYMENTCONDITIONSELECTIONVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_dialog, LAYOUT_PRODUCTDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fortnight_day_by_day_item_layout, LAYOUT_REPORTFORTNIGHTDAYBYDAYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fortnights_layout, LAYOUT_REPORTFORTNIGHTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_bonus_product_dialog, LAYOUT_SELECTBONUSPRODUCTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_bonus_product_viewholder_layout, LAYOUT_SELECTBONUSPRODUCTVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_payment_condition_dialog_layout, LAYOUT_SELECTPAYMENTCONDITIONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_product_dialog_list_item_layout, LAYOUT_SUGGESTEDPRODUCTDIALOGLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_product_viewholder_layout, LAYOUT_SUGGESTEDPRODUCTVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opportunity_available_viewholder_layout, LAYOUT_OPPORTUNITYAVAILABLEVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_product_list_layout, LAYOUT_CATALOGPRODUCTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bonus_products_offers, LAYOUT_DIALOGBONUSPRODUCTSOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.important_product_client_dialog_layout, LAYOUT_IMPORTANTPRODUCTCLIENTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_activity_layout, LAYOUT_MENUACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_viewholder_layout, LAYOUT_NOTIFICATIONVIEWHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opportunity_available_dialog_layout, LAYOUT_OPPORTUNITYAVAILABLEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_campaigns_viewholder, LAYOUT_REPORTCAMPAIGNSVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_fragment_layout, LAYOUT_SPECIALFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_group_item, LAYOUT_SPECIALGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_item_layout, LAYOUT_SPECIALITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_product_client_dialog_layout, LAYOUT_SPECIALPRODUCTCLIENTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_subgroup_item, LAYOUT_SPECIALSUBGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout._header_list_view, LAYOUT__HEADERLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opportunity_available_list_layout, LAYOUT_OPPORTUNITYAVAILABLELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_order_to_clone_b2b_dialog_layout, LAYOUT_SELECTORDERTOCLONEB2BDIALOGLAYOUT);
  }

  /**
   * Builds the binding for a layout whose root is a single view. The result is reached in three
   * steps: map layoutId to a local constant, read the root view's tag, then let the switch pick
   * the case for that constant and compare the tag against its expected string. The first step
   * decides whether this mapper handles the layout at all; the tag comparison decides which
   * binding class, and so which layout variant, is constructed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.login_fragment_layout maps to 24, which selects the login case; any id
    // never put into the table, such as one belonging to another module, comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids enter the tag check; a result of 0 skips straight to the null
    // return, so a caller that consults several mappers, such as those listed by
    // collectDependencies, can read null as "not found here" and move on.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled, so views from layouts this
      // mapper does not handle are returned null even when they carry no tag.
      final Object tag = view.getTag();
      // A null tag means the root view carries no binding marker at all, so no variant can be
      // chosen; this is reported with a RuntimeException rather than an IllegalArgumentException,
      // which the code keeps separate from the case of a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local constant from 1 to 57 has exactly one case below, so a positive
      // localizedLayoutId always lands in a case, and each case ends either in a return or a
      // throw; no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT__CLIENTVIEWLAYOUT: {
          // The literal is the receiver of equals, so a tag that is not a String, for example an
          // Integer 5, simply compares false and ends in the IllegalArgumentException instead of a
          // ClassCastException.
          if ("layout/_client_view_layout_0".equals(tag)) {
            return new ClientViewLayoutBindingImpl(component, view);
          }
          // The message is built by string concatenation, so it shows the tag's toString(); for an
          // Integer tag of 5 it would end with "Received: 5".
          throw new IllegalArgumentException("The tag for _client_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT__HEADEROFFERVIEW: {
          if ("layout/_header_offer_view_0".equals(tag)) {
            return new HeaderOfferViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for _header_offer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOMATICOFFERLAYOUT: {
          if ("layout/automatic_offer_layout_0".equals(tag)) {
            return new AutomaticOfferLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for automatic_offer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELISTHEADERLAYOUT: {
          if ("layout/base_list_header_layout_0".equals(tag)) {
            return new BaseListHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_list_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEPRODUCTVIEWLAYOUT: {
          if ("layout/base_product_view_layout_0".equals(tag)) {
            return new BaseProductViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_product_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMVIEWMOREINFORMATIONLAYOUT: {
          if ("layout/bottom_view_more_information_layout_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single-view path
            // wraps the one view in a one-element array; the View[] overload of getDataBinder
            // below reaches the same constructor with the caller's array.
            return new BottomViewMoreInformationLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bottom_view_more_information_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGGROUPITEMFULLLAYOUT: {
          if ("layout/catalog_group_item_full_layout_0".equals(tag)) {
            return new CatalogGroupItemFullLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_group_item_full_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGGROUPITEMGRIDLAYOUT: {
          if ("layout/catalog_group_item_grid_layout_0".equals(tag)) {
            return new CatalogGroupItemGridLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_group_item_grid_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGGROUPITEMLISTLAYOUT: {
          if ("layout/catalog_group_item_list_layout_0".equals(tag)) {
            return new CatalogGroupItemListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_group_item_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGPRODUCTFULLVIEWHOLDERLAYOUTCONTENT: {
          if ("layout/catalog_product_full_viewholder_layout_content_0".equals(tag)) {
            return new CatalogProductFullViewholderLayoutContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_product_full_viewholder_layout_content is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGPRODUCTITEMGRIDVIEWLAYOUTCONTENT: {
          if ("layout/catalog_product_item_gridview_layout_content_0".equals(tag)) {
            return new CatalogProductItemGridviewLayoutContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_product_item_gridview_layout_content is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGSUBGROUPITEMLISTISSTOREVISIONLAYOUT: {
          if ("layout/catalog_subgroup_item_list_is_store_vision_layout_0".equals(tag)) {
            return new CatalogSubgroupItemListIsStoreVisionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_subgroup_item_list_is_store_vision_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARTERTOTALDELAYEDBYCLIENTLISTVIEWHOLDERLAYOUT: {
          if ("layout/charter_total_delayed_by_client_list_viewholder_layout_0".equals(tag)) {
            return new CharterTotalDelayedByClientListViewholderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charter_total_delayed_by_client_list_viewholder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARTERVIEWHOLDERLAYOUT: {
          if ("layout/charter_viewholder_layout_0".equals(tag)) {
            return new CharterViewholderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charter_viewholder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIENTORDERSONDAYVIEWHOLDERLAYOUT: {
          if ("layout/client_orders_on_day_viewholder_layout_0".equals(tag)) {
            return new ClientOrdersOnDayViewholderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for client_orders_on_day_viewholder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIENTSWITHLOWERINGREPORTSVIEWHOLDERLAYOUT: {
          if ("layout/clients_with_lowering_reports_viewholder_layout_0".equals(tag)) {
            return new ClientsWithLoweringReportsViewholderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clients_with_lowering_reports_viewholder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSEORDERBOTTOMSHEETCONTAINER: {
          if ("layout/close_order_bottomsheet_container_0".equals(tag)) {
            return new CloseOrderBottomsheetContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for close_order_bottomsheet_container is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSEORDERBOTTOMSHEETCONTENTLAYOUT: {
          if ("layout/close_order_bottomsheet_content_layout_0".equals(tag)) {
            return new CloseOrderBottomsheetContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for close_order_bottomsheet_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYSELECTIONFRAGMENTLAYOUT: {
          // Two tags are accepted for one layout id.
          // "layout-normal-hdpi/company_selection_fragment_layout_0" builds
          // CompanySelectionFragmentLayoutBindingNormalHdpiImpl,
          // "layout/company_selection_fragment_layout_0" builds
          // CompanySelectionFragmentLayoutBindingImpl, and any other tag throws. The two strings
          // are distinct, so testing the qualified one first changes no outcome.
          if ("layout-normal-hdpi/company_selection_fragment_layout_0".equals(tag)) {
            return new CompanySelectionFragmentLayoutBindingNormalHdpiImpl(component, view);
          }
          // Reached only when the tag is not the normal-hdpi one; it is the plain layout folder's
          // variant and needs its own exact match rather than acting as a default.
          if ("layout/company_selection_fragment_layout_0".equals(tag)) {
            return new CompanySelectionFragmentLayoutBindingImpl(component, view);
          }
          // The message names the layout but not which variants were tried, so a tag such as
          // "layout-large/company_selection_fragment_layout_0" is reported only by its received
          // value.
          throw new IllegalArgumentException("The tag for company_selection_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOFFERDESCRIPTION: {
          if ("layout/dialog_offer_description_0".equals(tag)) {
            return new DialogOfferDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_offer_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FORYOULISTVIEWHOLDER: {
          if ("layout/for_you_list_view_holder_0".equals(tag)) {
            return new ForYouListViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for for_you_list_view_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSUGGESTEDPRODUCTLAYOUT: {
          if ("layout/full_suggested_product_layout_0".equals(tag)) {
            return new FullSuggestedProductLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_suggested_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPAGERADAPTERITEMLAYOUT: {
          if ("layout/image_pager_adapter_item_layout_0".equals(tag)) {
            return new ImagePagerAdapterItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_pager_adapter_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTLAYOUT: {
          if ("layout/login_fragment_layout_0".equals(tag)) {
            return new LoginFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLESALEDIALOGLAYOUT: {
          if ("layout/multiple_sale_dialog_layout_0".equals(tag)) {
            return new MultipleSaleDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multiple_sale_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERBONUSITEMGRIDLAYOUT: {
          if ("layout/offer_bonus_item_grid_layout_0".equals(tag)) {
            return new OfferBonusItemGridLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_bonus_item_grid_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERDETAILSVIEWHOLDERLAYOUT: {
          if ("layout/offer_details_view_holder_layout_0".equals(tag)) {
            return new OfferDetailsViewHolderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_details_view_holder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERLISTVIEWHOLDERLAYOUT: {
          if ("layout/offer_list_view_holder_layout_0".equals(tag)) {
            return new OfferListViewHolderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_list_view_holder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERMANUALMULTIPLEBONUSFRAGMENTLAYOUT: {
          if ("layout/offer_manual_multiple_bonus_fragment_layout_0".equals(tag)) {
            return new OfferManualMultipleBonusFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_manual_multiple_bonus_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERITEMSLISTVIEWHOLDERCONTENTLAYOUT: {
          if ("layout/order_items_list_view_holder_content_layout_0".equals(tag)) {
            return new OrderItemsListViewHolderContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_items_list_view_holder_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERITEMSLISTVIEWHOLDERLAYOUT: {
          if ("layout/order_items_list_view_holder_layout_0".equals(tag)) {
            return new OrderItemsListViewHolderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_items_list_view_holder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERLISTVIEWHOLDERLAYOUT: {
          if ("layout/order_list_view_holder_layout_0".equals(tag)) {
            return new OrderListViewHolderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_view_holder_layout is invalid. Received: " + tag);
        }
        // Placed here in the switch while its constant is 42; see the constant's note about order,
        // which means this position does not affect which case runs.
        case  LAYOUT_OPPORTUNITYAVAILABLEVIEWHOLDERLAYOUT: {
          if ("layout/opportunity_available_viewholder_layout_0".equals(tag)) {
            return new OpportunityAvailableViewholderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opportunity_available_viewholder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTCONDITIONSELECTIONVIEWHOLDERLAYOUT: {
          if ("layout/payment_condition_selection_viewholder_layout_0".equals(tag)) {
            return new PaymentConditionSelectionViewholderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_condition_selection_viewholder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILDIALOG: {
          if ("layout/product_detail_dialog_0".equals(tag)) {
            return new ProductDetailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFORTNIGHTDAYBYDAYITEMLAYOUT: {
          if ("layout/report_fortnight_day_by_day_item_layout_0".equals(tag)) {
            return new ReportFortnightDayByDayItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fortnight_day_by_day_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFORTNIGHTSLAYOUT: {
          if ("layout/report_fortnights_layout_0".equals(tag)) {
            return new ReportFortnightsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fortnights_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTBONUSPRODUCTDIALOG: {
          if ("layout/select_bonus_product_dialog_0".equals(tag)) {
            return new SelectBonusProductDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_bonus_product_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTBONUSPRODUCTVIEWHOLDERLAYOUT: {
          if ("layout/select_bonus_product_viewholder_layout_0".equals(tag)) {
            return new SelectBonusProductViewholderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_bonus_product_viewholder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPAYMENTCONDITIONDIALOGLAYOUT: {
          if ("layout/select_payment_condition_dialog_layout_0".equals(tag)) {
            return new SelectPaymentConditionDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_payment_condition_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGGESTEDPRODUCTDIALOGLISTITEMLAYOUT: {
          if ("layout/suggested_product_dialog_list_item_layout_0".equals(tag)) {
            return new SuggestedProductDialogListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suggested_product_dialog_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGGESTEDPRODUCTVIEWHOLDERLAYOUT: {
          if ("layout/suggested_product_viewholder_layout_0".equals(tag)) {
            return new SuggestedProductViewholderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suggested_product_viewholder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGPRODUCTLISTLAYOUT: {
          if ("layout/catalog_product_list_layout_0".equals(tag)) {
            return new CatalogProductListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_product_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBONUSPRODUCTSOFFERS: {
          if ("layout/dialog_bonus_products_offers_0".equals(tag)) {
            return new DialogBonusProductsOffersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bonus_products_offers is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPORTANTPRODUCTCLIENTDIALOGLAYOUT: {
          if ("layout/important_product_client_dialog_layout_0".equals(tag)) {
            return new ImportantProductClientDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for important_product_client_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUACTIVITYLAYOUT: {
          if ("layout/menu_activity_layout_0".equals(tag)) {
            return new MenuActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONVIEWHOLDERLAYOUT: {
          if ("layout/notification_viewholder_layout_0".equals(tag)) {
            return new NotificationViewholderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_viewholder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OPPORTUNITYAVAILABLEDIALOGLAYOUT: {
          if ("layout/opportunity_available_dialog_layout_0".equals(tag)) {
            return new OpportunityAvailableDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opportunity_available_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTCAMPAIGNSVIEWHOLDER: {
          if ("layout/report_campaigns_viewholder_0".equals(tag)) {
            return new ReportCampaignsViewholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_campaigns_viewholder is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALFRAGMENTLAYOUT: {
          if ("layout/special_fragment_layout_0".equals(tag)) {
            return new SpecialFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALGROUPITEM: {
          if ("layout/special_group_item_0".equals(tag)) {
            return new SpecialGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALITEMLAYOUT: {
          if ("layout/special_item_layout_0".equals(tag)) {
            return new SpecialItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALPRODUCTCLIENTDIALOGLAYOUT: {
          if ("layout/special_product_client_dialog_layout_0".equals(tag)) {
            return new SpecialProductClientDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_product_client_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALSUBGROUPITEM: {
          if ("layout/special_subgroup_item_0".equals(tag)) {
            return new SpecialSubgroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_subgroup_item is invalid. Received: " + tag);
        }
        case  LAYOUT__HEADERLISTVIEW: {
          if ("layout/_header_list_view_0".equals(tag)) {
            return new HeaderListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for _header_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OPPORTUNITYAVAILABLELISTLAYOUT: {
          if ("layout/opportunity_available_list_layout_0".equals(tag)) {
            return new OpportunityAvailableListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opportunity_available_list_layout is invalid. Received: " + tag);
        }
        // Last case of the switch; the 57 cases match the 57 constants one to one, so no positive
        // lookup result can miss every case.
        case  LAYOUT_SELECTORDERTOCLONEB2BDIALOGLAYOUT: {
          if ("layout/select_order_to_clone_b2b_dialog_layout_0".equals(tag)) {
            return new SelectOrderToCloneB2bDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_order_to_clone_b2b_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning layoutId was never put into
    // INTERNAL_LAYOUT_ID_LOOKUP; every handled layout has either returned a binding or thrown
    // above.
    return null;
  }

  /**
   * Builds the binding for a layout with several root views. It follows the same steps as the
   * single-view overload, but only one layout, bottom_view_more_information_layout, has a case
   * here, so every other handled layout returns null from this overload even when its tag is
   * correct.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also guarantees that views[0]
    // below is in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read and compared; the tags of any further roots in the array
      // are not inspected by this method.
      final Object tag = views[0].getTag();
      // The null-tag check runs before the switch, so a layout that has no case here, for example
      // login_fragment_layout with local id 24, still throws when its first root has no tag, but
      // returns null when the tag is present.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMVIEWMOREINFORMATIONLAYOUT: {
          if ("layout/bottom_view_more_information_layout_0".equals(tag)) {
            // The whole array is passed on unchanged, so the binding receives every root view in
            // the caller's order.
            return new BottomViewMoreInformationLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bottom_view_more_information_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for any handled layout other than
    // bottom_view_more_information_layout, since the switch has no other case and no default.
    return null;
  }

  /**
   * Reverse of the lookup in getDataBinder: turns a tag string back into the R.layout id it came
   * from, returning 0 whenever the tag is unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 up front; without this check the method would still reach the HashMap,
    // but answering early keeps 0 as the single "not found" result for both null and unknown tags.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/login_fragment_layout_0" yields R.layout.login_fragment_layout, and
    // both company_selection_fragment_layout tags yield the same id. A tag with a different
    // suffix, such as "layout/login_fragment_layout_1", is not a key and gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because unboxing a null Integer would throw a
    // NullPointerException; with it, a missing key becomes 0 and a present one becomes its int
    // value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name using InnerBrLookup; the first call also triggers that nested
   * class's static initializer, which fills the table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so ids outside 0 to 33, including negative
    // ones, come back as null with no exception; id 27, for instance, returns "presenter".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that must be consulted together with this one; a new list and a new
   * mapper instance are created on each call, so callers may keep or change the returned list
   * without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single mapper added below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package name because its simple name, DataBinderMapperImpl, is the
    // same as this class's name; importing it would clash with the enclosing class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder whose static initializer runs only when sKeys is first read, which under
   * Java's class initialization rules happens on the first call to convertBrIdToString, so the
   * table is not built unless names are asked for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 34 equals the number of entries, keys 0 through 33, so the array is sized for
     * exactly what the initializer puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Key 0 is "_all", the id the data binding library uses to signal that every property of a
      // bound object has changed; the remaining keys from 1 upward follow the alphabetical order
      // of the variable names.
      sKeys.put(0, "_all");
      sKeys.put(1, "autoLogin");
      sKeys.put(2, "availableItemsAmount");
      sKeys.put(3, "category");
      sKeys.put(4, "charterPresentation");
      sKeys.put(5, "clientData");
      sKeys.put(6, "clientWithLoweringReportPresentation");
      sKeys.put(7, "closeOrderPresentation");
      sKeys.put(8, "connectionState");
      sKeys.put(9, "currentOrderPresentation");
      sKeys.put(10, "delayedClientCharterPresentation");
      sKeys.put(11, "dialogOfferDescriptionPresentation");
      sKeys.put(12, "externalOfferId");
      sKeys.put(13, "hasAdditionalInformation");
      sKeys.put(14, "imageUrl");
      sKeys.put(15, "listHeaderPresentation");
      sKeys.put(16, "listType");
      sKeys.put(17, "loggedUser");
      sKeys.put(18, "multipleSalePresentation");
      sKeys.put(19, "offer");
      sKeys.put(20, "offerDescriptionPresentation");
      sKeys.put(21, "offerDetailsPresentation");
      sKeys.put(22, "orderItemPresentation");
      sKeys.put(23, "orderItemViewHolderClickHandler");
      sKeys.put(24, "orderPresentation");
      sKeys.put(25, "paymentCondition");
      sKeys.put(26, "presentation");
      sKeys.put(27, "presenter");
      sKeys.put(28, "productDetailsPresentation");
      sKeys.put(29, "productPresentation");
      sKeys.put(30, "progressBar");
      sKeys.put(31, "reportFortnightDayItemPresentation");
      sKeys.put(32, "reportFortnightPresentation");
      // Last entry; a new variable name would take key 34, and since SparseArray grows on demand,
      // the capacity above would only need updating to stay exact, not to keep lookups working.
      sKeys.put(33, "savedPassword");
    }
  }

  /**
   * A second, separate holder class, so calling getLayoutId builds only this map and calling
   * convertBrIdToString builds only the other one; neither initializer depends on the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 58 is one more than the layout count because
     * company_selection_fragment_layout has two tags. It is an initial size only: HashMap resizes
     * at its 0.75 load factor, so the table grows once while these 58 entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Every key here must equal, character for character, the literal checked for the same
      // layout in getDataBinder. If the two drift apart, getLayoutId still returns a valid
      // R.layout id for the old tag, but getDataBinder then rejects a view carrying that tag with
      // an IllegalArgumentException.
      sKeys.put("layout/_client_view_layout_0", R.layout._client_view_layout);
      sKeys.put("layout/_header_offer_view_0", R.layout._header_offer_view);
      sKeys.put("layout/automatic_offer_layout_0", R.layout.automatic_offer_layout);
      sKeys.put("layout/base_list_header_layout_0", R.layout.base_list_header_layout);
      sKeys.put("layout/base_product_view_layout_0", R.layout.base_product_view_layout);
      sKeys.put("layout/bottom_view_more_information_layout_0", R.layout.bottom_view_more_information_layout);
      sKeys.put("layout/catalog_group_item_full_layout_0", R.layout.catalog_group_item_full_layout);
      sKeys.put("layout/catalog_group_item_grid_layout_0", R.layout.catalog_group_item_grid_layout);
      sKeys.put("layout/catalog_group_item_list_layout_0", R.layout.catalog_group_item_list_layout);
      sKeys.put("layout/catalog_product_full_viewholder_layout_content_0", R.layout.catalog_product_full_viewholder_layout_content);
      sKeys.put("layout/catalog_product_item_gridview_layout_content_0", R.layout.catalog_product_item_gridview_layout_content);
      sKeys.put("layout/catalog_subgroup_item_list_is_store_vision_layout_0", R.layout.catalog_subgroup_item_list_is_store_vision_layout);
      sKeys.put("layout/charter_total_delayed_by_client_list_viewholder_layout_0", R.layout.charter_total_delayed_by_client_list_viewholder_layout);
      sKeys.put("layout/charter_viewholder_layout_0", R.layout.charter_viewholder_layout);
      sKeys.put("layout/client_orders_on_day_viewholder_layout_0", R.layout.client_orders_on_day_viewholder_layout);
      sKeys.put("layout/clients_with_lowering_reports_viewholder_layout_0", R.layout.clients_with_lowering_reports_viewholder_layout);
      sKeys.put("layout/close_order_bottomsheet_container_0", R.layout.close_order_bottomsheet_container);
      sKeys.put("layout/close_order_bottomsheet_content_layout_0", R.layout.close_order_bottomsheet_content_layout);
      // Two keys, the normal-hdpi tag and the plain one, map to the same R.layout id; getLayoutId
      // cannot tell the variants apart, and only getDataBinder, by comparing tags, decides which
      // binding class is built.
      sKeys.put("layout-normal-hdpi/company_selection_fragment_layout_0", R.layout.company_selection_fragment_layout);
      sKeys.put("layout/company_selection_fragment_layout_0", R.layout.company_selection_fragment_layout);
      sKeys.put("layout/dialog_offer_description_0", R.layout.dialog_offer_description);
      sKeys.put("layout/for_you_list_view_holder_0", R.layout.for_you_list_view_holder);
      sKeys.put("layout/full_suggested_product_layout_0", R.layout.full_suggested_product_layout);
      sKeys.put("layout/image_pager_adapter_item_layout_0", R.layout.image_pager_adapter_item_layout);
      sKeys.put("layout/login_fragment_layout_0", R.layout.login_fragment_layout);
      sKeys.put("layout/multiple_sale_dialog_layout_0", R.layout.multiple_sale_dialog_layout);
      sKeys.put("layout/offer_bonus_item_grid_layout_0", R.layout.offer_bonus_item_grid_layout);
      sKeys.put("layout/offer_details_view_holder_layout_0", R.layout.offer_details_view_holder_layout);
      sKeys.put("layout/offer_list_view_holder_layout_0", R.layout.offer_list_view_holder_layout);
      sKeys.put("layout/offer_manual_multiple_bonus_fragment_layout_0", R.layout.offer_manual_multiple_bonus_fragment_layout);
      sKeys.put("layout/order_items_list_view_holder_content_layout_0", R.layout.order_items_list_view_holder_content_layout);
      sKeys.put("layout/order_items_list_view_holder_layout_0", R.layout.order_items_list_view_holder_layout);
      sKeys.put("layout/order_list_view_holder_layout_0", R.layout.order_list_view_holder_layout);
      sKeys.put("layout/payment_condition_selection_viewholder_layout_0", R.layout.payment_condition_selection_viewholder_layout);
      sKeys.put("layout/product_detail_dialog_0", R.layout.product_detail_dialog);
      sKeys.put("layout/report_fortnight_day_by_day_item_layout_0", R.layout.report_fortnight_day_by_day_item_layout);
      sKeys.put("layout/report_fortnights_layout_0", R.layout.report_fortnights_layout);
      sKeys.put("layout/select_bonus_product_dialog_0", R.layout.select_bonus_product_dialog);
      sKeys.put("layout/select_bonus_product_viewholder_layout_0", R.layout.select_bonus_product_viewholder_layout);
      sKeys.put("layout/select_payment_condition_dialog_layout_0", R.layout.select_payment_condition_dialog_layout);
      sKeys.put("layout/suggested_product_dialog_list_item_layout_0", R.layout.suggested_product_dialog_list_item_layout);
      sKeys.put("layout/suggested_product_viewholder_layout_0", R.layout.suggested_product_viewholder_layout);
      sKeys.put("layout/opportunity_available_viewholder_layout_0", R.layout.opportunity_available_viewholder_layout);
      sKeys.put("layout/catalog_product_list_layout_0", R.layout.catalog_product_list_layout);
      sKeys.put("layout/dialog_bonus_products_offers_0", R.layout.dialog_bonus_products_offers);
      sKeys.put("layout/important_product_client_dialog_layout_0", R.layout.important_product_client_dialog_layout);
      sKeys.put("layout/menu_activity_layout_0", R.layout.menu_activity_layout);
      sKeys.put("layout/notification_viewholder_layout_0", R.layout.notification_viewholder_layout);
      sKeys.put("layout/opportunity_available_dialog_layout_0", R.layout.opportunity_available_dialog_layout);
      sKeys.put("layout/report_campaigns_viewholder_0", R.layout.report_campaigns_viewholder);
      sKeys.put("layout/special_fragment_layout_0", R.layout.special_fragment_layout);
      sKeys.put("layout/special_group_item_0", R.layout.special_group_item);
      sKeys.put("layout/special_item_layout_0", R.layout.special_item_layout);
      sKeys.put("layout/special_product_client_dialog_layout_0", R.layout.special_product_client_dialog_layout);
      sKeys.put("layout/special_subgroup_item_0", R.layout.special_subgroup_item);
      sKeys.put("layout/_header_list_view_0", R.layout._header_list_view);
      sKeys.put("layout/opportunity_available_list_layout_0", R.layout.opportunity_available_list_layout);
      // Last of the 58 keys, one per tag rather than one per layout; a new layout needs its tag
      // added here as well as its id in INTERNAL_LAYOUT_ID_LOOKUP, or getLayoutId will return 0
      // for it.
      sKeys.put("layout/select_order_to_clone_b2b_dialog_layout_0", R.layout.select_order_to_clone_b2b_dialog_layout);
    }
  }
}
