// Stand-in for Firebase Analytics KTX (com.google.firebase.analytics.analytics): the analytics instance.
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
