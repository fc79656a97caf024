/*
 * Opens GalleryActivity over files written to Robolectric's external storage and checks the grid's
 * contents, the empty text and the title picked by the mode extra.
 */
package com.syneno.function.gallery.ui

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.syneno.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    private fun open(mode: Int?): GalleryActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java)
        // A null mode leaves the extra out entirely, as an entry with no mode would.
        mode?.let { intent.putExtra("mode", it) }
        return Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
    }

    private fun file(path: String, modified: Long) =
        File(Environment.getExternalStorageDirectory(), path).apply {
            // Folders are made first so files below DCIM can be written; setLastModified fixes the
            // order the gallery sorts by.
            parentFile!!.mkdirs()
            writeText("x")
            setLastModified(modified)
        }

    @Test
    fun listsImagesNewestFirst() {
        val old = file("a.jpg", 1_000_000L)
        val new = file("DCIM/b.PNG", 2_000_000L)
        // The text file is newest yet must not appear; the PNG in a subfolder with an upper-case
        // extension must.
        file("DCIM/c.txt", 3_000_000L)

        val activity = open(4)

        val adapter = activity.findViewById<GridView>(R.id.gv_gallery).adapter
        assertEquals(listOf(new, old), (0 until adapter.count).map { adapter.getItem(it) })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_gallery_empty).visibility)
        // Mode 4 gives the Crop title, while no mode gives Edit.
        assertEquals("Crop", activity.title)
    }

    @Test
    fun showsEmptyTextWithoutImages() {
        val activity = open(null)

        val empty = activity.findViewById<TextView>(R.id.tv_gallery_empty)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(activity.getString(R.string.gallery_empty), empty.text.toString())
        assertEquals("Edit", activity.title)
    }
}
