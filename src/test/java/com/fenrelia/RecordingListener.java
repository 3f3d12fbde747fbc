package com.fenrelia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the game's side of KYPlatform: records and prints each callback and ucall.
 */
public class RecordingListener implements KYPlatform.Listener {
    public final List<String> calls = new ArrayList<>();

    @Override
    public void callback(int code, String data) {
        record("callback " + code + " " + data);
    }

    @Override
    public void ucall(int code, String data) {
        record("ucall " + code + " " + data);
    }

    private void record(String call) {
        System.out.println(call);
        calls.add(call);
    }
}
