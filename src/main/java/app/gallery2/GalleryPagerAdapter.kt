/*
 * Pages through a list of PetMultimedia in a ViewPager. Each page inflates gallery_page_item and,
 * when the item has a file path, Glide loads that path into the page's zoomable PhotoView with a
 * cross-fade. The inflated layout is itself the page's key object. That lets isViewFromObject
 * match it by equality and destroyItem remove it from the container.
 */
package app.gallery2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.resources.ResourceIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.chrisbanes.photoview.PhotoView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetMultimedia

class GalleryPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * getCount reads this list's size on every call. The adapter never calls notifyDataSetChanged
     * itself when the list changes.
     */
    var pages: MutableList<PetMultimedia> = mutableListOf()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Not attached here, because the layout is added to the container once its image load has
        // been started.
        val layout = inflater.inflate(R.layout.gallery_page_item, container, false)
        pages[position]
                .apply {
                    this?.filePath
                            ?.let {
                                Glide.with(layout.findViewById<PhotoView>(ResourceIds.pv_gallery_page).context)
                                        .asDrawable()
                                        .load(it)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(layout.findViewById<PhotoView>(ResourceIds.pv_gallery_page))
                            }
                }
        container.addView(layout)
        // Returning the layout makes it the object that isViewFromObject and destroyItem later
        // receive.
        return layout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = pages.size
}
