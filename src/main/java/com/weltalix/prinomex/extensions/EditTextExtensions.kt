/*
 * Treats an EditText as an integer amount field. An empty field is first filled with the
 * default_product_amount string, then its text is parsed, shifted by a step and written back.
 * getAmountForChangeInCartNonNullable works out the new cart amount for a plus, minus or edit
 * action from the product's multipleSale step without writing it back.
 */
package com.weltalix.prinomex.extensions

import android.widget.EditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.TypeSaveItem
import com.weltalix.prinomex.model.Product

fun EditText.setStandardAmountWhenEmpty() {
    if (text.isEmpty()) {
        setText(context.getString(R.string.default_product_amount))
    }
}

fun EditText.plusN(value: Int): Int {
    setStandardAmountWhenEmpty()
    // toInt throws NumberFormatException if the text, or the default string, is not an integer.
    return text.toString().toInt().plus(value).toString().apply {
        setText(this)
    }.toInt()
}

fun EditText.minusN(value: Int): Int {
    setStandardAmountWhenEmpty()
    return text.toString().toInt().minus(value).toString().apply {
        setText(this)
    }.toInt()
}

/**
 * No default is filled here, so an empty field throws NumberFormatException.
 */
fun EditText.intValue(): Int {
    return text.toString().toInt()
}

fun EditText?.getAmountForChangeInCartNonNullable(
    product: Product,
    typeSaveItem: TypeSaveItem
): Int {
    this?.setStandardAmountWhenEmpty()
    // A null EditText counts as 0, so PLUS from null gives exactly multipleSale.
    var amount = this?.text?.toString()?.toInt() ?: 0
    when (typeSaveItem) {
        TypeSaveItem.PLUS -> {
            amount += product.multipleSale
        }
        TypeSaveItem.MINUS -> {
            // Field "6" with multipleSale 3 gives 3; nothing stops the result from going negative.
            amount -= product.multipleSale
        }
        // An edit keeps the typed amount as it is.
        TypeSaveItem.EDIT_CHANGE -> Unit
    }
    return amount
}
