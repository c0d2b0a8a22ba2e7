package app.feeding.explore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.animal2.AnimalRemoteSourceImpl
import app.testing.AppTestSupport
import app.feeding.testing.Gestures
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp-mdpi")
class ExploreCareTest {
    @Before fun setUp() = AppTestSupport.resetStandIns()

    @Test fun care() {
        val user = AppTestSupport.signedInUser(role = "pet-owner")
        AppTestSupport.grantCalendar()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("mysettings", 0).edit().putBoolean("WELCOME_SCREEN_PET_WAS_SHOWN", true).commit()
        AnimalRemoteSourceImpl(app).saveRemote(AnimalModel(name = "Rex", type = AnimalType.OWNER, userId = user.userUuid!!), {}, { throw it })
        val main = AppTestSupport.startApp()
        val list = main.findViewById<RecyclerView>(R.id.rv_animals)
        list.measure(0,0); list.layout(0,0,480,800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pet = AppTestSupport.follow(main)!!
        pet.findViewById<View>(R.id.menu_4).performClick()
        Gestures.settle()
        pet.findViewById<View>(R.id.care_layout).performClick()
        Gestures.settle()
        Gestures.screenshot(pet, "x-care-list")
        Gestures.page(pet).findViewById<View>(R.id.button_add).performClick()
        Gestures.settle()
        Gestures.screenshot(pet, "x-care-add")
        fun item(id: Int) = Gestures.page(pet).findViewById<com.tordavik.cages.presentation.views.item.BaseItemTextView>(id)
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)
        Gestures.screenshot(pet, "x-care-refused")
        item(R.id.type_item).findViewById<View>(R.id.image_icon).performClick()
        Gestures.settle()
        val next = shadowOf(pet).peekNextStartedActivityForResult()
        println("started: " + next?.intent)
        val type = com.tordavik.cages.data.models.ApptsTypeItem().apply { calendar = "care"; title = "Grooming"; uuid = "type-1" }
        shadowOf(pet).receiveResult(next!!.intent, android.app.Activity.RESULT_OK, type.toIntent())
        Gestures.settle()
        item(R.id.location_item).setText("Main St clinic")
        item(R.id.professional_item).setText("Dr Lee")
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)
        Gestures.screenshot(pet, "x-care-saved")
        val rvc = Gestures.page(pet).findViewById<RecyclerView>(R.id.rv_care)
        println("care rows " + rvc?.adapter?.itemCount)
        rvc.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
        Gestures.settle()
        Gestures.screenshot(pet, "x-care-view")
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_edit)
        item(R.id.location_item).setText("Elm St clinic")
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)
        Gestures.screenshot(pet, "x-care-edited")
        println("appts: " + FirebaseFirestore.getInstance().collection("petAppointments").get().result.documents.map { it.data })
        Gestures.page(pet).findViewById<View>(R.id.text_remove).performClick()
        Gestures.tapDialogButton(R.id.btn_positive)
        Gestures.screenshot(pet, "x-care-deleted")
        println("appts: " + FirebaseFirestore.getInstance().collection("petAppointments").get().result.documents.map { it.data })
    }
}
