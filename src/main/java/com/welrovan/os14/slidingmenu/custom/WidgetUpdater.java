/*
 * Declares one operation that updates a widget from its WidgetInfo and takes a
 * WidgetLoader.Callback.
 */
package com.welrovan.os14.slidingmenu.custom;

import com.weather.widget.WidgetInfo;
import com.weather.widget.WidgetLoader;

public interface WidgetUpdater {
    void update(WidgetInfo widgetInfo, WidgetLoader.Callback callback);
}
