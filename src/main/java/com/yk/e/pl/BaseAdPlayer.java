package com.yk.e.pl;

public class BaseAdPlayer {
    public interface IPreparedCallback {
            void onPrepared();
}
}
