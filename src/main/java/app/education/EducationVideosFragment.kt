/*
 * Shows a list of education videos for one of three audiences chosen by an int argument: foster
 * parent (1), owner (2) or training guides (3). newInstance stores the type in the arguments
 * bundle and onCreate reads it back. The toolbar title, the empty-list text, the repository query
 * and the download call all branch on it. The presenter is injected before the view exists.
 * onViewCreated then starts the loads, whose callbacks return through the presenter to
 * showProgress and showVideos. Looked-up views stay in viewCache until onDestroyView clears it.
 */
package app.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.Source
import com.tordavik.cages.data.models.MultimediaFileModel
import app.resources.ResourceIds
import app.util.helpers.AppHelpers
import app.pet.callbacks.contract.PetListContract
import app.medication3.MultimediaRepository
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import com.tordavik.cages.alarm.R
import app.ui.menu.MenuItemConfig
import javax.inject.Inject
import app.education.VideosLoadedAction
import app.education.VideosErrorAction
import app.education.VideosLoadedAction as ShelterVideosLoadedAction
import app.education.VideosErrorAction as ShelterVideosErrorAction
import app.education.VideosLoadedAction as OwnerVideosLoadedAction
import app.education.VideosErrorAction as OwnerVideosErrorAction

class EducationVideosFragment : BaseToolbarFragment(), FileListView {

    @Inject
    lateinit var presenter: FileListPresenter
    override fun getLayoutId() = R.layout.fragment_education_videos

