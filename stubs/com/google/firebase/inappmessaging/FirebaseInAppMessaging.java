// Stand-in for Firebase In-App Messaging (not served by any registry): no campaigns exist, so a
// triggered event shows nothing.
package com.google.firebase.inappmessaging;

public final class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private FirebaseInAppMessaging() {
    }

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
    }
}
