// Stand-in for the maker's mainland publibs (area wheel widget): told when a wheel's current item changes.
package com.welbelia.mainland.publibs.widget.area_wheel_widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
