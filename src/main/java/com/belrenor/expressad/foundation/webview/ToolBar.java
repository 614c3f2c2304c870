/*
 * Horizontal bar of four equally wide, clickable icon buttons, each identified by a string tag and
 * an icon drawable found by name at runtime. Callers fetch a button by its tag through getItem and
 * install one click listener shared by all of them. With the 40 dp height BrowserView gives it,
 * the 10 dp top and bottom padding leaves 20 dp for the icons.
 */
package com.belrenor.expressad.foundation.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.SigL360;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.ResourceLookup;

public class ToolBar
    extends LinearLayout
{
    public ToolBar(Context context)
    {
        super(context);
        initItems();
    }

    public ToolBar(Context context, AttributeSet set)
    {
        super(context, set);
        initItems();
    }

    /**
     * Weight 1 with full width on every item splits the bar evenly; with four items each gets a
     * quarter of the width.
     */
    public final ImageView createItemView()
    {
        ImageView imageview = new ImageView(getContext());
        LayoutParams laypramas = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        laypramas.weight = 1.0F;
        imageview.setLayoutParams(laypramas);
        imageview.setClickable(true);
        return imageview;
    }

    /**
     * Items are added left to right in tag order; the tags are the keys that BrowserView later
     * passes to getItem.
     */
    public final void initItems()
    {
        setOrientation(HORIZONTAL);
        int i = CommonUtils.dpToPx(getContext(), 10F);
        setPadding(0, i, 0, i);
        ImageView imageview = createItemView();
        imageview.setTag(SigL360.d(50931));
        imageview.setImageDrawable(getResources().getDrawable(ResourceLookup.getResourceId(getContext(), SigL360.d(58656), SigL360.d(2964))));
        addView(imageview);
        ImageView imageview1 = createItemView();
        imageview1.setTag(SigL360.d(24969));
        imageview1.setImageDrawable(getResources().getDrawable(ResourceLookup.getResourceId(getContext(), SigL360.d(58657), SigL360.d(2964))));
        addView(imageview1);
        ImageView imageview2 = createItemView();
        imageview2.setTag(SigL360.d(6729));
        imageview2.setImageDrawable(getResources().getDrawable(ResourceLookup.getResourceId(getContext(), SigL360.d(58658), SigL360.d(2964))));
        addView(imageview2);
        ImageView imageview3 = createItemView();
        imageview3.setTag(SigL360.d(50932));
        imageview3.setImageDrawable(getResources().getDrawable(ResourceLookup.getResourceId(getContext(), SigL360.d(58659), SigL360.d(2964))));
        addView(imageview3);
    }

    /**
     * Looks up the child whose tag equals the string; returns null when no item carries that tag.
     */
    public View getItem(String s)
    {
        return findViewWithTag(s);
    }

    /**
     * Every child gets the same listener, so the listener must tell buttons apart by the clicked
     * view, for example by its tag.
     */
    public void setOnItemClickListener(android.view.View.OnClickListener onclicklistener)
    {
        for(int i = 0; i < getChildCount(); i++)
            getChildAt(i).setOnClickListener(onclicklistener);

    }
}
