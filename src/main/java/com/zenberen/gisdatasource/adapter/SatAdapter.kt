/*
 * Lists UserX satellite records with a name and a Picasso-loaded image. A tap opens
 * SatinfoActivity with the record's fields already turned into labelled display strings. Every
 * label is built in onBindViewHolder and captured by the click lambda, so the activity receives
 * finished text rather than raw values. filterList swaps the backing list and forces a full
 * rebind, which is how a narrowed list gets shown.
 */
package com.zenberen.gisdatasource.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zenberen.gisdatasource.R
import com.zenberen.gisdatasource.activity.SatinfoActivity
import com.zenberen.gisdatasource.json.UserX
import java.util.ArrayList

class SatAdapter(var list: List<UserX>) : RecyclerView.Adapter<SatHolder>() {

    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SatHolder {
        context = parent.context
        val itemV = LayoutInflater.from(context).inflate(R.layout.item_view_sat, parent, false)
        return SatHolder(itemV)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SatHolder, position: Int) {
        val x = list[position]

        val image = holder.itemView.findViewById<ImageView>(R.id.imageView)

        val nametext = holder.itemView.findViewById<TextView>(R.id.glossdetails)
        nametext.text = x.satName

        // Each label is a caption followed by the field's string form. Kotlin's String plus calls
        // toString on Any?, so a null field reads as "null".
        val details = "Lanch Date:- " +x.launchDate
        val orbit = "Orbit:- " +x.orbit
        val equetor = "Equator Crosiing :- " +x.eqCrossing
        val altitude = "Altitude :- " +x.altitude +" Km"
        val angle = "Inclination :- " +x.inclination +" "
        val cycle = "Revisit Period :- " +x.cycle +" "
        // plain turns a whole Double such as 185.0 into 185, which gives "Swath in Km :- 185 ". A
        // value such as 30.5 passes through unchanged.
        val swath = "Swath in Km :- " +plain(x.swath) +" "
        val sensor = "Sensors :- " +x.sensor +" "
        val spatial = "Spatial Resolution in mts :- " +plain(x.spatialReso) +" "
        val radio = "Radiometric Resolution in bit :- " +plain(x.radioReso) +" "
        val bands = "Bands :- " +x.bands +" "
        // The first nine band fields are joined by line breaks and the last four by spaces, so b9
        // through b12 share the final line.
        val b1 = x.b1 +"\n" +x.b2 +"\n" +x.b3+"\n" +x.b4+"\n" +x.b5+"\n" +x.b6+"\n" +x.b7+"\n" +x.b8+"\n" +x.b9 +" " +x.b10 +" " +x.b11 +" " +x.b12 +" "

        Picasso.get().load(x.satImage).into(image)

        // The lambda captures this row's strings, so a tap sends the values that were built when
        // this position was bound.
        holder.itemView.setOnClickListener { view: View? ->
            val intent = Intent(context, SatinfoActivity::class.java)
            intent.putExtra("Name", x.satName)
            intent.putExtra("Image", x.satImage)
            intent.putExtra("Details", details)
            intent.putExtra("Orbit", orbit)
            intent.putExtra("Equetor", equetor)
            intent.putExtra("Altitude", altitude)
            intent.putExtra("Angle", angle)
            intent.putExtra("Cycle", cycle)
            intent.putExtra("Swath", swath)
            intent.putExtra("Sensors", sensor)
            intent.putExtra("Spatial", spatial)
            intent.putExtra("Radio", radio)
            intent.putExtra("Bands", bands)
            intent.putExtra("B1", b1)
            context.startActivity(intent)
        }
    }


    /**
     * Gson reads a JSON number into these Any fields as Double; a whole one is shown without ".0".
     */
    private fun plain(value: Any?) = if (value is Double && value % 1 == 0.0) value.toLong() else value

    fun filterList(filteredList: ArrayList<UserX>) {
        list = filteredList
        notifyDataSetChanged()

    }


}
