/*
 * Sends a recognition result through a Parcel. Item is not Parcelable, so its four fields are
 * written inline after a count of items.
 */
package com.common.scan.bean

import android.os.Parcel
import android.os.Parcelable

/** A recognition result: its scan type, the picture it came from and the goods found in it. */
class ToolScanResultModel(
    var type: Int?,
    var imagePath: String?,
    var items: List<Item>?
) : Parcelable {
    fun updateType(type: Int) {
        this.type = type
    }

    class Item(var title: String?, var code: String?, var link: String?, var spanSize: Int)

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue keeps a null type apart from every number, which a plain writeInt could not.
        dest.writeValue(type)
        dest.writeString(imagePath)
        // -1 marks a null list, so null and an empty list, written as 0, come back different.
        dest.writeInt(items?.size ?: -1)
        items?.forEach {
            dest.writeString(it.title)
            dest.writeString(it.code)
            dest.writeString(it.link)
            dest.writeInt(it.spanSize)
        }
    }

    companion object CREATOR : Parcelable.Creator<ToolScanResultModel> {
        override fun createFromParcel(source: Parcel): ToolScanResultModel {
            val type = source.readValue(Int::class.java.classLoader) as Int?
            val path = source.readString()
            val count = source.readInt()
            // The Item fields are read in the order writeToParcel wrote them, and List builds the
            // items one after another in that order.
            val items = if (count < 0) null else List(count) {
                Item(source.readString(), source.readString(), source.readString(), source.readInt())
            }
            return ToolScanResultModel(type, path, items)
        }

        override fun newArray(size: Int) = arrayOfNulls<ToolScanResultModel>(size)
    }
}
