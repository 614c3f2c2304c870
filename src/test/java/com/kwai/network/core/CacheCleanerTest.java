package com.kwai.network.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.base.constants.CleanablePaths;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/**
 * The safe-mode cleaner deletes the SDK's cleanable folder (with its contents) and its
 * preference files, and leaves other files alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheCleanerTest {
    @Test
    public void cleanablePathsAreDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceManager.init(context);
        File folder = new File(CleanablePaths.CACHE_PATH_INIT_CRASH_TAG);
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "record").createNewFile());
        File prefs = new File(context.getFilesDir().getParent() + StringDecoder.decode(64607)
                + CleanablePaths.SharedPreferencePath.SP_CONFIG + StringDecoder.decode(27450));
        assertTrue(prefs.createNewFile());
        File other = new File(context.getFilesDir(), "keep");
        assertTrue(other.createNewFile());

        new CacheCleaner().initialize(context);

        assertFalse(folder.exists());
        assertFalse(prefs.exists());
        assertTrue(other.exists());
    }
}
