package app.meds

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.animal2.AnimalRemoteSourceImpl
import app.data.medications.FirestoreMedicationRepository
import app.testing.AppTestSupport
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationModel
import com.tordavik.cages.data.models.UserModel
import com.tordavik.cages.presentation.common.recycler.SwipeController
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar
import java.util.TimeZone

/** What the medication and reminder tests share: a user with one animal, and the taps they make. */
object MedsApp {

    val context get() = RuntimeEnvironment.getApplication()
    val store: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    lateinit var user: UserModel
    lateinit var animal: AnimalModel

    /** A signed-in user (foster parent or pet owner) past the welcome page, with one animal. */
    fun userWithAnimal(type: AnimalType, name: String, feedings: List<String> = listOf()): AnimalModel {
        val foster = type == AnimalType.FOSTER
        context.getSharedPreferences("mysettings", 0).edit()
            .putBoolean(if (foster) "WELCOME_SCREEN_FOSTER_WAS_SHOWN" else "WELCOME_SCREEN_PET_WAS_SHOWN", true).commit()
        user = AppTestSupport.signedInUser(if (foster) "foster-parent" else "pet-owner")
        AppTestSupport.grantCalendar()
        animal = AnimalModel(name, null, type, userId = user.userUuid!!, feedings = feedings.toMutableList())
        AnimalRemoteSourceImpl(context).saveRemote(animal, { animal.uuid = it!! }, {})
        AppTestSupport.idle()
        return animal
    }

    /** A medication of the animal as the medication form stores it. */
    fun medication(drug: String, schedule: String, times: List<String>, start: Calendar, end: Calendar, duration: Long = 10): MedicationModel {
        val model = MedicationModel(
            startDate = Timestamp(start.time), endDate = Timestamp(end.time), drugName = drug, dosage = "5 ml",
            schedule = schedule, duration = duration, animalId = animal.uuid, userId = user.userUuid!!,
            scheduledTimes = HashMap(times.associateWith { false })
        )
        FirestoreMedicationRepository().saveMedication(model, {}, {})
        AppTestSupport.idle()
        return model
    }

    fun daysFromNow(days: Int, field: Int = Calendar.DATE): Calendar = Calendar.getInstance().apply { add(field, days) }

    fun medications() = store.collection("medications").get().result!!.documents

    /** The app from its launcher to the animal's pager (its row tapped in the main list). */
    fun openAnimal(): FragmentActivity {
        val main = AppTestSupport.startApp()
        rowOf(main.findViewById(R.id.rv_animals), 0).performClick()
        return AppTestSupport.follow(main) as FragmentActivity
    }

    /** A pet's Health tab, Medications: the pet's medication list. */
    fun openPetMedications(): FragmentActivity {
        val pet = openAnimal()
        pet.findViewById<View>(R.id.btn_medications_pet).performClick()
        return AppTestSupport.follow(pet) as FragmentActivity
    }

    /** A foster's pager on its Medications tab. */
    fun openFosterMedications(): FragmentActivity {
        val foster = openAnimal()
        foster.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.menu_3
        AppTestSupport.idle()
        return foster
    }

    /** The pager page (or the screen) of this class. */
    inline fun <reified T : Fragment> FragmentActivity.page(): T {
        val top = supportFragmentManager.fragments
        return (top + top.flatMap { it.childFragmentManager.fragments }).last { it is T } as T
    }

    fun rowOf(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A row swiped open and its Delete button tapped (what SwipeController reports to its screen). */
    fun swipeDelete(list: RecyclerView, position: Int) {
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
        (callback as SwipeController).buttonCallback.onSwiped(position)
        AppTestSupport.idle()
    }

    fun item(root: View, id: Int): BaseItemTextView = root.findViewById(id)

    fun type(root: View, id: Int, text: String) = item(root, id).editText.setText(text)

    fun menu(root: View, id: Int) {
        root.findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(id, 0)
        AppTestSupport.idle()
    }

    /** The toolbar's back arrow. */
    fun back(root: View) {
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar_title)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        AppTestSupport.idle()
    }

    /** The positive button of the app's dialog shown last (a confirmation). */
    fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        AppTestSupport.idle()
    }

    fun chooseItem(index: Int) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        AppTestSupport.idle()
    }

    fun pickDate(day: Calendar) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
    }

    fun pickTime(hour: Int, minute: Int) {
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
    }

    /**
     * The screen that [caller] started, shown over it (the caller stops as on a device), run by
     * [use] until it finishes; its result goes back to the caller, which starts again.
     */
    fun <T> overlay(caller: Activity, use: (Activity) -> T): T {
        val started = AppTestSupport.follow(caller)!!
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnStop(caller)
        val result = use(started)
        instrumentation.callActivityOnRestart(caller)
        instrumentation.callActivityOnStart(caller)
        if (started.isFinishing) {
            shadowOf(caller).receiveResult(started.intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)
        }
        AppTestSupport.idle()
        return result
    }

    /** A time zone in which it is now about noon, so 08:00 has passed today and 20:00 has not. */
    fun noonTimeZone(): TimeZone = zoneWhereItIsNow(12)

    /** A time zone in which the hour now is [hour]: the clock as it reads at that hour. */
    fun zoneWhereItIsNow(hour: Int): TimeZone {
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", hour - utcHour))
    }

    /** Midnight of the day [days] days from today, in the default time zone. */
    fun midnight(days: Int = 0): java.util.Date = daysFromNow(days).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** The screen as a PNG under target/screens, to look at. */
    fun shot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
