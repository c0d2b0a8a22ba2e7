package app.splash

import app.auth.Screen.shown
import app.interest.screen.InterestFragment
import app.testing.AppTestSupport
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.auth.AuthActivity
import com.tordavik.cages.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Runs before every test, so a user or document saved by one test never reaches the next.
     */
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun aNewUserLandsOnTheStartScreen() {
        val start = AppTestSupport.startApp()
        // With no signed-in user, the launch chain ends on AuthActivity rather than MainActivity.
        assertEquals(AuthActivity::class.java, start.javaClass)
        // the three choices; the sign-in link stays hidden
        assertTrue(shown(start, R.id.button_already_foster))
        assertTrue(shown(start, R.id.button_interested))
        assertTrue(shown(start, R.id.button_pet_owner))
        assertFalse(shown(start, R.id.tv_sign_in))
    }

    @Test
    fun aSignedInFosterParentLandsOnTheMainScreen() {
        // Both the user and the permissions are set before startApp, because the screen the launch
        // settles on is chosen while it runs.
        AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        assertEquals(MainActivity::class.java, AppTestSupport.startApp().javaClass)
    }

    @Test
    fun aScreenGetsItsComponentUntilItIsRemovedAndAClassWithoutOneFails() {
        val app = RuntimeEnvironment.getApplication()
        val component = AppHelpers.resolveComponent(app, InterestFragment::class.java)
        // A second lookup with no removal in between gives back the very same instance.
        assertSame(component, AppHelpers.resolveComponent(app, InterestFragment::class.java))
        AppHelpers.removeComponent(app, InterestFragment::class.java)
        // After removeComponent, the next lookup builds a fresh instance instead of the cached
        // one.
        assertNotSame(component, AppHelpers.resolveComponent(app, InterestFragment::class.java))
        // ServiceLocator.resolve: a class that no screen registers throws NullPointerException
        assertThrows(NullPointerException::class.java) { AppHelpers.resolveComponent(app, AuthActivity::class.java) }
    }
}
