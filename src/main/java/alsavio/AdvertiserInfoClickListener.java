/*
 * Click listener that asks the advertiser-info operator to show its dialog for the stored
 * TextView, passing true, whichever view was actually clicked.
 */
package alsavio;

import android.view.View;
import android.widget.TextView;

import com.brilano.sdk.core.api.IATAdvertiserInfoOperate;

/**
 * 广告主信息点击监听器，负责显示广告主信息对话框。
 */
public final class AdvertiserInfoClickListener implements View.OnClickListener {
    public final TextView view;
    public final IATAdvertiserInfoOperate operate;

    public AdvertiserInfoClickListener(IATAdvertiserInfoOperate operate, TextView view) {
        this.operate = operate;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        operate.showAdvertiserInfoDialog(this.view, true);
    }
}
