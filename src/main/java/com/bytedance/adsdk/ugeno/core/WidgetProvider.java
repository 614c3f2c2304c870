package com.bytedance.adsdk.ugeno.core;

import java.util.List;

/** Hands the template engine the widget types a host adds. */
public interface WidgetProvider {
    List<WidgetCreator> getWidgetCreators();
}
