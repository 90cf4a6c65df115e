/*
 * Fills a horizontal RecyclerView with one ImageView for each drawable id in images, kept in list
 * order and scrolling left to right.
 */
package com.google.app

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A sideways row of pictures (the cards the old card charge screen accepts). */
object SlideShowSetup {
    @JvmStatic
    fun setup(activity: Activity, list: RecyclerView, images: List<Int>) {
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each row is a bare ImageView made in code, as tall as the list and as wide as its
            // picture; adjustViewBounds keeps the picture's proportions.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    adjustViewBounds = true
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                (holder.itemView as ImageView).setImageResource(images[position])

            // The adapter keeps the images list as given, and position indexes it directly.
            override fun getItemCount() = images.size
        }
    }
}
