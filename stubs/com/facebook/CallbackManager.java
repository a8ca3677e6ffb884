// Stand-in for the Facebook SDK's CallbackManager: hands an activity result to the dialog that
// asked for it with that request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    public interface Receiver {
        void onResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Receiver> receivers = new HashMap<>();

    public void register(int requestCode, Receiver receiver) {
        receivers.put(requestCode, receiver);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Receiver receiver = receivers.get(requestCode);
        if (receiver == null) {
            return false;
        }
        receiver.onResult(resultCode, data);
        return true;
    }
}
