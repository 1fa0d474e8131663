/*
 * Renders each open tab as a row whose title, card background and favicon depend on whether it is
 * the foreground tab. The init block paints two background bitmaps once from the theme's primary
 * color. The darkened one is a single drawable shared by every background row. The undarkened one
 * is wrapped anew for the foreground row. Each bind reads the state at its position. Binding the
 * foreground row also passes its favicon and background to the hosting activity's toolbar, which
 * requires the controller to be a BrowserActivity.
 */
package app.tabs

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.notification.BitmapUtils
import app.browser.ui.BrowserActivity
import app.core2.BitmapLoader

import utils.ToastHelper

import com.bumptech.glide.d_2
import com.vid_dl.lite.R

import drawables.ColorTint

import controller.UiController

/**
 * Binds the open tabs' [TabViewState]s to [TabViewHolder]s.
 */
class TabAdapter(
    context: Context,
    val resources: Resources,
    val uiController: UiController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The bind reads this list by position, so a new list should be assigned before the adapter is
     * told of the change.
     */
    var items = listOf<TabViewState>()
    /**
     * Undarkened primary-color card bitmap, wrapped in a new BitmapDrawable on every foreground
     * bind so each wrapper can be tinted on its own.
     */
    val selectedBackground: Bitmap

    /**
     * Darkened card drawable; one instance is reused by all background rows.
     */
    val defaultBackground: BitmapDrawable

    override
    fun getItemCount(): Int {
        return items.size
    }

    override
    /**
     * Foreground rows get the selected card (tinted in color mode) and the full-color favicon.
     * Other rows get the shared darkened card and a grayscale copy of their favicon. A null
     * favicon gives the placeholder either way.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TabViewHolder
        val container = viewHolder.container
        val background = viewHolder.card
        val favicon = viewHolder.faviconView
        container.tag = position

        val (_, title, _, viewFavicon, isForegroundTab) = items[position]
        val titleView = viewHolder.titleView
        titleView.text = title

        if (isForegroundTab) {
            val backgroundDrawable = BitmapDrawable(resources, selectedBackground)
            // Throws ClassCastException if the controller is not a BrowserActivity.
            val activity = uiController as BrowserActivity
            if (activity.isColorMode()) {
                ColorTint.tint(backgroundDrawable, activity.themeColor)
            }
            titleView.setTextAppearance(R.style.a5r)
            background.background = backgroundDrawable
            // Passes the favicon, which may be null, and this same drawable so the toolbar matches
            // the selected card.
            activity.changeToolbarBackground(viewFavicon, backgroundDrawable)
        } else {
            titleView.setTextAppearance(R.style.a5s)
            background.background = defaultBackground
        }

        viewFavicon?.let {
            if (isForegroundTab) {
                favicon.setImageBitmap(viewFavicon)
                return
            }

            val paint = BitmapUtils.grayscalePaint
            // The copy has the favicon's exact size, so drawing at the origin maps it one-to-one.
            // For example, a 32×32 favicon yields a new 32×32 grayscale bitmap on every bind.
            val bitmap = Bitmap.createBitmap(
                viewFavicon.width, viewFavicon.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)

            canvas.drawBitmap(viewFavicon, 0f, 0f, BitmapUtils.grayscalePaint)
            favicon.setImageBitmap(bitmap)
            return
        }

        // There's no favicon, use a generic placeholder instead.
        favicon.setImageResource(R.drawable.kt)
    }


    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.gs, viewGroup, false)
        return TabViewHolder(view, uiController)
    }

    init {
        // Darkened variant: the primary color mixed with black using a 0.75 factor, drawn into a
        // bitmap sized by the dc and db dimensions.
        val color = BitmapLoader.resolveThemeColor(context, android.R.attr.colorPrimary)
        val darken = ToastHelper.mixColor(color, .75f, Color.BLACK)
        val width = context.resources.getDimensionPixelSize(R.dimen.dc)
        val height = context.resources.getDimensionPixelSize(R.dimen.db)
        var config = Bitmap.Config.ARGB_8888
        var bitmap = Bitmap.createBitmap(width, height, config)
        var canvas = Canvas(bitmap)
        d_2.c(canvas, darken, true)
        defaultBackground = BitmapDrawable(resources, bitmap)

        // Selected variant: same size, drawn from the unmixed primary color with the flag false,
        // and kept as a raw bitmap rather than a drawable.
        val iconColor = BitmapLoader.resolveThemeColor(context, android.R.attr.colorPrimary)
        val size = context.resources.getDimensionPixelSize(R.dimen.dc)
        val height1 = context.resources.getDimensionPixelSize(R.dimen.db)
        config = Bitmap.Config.ARGB_8888
        bitmap = Bitmap.createBitmap(size, height1, config)
        canvas = Canvas(bitmap)
        d_2.c(canvas, iconColor, false)
        selectedBackground = bitmap
    }

}
