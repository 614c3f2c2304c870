/*
 * Executable holding PrivacySheetParams fixed at construction. execute casts its argument to
 * Context and shows PrivacySheetDialog with those same params every time.
 */
package evbelor.vfito;

import android.content.Context;

import io.bidmachine.util.Executable;
import io.bidmachine.rendering.model.PrivacySheetParams;
import io.bidmachine.rendering.view.PrivacySheetDialog;

public final class PrivacySheetExecutor implements Executable {
    public final PrivacySheetParams params;

    public PrivacySheetExecutor(PrivacySheetParams params) {
        this.params = params;
    }

    @Override
    public void execute(Object obj) {
        PrivacySheetDialog.show((Context) obj, this.params);
    }
}
