/*
 * Drives an owner's food list end to end: adding, viewing, editing and swiping away a food. It
 * also checks a pet name that contains a percent sign. Each screen is a page of the pet's
 * ViewPager, so views are always looked up on the page shown at that moment. The results are
 * checked in the "petFood" collection.
 */
package app.foods.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feeding.testing.Gestures
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class FoodsJobTest {
    @Before fun setUp() = AppTestSupport.resetStandIns()

    /** The owner's pet by this name, on its food list's new-food form (More tab → Food → Add). */
    private fun openNewFood(name: String): Activity {
        // The path is More tab, then Food, then Add. A settle after each tap lets the pager scroll
        // and the callbacks finish before the next lookup.
        val pet = Gestures.openPet("pet-owner", name)
        pet.findViewById<View>(R.id.menu_4).performClick()
        Gestures.settle()
        pet.findViewById<View>(R.id.food_layout).performClick()
        Gestures.settle()
        Gestures.page(pet).findViewById<View>(R.id.button_add).performClick()
        Gestures.settle()
        return pet
    }

    /** An owner adds a food from the pet's More tab, opens and edits it, then swipes it away. */
    @Test fun ownerAddsViewsEditsAndDeletesAFood() {
        val pet = openNewFood("Rex")

        // The lookup goes through the current page each time because the shown page changes as the
        // test moves on.
        fun field(id: Int) = Gestures.page(pet).findViewById<BaseItemTextView>(id)
        field(R.id.type_item).setText("Dry")
        field(R.id.name_item).setText("Acme")
        field(R.id.flavour_item).setText("Chicken")
        field(R.id.store_item).setText("Pet Shop")
        Gestures.page(pet).findViewById<EditText>(R.id.text_price).setText("12.5")
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)
        // This is a function, not a value, so each call queries the collection again after the
        // latest change.
        fun stored() = FirebaseFirestore.getInstance().collection("petFood").get().result.documents
        val food = stored().single()
        // The price text "12.5" is stored as the number 12.5. The currency "USD" is never typed,
        // and petId must equal the id of the pet's own document.
        assertEquals(listOf("Dry", "Acme", "Chicken", "Pet Shop", 12.5, "USD", Gestures.storedPet("Rex").id),
            listOf("foodType", "brandName", "flavour", "store", "cost", "costCurrency", "petId").map { food.get(it) })

        val foods = Gestures.page(pet).findViewById<RecyclerView>(R.id.rv_foods)
        assertEquals(1, foods.adapter!!.itemCount)
        // Tapping the row opens the saved food, and the test waits for the flavour to be shown
        // before switching to edit.
        foods.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Gestures.settle()
        assertEquals("Chicken", field(R.id.flavour_item).text)
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_edit)
        field(R.id.flavour_item).setText("Salmon")
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)
        // Editing updates the single stored document rather than adding a second one.
        assertEquals("Salmon", stored().single().get("flavour"))
        Gestures.screenshot(pet, "food-edited")

        // After going back the list is looked up again, since it lives on the page that is now
        // shown.
        Gestures.tapBack(Gestures.page(pet))
        val list = Gestures.page(pet).findViewById<RecyclerView>(R.id.rv_foods)
        Gestures.swipeToDelete(list, 0)
        Gestures.tapDialogButton(R.id.btn_positive)
        // The food only leaves the store after the confirm dialog's positive button is tapped.
        assertEquals(0, stored().size)
        Gestures.screenshot(pet, "food-deleted")
    }

    /** A pet whose name has a percent sign opens its foods, adds one, and the list's title shows the name. */
    @Test fun aPetNameWithAPercentSignShowsItsFoods() {
        val pet = openNewFood("Rex 100%")
        Gestures.page(pet).findViewById<BaseItemTextView>(R.id.type_item).setText("Dry")
        Gestures.page(pet).findViewById<BaseItemTextView>(R.id.name_item).setText("Acme")
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)

        assertEquals("Acme", FirebaseFirestore.getInstance().collection("petFood").get().result.documents.single().get("brandName"))
        assertEquals(1, Gestures.page(pet).findViewById<RecyclerView>(R.id.rv_foods).adapter!!.itemCount)
        // The title must show the name as given, with the percent sign, both in the stored food
        // and in "Food of Rex 100%".
        assertEquals("Food of Rex 100%", Gestures.page(pet).findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
