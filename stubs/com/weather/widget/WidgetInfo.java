// Stand-in for the weather widget library, which no registry serves.
package com.weather.widget;

public class WidgetInfo {
}
