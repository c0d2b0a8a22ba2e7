/*
 * Shows a three-column grid of pet photos whose behaviour depends on a GalleryType passed in the
 * fragment arguments. The presenter is cast to GalleryPresenter2 and holds the shared state:
 * galleryType, uploadTitle, the attached view and the model. The required order is this:
 * onCreateView injects the presenter and attaches this view. Then onViewCreated reads the type,
 * sets the title and pet name, and fills menuIds and menuListeners before calling
 * super.onViewCreated. createToolbarConfig copies those lists, so they must be filled before the
 * toolbar config is requested. Photo, add and delete taps are passed to PetPhotoAdapter as lambdas
 * that route back to the presenter.
 */
package app.pet.gallery

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.media.store.PetMediaStore
import app.pet.contract.ViewContract
import app.ui.ViewUtils
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.dialog.ButtonDialog
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetMultimedia
import com.tordavik.cages.presentation.gallery.GalleryType
import com.tordavik.cages.presentation.gallery_detail.GalleryDetailActivity
import unnamed.EditDoneListener
import app.pet.gallery.GalleryPresenter2 as GalleryPresenterImpl

class PetGalleryFragment : BaseToolbarFragment(),  GalleryView {

    /**
     * Each factory stores its GalleryType under the same argument key that onViewCreated reads
     * back, so the two key strings must stay identical.
     */
    companion object {
        @JvmStatic
        fun newFosterInstance(): PetGalleryFragment  = getBundleInstance(GalleryType.FOSTER)

        @JvmStatic
        fun newPetInstance(): PetGalleryFragment = getBundleInstance(GalleryType.PET)

        @JvmStatic
        fun newNotEditablePetInstance(): PetGalleryFragment = getBundleInstance(GalleryType.PET_NOT_EDITABLE)

        private fun getBundleInstance(galleryType: GalleryType): PetGalleryFragment {
            val myGalleryFragment = PetGalleryFragment()

            var bundle = Bundle()
            bundle.putSerializable("com.tordavik.cages.presentation.gallery_my_foster.GalleryFragment.ARG_TYPE", galleryType)
            myGalleryFragment.arguments = bundle
            return myGalleryFragment
        }
    }

    /**
     * Set by component injection inside inject(). Reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: GalleryPresenter
    /**
     * Stays null until onViewCreated builds it, so photos passed to setPhotos before then are
     * dropped without error.
     */
    var adapter: PetPhotoAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_my_pet_gallery

    /**
     * A read-only gallery gets only a title and a back arrow, with -1 as the menu resource and
     * empty id and listener lists. Any other type gets toolbar_menu with the edit and done
     * entries. Both branches throw NullPointerException when the presenter has no view attached.
     */
    override fun createToolbarConfig(): MenuItemConfig {
        (presenter as GalleryPresenterImpl).run {
            return if (galleryType === GalleryType.PET_NOT_EDITABLE) {
                if (this.view != null) {
                    val title = uploadTitle ?: ""
                    val type = galleryType
                    val vie = this.view as PetGalleryFragment
                    // This is always true here, because the outer branch already matched
                    // PET_NOT_EDITABLE, so the back listener is always passed.
                    val isHomeAsUp = type == GalleryType.PET_NOT_EDITABLE
                    MenuItemConfig(R.id.toolbar_title, title, -1,
                            arrayListOf<Int>(), arrayListOf<MenuItem.OnMenuItemClickListener>(),
                            isHomeAsUp, if (isHomeAsUp) vie.backClickListener else null)
                } else throw NullPointerException()
            } else {
                if (this.view != null) {
                    val title = uploadTitle ?: ""
                    val vie = this.view as PetGalleryFragment
                    // The config gets its own lists, filled from the fragment's menuIds and
                    // menuListeners at the time of the call.
                    val ids = arrayListOf<Int>().apply {
                        addAll(vie.menuIds)
                    }
                    val listeners = arrayListOf<MenuItem.OnMenuItemClickListener>().apply {
                        addAll(vie.menuListeners)
                    }
                    MenuItemConfig(R.id.toolbar_title, title, R.menu.toolbar_menu, ids, listeners, true, vie.backClickListener)
                } else throw NullPointerException()
            }
        }
    }

