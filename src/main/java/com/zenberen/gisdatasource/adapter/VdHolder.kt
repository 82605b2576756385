/*
 * Plain ViewHolder for VideoAdapter rows that adds nothing to its base.
 */
package com.zenberen.gisdatasource.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VdHolder (itemViewvd: View) : RecyclerView.ViewHolder(itemViewvd) {
}
