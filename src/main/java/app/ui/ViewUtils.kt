package app.ui

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.OrganizationModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * The app's view, date, image, network and fragment helpers. Dates and times given in millis are
 * shown as "MMM dd yyyy" and "hh:mm aaa"; the stored feeding and medication times are "HH:mm"
 * text, written from and read into a Date, so they sort by time of day. The extension forms serve
 * the callers that import a helper by name and call it on its receiver.
 */
object ViewUtils {

    /**
     * Example: "Mar 05 2024". Month names follow the device's default locale.
     */
    private const val DATE_FORMAT = "MMM dd yyyy"
    /**
     * Example: "09:30 PM".
     */
    private const val TIME_FORMAT = "hh:mm aaa"
    /**
     * Example: "21:30". Zero-padded 24-hour text, so a plain string sort orders the times by time
     * of day.
     */
    private const val TIME_KEY_FORMAT = "HH:mm"
    /**
     * Shared by animate and HeightAnimation.
     */
    private const val ANIMATION_MILLIS = 250L

    /** [animate] kinds. */
    const val FADE_IN = 0
    const val FADE_OUT = 1
    const val FADE_OUT_GONE = 2
    const val SLIDE_IN = 3
    /**
     * animate treats any kind not listed above as SLIDE_OUT.
     */
    const val SLIDE_OUT = 4

    // network, settings, permissions

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing connectivity service or no active network counts as offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    @JvmOverloads
    fun isConnected(context: Context, tracker: Any? = null): Boolean = isNetworkAvailable(context)

    /** Whether a feature may run: every permission it needs (e.g. AnalyticsTracker.flag) is granted. */
    @JvmStatic
    fun isFeatureEnabled(context: Context, flag: Array<out String>): Boolean = hasPermissions(context, flag)

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<out String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun checkPermissions(context: Context, permissions: Array<out String>): Boolean =
        hasPermissions(context, permissions)

    // dates and times

    @JvmStatic
    fun formatDate(millis: Long): String = SimpleDateFormat(DATE_FORMAT).format(Date(millis))

    /**
     * Same as formatDate, in the default locale and time zone; e.g. "Mar 05 2024".
     */
    @JvmStatic
    fun formatMillis(millis: Long): String = formatDate(millis)

    @JvmStatic
    fun formatTimestamp(timestamp: Timestamp): String = formatDate(timestamp.toDate().time)

    /**
     * Gives the shown "hh:mm aaa" form, e.g. "09:30 PM"; formatTime(Date) gives the stored "HH:mm"
     * form, e.g. "21:30".
     */
    @JvmStatic
    fun formatTime(millis: Long): String = time(Date(millis))

    /** The time of day as stored in the feeding and medication times. */
    @JvmStatic
    fun formatTime(date: Date): String = SimpleDateFormat(TIME_KEY_FORMAT).format(date)

    /** The time of day as shown. */
    @JvmStatic
    fun time(date: Date): String = SimpleDateFormat(TIME_FORMAT).format(date)

    /** Reads a stored time written by [formatTime]; the date part is the epoch day. */
    @JvmStatic
    fun parseTime(time: String): Date = SimpleDateFormat(TIME_KEY_FORMAT).parse(time)!!

    /** A stored time as a date; see [parseTime]. */
    @JvmStatic
    fun parseDate(time: String): Date = parseTime(time)

    /** The stored time of a date; see [formatTime]. */
    @JvmStatic
    fun formatDate(date: Date): String = formatTime(date)

    /** A stored feeding time as a date; see [parseTime]. */
    @JvmStatic
    fun millisToDate(time: String): Date = parseTime(time)

    /**
     * This member extension compiles to formatDate(Date) on ViewUtils, the same signature as the
     * function above, hence the distinct JVM name.
     */
    @JvmName("formatDateOf")
    fun Date.formatDate(): String = formatDate(this)

    /**
     * Distinct JVM name for the same reason as formatDateOf: it would clash with formatTime(Date).
     */
    @JvmName("formatTimeOf")
    fun Date.formatTime(): String = formatTime(this)

    /**
     * Distinct JVM name, because it would clash with parseTime(String).
     */
    @JvmName("parseTimeOf")
    fun String.parseTime(): Date = parseTime(this)

