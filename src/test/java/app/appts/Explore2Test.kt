package app.appts

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.data.models.toHashMap
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class Explore2Test {
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun tab2() {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val db = FirebaseFirestore.getInstance()
        db.collection("pets").document("pet-mochi").set(mapOf(
            "uuid" to "pet-mochi", "userId" to user.userUuid, "name" to "Mochi", "type" to "FOSTER", "isHidden" to false,
            "url" to "", "species" to "Cat")).result
        val hour = 3600_000L
        for ((title, at) in listOf("Check-up" to System.currentTimeMillis() + hour, "Rabies vaccine" to System.currentTimeMillis() + 72 * hour, "Old" to System.currentTimeMillis() - 72 * hour)) {
            val a = PetAppointment().apply { petId = "pet-mochi"; userId = user.userUuid; typeTitle = title; location = "Harbour Vet"; time = Timestamp(Date(at)); startAt = time; person = "Dr. Lee"; cost = 45.0 }
            db.collection("petAppointments").document(a.uuid).set(a.toHashMap()).result
        }
        val main = AppTestSupport.startApp()
        val tab = Screens.openTab(main, 2)
        Screens.save(main, "y-tab2")
        Screens.row(tab.requireView().findViewById(R.id.recycler), 0).performClick()
        AppTestSupport.idle()
        val info = Screens.go(main)
        Screens.save(info, "y-info")
        info.finish()
        Screens.back(main, info)
        Screens.row(tab.requireView().findViewById(R.id.recycler_future), 0).performClick()
        AppTestSupport.idle()
        val info2 = Screens.go(main)
        println("info2 " + info2.findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun contacts() {
        AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val main = AppTestSupport.startApp()
        val tab = Screens.openTab(main, 1)
        tab.requireView().findViewById<View>(R.id.button_add).performClick()
        AppTestSupport.idle()
        val edit = Screens.go(main)
        Screens.save(edit, "y-contact-add")
        edit.findViewById<BaseItemTextView>(R.id.company_name).text = "Harbour Vet Clinic"
        edit.findViewById<BaseItemTextView>(R.id.type).findViewById<View>(R.id.image_icon).performClick()
        AppTestSupport.idle()
        val picker = Screens.go(edit)
        Screens.row(picker.findViewById(R.id.rv_organizations), 0).performClick()
        Screens.tapMenu(picker.window.decorView, R.id.menu_apply)
        Screens.back(edit, picker)
        edit.findViewById<EditText>(R.id.phone_text).setText("416 555 0199")
        edit.findViewById<BaseItemTextView>(R.id.address).text = "12 Wharf Road, Harbour City"
        edit.findViewById<BaseItemTextView>(R.id.email).text = "desk@harbourvet.ca"
        Screens.save(edit, "y-contact-filled")
        Screens.tapMenu(edit.window.decorView, R.id.menu_done)
        println("edit finishing " + edit.isFinishing + " " + shadowOf(edit).resultCode)
        println(FirebaseFirestore.getInstance().collection("contacts").get().result.documents.map { it.id to it.data })
        Screens.back(main, edit)
        Screens.save(main, "y-contacts")
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler)
        Screens.row(list, 0).findViewById<View>(R.id.address_text).performClick()
        println("map intent: " + shadowOf(main).nextStartedActivity)
        Screens.row(list, 0).performClick()
        AppTestSupport.idle()
        val view = Screens.go(main)
        Screens.save(view, "y-contact-view")
        Screens.tapMenu(view.window.decorView, R.id.menu_edit)
        Screens.save(view, "y-contact-edit")
        view.findViewById<BaseItemTextView>(R.id.notes).text = "Open Sundays"
        Screens.tapMenu(view.window.decorView, R.id.menu_done)
        println(FirebaseFirestore.getInstance().collection("contacts").get().result.documents.map { it.id to it.data })
        Screens.tapMenu(view.window.decorView, R.id.menu_edit)
        view.findViewById<View>(R.id.text_remove).performClick()
        AppTestSupport.idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        println("dialog " + dialog)
        Screens.save(view, "y-contact-remove")
    }
}
