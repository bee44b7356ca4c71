/*
 * Each constant names an analytics event for a failure condition, such as a missing user,
 * insufficient stock or a client missing from memory. The constant holds that event's fixed
 * snake_case string in key.
 */
package com.weltalix.prinomex.utils.enums

enum class FirebaseAnalyticsEvent(val key: String) {
    LOGGER_NOT_FOUND("logged_user_not_found"),
    NOT_SUBSIDIARY("user_not_subsidiary"),
    NOT_SAVE_FULL_SYNC("not_save_full_sync_response"),
    ClientOrSubsidiaryNotFoundInMemory("client_or_subsidiary_not_in_memory"),
    STOCK_INSUFFICIENT("stock_insufficient"),
    AMOUNT_NOT_MULTIPLE("amount_not_multiple"),
    CLIENT_NOT_FOUND_GLOBAL("client_not_found_in_global"),
    SUBSIDIARY_NOT_FOUND_GLOBAL("subsidiary_id_not_found_in_global"),
}
