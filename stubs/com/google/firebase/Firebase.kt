// Stand-in for Firebase (com.google.firebase, not served by Maven Central): the Firebase object that the Kotlin
// extensions hang on.
package com.google.firebase

object Firebase
