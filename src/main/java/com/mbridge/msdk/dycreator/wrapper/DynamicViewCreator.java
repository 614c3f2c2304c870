package com.mbridge.msdk.dycreator.wrapper;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.dycreator.engine.ViewInflater;
import com.mbridge.msdk.foundation.controller.SdkController;

import java.io.File;
import java.util.Arrays;

/**
 * Creates a view from a downloaded template: the first XML file (by name) in the option's folders, in their order, is
 * inflated through the dycreator's ViewInflater with the SDK's context. Null when there is no such file or it can't be
 * inflated; DynViewLoader then falls back to the packaged layout.
 */
public class DynamicViewCreator {
    private static volatile DynamicViewCreator instance;

    public static DynamicViewCreator getInstance() {
        if (instance == null) {
            synchronized (DynamicViewCreator.class) {
                if (instance == null) {
                    instance = new DynamicViewCreator();
                }
            }
        }
        return instance;
    }

    public View createDynamicView(DyOption option) {
        Context context = SdkController.getInstance().getContext();
        if (option == null || option.getFileDirs() == null || context == null) {
            return null;
        }
        for (String dir : option.getFileDirs()) {
            File[] files = new File(dir).listFiles();
            if (files == null) {
                continue;
            }
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".xml")) {
                    try {
                        return new ViewInflater(context).inflateNamed(file.getAbsolutePath(), null);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
