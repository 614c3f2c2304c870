/*
 * Startup module that deletes files and folders listed as String constants. initialize uses
 * reflection to walk the declared fields of CleanablePaths and then those of its nested
 * SharedPreferencePath class. Each String value becomes a path that cleanPath deletes and logs.
 * Values from the second class are turned into paths under the parent of the app's files
 * directory.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kwai.network.library.base.constants.CleanablePaths;
import com.kwai.network.sdk.api.KwaiInitMode;

import java.lang.reflect.Field;

/**
 * Marked with the SAFE init mode through the InitModes annotation.
 */
@InitModes(KwaiInitMode.SAFE)
public class CacheCleaner extends BaseSdkModule
{

    @Override
    public int getVersionCode()
    {
        return 1002005;
    }

    @Override
    public String buildErrorMessage(final Throwable throwable)
    {
        // A null throwable yields the prefix alone.
        return StringDecoder.decode(64604) + (throwable != null ? throwable.toString() : "");
    }

    @Override
    public String getName()
    {
        return StringDecoder.decode(64610);
    }

    @Override
    public void initialize(Context context)
    {

        Logger4.logVerbose(StringDecoder.decode(64605), StringDecoder.decode(64606));
        try
        {
            Field[] fields = CleanablePaths.class.getDeclaredFields();
            for (Field field : fields)
            {
                // setAccessible lets private constants be read as well as public ones.
                field.setAccessible(true);
                Object fieldValue = field.get(CleanablePaths.INSTANCE);

                // Fields whose value is not a String are skipped. For static fields, field.get
                // ignores the instance argument.
                if (!(fieldValue instanceof String))
                {
                    continue;
                }
                String folderPath = (String) fieldValue;
                cleanPath(folderPath);
            }
        } catch (Exception e)
        {
            // An exception stops the rest of this loop only, and the second block still runs
            // because it has its own try.
            Logger4.logException(e);
        }
        try
        {
            Field[] fields = CleanablePaths.SharedPreferencePath.class
                    .getDeclaredFields();
            for (Field field : fields)
            {
                field.setAccessible(true);
                Object fieldValue = field.get(CleanablePaths.INSTANCE);
                if (!(fieldValue instanceof String))
                {
                    continue;
                }
                // Each name is placed between two fixed strings under the parent directory of
                // getFilesDir.
                String folderPath = context.getFilesDir().getParent() + StringDecoder.decode(64607) + fieldValue + StringDecoder.decode(27450);
                cleanPath(folderPath);
            }
        } catch (Exception e)
        {
            Logger4.logException(e);
        }
    }

    public final void cleanPath(String folderPath)
    {
        // The boolean from FileUtils2.deletePath is only logged, so a failed delete does not stop
        // the remaining paths.
        boolean result = FileUtils2.deletePath(folderPath);
        Logger4.logVerbose(StringDecoder.decode(64605), StringDecoder.decode(64608) + folderPath + StringDecoder.decode(64609) + result);
    }
}
