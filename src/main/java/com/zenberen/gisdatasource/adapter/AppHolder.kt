/*
 * Plain ViewHolder for AppAdapter rows that adds nothing to its base.
 */
package com.zenberen.gisdatasource.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AppHolder (itemViewapp: View) : RecyclerView.ViewHolder(itemViewapp) {
}
