/*
 * Offer models one offer of a subsidiary: texts, dates as ints, point, product and activation
 * amounts, banner and image URLs, and flags. It can be passed between Android components as a
 * Parcelable. The secondary constructor must read values in exactly the order writeToParcel writes
 * them, or every later field is read wrongly. Its identity comes from offerId plus subsidiaryId,
 * exposed through uid and getPrimaryKeys, while equals and hashCode compare every property.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

/**
 * The annotation and getPrimaryKeys below both name the same two properties, offerId and
 * subsidiaryId.
 */
@EntityPrimaryKeys(primaryKeys = ["offerId", "subsidiaryId"])
data class Offer(
  var offerId: String,
  var subsidiaryId: String,
  var typeOffer: String,     //-- Descrição tipo de oferta
  var description: String,    //-- Descrição da oferta
  var startDate: Int,
  var finalDate: Int,
  var spotlight: Boolean,
  var amountLimitPerClient: Int,    //-- Limite de oferta por cliente
  var amountPoints: Int,          //-- Quantidade de pontos
  var amountProduct: Int,              //-- Quantidade de produto
  var amountToActivate: Int,    //--TOTAL DE ACTICA
  var valueToActivate: Double,  //--VALOR ACTICA
  var maxActivation: Int,        //--TOTAL DE USO DE OFERTA POR PEDIDO (MAXIMO DA TABELA)
  var isBanner: Boolean,       //--SE ESTA OFERTA É UM BANNER S/N
  var urlBanner: String,        //-- URL DO BANNER
  var descriptionAtiv: String,        //-- DESCRIÇÃO DA ATIVAÇÃO
  var url: String,                //-- Endereço da imagem
  var isAutomatic: Boolean,
  val mergeImage: Boolean,
  var urlMedium: String,         //--Url de uma imagem de tamanho medio
) : BaseModel() {
  /**
   * Joins the two key parts with an underscore, so offerId "A1" with subsidiaryId "7" gives
   * "A1_7".
   */
  override val uid: String
    get() = "${offerId}_${subsidiaryId}"
  override fun getPrimaryKeys(): List<String> = listOf("offerId", "subsidiaryId")

  /**
   * Mirrors writeToParcel's order. A null string read back becomes an empty string. A boolean is a
   * byte where any nonzero value is true.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readInt(),
    parcel.readInt(),
    parcel.readByte() != 0.toByte(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readDouble(),
    parcel.readInt(),
    parcel.readByte() != 0.toByte(),
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readByte() != 0.toByte(),
    parcel.readByte() != 0.toByte(),
    parcel.readString() ?: ""
  ) {
  }

  /**
   * With a null parcel nothing is written.
   */
  override fun writeToParcel(parcel: Parcel?, p1: Int) {
    parcel?.let {
      it.writeString(offerId)
      it.writeString(subsidiaryId)
      it.writeString(typeOffer)
      it.writeString(description)
      it.writeInt(startDate)
      it.writeInt(finalDate)
      // Booleans go out as a single byte, 1 or 0, which the parcel constructor turns back with a
      // nonzero test.
      it.writeByte(if (spotlight) 1 else 0)
      it.writeInt(amountLimitPerClient)
      it.writeInt(amountPoints)
      it.writeInt(amountProduct)
      it.writeInt(amountToActivate)
      it.writeDouble(valueToActivate)
      it.writeInt(maxActivation)
      it.writeByte(if (isBanner) 1 else 0)
      it.writeString(urlBanner)
      it.writeString(descriptionAtiv)
      it.writeString(url)
      it.writeByte(if (isAutomatic) 1 else 0)
      it.writeByte(if (mergeImage) 1 else 0)
      it.writeString(urlMedium)
    }
  }

  /**
   * Naming the companion CREATOR gives Offer the static CREATOR field that Parcelable
   * unmarshalling looks up.
   */
  companion object CREATOR : Parcelable.Creator<Offer> {
    override fun createFromParcel(parcel: Parcel): Offer {
      return Offer(parcel)
    }

    /**
     * The returned array holds only nulls until the caller fills it.
     */
    override fun newArray(size: Int): Array<Offer?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Builds one "name: value" line per property in declaration order, with no newline after the
   * last one.
   */
  override fun toString(): String {
    return "offerId: $offerId\n" +
           "subsidiaryId: $subsidiaryId\n" +
           "typeOffer: $typeOffer\n" +
           "description: $description\n" +
           "startDate: $startDate\n" +
           "finalDate: $finalDate\n" +
           "spotlight: $spotlight\n" +
           "amountLimitPerClient: $amountLimitPerClient\n" +
           "amountPoints: $amountPoints\n" +
           "amountProduct: $amountProduct\n" +
           "amountToActivate: $amountToActivate\n" +
           "valueToActivate: $valueToActivate\n" +
           "maxActivation: $maxActivation\n" +
           "isBanner: $isBanner\n" +
           "urlBanner: $urlBanner\n" +
           "descriptionAtiv: $descriptionAtiv\n" +
           "url: $url\n" +
           "isAutomatic: $isAutomatic\n" +
           "mergeImage: $mergeImage\n" +
           "urlMedium: $urlMedium"
  }

  /**
   * valueToActivate is compared with compareTo rather than ==. This makes two NaN values equal and
   * keeps 0.0 and -0.0 distinct, which matches how Double.hashCode treats them in hashCode.
   */
  override fun equals(other: Any?): Boolean =
    this === other || (other is Offer &&
        offerId == other.offerId &&
        subsidiaryId == other.subsidiaryId &&
        typeOffer == other.typeOffer &&
        description == other.description &&
        startDate == other.startDate &&
        finalDate == other.finalDate &&
        spotlight == other.spotlight &&
        amountLimitPerClient == other.amountLimitPerClient &&
        amountPoints == other.amountPoints &&
        amountProduct == other.amountProduct &&

        amountToActivate == other.amountToActivate &&
        valueToActivate.compareTo(other.valueToActivate) == 0 &&

        maxActivation == other.maxActivation &&
        isBanner == other.isBanner &&
        urlBanner == other.urlBanner &&
        descriptionAtiv == other.descriptionAtiv &&
        url == other.url &&
        isAutomatic == other.isAutomatic &&
        mergeImage == other.mergeImage &&
        urlMedium == other.urlMedium)

  /**
   * Folds every property in the same order as equals, multiplying the running value by 31 before
   * adding each one. Booleans count as 1 or 0, and Int overflow simply wraps. For example, if
   * offerId hashes to 5 and subsidiaryId to 2, the first two steps give 31 * 5 + 2 = 157.
   */
  override fun hashCode(): Int {
    var result = offerId.hashCode()
    result = 31 * result + subsidiaryId.hashCode()
    result = 31 * result + typeOffer.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + startDate
    result = 31 * result + finalDate
    result = 31 * result + (if (spotlight) 1 else 0)
    result = 31 * result + amountLimitPerClient
    result = 31 * result + amountPoints
    result = 31 * result + amountProduct
    result = 31 * result + amountToActivate
    result = 31 * result + valueToActivate.hashCode()
    result = 31 * result + maxActivation
    result = 31 * result + (if (isBanner) 1 else 0)
    result = 31 * result + urlBanner.hashCode()
    result = 31 * result + descriptionAtiv.hashCode()
    result = 31 * result + url.hashCode()
    result = 31 * result + (if (isAutomatic) 1 else 0)
    result = 31 * result + (if (mergeImage) 1 else 0)
    result = 31 * result + urlMedium.hashCode()
    return result
  }
}
