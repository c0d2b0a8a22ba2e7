/*
 * Shows a swipeable pager of PetMultimedia items supplied by an injected MultimediaPresenter, and
 * lets the user share the item on screen. initToolbar resolves the screen's component, injects the
 * presenter and attaches this activity as its view. initViews then sets the adapter and asks the
 * presenter to load. The presenter answers through showItems and showStartItem, and through
 * showFile when sharing. currentPosition is the state shared by the pager listener, showStartItem
 * and the share button, and onDestroy detaches the presenter and releases the component.
 */
package com.tordavik.cages.presentation.gallery_detail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseActivity
import app.gallery2.GalleryPagerAdapter
import app.gallery2.MultimediaPresenter
import app.gallery2.MultimediaView
import app.gallery.detail.GalleryDetailContract
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetMultimedia
import app.util.helpers.AppHelpers
import kotlinx.android.synthetic.main.activity_view_pager.*
import java.io.File
import javax.inject.Inject

class GalleryDetailActivity : BaseActivity(), MultimediaView {


    companion object IntentFactory {

        @JvmStatic
        fun createIntent(context: Context, currentIndex: Int): Intent {
            val intent = Intent(context, GalleryDetailActivity::class.java)
            // The extra key is this class's full name. For example, createIntent(context, 3) makes
            // showStartItem open the pager at index 3.
            intent.putExtra(GalleryDetailActivity::class.java.name, currentIndex)
            return intent
        }
    }

    private val pagerAdapter = GalleryPagerAdapter(this)

    /**
     * Only the inject call in initToolbar sets this, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: MultimediaPresenter

    /**
     * This stays -1 until a page is selected or showStartItem() runs, and that value is what gets shared
     * if no page has been chosen yet.
     */
    private var currentPosition = -1

    /**
     * The presenter calls this with the file to share. It wraps the file in an ACTION_SEND image
     * intent shown behind a chooser titled Share Image.
     */
    override fun showFile(file: File) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"

        // Another app reads the copy through the app's FileProvider, with read access granted.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, "Share Image"))
    }

    override fun showItems(list: List<PetMultimedia>) {
        // Replaces the whole page list rather than merging, so a repeated load does not duplicate
        // items.
        pagerAdapter.pages.clear()
        pagerAdapter.pages.addAll(list)
        pagerAdapter.notifyDataSetChanged()
        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * Moves the pager to the start index given in the launch intent, with 0 as the fallback.
     */
    override fun showStartItem() {
        val index = intent.getIntExtra(GalleryDetailActivity::class.java.name, 0)
        gallery_detail_view_pager.currentItem = index
        currentPosition = index
    }

    override fun onBackPressed() {
        // Finishes the activity reached through the presenter's attached view instead of calling
        // super.
        presenter.view?.getActivity()?.finish()
    }

    override fun onDestroy() {
        presenter.detachView()
        // Releases the component that initToolbar resolved under this class key.
        AppHelpers.removeComponent(this, GalleryDetailActivity::class.java)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Codes 13 and 14 match the read and write requests made by the share button. A grant is
        // only logged, so sharing waits for the next tap.
        when (requestCode) {
            13 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    timber.log.Timber.d("--- shareImage now you can read storage")
                }
            }
            14 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    timber.log.Timber.d("--- shareImage now you can write storage")
                }
            }
            else -> {
            }
        }
    }

    override fun initViews() {
        gallery_detail_view_pager.setAdapter(pagerAdapter)

        presenter.loadItems()

        gallery_detail_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Tracks the page on screen so that the share button sends the item the user is
                // viewing.
                currentPosition = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        share_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val writePermission = ContextCompat.checkSelfPermission(this@GalleryDetailActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val readPermission = ContextCompat.checkSelfPermission(this@GalleryDetailActivity, Manifest.permission.READ_EXTERNAL_STORAGE)

                // Read permission is checked first. With both missing, one tap requests read only
                // and a later tap requests write, and only a tap with both granted shares
                // currentPosition.
                if (readPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@GalleryDetailActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 13)
                } else if (writePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@GalleryDetailActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 14)
                } else {
                    presenter.shareCurrentItem(currentPosition)
                }
            }
        })
    }

    override fun initToolbar() {
        (AppHelpers.resolveComponent(this, GalleryDetailActivity::class.java) as GalleryDetailContract?)?.inject(this)
        presenter.attachView(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_view_pager
    }

}
