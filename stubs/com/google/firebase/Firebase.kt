// Stand-in for the Firebase KTX entry point (com.google.firebase.Firebase): the receiver of Firebase.analytics.
package com.google.firebase

object Firebase
