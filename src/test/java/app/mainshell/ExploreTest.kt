package app.mainshell

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreTest {
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    private fun step(name: String, block: () -> Unit) {
        try { block(); println("STEP OK $name") } catch (t: Throwable) { println("STEP FAIL $name: $t"); t.printStackTrace(System.out) }
    }

    private fun frags(a: Activity) = (a as FragmentActivity).supportFragmentManager.fragments.joinToString { f -> f.javaClass.simpleName + "[" + f.childFragmentManager.fragments.joinToString { it.javaClass.simpleName } + "]" }

    @Test
    fun foster() {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val main = AppTestSupport.startApp()
        println("FRAGS " + frags(main))
        step("getstarted") { main.findViewById<View>(R.id.button_set_up).performClick(); AppTestSupport.idle() }
        println("FRAGS " + frags(main))
        Shots.save(main, "foster-list")
        var add: Activity? = null
        step("add") {
            val fl = (main as FragmentActivity).supportFragmentManager.fragments[0].childFragmentManager.fragments.first { it is app.feature.pets.list.FosterListFragment }
            val tb = fl.requireView().findViewById<Toolbar>(R.id.toolbar_title)
            tb.menu.performIdentifierAction(R.id.menu_plus, 0)
            add = AppTestSupport.follow(main)
            println("ADD " + add?.javaClass)
            Shots.save(add!!, "foster-add")
        }
        step("fill") {
            val a = add!!
            a.findViewById<BaseItemTextView>(R.id.foster_name).text = "Biscuit"
            a.findViewById<BaseItemTextView>(R.id.animal_id).text = "A-77"
            a.findViewById<BaseItemTextView>(R.id.species).text = "Dog"
            a.findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(R.id.menu_done, 0)
            AppTestSupport.idle()
            println("DIALOG " + ShadowDialog.getLatestDialog())
            Shots.save(a, "foster-add-filled")
            val d = ShadowDialog.getLatestDialog()
            println(d?.findViewById<View>(android.R.id.button1))
        }
        step("confirm") {
            val d = ShadowDialog.getLatestDialog()
            d.findViewById<View>(R.id.btn_positive).performClick()
            AppTestSupport.idle()
            println("FINISHING " + add!!.isFinishing + " result " + shadowOf(add!!).resultCode)
        }
        val fl = (main as FragmentActivity).supportFragmentManager.fragments[0].childFragmentManager.fragments.first { it is app.feature.pets.list.FosterListFragment }
        step("result") {
            shadowOf(main).receiveResult(add!!.intent, Activity.RESULT_OK, android.content.Intent())
            AppTestSupport.idle()
            val rv = fl.requireView().findViewById<RecyclerView>(R.id.rv_animals)
            println("ROWS " + rv.adapter!!.itemCount)
            Shots.save(main, "foster-list-1")
        }
        var pager: Activity? = null
        step("open") {
            val rv = fl.requireView().findViewById<RecyclerView>(R.id.rv_animals)
            rv.measure(0,0); rv.layout(0,0,480,800)
            rv.getChildAt(0).performClick()
            pager = AppTestSupport.follow(main)
            println("PAGER " + pager?.javaClass + " " + frags(pager!!))
            Shots.save(pager!!, "foster-pager")
        }
        step("status") {
            val rv = fl.requireView().findViewById<RecyclerView>(R.id.rv_animals)
            rv.getChildAt(0).findViewById<View>(R.id.rel_btn_enter_status).performClick()
            val st = AppTestSupport.follow(main)
            println("STATUS " + st?.javaClass + " " + frags(st!!))
            Shots.save(st, "foster-status")
        }
        println("PETS " + FirebaseFirestore.getInstance().collection("pets").get().result.documents.map { it.data })
    }

    private fun dump(v: View, ind: String) {
        println(ind + v.javaClass.simpleName + " " + (if (v.id > 0) v.resources.getResourceEntryName(v.id) else "") + " " + ((v as? android.widget.TextView)?.text ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ")
    }

    private fun tab(main: Activity, cls: Class<*>) = (main as FragmentActivity).supportFragmentManager.fragments[0].childFragmentManager.fragments.first { cls.isInstance(it) }

    @Test
    fun owner() {
        AppTestSupport.signedInUser("pet-owner")
        AppTestSupport.grantCalendar()
        val main = AppTestSupport.startApp()
        step("getstarted") { main.findViewById<View>(R.id.button_set_up).performClick(); AppTestSupport.idle() }
        println("FRAGS " + frags(main))
        Shots.save(main, "owner-list")
        var add: Activity? = null
        step("add") {
            val fl = tab(main, app.appointments.PetsListFragment::class.java)
            fl.requireView().findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(R.id.menu_plus, 0)
            add = AppTestSupport.follow(main)
            println("ADD " + add?.javaClass + frags(add!!))
            Shots.save(add!!, "owner-add")
        }
        step("fill") {
            val a = add!!
            a.findViewById<BaseItemTextView>(R.id.foster_name).text = "Rex"
            a.findViewById<BaseItemTextView>(R.id.species).text = "Dog"
            a.findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(R.id.menu_done, 0)
            AppTestSupport.idle()
            println("FINISHING " + a.isFinishing + " result " + shadowOf(a).resultCode)
            shadowOf(main).receiveResult(a.intent, Activity.RESULT_OK, android.content.Intent())
            AppTestSupport.idle()
            Shots.save(main, "owner-list-1")
        }
        var pager: Activity? = null
        step("open") {
            val fl = tab(main, app.appointments.PetsListFragment::class.java)
            val rv = fl.requireView().findViewById<RecyclerView>(R.id.rv_animals)
            println("ROWS " + rv.adapter!!.itemCount)
            rv.measure(0,0); rv.layout(0,0,480,800)
            rv.getChildAt(0).performClick()
            pager = AppTestSupport.follow(main)
            println("PAGER " + pager?.javaClass + " " + frags(pager!!))
            Shots.save(pager!!, "owner-pager")
        }
        step("edit-hide") {
            val p = pager!!
            p.findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(R.id.menu_edit, 0)
            AppTestSupport.idle()
            p.findViewById<View>(R.id.text_remove).performClick()
            AppTestSupport.idle()
            val d = (p as FragmentActivity).supportFragmentManager.fragments[0].childFragmentManager.fragments.first { it.javaClass.simpleName.contains("PetDetail") }.childFragmentManager.fragments.first() as androidx.fragment.app.DialogFragment
            d.requireView().findViewById<android.widget.RadioButton>(R.id.btnHidePet).isChecked = true
            d.requireView().findViewById<View>(R.id.btnSelected).performClick()
            AppTestSupport.idle()
            println("FINISHING " + p.isFinishing)
        }
        println("PETS " + FirebaseFirestore.getInstance().collection("pets").whereEqualTo("name", "Rex").get().result.documents.map { it.data })
        step("more-hidden") {
            val more = tab(main, app.edit.screen.ParentProfileFragment::class.java)
            Shots.save(main, "owner-more0")
            more.requireView().findViewById<View>(R.id.tv_show_hidde_pets).performClick()
            val h = AppTestSupport.follow(main)!!
            println("HIDDEN " + h.javaClass + frags(h))
            Shots.save(h, "owner-hidden")
            val rv = h.findViewById<RecyclerView>(R.id.rv_hidden_pets_list)
            println("HROWS " + rv?.adapter?.itemCount)
            rv.measure(0,0); rv.layout(0,0,480,800)
            rv.getChildAt(0).performClick()
            val hd = AppTestSupport.follow(h)!!
            println("HIDDENDETAIL " + hd.javaClass + frags(hd))
            Shots.save(hd, "owner-hidden-detail")
        }
    }

    @Test
    fun search() {
        AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val main = AppTestSupport.startApp()
        step("search") {
            val more = tab(main, app.edit.screen.ParentProfileFragment::class.java)
            more.requireView().findViewById<View>(R.id.tv_search_animal_by_id).performClick()
            val s = AppTestSupport.follow(main)!!
            println("SEARCH " + s.javaClass + frags(s))
            Shots.save(s, "search")
            val et = s.findViewById<ViewGroup>(android.R.id.content)
            dump(et, "")
        }
    }
}
