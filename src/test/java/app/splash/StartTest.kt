package app.splash

import app.testing.AppTestSupport
import com.tordavik.cages.presentation.auth.AuthActivity
import com.tordavik.cages.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun aNewUserLandsOnTheStartScreen() {
        assertEquals(AuthActivity::class.java, AppTestSupport.startApp().javaClass)
    }

    @Test
    fun aSignedInFosterParentLandsOnTheMainScreen() {
        AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        assertEquals(MainActivity::class.java, AppTestSupport.startApp().javaClass)
    }
}
