package app.feeding.explore

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.animal2.AnimalRemoteSourceImpl
import app.testing.AppTestSupport
import app.feeding.testing.Gestures
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp-mdpi")
class ExploreTest {
    @Before fun setUp() = AppTestSupport.resetStandIns()

    @Test fun explore() {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("mysettings", 0).edit().putBoolean("WELCOME_SCREEN_FOSTER_WAS_SHOWN", true).commit()
        AnimalRemoteSourceImpl(app).saveRemote(AnimalModel(name = "Biscuit", type = AnimalType.FOSTER, userId = user.userUuid!!, feedings = mutableListOf()), {}, { throw it })
        val main = AppTestSupport.startApp()
        println("main: $main")
        AppTestSupport.idle()
        save(main, "main")
        val list = main.findViewById<RecyclerView>(R.id.rv_animals)
        println("rows: ${list.adapter?.itemCount}")
        list.measure(0,0); list.layout(0,0,480,800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val foster = AppTestSupport.follow(main)!!
        println("foster: $foster")
        save(foster, "foster")
        foster.findViewById<View>(R.id.menu_2).performClick()
        AppTestSupport.idle()
        save(foster, "feeding")
        foster.findViewById<View>(R.id.button_add).performClick()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        picker.updateTime(8, 30)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        save(foster, "feeding-added")
        val setup = foster.findViewById<RecyclerView>(R.id.recycler)
        setup.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.text_name).performClick()
        val picker2 = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        picker2.updateTime(9, 15)
        picker2.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Gestures.settle()
        println("after move: " + com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("pets").get().result.documents.map { it.get("feedings") })
        foster.findViewById<View>(R.id.button_add).performClick()
        val picker3 = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        picker3.updateTime(18, 0)
        picker3.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Gestures.settle()
        println("after add2: " + com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("pets").get().result.documents.map { it.get("feedings") })
        Gestures.swipeToDelete(setup, 0)
        Gestures.screenshot(foster, "x-swiped")
        Gestures.tapDialogButton(R.id.btn_positive)
        Gestures.screenshot(foster, "x-deleted")
        val pets = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("pets").whereEqualTo("userId", user.userUuid).get().result
        println("stored: " + pets.documents.map { it.data })
        val fe = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("feedings").get().result
        println("feedings: " + fe.documents.map { it.data })
        println("pager item: " + foster.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem)
    }

    @Test fun owner() {
        val user = AppTestSupport.signedInUser(role = "pet-owner")
        AppTestSupport.grantCalendar()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("mysettings", 0).edit().putBoolean("WELCOME_SCREEN_PET_WAS_SHOWN", true).commit()
        AnimalRemoteSourceImpl(app).saveRemote(AnimalModel(name = "Rex", type = AnimalType.OWNER, userId = user.userUuid!!), {}, { throw it })
        val main = AppTestSupport.startApp()
        val list = main.findViewById<RecyclerView>(R.id.rv_animals)
        println("rows: ${list.adapter?.itemCount}")
        list.measure(0,0); list.layout(0,0,480,800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pet = AppTestSupport.follow(main)!!
        println("pet: $pet")
        pet.findViewById<View>(R.id.menu_4).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        save(pet, "more")
        pet.findViewById<View>(R.id.food_layout).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        save(pet, "foods")
        pet.findViewById<View>(R.id.button_add).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        save(pet, "food-add")
        fun item(id: Int) = Gestures.page(pet).findViewById<com.tordavik.cages.presentation.views.item.BaseItemTextView>(id).getEditText()
        item(R.id.type_item).setText("Dry")
        item(R.id.name_item).setText("Acme")
        item(R.id.flavour_item).setText("Chicken")
        item(R.id.store_item).setText("Pet Shop")
        Gestures.page(pet).findViewById<android.widget.EditText>(R.id.text_price).setText("12.5")
        val tb = Gestures.page(pet).findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_title)
        println("menu: " + (0 until tb.menu.size()).map { tb.menu.getItem(it).title.toString() + "/" + tb.menu.getItem(it).isVisible })
        tb.menu.performIdentifierAction(R.id.menu_done, 0)
        Gestures.settle()
        save(pet, "food-list")
        println("foods: " + com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("petFood").get().result.documents.map { it.data })
        val rv = Gestures.page(pet).findViewById<RecyclerView>(R.id.rv_foods)
        println("food rows " + rv.adapter?.itemCount)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Gestures.settle()
        save(pet, "food-view")
        val tb2 = Gestures.page(pet).findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_title)
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_edit)
        Gestures.settle()
        item(R.id.flavour_item).setText("Salmon")
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)
        Gestures.settle()
        save(pet, "food-edited")
        println("foods: " + com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("petFood").get().result.documents.map { it.data })
        tb2.performClick()
    }

    @Test fun status() {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("mysettings", 0).edit().putBoolean("WELCOME_SCREEN_FOSTER_WAS_SHOWN", true).commit()
        AnimalRemoteSourceImpl(app).saveRemote(AnimalModel(name = "Biscuit", type = AnimalType.FOSTER, userId = user.userUuid!!, feedings = mutableListOf("08:00", "18:30")), {}, { throw it })
        val main = AppTestSupport.startApp()
        val list = main.findViewById<RecyclerView>(R.id.rv_animals)
        list.measure(0,0); list.layout(0,0,480,800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rel_btn_enter_status).performClick()
        val st = AppTestSupport.follow(main)!!
        println("status: $st")
        save(st, "status")
        st.findViewById<View>(R.id.feedings).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        save(st, "status-feedings")
        val rv = st.findViewById<RecyclerView>(R.id.recycler)
        println("rows " + rv.adapter?.itemCount)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.check_button).performClick()
        val d = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        save(st, "status-dialog")
        d.findViewById<View>(R.id.btn_positive)!!.performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        save(st, "status-ticked")
        val fe = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("feedings").get().result
        println("feedings: " + fe.documents.map { it.data })
    }

    fun save(a: Activity, name: String) {
        val view = a.window.decorView
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        val b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(b))
        File("target/screens").mkdirs()
        File("target/screens/x-$name.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
