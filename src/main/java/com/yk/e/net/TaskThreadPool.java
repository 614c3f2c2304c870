package com.yk.e.net;

public class TaskThreadPool {
    public static void connect(String p0, org.json.JSONObject p1, alsavio.ConnectCallback p2) {
    }
    public static void connect(String p0, org.json.JSONObject p1, alsavio.InitResponseHandler p2) {
    }
}