    override fun showContent() {
        requireView().findViewById<RelativeLayout>(R.id.rel_progress_gallery).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rel_main_window_gallery).visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container must be a ViewPager; a null container or any other type makes this cast
        // throw.
        val viewPager = container as ViewPager
        // Injection runs before inflation, so the presenter exists and is attached by the time
        // onViewCreated uses it.
        inject()
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun removeLoading() {
        detachView()
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    /**
     * Replaces the adapter's whole list. Null entries in photos become add tiles in
     * PetPhotoAdapter.
     */
    override fun setPhotos(photos: List<PetMultimedia?>) {
        adapter?.let {
            it.photos.clear()
            it.photos.addAll(photos)
            it.notifyDataSetChanged()
        }
    }

    override fun inject() {
        // A resolved component that is not a ViewContract makes the cast throw. A null component
        // skips injection, and then the next line throws because presenter was never set.
        val component = AppHelpers.resolveComponent(activity!!, "activity!!", activity!!, PetGalleryFragment::class.java) as ViewContract?
        component?.inject(this)
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (presenter as GalleryPresenterImpl).run {
            // If the argument is missing or is not a GalleryType, galleryType and uploadTitle keep
            // the values they already had.
            val type = (this.view as Fragment?)?.arguments
                    ?.getSerializable("com.tordavik.cages.presentation.gallery_my_foster.GalleryFragment.ARG_TYPE")
            if (type is GalleryType) {
                galleryType = type
                // FOSTER uses the foster title, while both PET types share the owner title.
                when(type){
                    GalleryType.FOSTER -> uploadTitle = this.context.getString(R.string.toolbar_foster)
                    GalleryType.PET, GalleryType.PET_NOT_EDITABLE -> uploadTitle = this.context.getString(R.string.toolbar_owner)
                    else -> {}
                }
            }
            (model as PetMediaStore).animal?.run {
                // The pet name is copied only when the model has an animal.
                petName = this.name
            }
        }

        (presenter as GalleryPresenterImpl).run {
            // Only editable galleries register edit and done. The listener indices 0 and 1 line up
            // with the order of menu_edit and menu_done.
            if (galleryType != GalleryType.PET_NOT_EDITABLE) {
                (this.view as PetGalleryFragment?)?.run {
                    this.menuIds.add(R.id.menu_edit)
                    this.menuIds.add(R.id.menu_done)
                    this.menuListeners.add(EditDoneListener(0, this))
                    this.menuListeners.add(EditDoneListener(1, this))
                }
            }
        }
        // Called only after the menu lists are filled, and before the done item is hidden, because
        // that lookup needs the toolbar menu to exist.
        super.onViewCreated(view, savedInstanceState)
        // Done shows only in edit mode (EditDoneListener swaps the two)
        requireView().findViewById<Toolbar>(R.id.toolbar_title).menu.findItem(R.id.menu_done)?.isVisible = false

        // Opens the detail screen at the tapped position, but only while the presenter still has a
        // view that belongs to an activity.
        val onPhotoClick: (Int, PetMultimedia) -> Unit = { position: Int, photo: PetMultimedia ->
            (presenter as GalleryPresenterImpl).view?.let { fragment ->
                (fragment as BaseFragment).activity?.let { activity ->
                    activity.startActivity(GalleryDetailActivity.createIntent(activity, position))
                }
            }
        }
        // Without the permissions, this requests them with code 1132, and the answer reaches
        // handlePermissionResult through onRequestPermissionsResult. With them, it opens the
        // picker at once.
        val onAddClick: () -> Unit = {
            (presenter as GalleryPresenterImpl).run {
                this.view?.let { fragment ->
                    (fragment as BaseFragment).activity?.let { activity ->
                        if (!ViewUtils.hasPermissions(activity, permissions)) {
                            (this.view as Fragment?)?.requestPermissions(permissions, 1132)
                        } else {
                            openPicker()
                        }
                    }
                }
            }
        }

        // Deletion waits for confirmation: only the red positive button calls deletePhoto with the
        // position and photo, and cancel does nothing.
        val onPhotoDelete: (Int, PetMultimedia) -> Unit = { position: Int, photo: PetMultimedia ->
            val dialog = ButtonDialog(this@PetGalleryFragment.context!!,
                    this@PetGalleryFragment.getString(R.string.str_delete_image),
                    this@PetGalleryFragment.getString(R.string.str_sure_delete_image_question),
                    this@PetGalleryFragment.getText(R.string.button_delete).toString(),
                    this@PetGalleryFragment.getText(R.string.dialog_cancel).toString(), null, R.color.button_red)
            dialog.setClickListener(dialog.positiveButton, object:()->Unit{
                override fun invoke() {
                    (presenter as GalleryPresenterImpl).deletePhoto(position, photo)
                }
            })
            dialog.setCancelAction { }
            dialog.buildDialog().show()
        }

        // The full screen width is handed to the adapter, which divides it by three so each square
        // tile fills one of the three grid columns.
        val display = Point()
        activity!!.windowManager.defaultDisplay.getSize(display)
        val screenWidth = display.x
        adapter = PetPhotoAdapter(onPhotoClick, onAddClick, onPhotoDelete, screenWidth)
        requireView().findViewById<RecyclerView>(R.id.rv_my_pet_photos).layoutManager = GridLayoutManager(activity, 3)
        adapter?.let {
            requireView().findViewById<RecyclerView>(R.id.rv_my_pet_photos).adapter = it
        }

        presenter.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Picker results go straight to the presenter, which decides what to do by request code.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        (presenter as GalleryPresenterImpl).handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        // The presenter is detached before super.onDestroyView, so it stops addressing this
        // fragment once its views are going away.
        presenter.detachView()
        AppHelpers.resolveComponent(activity!!, "activity!!", activity!!, PetGalleryFragment::class.java)
        super.onDestroyView()
    }
}
