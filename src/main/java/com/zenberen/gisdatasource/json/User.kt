/*
 * Gson model for one book entry, mapping snake_case JSON keys onto camelCase properties.
 */
package com.zenberen.gisdatasource.json

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("book_image")
    val bookImage: String,
    @SerializedName("book_link")
    val bookLink: String,
    @SerializedName("book_name")
    var bookName: String,
    @SerializedName("id")
    val id: Int
)