    /** The age from a birth date: whole years, or months for animals under a year. */
    @JvmStatic
    fun setAge(textView: TextView, birthday: Calendar) {
        val today = Calendar.getInstance()
        // Example: born 15 Mar 2023, today 10 Jun 2024, gives 12 + 5 - 2 = 15 months.
        var months = (today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)) * 12 +
            today.get(Calendar.MONTH) - birthday.get(Calendar.MONTH)
        // A month that is not yet complete is not counted: day 10 is before day 15, so the example
        // gives 14. A birthday in the future is clamped to 0 below.
        if (today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH)) months--
        months = maxOf(months, 0)
        textView.text = if (months < 12) {
            textView.context.getString(R.string.str_age_months, months)
        } else {
            // Integer division: 14 months shows 1 year, and so does 23.
            textView.context.getString(R.string.str_age_years, months / 12)
        }
    }

    @JvmName("setAgeOf")
    fun TextView.setAge(birthday: Calendar) = setAge(this, birthday)

    // views

    @JvmStatic
    @JvmOverloads
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, attachToRoot)

    /**
     * Distinct JVM name, because it would clash with the static inflate(ViewGroup, int, boolean).
     */
    @JvmName("inflateIn")
    fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
        inflate(this, layout, attachToRoot)

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Same as hide: GONE, so the view takes no space.
     */
    @JvmStatic
    fun gone(view: View) = hide(view)

    /**
     * Distinct JVM names for the same reason: they would clash with show(View) and hide(View).
     */
    @JvmName("showView")
    fun View.show() = show(this)

    @JvmName("hideView")
    fun View.hide() = hide(this)

    /**
     * Runs one animation of the given kind ([FADE_IN], [FADE_OUT], [FADE_OUT_GONE], [SLIDE_IN] from
     * the bottom, [SLIDE_OUT] to the bottom) and sets the visibility it ends in.
     */
    @JvmStatic
    fun animate(view: View, onStart: (() -> Unit)?, onEnd: (() -> Unit)?, kind: Int) {
        // SLIDE_IN moves the view from one of its own heights below into place; the last branch
        // moves it the same distance down.
        val animation: Animation = when (kind) {
            FADE_IN -> AlphaAnimation(0f, 1f)
            FADE_OUT, FADE_OUT_GONE -> AlphaAnimation(1f, 0f)
            SLIDE_IN -> TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
            else -> TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
        }
        animation.duration = ANIMATION_MILLIS
        when (kind) {
            FADE_IN, SLIDE_IN -> {
                // Made visible before starting, so the view is drawn from the first frame.
                view.visibility = View.VISIBLE
                animation.setAnimationListener(ActionAnimationListener(onStart, onEnd))
            }
            FADE_OUT -> animation.setAnimationListener(ActionAnimationListener(onStart) {
                // FADE_OUT keeps the view's space by ending INVISIBLE; FADE_OUT_GONE and SLIDE_OUT
                // end through HideOnEndAnimationListener.
                view.visibility = View.INVISIBLE
                onEnd?.invoke()
            })
            else -> animation.setAnimationListener(HideOnEndAnimationListener(view, onStart, onEnd))
        }
        view.startAnimation(animation)
    }

    @JvmStatic
    fun showAnimated(view: View) = animate(view, null, null, FADE_IN)

    @JvmStatic
    fun hideAnimated(view: View) = animate(view, null, null, FADE_OUT_GONE)

    @JvmStatic
    fun showWithAnimation(view: View) = animate(view, null, null, FADE_IN)

    /**
     * Unlike hideAnimated, this uses FADE_OUT, which ends INVISIBLE and keeps the view's space.
     */
    @JvmStatic
    fun hideWithAnimation(view: View) = animate(view, null, null, FADE_OUT)

    @JvmStatic
    fun goneWithAnimation(view: View) = animate(view, null, null, FADE_OUT_GONE)

    /**
     * The progress view slides in from the bottom and hideProgress slides it back out.
     */
    @JvmStatic
    fun showProgress(view: View) = animate(view, null, null, SLIDE_IN)

    @JvmStatic
    fun hideProgress(view: View) = animate(view, null, null, SLIDE_OUT)

    /** Grows the view from no height to its own height. */
    @JvmStatic
    fun expand(view: View) {
        // The view must have a parent View; the height is measured for exactly the parent's width,
        // with no height limit.
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val target = view.measuredHeight
        // Set to height 0 before becoming visible, so the view does not appear at full height for
        // a frame.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        // Ends at WRAP_CONTENT, so later content changes still resize the view.
        view.startAnimation(HeightAnimation(view, 0, target, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Shrinks the view to no height and then hides it. */
    @JvmStatic
    fun collapse(view: View) {
        // Starts from the last measured height. Because the target is 0, HeightAnimation never
        // applies its finalHeight; the listener restores WRAP_CONTENT afterwards.
        val animation = HeightAnimation(view, view.measuredHeight, 0, ViewGroup.LayoutParams.WRAP_CONTENT)
        animation.setAnimationListener(HideOnEndAnimationListener(view, null) {
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        })
        view.startAnimation(animation)
    }

    private class HeightAnimation(
        private val view: View,
        private val from: Int,
        private val to: Int,
        private val finalHeight: Int
    ) : Animation() {
        init {
            duration = ANIMATION_MILLIS
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // On the final frame of a growing animation the height becomes finalHeight. Example:
            // from 0 to 200 at 0.5 gives 100.
            view.layoutParams.height =
                if (interpolatedTime >= 1f && to > 0) finalHeight
                else from + ((to - from) * interpolatedTime).toInt()
            view.requestLayout()
        }

        /**
         * Tells the animation system that layout bounds change on each frame.
         */
        override fun willChangeBounds() = true
    }

    @JvmStatic
    fun setBackgroundRes(view: View, @DrawableRes background: Int) {
        view.setBackgroundResource(background)
    }

    @JvmName("setBackgroundResOf")
    fun View.setBackgroundRes(@DrawableRes background: Int) = setBackgroundRes(this, background)

    /** Elevation in dp. */
    @JvmStatic
    fun setElevation(view: View, elevation: Float) {
        // dp to pixels: 4 dp at density 2.75 gives 11 px.
        view.elevation = elevation * view.resources.displayMetrics.density
    }

    /** A tap on the image counts as a tap on its button. */
    @JvmStatic
    fun linkButtonImage(button: View, image: ImageView) {
        // A tap on the image runs the button's own click handling.
        image.setOnClickListener { button.performClick() }
    }

    // images

    /**
     * Loads the picture at url into the view, cropped to a circle; foster animals get the foster
     * placeholder, the others the pet one. A size above 0 loads the picture at that many pixels.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView?, url: String?, noneLute: Boolean = false, size: Int = 0) {
        // A null view is ignored.
        if (imageView == null) return
        // A true noneLute gives the foster placeholder; false gives the pet placeholder.
        val placeholder = if (noneLute) R.drawable.ic_foster_toolbar else R.drawable.ic_pet_toolbar
        // The placeholder shows while loading, on failure, and for a null url.
        var request = Glide.with(imageView).load(url).circleCrop()
            .placeholder(placeholder).error(placeholder).fallback(placeholder)
        // Loads the picture at size × size pixels.
        if (size > 0) request = request.override(size)
        request.into(imageView)
    }

    /** Center-cropped when center is set, else cropped to a circle. */
    @JvmName("loadImageInto")
    fun ImageView?.loadImage(url: String?, center: Boolean = false) {
        if (this == null) return
        // Always uses the pet placeholder. The JVM name differs because this would clash with
        // loadImage(ImageView, String, boolean).
        val request = Glide.with(this).load(url)
            .placeholder(R.drawable.ic_pet_placeholder).error(R.drawable.ic_pet_placeholder)
            .fallback(R.drawable.ic_pet_placeholder)
        (if (center) request.centerCrop() else request.circleCrop()).into(this)
    }

    @JvmStatic
    fun loadPhoto(imageView: ImageView?, url: String?, foster: Boolean) = loadImage(imageView, url, foster)

    @JvmStatic
    fun setImage(imageView: ImageView?, url: String?, foster: Boolean) = loadImage(imageView, url, foster)

    /**
     * Distinct JVM name, because it would clash with setImage(ImageView, String, boolean).
     */
    @JvmName("setImageOf")
    fun ImageView.setImage(url: String?, foster: Boolean) = loadImage(this, url, foster)

    @JvmStatic
    fun loadAnimalImage(imageView: ImageView?, url: String?, foster: Boolean) = loadImage(imageView, url, foster)

    /**
     * Loads the animal's picture (foster placeholder for foster animals) and returns its name, ""
     * when it has none.
     */
    @JvmStatic
    @JvmOverloads
    fun loadAnimalImage(
        animal: AnimalModel,
        imageView: ImageView?,
        foster: Boolean = animal.type == AnimalType.FOSTER
    ): String {
        loadImage(imageView, animal.url, foster)
        // A null name gives "".
        return animal.name ?: ""
    }

    @JvmName("loadAnimalImageInto")
    fun ImageView.loadAnimalImage(animal: AnimalModel) {
        // The placeholder is chosen from the animal's type.
        loadAnimalImage(animal, this)
    }

    /**
     * Distinct JVM name, because it would clash with loadAnimalImage(AnimalModel, ImageView,
     * boolean).
     */
    @JvmName("loadAnimalImageOf")
    fun AnimalModel.loadAnimalImage(imageView: ImageView?, foster: Boolean): String =
        loadAnimalImage(this, imageView, foster)

    // fragments and messages

    @JvmStatic
    fun attachFragment(manager: FragmentManager, @IdRes container: Int, fragment: Fragment) {
        // The tag is the class's simple name, so two fragments of one class share a tag. commit()
        // after the host's state is saved throws IllegalStateException.
        manager.beginTransaction().add(container, fragment, fragment.javaClass.simpleName).commit()
    }

    @JvmStatic
    fun replaceFragment(manager: FragmentManager, @IdRes container: Int, fragment: Fragment) {
        // There is no back stack entry, so Back does not return to the replaced fragment.
        manager.beginTransaction().replace(container, fragment, fragment.javaClass.simpleName).commit()
    }

    /** Puts the fragment in place of the current one; Back returns to it. */
    @JvmStatic
    fun showFragment(manager: FragmentManager, @IdRes container: Int, fragment: Fragment) {
        manager.beginTransaction()
            .replace(container, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    @JvmStatic
    fun showToast(fragment: Fragment, @StringRes message: Int) {
        // requireContext throws when the fragment is not attached.
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(fragment: Fragment, @StringRes message: Int) = showToast(fragment, message)

    @JvmName("showToastIn")
    fun Fragment.showToast(@StringRes message: Int) = showToast(this, message)

    @JvmName("showMessageIn")
    fun Fragment.showMessage(@StringRes message: Int) = showToast(this, message)

    // text, input and values

    /** The calling code in a dial code such as "44" (the "+" already stripped). */
    @JvmStatic
    fun parseCountryCode(code: String): Int = code.filter { it.isDigit() }.toInt()

    /**
     * Same as parseCountryCode: "+1-684" gives 1684; input with no digits throws
     * NumberFormatException.
     */
    @JvmStatic
    fun countryCodeNumber(code: String): Int = parseCountryCode(code)

    @JvmStatic
    fun trimName(name: String): String = name.trim()

    /**
     * Only the first character is uppercased; "" stays "".
     */
    @JvmStatic
    fun formatName(name: String): String = name.replaceFirstChar { it.uppercaseChar() }

    @JvmStatic
    fun describeOrganization(organization: OrganizationModel): String = organization.name

    /** Suggestions for the row's text field from a string array. */
    @JvmStatic
    fun setItemsFromArray(view: BaseItemTextView, @ArrayRes items: Int) {
        val values = view.resources.getStringArray(items).toList()
        view.setAutocompleteAdapter(ArrayAdapter(view.context, android.R.layout.simple_dropdown_item_1line, values))
        view.setAutocompleteEnable(true)
    }

    @JvmName("setItemsFromArrayOf")
    fun BaseItemTextView.setItemsFromArray(@ArrayRes items: Int) = setItemsFromArray(this, items)

    /** A tap on the row offers the array's entries; the chosen one fills the row and is passed on. */
    @JvmStatic
    fun setupSelector(view: BaseItemTextView, @ArrayRes items: Int, onSelected: (String) -> Unit) {
        // The array is read once at setup, not on each tap.
        val values = view.resources.getStringArray(items)
        view.setOnClick {
            AlertDialog.Builder(view.context)
                .setItems(values) { _, which ->
                    view.setText(values[which])
                    onSelected(values[which])
                }
                .show()
        }
    }

    /** Runs the validator after every change of the field's text. */
    fun EditText.addValidator(validator: () -> Boolean): EditText {
        // Each call adds another watcher; none of them is ever removed.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validator()
            }
        })
        // Returns the same field so calls can be chained.
        return this
    }

    @JvmStatic
    fun toDoubleOrNull(value: Any?): Double? = when (value) {
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull()
        else -> null
    }

    /**
     * The animal stored in this document: the fields AnimalModelMapper writes (animal_id, isHidden and
     * pass_away under their stored names), with the document id as uuid.
     */
    @JvmStatic
    fun toAnimalModel(document: DocumentSnapshot): AnimalModel {
        // The document must exist: toObject gives null for a missing document, and !! then throws.
        val animal = document.toObject(AnimalModel::class.java)!!
        // These fields are set after mapping, so they replace whatever toObject filled in.
        animal.uuid = document.id
        animal.animalID = document.getString("animal_id")
        // A missing isHidden counts as false, so the animal stays in the lists.
        animal.isHidden = document.getBoolean("isHidden") ?: false
        // A missing pass_away gives null.
        animal.passAway = document.getTimestamp("pass_away")
        return animal
    }

    @JvmStatic
    fun generateUuid(): String = UUID.randomUUID().toString()

    /** A request code that stays the same for the same tag. */
    @JvmStatic
    fun makeUnicRC(tag: String): Int = tag.hashCode()
}
