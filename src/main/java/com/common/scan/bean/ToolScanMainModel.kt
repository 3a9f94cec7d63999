/*
 * Moves the scan page's list of scan types through a Parcel. Type writes its tab list as one typed
 * list and rebuilds it with MyList's creator. Each MyList writes its six fields in a fixed order,
 * and createFromParcel reads them back in that same order.
 */
package com.common.scan.bean

import android.os.Parcel
import android.os.Parcelable

/** The scan page's configuration: the scan types and the tabs each one offers. */
class ToolScanMainModel {
    /**
     * Result only groups Type and holds no data of its own.
     */
    class Result {
        class Type(private val items: List<MyList>?) : Parcelable {
            fun items() = items

            override fun describeContents() = 0
            /**
             * A null list goes through the Parcel as such, and createTypedArrayList gives null
             * back for it.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(items)

            companion object CREATOR : Parcelable.Creator<Type> {
                // MyList's companion is its Parcelable.Creator, so it can be passed here directly.
                override fun createFromParcel(source: Parcel) = Type(source.createTypedArrayList(MyList))
                override fun newArray(size: Int) = arrayOfNulls<Type>(size)
            }

            /** One tab: [id] is its scan type; [showFlag] 1 shows the tab. */
            class MyList(
                val id: Int,
                val name: String?,
                val title: String?,
                private val hint: String?,
                private val desc: String?,
                private val showFlag: Int
            ) : Parcelable {
                fun scanType() = id
                fun showFlag() = showFlag
                fun hint() = hint
                fun desc() = desc

                override fun describeContents() = 0
                /**
                 * The order here must match the reads in createFromParcel; swapping two strings,
                 * for example, would silently swap hint and desc on the other side.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(id)
                    dest.writeString(name)
                    dest.writeString(title)
                    dest.writeString(hint)
                    dest.writeString(desc)
                    dest.writeInt(showFlag)
                }

                companion object CREATOR : Parcelable.Creator<MyList> {
                    override fun createFromParcel(source: Parcel) = MyList(
                        source.readInt(), source.readString(), source.readString(),
                        source.readString(), source.readString(), source.readInt()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<MyList>(size)
                }
            }
        }
    }
}
