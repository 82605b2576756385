/*
 * Binds a list of User records to RecyclerView rows that show only an image, which Picasso loads
 * from bookImage. Tapping a row sends the record's bookLink to the system as an ACTION_VIEW
 * intent, so any app that handles that URI opens it.
 */
package com.zenberen.gisdatasource.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zenberen.gisdatasource.R
import com.zenberen.gisdatasource.json.User

class AppAdapter(val list: List<User>) : RecyclerView.Adapter<AppHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before binding the holder it
     * creates, so click handlers can use it to start activities.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
        context = parent.context
        val itemV = LayoutInflater.from(context).inflate(R.layout.item_view_app, parent, false)
        return AppHolder(itemV)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val x = list[position]
        val image = holder.itemView.findViewById<ImageView>(R.id.imageViewapp)
        Picasso.get().load(x.bookImage).into(image)

        holder.itemView.setOnClickListener { view: View? ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(x.bookLink)
            context.startActivity(intent)
        }
    }
}
