/*
 * Shows UserX records as glossary rows: satName is the title, orbit is the detail line, and Glide
 * loads satImage into the row's image. filterList can swap the list, and RecyclerView then rebinds
 * every visible row from the new list.
 */
package com.zenberen.gisdatasource.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenberen.gisdatasource.R
import com.zenberen.gisdatasource.json.UserX
import java.util.ArrayList

class GlosaryAdapter(var list: List<UserX>) : RecyclerView.Adapter<GlHolder>() {

    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlHolder {
        context = parent.context
        val itemV = LayoutInflater.from(context).inflate(R.layout.item_view, parent, false)
        return GlHolder(itemV)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: GlHolder, position: Int) {
        val x = list[position]

        val image = holder.itemView.findViewById<ImageView>(R.id.glimageView)
        val glosstext = holder.itemView.findViewById<TextView>(R.id.gloss)
        glosstext.text = x.satName

        val detailstext = holder.itemView.findViewById<TextView>(R.id.gldetails)
        detailstext.text = x.orbit

        // Glide.with(context) ties the load to that context's lifecycle, so a pending request is
        // dropped when the screen is destroyed.
        Glide.with(context).load(x.satImage).into(image)

        // Clicking a glossary item does nothing
        holder.itemView.setOnClickListener { view: View? ->
        }
    }


    /**
     * Keeps the caller's list itself and redraws all rows. An empty list leaves no rows.
     */
    fun filterList(filteredList: ArrayList<UserX>) {
        list = filteredList
        notifyDataSetChanged()

    }


}
