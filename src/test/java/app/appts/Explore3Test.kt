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
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class Explore3Test {
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun owner() {
        CalendarStandIn.install()
        val user = AppTestSupport.signedInUser("pet-owner")
        AppTestSupport.grantCalendar()
        FirebaseFirestore.getInstance().collection("pets").document("pet-rex").set(mapOf(
            "uuid" to "pet-rex", "userId" to user.userUuid, "name" to "Rex", "type" to "OWNER", "isHidden" to false,
            "url" to "", "species" to "Dog")).result
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", 0).edit().putBoolean("WELCOME_SCREEN_PET_WAS_SHOWN", true).commit()
        val main = AppTestSupport.startApp()
        Screens.save(main, "z-owner-main")
        Screens.row(main.findViewById(R.id.rv_animals), 0).performClick()
        AppTestSupport.idle()
        val pet = Screens.go(main)
        val page = Screens.openTab(pet, 3)
        Screens.save(pet, "z-owner-appts")
        page.requireView().findViewById<View>(R.id.button_add_appt).performClick()
        AppTestSupport.idle()
        val form = Screens.page(pet, 3)
        form.requireView().findViewById<BaseItemTextView>(R.id.bitv_type_of_appts_vet_visit).findViewById<View>(R.id.rel_main_btn).performClick()
        AppTestSupport.idle()
        val picker = Screens.go(pet)
        Screens.tapMenu(picker.window.decorView, R.id.menu_apply)
        Screens.back(pet, picker)
        form.requireView().findViewById<BaseItemTextView>(R.id.bitv_location_vet_visit).text = "Harbour Vet Clinic"
        Screens.tapMenu(form.requireView(), R.id.menu_done)
        Screens.save(pet, "z-owner-after-save")
        println("events: " + CalendarStandIn.events(RuntimeEnvironment.getApplication().contentResolver))
        val list = Screens.page(pet, 3)
        Screens.row(list.requireView().findViewById(R.id.rv_appointments), 0).performClick()
        AppTestSupport.idle()
        val opened = Screens.page(pet, 3)
        Screens.save(pet, "z-owner-open")
        Screens.tapMenu(opened.requireView(), R.id.menu_edit)
        Screens.save(pet, "z-owner-edit")
        opened.requireView().findViewById<View>(R.id.rel_remove_layout_output).performClick()
        AppTestSupport.idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        println("dialog: " + dialog.isShowing)
        Screens.save(pet, "z-owner-dialog")
        dialog.findViewById<View>(R.id.btn_positive)!!.performClick()
        AppTestSupport.idle()
        println("after delete page: " + Screens.page(pet, 3))
        println(FirebaseFirestore.getInstance().collection("petAppointments").get().result.documents.map { it.data })
        println("events: " + CalendarStandIn.events(RuntimeEnvironment.getApplication().contentResolver))
        Screens.save(pet, "z-owner-after-delete")
    }
}
