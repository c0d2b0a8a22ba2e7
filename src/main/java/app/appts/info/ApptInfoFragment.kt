/*
 * Shows one appointment read-only. newInstance packs the item as a JSON string and a case number
 * into the arguments. onCreate parses them, and the parsed item's animal replaces the blank one
 * made in init. onViewCreated then loads the animal's photo and fills the date, time, type and
 * location rows. It hides the professional, cost and notes rows when those values are missing.
 * Every view lookup goes through a per-fragment id-to-view cache, which is emptied when the view
 * is destroyed so a recreated layout is searched afresh.
 */
package app.appts.info

import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import app.pets.list.adapter.PetAdapterItem
import app.resources.ResourceIds
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.ArrayList
import java.util.HashMap

class ApptInfoFragment : BaseToolbarFragment() {
  /**
   * Parsed from the MODEL argument in onCreate; stays null when the fragment has no arguments, and
   * every read of it is null-safe.
   */
  private var appointmentData: PetAdapterItem? = null
  /**
   * Starts as an empty model from init, so onViewCreated always has an instance even when no item
   * was parsed.
   */
  private var animal: AnimalModel? = null
  // 4 is the foster case
  private var caseType: Int = 4

  /**
   * Created on the first findCachedView call; cleared in onDestroyView because cached views belong
   * to the destroyed layout.
   */
  private var viewCache: HashMap<Int, View>? = null

  companion object {

    @JvmStatic
    fun newInstance(model: String, caseType: Int): ApptInfoFragment {
      return ApptInfoFragment().also {
        val args = Bundle()

        args.putString("MODEL", model)
        args.putInt("CASE_TYPE", caseType)

        it.arguments = args
      }
    }
  }

  init {
    animal = AnimalModel()
  }

  override fun createToolbarConfig(): MenuItemConfig {
    // Only the value 4 gives the foster title; every other case number, including 0, gives the
    // owner title.
    val title = if (this.caseType != 4) {
      R.string.toolbar_owner
    } else {
      R.string.toolbar_foster
    }

    return MenuItemConfig(
      R.id.toolbar_title,
      title,
      -1,
      arrayListOf(-1),
      ArrayList<MenuItem.OnMenuItemClickListener>(),
      true,
      backClickListener
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val animal = this.animal

    // fetch the pet photo
    val ivFoster = findCachedView(ResourceIds.iv_foster_photo) as ImageView
    // A null url (no animal or no photo) is passed to loadImage unchanged.
    ViewUtils.loadImage(ivFoster, url = animal?.url)

    setUpData(animal)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    arguments?.let {
      // A missing MODEL key becomes an empty string before parsing.
      val model = it.getString("MODEL") ?: ""
      // getInt returns 0 for a missing key, so the field default 4 is overwritten and the toolbar
      // shows the owner title.
      this.caseType = it.getInt("CASE_TYPE")
      this.appointmentData = Gson().fromJson<PetAdapterItem>(model, PetAdapterItem::class.java)
      // The animal is replaced only when parsing produced an item.
      this.appointmentData?.let { data -> this.animal = data.animal }
    }
  }

  override fun getLayoutId() = R.layout.fragment_appts_info

  /**
   * Returns the cached view for the id, or searches the fragment's root view and caches the
   * result. Returns null before the view exists or after it has been destroyed.
   */
  fun findCachedView(@IdRes resId: Int): View? {
    return ((viewCache ?: HashMap<Int, View>().also {
      viewCache = it
    })[resId] ?: run {
      var view = view ?: return null
      view = view.findViewById(resId)

      viewCache!![resId] = view

      view
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()

    this.clearViews()
  }

  override fun clearViews() {
    viewCache?.clear()
  }

  override fun destroy() {
  }

  /**
   * Callers cast each lookup to a concrete type, so each id must exist in fragment_appts_info with
   * that type.
   */
  private fun setUpData(animal: AnimalModel?) {
    (this.findCachedView(ResourceIds.tv_title) as TextView).text = animal?.name ?: ""

    val apptAdapterItem = this.appointmentData

    (this.findCachedView(ResourceIds.date) as BaseItemTextView).setText(
      DateFormat.format("MMM dd yyyy", apptAdapterItem?.appointment?.time?.toDate()?.time ?: 0L)
        .toString()
    )

    (this.findCachedView(ResourceIds.time) as BaseItemTextView).setText(
      DateFormat.format("hh:mm a", apptAdapterItem?.appointment?.time?.toDate()?.time ?: 0L).toString()
    )

    (this.findCachedView(ResourceIds.type_of_appt) as BaseItemTextView).setText(
      apptAdapterItem?.appointment?.typeTitle ?: ""
    )

    (this.findCachedView(ResourceIds.location) as BaseItemTextView).setText(
      apptAdapterItem?.appointment?.location ?: ""
    )

    // This uses plain let rather than ?.let, so the block runs even when person is null; null or
    // empty hides the row.
    apptAdapterItem?.appointment?.person.let { person ->
      if (person != null && person.isNotEmpty()) {
        (this.findCachedView(ResourceIds.professional_seen) as BaseItemTextView).setText(person)
      } else {
        (this.findCachedView(ResourceIds.professional_seen) as View).also {
          it.visibility = View.GONE
        }
      }
    }

    // A null cost hides the row; a present cost is formatted with two decimals, so 12.5 shows as
    // "$12.50", with the device locale's decimal separator.
    apptAdapterItem?.appointment?.cost.let {
      if (it != null) {
        val text = apptAdapterItem?.appointment?.cost?.let { cost ->
          String.format("$%.2f", cost)
        } ?: "$0"

        (this.findCachedView(ResourceIds.cost) as BaseItemTextView).setText(text)
      } else {
        (this.findCachedView(ResourceIds.cost) as View).also {
          it.visibility = View.GONE
        }
      }
    }

    // Null or empty notes hide the row instead of showing an empty field.
    apptAdapterItem?.appointment?.details.let {
      if (it != null && it.isNotEmpty()) {
        (this.findCachedView(ResourceIds.notes) as BaseItemTextView).setText(
          apptAdapterItem?.appointment?.details.toString()
        )
      } else {
        (this.findCachedView(ResourceIds.notes) as View).also {
          it.visibility = View.GONE
        }
      }
    }
  }

}
