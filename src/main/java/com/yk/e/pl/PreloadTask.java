package com.yk.e.pl;

public class PreloadTask {
    public interface IPreloadCallback {
            void onCancel(int p0);
        void onFailed(int p0, String p1);
        void onSuccess(int p0);
}
}
