/*
 * Gson model for one satellite record: orbit details, band entries B1 to B12, and resolution and
 * swath values.
 */
package com.zenberen.gisdatasource.json

import com.google.gson.annotations.SerializedName

data class UserX(
    @SerializedName("altitude")
    val altitude: Int,
    @SerializedName("B1")
    val b1: String,
    @SerializedName("B10")
    val b10: String,
    @SerializedName("B11")
    val b11: String,
    @SerializedName("B12")
    val b12: String,
    @SerializedName("B2")
    val b2: String,
    @SerializedName("B3")
    val b3: String,
    @SerializedName("B4")
    val b4: String,
    @SerializedName("B5")
    val b5: String,
    @SerializedName("B6")
    val b6: String,
    @SerializedName("B7")
    val b7: String,
    @SerializedName("B8")
    val b8: String,
    @SerializedName("B9")
    val b9: String,
    @SerializedName("bands")
    val bands: String,
    @SerializedName("cycle")
    val cycle: String,
    @SerializedName("eq_crossing")
    val eqCrossing: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("inclination")
    val inclination: String,
    @SerializedName("launch_date")
    val launchDate: String,
    @SerializedName("orbit")
    val orbit: String,
    @SerializedName("radio_reso")
    val radioReso: Any,
    @SerializedName("sat_image")
    val satImage: String,
    @SerializedName("sat_name")
    val satName: String,
    @SerializedName("sensor")
    val sensor: String,
    @SerializedName("spatial_reso")
    val spatialReso: Any,
    @SerializedName("swath")
    val swath: Any
)
