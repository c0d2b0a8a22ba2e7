package app.appts

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreTest {
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun explore() {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        FirebaseFirestore.getInstance().collection("pets").document("pet-mochi").set(mapOf(
            "uuid" to "pet-mochi", "userId" to user.userUuid, "name" to "Mochi", "type" to "FOSTER", "isHidden" to false,
            "url" to "", "species" to "Cat")).result
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", 0).edit().putBoolean("WELCOME_SCREEN_FOSTER_WAS_SHOWN", true).commit()
        val main = AppTestSupport.startApp()
        Screens.row(main.findViewById(R.id.rv_animals), 0).performClick()
        AppTestSupport.idle()
        val foster = Screens.go(main)
        val page = Screens.openTab(foster, 4)
        page.requireView().findViewById<View>(R.id.button_add_appt).performClick()
        AppTestSupport.idle()
        val form = Screens.page(foster, 4)
        form.requireView().findViewById<BaseItemTextView>(R.id.bitv_type_of_appts_vet_visit).let {
            it.findViewById<View>(R.id.rel_main_btn).performClick()
        }
        AppTestSupport.idle()
        val picker = Screens.go(foster)
        println("picker: " + picker)
        Screens.save(picker, "x-picker")
        val rv = picker.findViewById<RecyclerView>(R.id.rv_organizations)
        println("types: " + rv.adapter?.itemCount)
        Screens.row(rv, 2).performClick()
        AppTestSupport.idle()
        Screens.save(picker, "x-picker2")
        Screens.tapMenu(picker.window.decorView, R.id.menu_apply)
        println("picker finishing: " + picker.isFinishing)
        Screens.back(foster, picker)
        form.requireView().findViewById<BaseItemTextView>(R.id.bitv_location_vet_visit).text = "Harbour Vet Clinic"
        Screens.save(foster, "x-form-filled")
        Screens.tapMenu(form.requireView(), R.id.menu_done)
        println("page after save: " + Screens.page(foster, 4))
        Screens.save(foster, "x-after-save")
        println(FirebaseFirestore.getInstance().collection("petAppointments").get().result.documents.map { it.data })
    }
}
