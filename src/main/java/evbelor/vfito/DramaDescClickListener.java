package evbelor.vfito;

import android.view.View;

import com.jalrilio.duanju.longvideo.dialog.LongDramaDescDialog;

public final class DramaDescClickListener implements View.OnClickListener {
    public final LongDramaDescDialog dialog;

    public DramaDescClickListener(LongDramaDescDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any click closes the panel; the clicked view v itself is ignored.
        this.dialog.dismiss();
    }
}
