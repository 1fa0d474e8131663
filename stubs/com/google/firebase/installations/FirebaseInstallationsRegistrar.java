// Stand-in for Firebase Installations (not served by Maven Central): the registrar's factory of the installations component; there is none here.
package com.google.firebase.installations;

public class FirebaseInstallationsRegistrar {
    public static Object a(Object container) {
        return null;
    }
}
