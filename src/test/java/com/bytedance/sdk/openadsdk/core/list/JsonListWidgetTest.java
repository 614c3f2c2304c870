package com.bytedance.sdk.openadsdk.core.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SigL360;
import com.StringDecoder;
import com.bytedance.adsdk.ugeno.UgenoManager;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.event.ActionRegistry;
import com.bytedance.adsdk.ugeno.bjc.action.CompareAction;
import com.bytedance.adsdk.ugeno.view.image.ImageWidget;
import com.bytedance.sdk.openadsdk.core.template.UgenoRegistrar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonListWidgetTest {

    @Test
    public void theRegisteredListRendersOneItemPerJsonItemFromItsFirstChildsTemplate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UgenoRegistrar.registerComponents(context);
        assertTrue(UgenoManager.getInstance().getCreator(StringDecoder.decode(73055)).create(context) instanceof ImageWidget);
        assertTrue(ActionRegistry.getFactory(StringDecoder.decode(73062)).create(context) instanceof CompareAction);

        NodeHolder list = UgenoManager.getInstance().getCreator(StringDecoder.decode(73060)).create(context);
        list.setAttribute(SigL360.d(42396), new JSONArray().put(new JSONObject().put("n", 1)).put(new JSONObject().put("n", 2)).toString());
        NodeHolder template = new NodeHolder(context);
        template.setTemplate(new JSONObject().put(StringDecoder.decode(185), StringDecoder.decode(73056))
                .put("attrs", new JSONObject().put("text", "item")));
        list.addChild(template);
        list.render();

        RecyclerContainer container = (RecyclerContainer) list.getView();
        RecyclerView items = (RecyclerView) container.getChildAt(0);
        assertEquals(2, items.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = items.getAdapter().createViewHolder(items, 0);
        items.getAdapter().bindViewHolder(first, 0);
        assertEquals("item", ((TextView) ((android.view.ViewGroup) first.itemView).getChildAt(0)).getText().toString());
    }
}
