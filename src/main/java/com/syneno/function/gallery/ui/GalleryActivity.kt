/*
 * Shows every image file on external storage as a grid of thumbnails, newest first, under a title
 * chosen by the launch mode. The launch methods build the intent that carries the source, the
 * secret flag and an optional mode.
 */
package com.syneno.function.gallery.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageView
import com.syneno.R
import java.io.File

class GalleryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        // The title names the entry that opened the album; without a mode it is the edit entry.
        setTitle(when (intent.getIntExtra(EXTRA_MODE, 0)) {
            2 -> R.string.entrance_freestyle
            4 -> R.string.entrance_crop
            5 -> R.string.entrance_collage
            else -> R.string.entrance_edit
        })

        // Walks the whole external storage tree. Extensions are matched case-insensitively, so
        // "PHOTO.JPG" counts, and the list is sorted by modification time with the newest first.
        val images = Environment.getExternalStorageDirectory().walk()
            .filter { it.isFile && it.extension.lowercase() in IMAGE_EXTENSIONS }
            .sortedByDescending { it.lastModified() }
            .toList()

        findViewById<GridView>(R.id.gv_gallery).apply {
            // With no images the adapter is empty, and the grid shows the empty text view in its
            // place.
            emptyView = this@GalleryActivity.findViewById(R.id.tv_gallery_empty)
            adapter = ThumbnailAdapter(this@GalleryActivity, images)
        }
    }

    private class ThumbnailAdapter(context: Context, images: List<File>) :
        ArrayAdapter<File>(context, 0, images) {
        /**
         * Each cell is as tall as a third of the screen width.
         */
        private val size = context.resources.displayMetrics.widthPixels / 3

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled ImageViews are reused; only newly created ones get the cell height and
            // centre crop.
            val view = convertView as? ImageView ?: ImageView(context).apply {
                layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            view.setImageBitmap(decodeThumbnail(getItem(position)!!.path))
            return view
        }

        /**
         * First reads only the bounds, then doubles inSampleSize while the halved size would still
         * cover the cell in both directions. A 4000x3000 photo with a 360-pixel cell goes 1, 2, 4,
         * 8 and stops there, since 4000/16 = 250 is below 360; it decodes at about 500x375.
         */
        private fun decodeThumbnail(path: String) = BitmapFactory.Options().run {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, this)
            inJustDecodeBounds = false
            inSampleSize = 1
            while (outWidth / (inSampleSize * 2) >= size && outHeight / (inSampleSize * 2) >= size) {
                inSampleSize *= 2
            }
            BitmapFactory.decodeFile(path, this)
        }
    }

    companion object {
        private const val EXTRA_FROM = "from"
        private const val EXTRA_SECRET = "secret"
        private const val EXTRA_MODE = "mode"
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")

        @JvmStatic
        fun launch(context: Context, from: String, secret: Boolean) {
            context.startActivity(intent(context, from, secret))
        }

        @JvmStatic
        fun launch(context: Context, from: String, secret: Boolean, mode: Int) {
            context.startActivity(intent(context, from, secret).putExtra(EXTRA_MODE, mode))
        }

        private fun intent(context: Context, from: String, secret: Boolean) =
            Intent(context, GalleryActivity::class.java)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_SECRET, secret)
    }
}
