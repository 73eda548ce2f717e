// Stand-in for Firebase's entry object (firebase-common; the Firebase libraries the app uses are not on
// Maven Central). It only anchors the service properties, such as `Firebase.remoteConfig`.
package com.google.firebase

object Firebase
