package com.tools.base.function.shortcut

import android.os.Parcel
import android.os.Parcelable

/**
 * Marks a page opened from a home-screen shortcut; it is passed in the page's intent.
 */
class ShortcutParcel() : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShortcutParcel> {
        override fun createFromParcel(source: Parcel) = ShortcutParcel()

        override fun newArray(size: Int) = arrayOfNulls<ShortcutParcel>(size)
    }
}
