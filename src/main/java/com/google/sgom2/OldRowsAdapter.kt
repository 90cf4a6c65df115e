package com.google.sgom2

import kotlin.Unit
import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The lists of the old screens: one text row per item, [text] gives its lines; a click on a row
 * hands the item to [onClick] when one is given.
 */
open class OldRowsAdapter<T>(
    protected val activity: Activity,
    protected val items: List<T>,
    private val text: (T) -> String,
    private val onClick: ((T) -> Unit)? = null
) : RecyclerView.Adapter<OldRowsAdapter.Row>() {

    class Row(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row = Row(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.START
        setPadding(32, 24, 32, 24)
    })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.textView.text = text(item)
        holder.textView.setOnClickListener(if (onClick == null) null else { _ -> onClick.invoke(item) })
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /** An amount in rials shown in tomans. */
        fun toman(rial: Long): String = AppUtils.formatWithThousandsSeparators(rial / 10) + " تومان"
    }
}