    /**
     * Stays 0 when there are no arguments: the toolbar then takes the else title, and
     * onViewCreated starts no load but still sets up the list.
     */
    var type = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A bundle without this key yields 1, which selects the foster-parent list.
            type = it.getInt("ViewApptsListFragment.type", 1)
        }
    }

    override fun createToolbarConfig(): MenuItemConfig {
        val title = when(type){
            TYPE_FOSTER_PARENT -> getString(R.string.toolbar_foster)
            TYPE_OWNER -> getString(R.string.toolbar_owner)
            else -> getString(R.string.toolbar_learn_fostering)
        }
        // Only the training type passes true and backClickListener; the other types pass false and
        // null. menuIds and menuListeners are copied into new lists.
        return MenuItemConfig(R.id.toolbar_title, title, -1,
                ArrayList(menuIds),
                ArrayList(menuListeners), type== TYPE_TRAINING,
                if (type == TYPE_TRAINING) backClickListener else null)
    }

    /**
     * Created on first use by findCachedView and emptied in onDestroyView, so a recreated view is
     * not served views from the old one.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * A cached null counts as missing, so an id absent from the layout is searched again on each
     * call. With no root view it returns null and caches nothing.
     */
    fun findCachedView(id : Int) : View? {
        if(viewCache == null) viewCache = HashMap()
        val v = viewCache!![id]
        return if(v == null){
            val root = view ?: return null
            val vc: View? = root.findViewById<View>(id)
            viewCache!![id] = vc
            vc
        }else{
            v
        }
    }

    override fun inject() {
        // The component must resolve to a PetListContract. If it is null, inject(this) is skipped
        // and reading the lateinit presenter on the next line throws.
        val injector = AppHelpers.resolveComponent(activity!!, EducationVideosFragment::class.java) as PetListContract?
        injector?.inject(this)
        presenter.attachView(this)
    }

    /**
     * onViewCreated loads the list through the presenter, so the component is set up before the
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachView thus runs twice on first display: once here through inject and once in
        // onStart.
        inject()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * onStop detaches the presenter; coming back (from the video player) attaches it again.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        // The component is removed after detaching, so the next inject call resolves it again.
        AppHelpers.removeComponent(activity!!, EducationVideosFragment::class.java)
        super.onStop()
    }

    override fun showProgress(progress: Boolean) {
        val progressBar = findCachedView(ResourceIds.progress_bar) as ProgressBar?
        progressBar?.visibility = if (progress) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {
        viewCache?.clear()
    }

    override fun hideLoading() {
        // Reached from VideosErrorAction after a failed load.
        detachView()
    }

    override fun destroy() {
    }

    var selectedVideo: MultimediaFileModel = MultimediaFileModel()
    var selectedPosition: Int = 0
    /**
     * Keeps the file and position because onRequestPermissionsResult receives only the codes and
     * must hand this pair to the presenter.
     */
    fun setSelectedVideo(file: MultimediaFileModel, position: Int, permissions: Array<String>, requestCode: Int) {
        selectedVideo = file
        selectedPosition = position
        requestPermissions(permissions, requestCode)
    }

    /**
     * Forwards the stored pair, so a second setSelectedVideo before the result arrives replaces
     * what the presenter receives.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults:
    IntArray) {
        (presenter as FileListPresenterImpl).onRequestPermissionsResult(selectedVideo,
                selectedPosition, requestCode, permissions, grantResults)
    }

    /**
     * The lambda reads type when a row is tapped, not when the adapter is built before onCreate. A
     * type outside 1 to 3 makes the tap do nothing.
     */
    private val adapter = VideoAdapter({
        when(type){
            TYPE_OWNER -> (presenter as FileListPresenterImpl).download(it, TYPE_OWNER)
            TYPE_FOSTER_PARENT -> (presenter as FileListPresenterImpl).download(it, TYPE_FOSTER_PARENT)
            TYPE_TRAINING -> (presenter as FileListPresenterImpl).download(it, TYPE_TRAINING)
        }
    })
    override fun showVideos(videos: MutableList<MultimediaFileModel>) {
        adapter.videos = videos
        adapter.notifyDataSetChanged()
        // An empty list shows the placeholder, with text that differs only for foster parents. The
        // !! needs place_holder_text in the layout.
        if(adapter.itemCount == 0) {
            val res = when (type) {
                TYPE_FOSTER_PARENT -> R.string.content_shelter_no_content
                else -> R.string.content_no_content
            }
            findCachedView(ResourceIds.place_holder_text)!!.visibility = View.VISIBLE
            (findCachedView(ResourceIds.place_holder_text) as TextView).text = getText(res)
        }else{
            findCachedView(ResourceIds.place_holder_text)!!.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each branch starts the same query twice with the same callbacks: from Source.CACHE, and
        // then from Source.DEFAULT when a network is available. The loaded callback can therefore
        // run twice, and the second list replaces the first.
        when(type){
            TYPE_FOSTER_PARENT -> {
                val fileListPresenter = presenter as FileListPresenterImpl
                val user = fileListPresenter.userStore.getUser()
                // Only a user with a non-empty shelterId gets shelter trainings; anyone else sees
                // the no-code placeholder.
                if(user != null && !user.shelterId.isNullOrEmpty()) {
                    (fileListPresenter.getView() as EducationVideosFragment?)?.showProgress(true)
                    val repository = fileListPresenter.multimediaRepository as MultimediaRepository
                    // The check above already excludes null, so the fallback never applies.
                    val shelterId = user.shelterId ?: ""
                    val onLoaded = ShelterVideosLoadedAction(fileListPresenter)
                    val onError = ShelterVideosErrorAction(fileListPresenter)
                    repository.remoteSource.getShelterTrainings(shelterId, onLoaded, onError, Source.CACHE)
                    // cached result first, then a fresh load when a network is available
                    if (ViewUtils.isNetworkAvailable(repository.context)) {
                        repository.remoteSource.getShelterTrainings(shelterId, onLoaded, onError, Source.DEFAULT)
                    }
                }else{
                    fileListPresenter.getView()?.let {
                        val fragment = it as EducationVideosFragment
                        fragment.findCachedView(ResourceIds.place_holder_text)!!.visibility = View.VISIBLE
                        (fragment.findCachedView(ResourceIds.place_holder_text) as TextView).text = fragment.getText(
                                R.string.content_no_code_documents)
                        fragment.findCachedView(ResourceIds.rv_edu_videos)!!.visibility = View.GONE
                    }
                }
            }
            TYPE_OWNER -> {
                val fileListPresenter = presenter as FileListPresenterImpl
                (fileListPresenter.getView() as EducationVideosFragment?)?.showProgress(true)
                val repository = fileListPresenter.multimediaRepository as MultimediaRepository
                val onLoaded = OwnerVideosLoadedAction(fileListPresenter)
                val onError = OwnerVideosErrorAction(fileListPresenter)
                repository.remoteSource.getTrainings(onLoaded, onError, Source.CACHE)
                if (ViewUtils.isNetworkAvailable(repository.context)) {
                    repository.remoteSource.getTrainings(onLoaded, onError, Source.DEFAULT)
                }
            }
            TYPE_TRAINING -> {
                val fileListPresenter = presenter as FileListPresenterImpl
                (fileListPresenter.getView() as EducationVideosFragment?)?.showProgress(true)
                val repository = fileListPresenter.multimediaRepository as MultimediaRepository
                val onLoaded = VideosLoadedAction(fileListPresenter)
                val onError = VideosErrorAction(fileListPresenter)
                repository.remoteSource.getFosteringGuides(onLoaded, onError, Source.CACHE)
                if (ViewUtils.isNetworkAvailable(repository.context)) {
                    repository.remoteSource.getFosteringGuides(onLoaded, onError, Source.DEFAULT)
                }
            }
        }
        val findView = findCachedView(ResourceIds.rv_edu_videos) as RecyclerView
        findView.layoutManager = LinearLayoutManager(activity)
        findView.adapter = adapter
        findView.visibility = View.VISIBLE
    }

    /**
     * These codes are the values stored under "ViewApptsListFragment.type". newInstance() with no
     * argument gives the foster-parent list.
     */
    companion object {
        private const val TYPE_FOSTER_PARENT = 1
        private const val TYPE_OWNER = 2
        private const val TYPE_TRAINING = 3

        @JvmStatic
        fun newInstance(): EducationVideosFragment {
            return newInstance(1)
        }

        @JvmStatic
        fun newInstance(type: Int): EducationVideosFragment {
            val fragment = EducationVideosFragment()
            val bundle = Bundle()
            bundle.putInt("ViewApptsListFragment.type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
