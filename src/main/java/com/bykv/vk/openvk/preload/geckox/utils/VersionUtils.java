package com.bykv.vk.openvk.preload.geckox.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A channel folder holds one folder per package version, named by the version number.
 */
public class VersionUtils {
    /** The version folders' numbers, lowest first; null when the folder can't be read. */
    public static List<Long> listVersions(File channelDir) {
        String[] names = channelDir.list();
        if (names == null) {
            return null;
        }
        List<Long> versions = new ArrayList<>();
        for (String name : names) {
            try {
                if (new File(channelDir, name).isDirectory()) {
                    versions.add(Long.parseLong(name));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        Collections.sort(versions);
        return versions;
    }

    /** The highest version present, or null. */
    public static Long getLatestVersion(File channelDir) {
        List<Long> versions = listVersions(channelDir);
        return versions == null || versions.isEmpty() ? null : versions.get(versions.size() - 1);
    }

    public static Long findVersion(File channelDir) {
        return getLatestVersion(channelDir);
    }
}
