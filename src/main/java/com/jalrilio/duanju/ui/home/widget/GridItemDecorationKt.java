package com.jalrilio.duanju.ui.home.widget;

import android.content.res.Resources;

public final class GridItemDecorationKt {
   /**
    * Uses the system display density and truncates the result. For example, 3 dp at density 2.75
    * gives 8.25, which becomes 8.
    */
   public static final int dpToPx(int dp) {
      return (int)((float)dp * Resources.getSystem().getDisplayMetrics().density);
   }
}
