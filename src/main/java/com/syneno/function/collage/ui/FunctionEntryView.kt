/*
 * Wraps one function-entry tile around an already-inflated root ViewGroup. create stores the root,
 * tags the root with the wrapper, looks up the tile's child views by id into private fields, and
 * then applies an optional title, icon and click listener. Every lookup and setter uses a
 * null-safe call. A null root, or a layout that lacks an id, leaves the matching field null, and
 * later setters on it do nothing.
 */
package com.syneno.function.collage.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syneno.R
import com.syneno.ui.view.CircleFillProgressView

class FunctionEntryView {
    /**
     * Null when create got a null root, and then every other field is null too, because all
     * lookups start from this view.
     */
    private var root: ViewGroup? = null

    private var crownView: ImageView? = null
    private var downloadView: ImageView? = null
    private var textView: TextView? = null
    private var imageView: ImageView? = null
    private var progressBar: CircleFillProgressView? = null
    private var progressContainer: ViewGroup? = null
    private var newFlagView: ImageView? = null

    private var maskView: View? = null
    private var progressText: TextView? = null

    private fun setMaskView(maskView: View?) {
        this.maskView = maskView
    }

    private fun setProgressContainer(progressContainer: ViewGroup?) {
        this.progressContainer = progressContainer
    }

    private fun setProgressBar(progressBar: CircleFillProgressView?) {
        this.progressBar = progressBar
    }

    private fun setProgressText(progressText: TextView?) {
        this.progressText = progressText
    }

    private fun setDownloadView(downloadView: ImageView?) {
        this.downloadView = downloadView
    }

    private fun setNewFlagView(newFlagView: ImageView?) {
        this.newFlagView = newFlagView
    }

    private fun setImageView(imageView: ImageView?) {
        this.imageView = imageView
    }


    private fun setCrownView(crownView: ImageView?) {
        this.crownView = crownView
    }

    private fun setTextView(textView: TextView?) {
        this.textView = textView
    }

    private fun setRoot(root: ViewGroup?) {
        this.root = root
    }

    fun getRoot(): ViewGroup? {
        return root
    }

    /**
     * A null listener clears any listener on the root. When root itself is null, nothing happens.
     */
    fun setRootClickListener(listener: View.OnClickListener?) {
        root?.setOnClickListener(listener)
    }

    /**
     * The resource id goes straight to the ImageView with no check that it names a drawable.
     */
    fun setIconResource(iconResId: Int) {
        imageView?.setImageResource(iconResId)
    }

    fun setTitleResource(titleResId: Int) {
        textView?.setText(titleResId)
    }

    companion object {
        /**
         * The three optional arguments default to null, and null leaves the matching view as the
         * layout defined it. MainActivity passes none of them and calls the public setters
         * afterwards instead.
         */
        fun create(
            activity: Activity,
            root: ViewGroup?,
            titleResId: Int? = null,
            iconResId: Int? = null,
            clickListener: View.OnClickListener? = null
        ): FunctionEntryView {
            val view = FunctionEntryView()
            view.setRoot(root)
            // The tag is set before any lookup, so code holding only the root view can recover
            // this wrapper with getTag, even when some child ids are missing.
            view.getRoot()?.setTag(view)

            // findViewById searches the root and its descendants, and it returns null for an id
            // that is not in the layout.
            val image: ImageView? = view.getRoot()?.findViewById<ImageView?>(R.id.image_view)
            view.setImageView(image)

            val title: TextView? = view.getRoot()?.findViewById<TextView?>(R.id.text_view)
            view.setTextView(title)

            val newFlag: ImageView? = view.getRoot()?.findViewById<ImageView?>(R.id.newflag_view)
            view.setNewFlagView(newFlag)


            val crown: ImageView? = view.getRoot()?.findViewById<ImageView?>(R.id.iv_crown)
            view.setCrownView(crown)

            val download: ImageView? = view.getRoot()?.findViewById<ImageView?>(R.id.download_view)
            view.setDownloadView(download)

            val progress: CircleFillProgressView? =
                view.getRoot()?.findViewById<CircleFillProgressView?>(R.id.circle_progress_bar)
            view.setProgressBar(progress)

            val progressGroup: ViewGroup? =
                view.getRoot()?.findViewById<ViewGroup?>(R.id.circle_progress_bar_container)
            view.setProgressContainer(progressGroup)

            val progressLabel: TextView? = view.getRoot()?.findViewById<TextView?>(R.id.tv_progress)
            view.setProgressText(progressLabel)

            val mask = view.getRoot()?.findViewById<View?>(R.id.mask)
            view.setMaskView(mask)

            // These run only after every lookup, because setTitleResource, setIconResource and
            // setRootClickListener act on the fields filled in above.
            if (titleResId != null) {
                view.setTitleResource(titleResId)
            }

            if (iconResId != null) {
                view.setIconResource(iconResId)
            }

            if (clickListener != null) {
                view.setRootClickListener(clickListener)
            }

            return view
        }
    }
}
