// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message whose data carries the
// notification's title and body under "gcm.notification.title" and "gcm.notification.body".
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
  private final Bundle data;

  public RemoteMessage(Bundle data) {
    this.data = data;
  }

  /** Null when the message carries no notification part. */
  public Notification getNotification() {
    String title = data.getString("gcm.notification.title");
    String body = data.getString("gcm.notification.body");
    return title == null && body == null ? null : new Notification(title, body);
  }

  public static class Notification {
    private final String title;
    private final String body;

    Notification(String title, String body) {
      this.title = title;
      this.body = body;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }
  }
}
