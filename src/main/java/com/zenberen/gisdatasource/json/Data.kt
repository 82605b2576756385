/*
 * Gson model for a JSON object whose "user" key holds User records.
 */
package com.zenberen.gisdatasource.json

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("user")
    val user: List<User>
)
