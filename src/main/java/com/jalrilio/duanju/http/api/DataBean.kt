/*
 * Serializable holder for one string payload, empty by default.
 */
package com.jalrilio.duanju.http.api

import java.io.Serializable

class DataBean : Serializable {

    var data: String = ""
}
