package com.jalrilio.duanju.longvideo

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.home.bean.SeriesInfoEntry

/** Season selection sheet adapter: marks the default season in the primary text color and the others in the season text color. */
class SeasonAdapter(
    private val activity: LongDramaDetailActivity,
    list: List<String>,
    private val seriesList: List<SeriesInfoEntry>,
    layoutRes: Int,
) : ArrayAdapter<String>(activity, layoutRes, list) {
    /**
     * The cast requires that layoutRes is a layout whose root view is a TextView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = (super.getView(position, convertView, parent) as TextView).apply {
        // seriesList is indexed by the same position as list, so it must hold at least as many
        // entries.
        val be = seriesList[position]
        // A null default counts as not default. Both branches set a color because a recycled view
        // may still carry the other one.
        if (be.default == true) setTextColor(ContextCompat.getColor(activity, R.color.common_text_primary))
        else setTextColor(ContextCompat.getColor(activity, R.color.longvi_detail_season_txt_color))
    }
}
