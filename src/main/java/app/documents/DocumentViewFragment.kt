/*
 * Fragment that lists documents and downloads the one the user taps. onCreateView sets the back
 * listener and attaches the presenter before inflating the layout. onViewCreated connects the
 * RecyclerView to documentAdapter and then asks the presenter to load, so the results have an
 * adapter to land in. onDetach reverses the setup: it detaches the presenter, removes the
 * component and drops the router.
 */
package app.documents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseToolbarFragment
import app.ui.base.AppointmentRouter as FragmentOwner
import app.contracts.AnimalListContract
import com.tordavik.cages.alarm.R
import app.util.helpers.AppHelpers
import app.ui.menu.MenuItemConfig
import app.ui.base.BackKeyListener
import javax.inject.Inject

class DocumentViewFragment : BaseToolbarFragment(), SchedulePresenter {

    @Inject
    lateinit var presenter: ScheduleView

  /**
   * Built at construction, but the lambda reads presenter only on a tap, so the lateinit field
   * need not be set yet.
   */
  val documentAdapter: DocumentAdapter = DocumentAdapter({ doc ->
    presenter.downloadFile(doc)
  })

  private var router: FragmentOwner? = null

  private fun finishHost() {
    router?.finish()
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_document_view
  }

  /**
   * Throws ClassCastException if the host is not a FragmentOwner; the router is stored before
   * super runs.
   */
  override fun onAttach(context: Context) {
    router = context as FragmentOwner
    super.onAttach(context)
  }

  override fun onViewCreated(view: View, b: Bundle?) {
    super.onViewCreated(view, b)
    // The root view must be focusable and focused to receive key events; without this,
    // BackKeyListener never sees the back key and the host is not finished.
    view.apply {
      isFocusableInTouchMode = true
      requestFocus()

      setOnKeyListener(BackKeyListener{finishHost()})
    }

    requireView().findViewById<RecyclerView>(R.id.rv_edu_videos).layoutManager = LinearLayoutManager(activity)
    requireView().findViewById<RecyclerView>(R.id.rv_edu_videos).adapter = documentAdapter

    presenter.doLoadDocuments()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * activity!! throws if the fragment has already lost its activity; the presenter is detached
   * before its component is removed.
   */
  override fun onDetach() {
    presenter.detachView()
    AppHelpers.removeComponent(activity!!, DocumentViewFragment::class.java)
    router = null
    super.onDetach()
  }

  override fun attachPresenter() {
    // presenter is lateinit, so it must be assigned by this point or the next line throws
    // UninitializedPropertyAccessException.
    AppHelpers.resolveComponent<AnimalListContract>(activity!!, DocumentViewFragment::class.java)?.attach(this)
    presenter.attachView(this)
  }

  override fun clearViews() {
  }

  override fun destroy() {
  }

  /**
   * Called from the result handlers; requireView throws IllegalStateException if the view has
   * already been destroyed.
   */
  fun showProgress(isVisible: Boolean) {
    if (isVisible) {
      requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    } else {
      requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }
  }

  /**
   * Reads backClickListener, which onCreateView assigns before the layout is inflated.
   */
  override fun createToolbarConfig(): MenuItemConfig =
      MenuItemConfig(
          R.id.toolbar_title,
          R.string.toolbar_foster,
          -1,
          arrayListOf(-1),
          arrayListOf(),
          true,
          backClickListener
      )

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    backClickListener = CloseClickListener(this)

    attachPresenter()
    return inflater.inflate(getLayoutId(), container, false)
  }

  companion object {
    @JvmStatic
    fun newInstance() = DocumentViewFragment()

  }
}
