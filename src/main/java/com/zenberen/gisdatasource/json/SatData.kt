/*
 * Gson model wrapping the JSON "user" array as a list of UserX records.
 */
package com.zenberen.gisdatasource.json

import com.google.gson.annotations.SerializedName

data class SatData(
    @SerializedName("user")
    val user: List<UserX>
)
