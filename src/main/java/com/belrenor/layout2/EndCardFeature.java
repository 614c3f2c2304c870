package com.belrenor.layout2;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.belrenor.adview.AdViewHolder;
import com.belrenor.endcard2.BaseEndCardController;
import com.belrenor.endcard2.RedPacketController;
import com.belrenor.endcard2.SecondEndCardController;
import com.belrenor.endcard2.VideoEndCardController;
import com.belrenor.sdk.basead.ui.BaseScreenATView;

import java.util.HashMap;

/**
 * The feature for the end card (flag bit 6). When the video completes (event 107) it builds the end
 * card that the settings' end card style names, with the arguments init handed it (the controllers
 * take exactly those), ties it to the full-screen view that holds the container (its close button is
 * where the end card's countdown goes), and renders it into the host's draw area, or, without one,
 * into an area laid over the container. Style 3 is the red packet, 4 the video end card and 5 the
 * second end card (the styles BaseEndCardController.reportEvent tells apart).
 */
public final class EndCardFeature extends BaseFeature {
    public BaseEndCardController endCard;

    @Override
    public final void handleEvent(int event, HashMap extras) {
        if (event != 107 || endCard != null || adConfig == null || adConfig.extraInfo == null) {
            return;
        }
        // Errors stay here, so a failing end card does not stop later features in the dispatch loop.
        try {
            int style = adConfig.extraInfo.endCardStyle;
            if (style == 3) {
                endCard = new RedPacketController(context, adInfo, adConfig, adCallback, type, group);
            } else if (style == 4) {
                endCard = new VideoEndCardController(context, adInfo, adConfig, adCallback, type, group);
            } else if (style == 5) {
                endCard = new SecondEndCardController(context, adInfo, adConfig, adCallback, type, group);
            } else {
                return;
            }
            for (ViewParent parent = group; parent != null; parent = parent.getParent()) {
                if (parent instanceof BaseScreenATView) {
                    endCard.viewHolder = new AdViewHolder((BaseScreenATView) parent);
                    break;
                }
            }
            RelativeLayout area = layout;
            if (area == null) {
                area = new RelativeLayout(context);
                group.addView(area, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            endCard.onShow();
            endCard.render(area);
        } catch (Throwable throwable) {
        }
    }
}
