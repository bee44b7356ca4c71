/*
 * Reads and steps integer quantities held in an EditText, first putting in the default amount
 * string when the field is blank so that parsing has a value; the text must parse as an Int.
 */
package com.weltalix.prinomex.framework.extensions

import android.widget.EditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.sealedClasses.TypeSaveItem

fun EditText.setStandardAmountWhenEmpty() {
    if (text.isEmpty()) {
        setText(context.getString(R.string.default_product_amount))
    }
}

/**
 * Writes the sum back into the field and returns it, so a field showing "4" with a value of 2
 * shows and returns 6.
 */
fun EditText.plusN(value: Int): Int {
    setStandardAmountWhenEmpty()
    return (text.toString().toInt() + value).toString()
        .also { setText(it) }.toInt()
}

fun EditText.minusN(value: Int): Int {
    setStandardAmountWhenEmpty()
    return (text.toString().toInt() - value).toString().also { setText(it) }.toInt()
}

fun EditText.intValue() = text.toString().toInt()

fun EditText?.getAmountForChangeInCartNonNullable(
        product: Product,
        typeSaveItem: TypeSaveItem
): Int {
    this?.setStandardAmountWhenEmpty()
    // A null EditText counts as 0, and the result is not written back, unlike plusN; with "6" and
    // multipleSale 3, Plus gives 9, Minus gives 3 and EditChange gives 6.
    var amountOnEditText = this?.text?.toString()?.toInt() ?: 0

    when (typeSaveItem) {
        TypeSaveItem.Plus -> {
            amountOnEditText += product.multipleSale
        }
        TypeSaveItem.Minus -> {
            amountOnEditText -= product.multipleSale
        }
        TypeSaveItem.EditChange -> {
        }
    }
    return amountOnEditText
}
