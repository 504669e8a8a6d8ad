// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not on Maven Central):
// a push delivered to the app; its data is the delivering intent's string extras less the transport's own keys.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
  private final Bundle bundle;
  private Map<String, String> data;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle == null ? new Bundle() : bundle;
  }

  public String getFrom() {
    return bundle.getString("from");
  }

  public Map<String, String> getData() {
    if (data == null) {
      Map<String, String> values = new HashMap<>();
      for (String key : bundle.keySet()) {
        Object value = bundle.get(key);
        if (!(value instanceof String) || key.startsWith("google.") || key.startsWith("gcm.")
            || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) {
          continue;
        }
        values.put(key, (String) value);
      }
      data = Collections.unmodifiableMap(values);
    }
    return data;
  }
}
