package com.belrenor.audiovolume;

/** What the MRAID page's commands do on the native side (MraidCommandDispatcher forwards them). */
public interface MraidCommands {
    void open(String url);

    void close();

    void unload();

    void useCustomClose(boolean isCustomClose);

    void expand(String url, boolean useCustomClose);
}
