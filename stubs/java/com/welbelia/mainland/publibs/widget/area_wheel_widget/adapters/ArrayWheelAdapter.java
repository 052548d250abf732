// Stand-in for the maker's mainland publibs (area wheel widget): a wheel's items from an array.
package com.welbelia.mainland.publibs.widget.area_wheel_widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {
    private final T[] mItems;

    public ArrayWheelAdapter(Context context, T[] items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems.length;
    }

    public CharSequence getItemText(int index) {
        return String.valueOf(mItems[index]);
    }
}
