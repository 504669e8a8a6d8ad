// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging, a push host,
// not on Maven Central). A push arrives as a start intent: action MESSAGING_EVENT with the message's data as
// extras goes to onMessageReceived, action NEW_TOKEN with a "token" extra to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
  public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
  public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  public void onMessageReceived(RemoteMessage message) {}

  public void onNewToken(String token) {}

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
        String token = intent.getStringExtra("token");
        if (token != null) {
          onNewToken(token);
        }
      } else if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
        Bundle extras = intent.getExtras();
        onMessageReceived(new RemoteMessage(extras));
      }
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
