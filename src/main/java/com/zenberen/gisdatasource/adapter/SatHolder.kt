/*
 * Plain ViewHolder for SatAdapter rows that adds nothing to its base.
 */
package com.zenberen.gisdatasource.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
