package app.meds

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.animal2.AnimalRemoteSourceImpl
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ExploreTest {
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    fun dump(a: Activity) {
        println("ACTIVITY ${a.javaClass.name}")
        (a as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { f ->
            println("  frag ${f.javaClass.name} ${f.isVisible}")
            f.childFragmentManager.fragments.forEach { println("    child ${it.javaClass.name}") }
        }
    }

    fun shot(a: Activity, name: String) {
        val v = a.window.decorView
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 480, 800)
        val b = android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)
        v.draw(android.graphics.Canvas(b))
        java.io.File("target/screens").mkdirs()
        java.io.File("target/screens/$name.png").outputStream().use { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun dumpViews(v: View, ind: String) {
        println(ind + v.javaClass.simpleName + " " + (if (v.id > 0) v.resources.getResourceEntryName(v.id) else "") + " click=" + v.hasOnClickListeners())
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dumpViews(v.getChildAt(i), ind + "  ")
    }

    @Test
    fun petOwnerPath() {
        val ctx = RuntimeEnvironment.getApplication()
        ctx.getSharedPreferences("mysettings", 0).edit().putBoolean("WELCOME_SCREEN_PET_WAS_SHOWN", true).commit()
        val user = AppTestSupport.signedInUser("pet-owner")
        AppTestSupport.grantCalendar()
        var petId = ""
        AnimalRemoteSourceImpl(ctx).saveRemote(AnimalModel("Rex", null, AnimalType.OWNER, userId = user.userUuid!!), { petId = it!! }, {})
        AppTestSupport.idle()
        app.data.medications.FirestoreMedicationRepository().saveMedication(com.tordavik.cages.data.models.MedicationModel(drugName = "Amoxi", dosage = "5 ml", schedule = "Daily", animalId = petId, userId = user.userUuid!!, scheduledTimes = hashMapOf("08:00" to false, "20:00" to false)), {}, {})
        AppTestSupport.idle()
        val main = AppTestSupport.startApp()
        dump(main)
        val rv = main.findViewById<RecyclerView>(R.id.rv_animals)
        println("rows ${rv?.adapter?.itemCount}")
        rv.measure(0, 0); rv.layout(0, 0, 480, 800)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestSupport.idle()
        val pet = AppTestSupport.follow(main)!!
        dump(pet)
        pet.findViewById<View>(R.id.btn_medications_pet).performClick()
        AppTestSupport.idle()
        val health = AppTestSupport.follow(pet)!!
        dump(health)
        val list = health.findViewById<RecyclerView>(R.id.rv_med_status_list)
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        println("med rows ${list.adapter?.itemCount} title ${health.findViewById<android.widget.TextView>(R.id.tv_title).text}")
        shot(health, "med-list")
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rel_btn_administer).performClick()
        AppTestSupport.idle()
        val give = AppTestSupport.follow(health)!!
        dump(give)
        shot(give, "med-give")
    }

    @Test
    fun fosterPath() {
        val ctx = RuntimeEnvironment.getApplication()
        ctx.getSharedPreferences("mysettings", 0).edit().putBoolean("WELCOME_SCREEN_FOSTER_WAS_SHOWN", true).commit()
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        AnimalRemoteSourceImpl(ctx).saveRemote(AnimalModel("Milo", null, AnimalType.FOSTER, userId = user.userUuid!!), { }, {})
        AppTestSupport.idle()
        val main = AppTestSupport.startApp()
        dump(main)
        val rv = main.findViewById<RecyclerView>(R.id.rv_animals)
        println("rows ${rv?.adapter?.itemCount}")
        rv.measure(0, 0); rv.layout(0, 0, 480, 800)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestSupport.idle()
        val foster = AppTestSupport.follow(main)!!
        dump(foster)
        val nav = foster.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation_view)
        nav.selectedItemId = R.id.menu_3
        AppTestSupport.idle()
        shot(foster, "foster-meds")
        val pager = (foster as FragmentActivity).supportFragmentManager.fragments[0].childFragmentManager
        val meds = pager.fragments.first { it is app.detail.MedicationsFragment }
        meds.requireView().findViewById<View>(R.id.button_add).performClick()
        AppTestSupport.idle()
        dump(foster)
        val form = pager.fragments.first { it is app.list.MedicationDetailFragment }
        val fv = form.requireView()
        fun item(id: Int) = fv.findViewById<com.tordavik.cages.presentation.views.item.BaseItemTextView>(id)
        item(R.id.drug_name).editText.setText("Amoxi")
        item(R.id.dosage).editText.setText("5 ml")
        item(R.id.schedule).findViewById<View>(R.id.rel_main_btn).performClick()
        AppTestSupport.idle()
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        AppTestSupport.idle()
        println("schedule ${item(R.id.schedule).text}")
        fv.findViewById<com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView>(R.id.duration).editText.setText("5")
        item(R.id.date_start).findViewById<View>(R.id.image_icon).performClick()
        AppTestSupport.idle()
        val dp = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        dp.updateDate(2026, 11, 1)
        dp.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
        println("start ${item(R.id.date_start).text} end ${item(R.id.date_end).text}")
        item(R.id.scheduled_times).findViewById<View>(R.id.image_icon).performClick()
        AppTestSupport.idle()
        val times = AppTestSupport.follow(foster)!!
        dump(times)
        shot(times, "med-times")
        times.findViewById<View>(R.id.button_add).performClick()
        AppTestSupport.idle()
        val tp = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        tp.updateTime(8, 30)
        tp.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
        shot(times, "med-times2")
        val tb = times.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_title)
        println("menu ${tb.menu.size()} ")
        tb.menu.performIdentifierAction(R.id.menu_apply, 0)
        AppTestSupport.idle()
        val sa = org.robolectric.Shadows.shadowOf(times)
        println("finishing ${times.isFinishing} result ${sa.resultCode} ${sa.resultIntent?.getStringExtra("MODEL")}")
        val req = org.robolectric.Shadows.shadowOf(foster).peekNextStartedActivityForResult()
        println("req $req")
        org.robolectric.Shadows.shadowOf(foster).receiveResult(times.intent, sa.resultCode, sa.resultIntent)
        AppTestSupport.idle()
        println("times ${item(R.id.scheduled_times).text}")
        shot(foster, "foster-med-form3")
        foster.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_title).let { println("tb ${it.menu.size()}") }
        val ftb = fv.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_title)
        ftb.menu.performIdentifierAction(R.id.menu_done, 0)
        AppTestSupport.idle()
        val docs = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("medications").get().result!!.documents
        docs.forEach { println("DOC ${it.data}") }
        val am = ctx.getSystemService(android.app.AlarmManager::class.java)
        org.robolectric.Shadows.shadowOf(am).scheduledAlarms.forEach { println("ALARM ${java.util.Date(it.triggerAtTime)} ${it.operation}") }
        dump(foster)
        shot(foster, "foster-med-saved")
        shot(foster, "foster-med-form2")
        
    }

    @Test
    fun feedingPath() {
        val ctx = RuntimeEnvironment.getApplication()
        ctx.getSharedPreferences("mysettings", 0).edit().putBoolean("WELCOME_SCREEN_FOSTER_WAS_SHOWN", true).commit()
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        AnimalRemoteSourceImpl(ctx).saveRemote(AnimalModel("Milo", null, AnimalType.FOSTER, userId = user.userUuid!!), { }, {})
        AppTestSupport.idle()
        val main = AppTestSupport.startApp()
        val rv = main.findViewById<RecyclerView>(R.id.rv_animals)
        rv.measure(0, 0); rv.layout(0, 0, 480, 800)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestSupport.idle()
        val foster = AppTestSupport.follow(main)!!
        val nav = foster.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation_view)
        nav.selectedItemId = R.id.menu_2
        AppTestSupport.idle()
        val pager = (foster as FragmentActivity).supportFragmentManager.fragments[0].childFragmentManager
        val feed = pager.fragments.first { it is app.feeding.ui.SetUpTimeFragment }
        feed.requireView().findViewById<View>(R.id.button_add).performClick()
        AppTestSupport.idle()
        val tp = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        tp.updateTime(8, 30)
        tp.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
        val am = ctx.getSystemService(android.app.AlarmManager::class.java)
        org.robolectric.Shadows.shadowOf(am).scheduledAlarms.forEach { println("ALARM ${java.util.Date(it.triggerAtTime)} ${it.operation}") }
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("pets").get().result!!.documents.forEach { println("PET ${it.data}") }
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("feedings").get().result!!.documents.forEach { println("FEED ${it.data}") }
    }
}
