/*
 * Packages one WidgetUpdater.update call with its widget and callback as a Runnable; any Exception
 * thrown by the update is swallowed.
 */
package com.welrovan.os14.slidingmenu.custom;

import com.weather.widget.WidgetInfo;
import com.weather.widget.WidgetLoader;

public final class WidgetUpdateRunnable implements Runnable {
  public final WidgetUpdater target;
  public final WidgetInfo widgetInfo;
  public final WidgetLoader.Callback listener;

  @Override
  public final void run() {
    // throw null raises a NullPointerException, so a missing target fails instead of being
    // ignored.
    if (target == null) {
      throw null;
    }

    try {
      target.update(widgetInfo, listener);
    } catch (Exception e) {
      // failures are ignored
    }
  }

  public WidgetUpdateRunnable(WidgetUpdater target, WidgetInfo widgetInfo, WidgetLoader.Callback listener) {
    this.target = target;
    this.widgetInfo = widgetInfo;
    this.listener = listener;
  }
}
