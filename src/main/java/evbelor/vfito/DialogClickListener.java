package evbelor.vfito;

import android.content.DialogInterface;

import com.yandex.mobile.ads.impl.vx;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener() {}

    /**
     * The dialog and the which value go unchanged to vx.onClick.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        vx.onClick(dialogInterface, i);
    }

    public DialogClickListener(int i) {}
}
