/*
 * Lists UserX records as text-only rows titled by satName. Tapping a row starts YouTubeActivity
 * and passes the record's satImage value under the "Link" extra, so in this list that field
 * carries the video reference. filterList replaces the list and rebinds all rows.
 */
package com.zenberen.gisdatasource.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenberen.gisdatasource.R
import com.zenberen.gisdatasource.activity.YouTubeActivity
import com.zenberen.gisdatasource.json.UserX
import java.util.ArrayList

class VideoAdapter(var list: List<UserX>) : RecyclerView.Adapter<VdHolder>() {

    /**
     * Set when a row is created and reused by click handlers to build and start the intent.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VdHolder {
        context = parent.context
        val itemV = LayoutInflater.from(context).inflate(R.layout.item_view_video, parent, false)
        return VdHolder(itemV)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: VdHolder, position: Int) {
        val x = list[position]

        val videotext = holder.itemView.findViewById<TextView>(R.id.videotext)
        videotext.text = x.satName

        holder.itemView.setOnClickListener {
            val intent = Intent(context, YouTubeActivity::class.java)
            intent.putExtra("Link", x.satImage)
            context.startActivity(intent)
        }
    }


    /**
     * Keeps the passed list itself, not a copy, and rebinds every row.
     */
    fun filterList(filteredList: ArrayList<UserX>) {
        list = filteredList
        notifyDataSetChanged()

    }


}
