/*
 * Plain ViewHolder for GlosaryAdapter rows that adds nothing to its base.
 */
package com.zenberen.gisdatasource.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GlHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
