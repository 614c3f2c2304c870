package com.belrenor.visibility;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.StringDecoder;

/**
 *
 * 뷰 가시성 판단
 */
public final class ViewVisibilityChecker {

    /**
     * Every isViewVisible call reuses this, so one instance must not measure from several threads
     * at once.
     */
    public final Rect visibleRect = new Rect();

    /**
     * 1 if the view must have window focus in order to be marked as viewable.
     */
    public final int requireFocus;
    
    public ViewVisibilityChecker(final int requireFocus) {
        this.requireFocus = requireFocus;
    } 

	/**
	 * Returns 100 if measuring throws. For example, a 100x200 view showing 100x50 gives 25. A
	 * zero-size view gives 0/0, which is NaN, and the int cast turns that into 0.
	 */
	public static int getVisiblePercent(View view) {
    	Rect r=new Rect();
    	int percent=100;
        try{
        	view.getGlobalVisibleRect(r);
        	long visibleRectArea=(long)r.height()*r.width();  
        	long viewArea=(long)view.getHeight()*view.getWidth();
        	percent=(int)((visibleRectArea*1.0/viewArea)*100.0);
        } catch (Throwable e){
        }
        return percent;
    }

    /* returns true if the view is attached, visible in its window and shows at least
      * the required share of its area; false otherwise */
    public final boolean isViewVisible(View validNode, final View viewToMeasure, final int minVisiblePercent, final Integer minVisibleDips) {		
		try {
	        	if ((validNode != null) && (viewToMeasure != null) && (validNode.getParent() != null)) {
			     if ((viewToMeasure.getWindowVisibility() == View.VISIBLE)) {
					if (requireFocus != 1 || viewToMeasure.hasWindowFocus()) { /* restrict to views with window focus iff desired */
					  if (viewToMeasure.getGlobalVisibleRect(visibleRect)) { /* non zero iff at least one pixel is drawn */
					    // The products are computed in long so large views cannot overflow int.
					    final long visibleArea = (long)visibleRect.height() * visibleRect.width();
					    final long totalViewArea = (long)viewToMeasure.getHeight() * viewToMeasure.getWidth();
					    // Without this check a zero-size view would pass the percent test, since 0
					    // >= 0.
					    if (totalViewArea <= 0){ return false; }
					    // minVisibleDips is compared directly with the visible pixel area. Percent
					    // example: a 100x100 view with 60x100 visible and 50 required gives 600000
					    // >= 500000, so it passes.
					    if (minVisibleDips != null && minVisibleDips > 0 && visibleArea < minVisibleDips) {
					    	  return false;
					    }
					    /* ensure that at least the required amount of total framework view is visible */
					    if (visibleArea * 100 >= minVisiblePercent * totalViewArea) {
					    	/* Part of view may be scrolled off the screen, but that's ok */
					    	return viewToMeasure.isShown();
					    }
					  }
					}
			    }
			  }

	    } catch (Throwable exception){
	    	// Any failure is logged and treated as not visible.
	    	Log.e(StringDecoder.decode(1182), StringDecoder.decode(81637) + exception.getMessage());
	        exception.printStackTrace();
	      };
	    return false;
    }

}
