package com.jalrilio.duanju;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The program's start (README): runs the app under Robolectric with the backend stand-in, from the
 * manifest's launcher on to Home, and saves a screenshot of each screen it reaches under
 * target/screens/.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String arch = System.getProperty("os.arch", "");
        if (arch.equals("amd64") || arch.equals("x86_64")) {
            // Real pixels need Robolectric's native graphics, which ships for x86-64 Linux.
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = JUnitCore.runClasses(Screens.class);
        result.getFailures().forEach(failure -> {
            System.err.println(failure.getTestHeader());
            System.err.println(failure.getTrace());
        });
        System.out.println(result.wasSuccessful()
                ? "Reached Home; screenshots in " + new File("target/screens").getAbsolutePath()
                : "The start failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The start as a Robolectric run: each screen is drawn to a PNG once it shows. */
    @RunWith(RobolectricTestRunner.class)
    public static final class Screens {

        private int count;

        @Test
        public void startAndSaveScreens() {
            StartTest.launchToHome(activity -> {
                save(activity);
                return kotlin.Unit.INSTANCE;
            });
        }

        private void save(Activity activity) {
            View root = activity.getWindow().getDecorView();
            int width = Math.max(root.getWidth(), 1);
            int height = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++count, activity.getClass().getSimpleName()));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new IllegalStateException("could not save " + file, e);
            }
            System.out.println("screen: " + file.getPath());
        }
    }
}
