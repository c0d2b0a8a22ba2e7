package app.meds

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.model.calendar.DateWorkerModel
import app.notification.scheduler.work.NotificationWorkScheduler
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.presentation.auth.AuthActivity
import com.tordavik.cages.utils.broadcast_receiver.NotificationReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar
import java.util.TimeZone

/** Issue 13: reminders at start, their alarms, the work reminders, the notification, the boot receiver. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    private val context get() = MedsApp.context
    private val alarmManager get() = context.getSystemService(AlarmManager::class.java)
    // An alarm whose PendingIntent was cancelled (FLAG_CANCEL_CURRENT) never goes off.
    private val alarms get() = shadowOf(alarmManager).scheduledAlarms.filter { !shadowOf(it.operation).isCanceled }
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        // Reset first, then the zone, so that "now" is about noon for every step that follows.
        AppTestSupport.resetStandIns()
        // Now is about noon: 08:00 has passed today, 20:00 has not.
        TimeZone.setDefault(MedsApp.noonTimeZone())
    }

    @After
    fun tearDown() = TimeZone.setDefault(null) // the machine's own zone again

    /**
     * A day (or month, year) offset from now at an exact time. For example, at(1, 8) is tomorrow
     * at 08:00:00.000, and at(1, 8, field = Calendar.MONTH) is one month on at 08:00. Seconds and
     * milliseconds are zeroed so the result equals an alarm's trigger time exactly.
     */
    private fun at(days: Int, hour: Int, minute: Int = 0, field: Int = Calendar.DATE) = MedsApp.daysFromNow(days, field).apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * The intent this alarm's PendingIntent delivers when it goes off.
     */
    private fun ShadowAlarmManager.ScheduledAlarm.intent(): Intent = shadowOf(operation).savedIntent

    @Test
    fun theAppsStartSetsTheRemindersOfEveryAnimal() {
        // Milo's 08:00 feeding has passed today, so its alarm is at(1, 8).
        MedsApp.userWithAnimal(AnimalType.FOSTER, "Milo", feedings = listOf("08:00"))
        MedsApp.medication("Amoxi", "Daily", listOf("20:00"), MedsApp.daysFromNow(-1), MedsApp.daysFromNow(5))
        // Each repeat kind from its start day on, the first time after now (08:00 has passed today).
        val year = MedsApp.daysFromNow(400)
        // B started two days ago, so today is one of its days; 08:00 has passed, so its next dose
        // is two days on.
        MedsApp.medication("B", "Every other day", listOf("08:00"), MedsApp.daysFromNow(-2), year)
        // C started three days ago, so its next weekly day is four days on, at 20:00.
        MedsApp.medication("C", "Weekly", listOf("20:00"), MedsApp.daysFromNow(-3), year)
        MedsApp.medication("D", "Monthly", listOf("08:00"), MedsApp.daysFromNow(0), year)
        MedsApp.medication("E", "Quarterly", listOf("08:00"), MedsApp.daysFromNow(0), year)
        MedsApp.medication("F", "Yearly", listOf("08:00"), MedsApp.daysFromNow(0), year)
        MedsApp.medication("G", "Weekly", listOf("08:00"), MedsApp.daysFromNow(-1), MedsApp.daysFromNow(5))
        AppTestSupport.startApp()
        // The order is feeding, Amoxi, B, C, D, E, F. D, E and F start today at 08:00, which has
        // passed, so each falls one month, three months or one year on.
        val expected = listOf(at(1, 8), at(0, 20), at(2, 8), at(4, 20), at(1, 8, field = Calendar.MONTH), at(3, 8, field = Calendar.MONTH), at(1, 8, field = Calendar.YEAR))
        // G's next time, 6 days on, is after its end: none.
        assertEquals(expected.sorted(), alarms.map { it.triggerAtTime }.sorted())
        // Only Amoxi has an alarm at 20:00 today, so this picks its intent.
        val medication = alarms.first { it.triggerAtTime == at(0, 20) }.intent()
        assertEquals("NOTIFICATION_ACTION", medication.action)
        assertEquals(NotificationReceiver::class.java.name, medication.component!!.className)
        assertTrue(medication.getStringExtra("MODEL")!!.contains(context.getString(R.string.medication_notification, "Amoxi", "Milo")))
        // The CALENDAR extra carries the dose time itself, not the time the alarm was set.
        assertEquals(at(0, 20), (medication.getSerializableExtra("CALENDAR") as Calendar).timeInMillis)
    }

    @Test
    fun aFeedingTimeSavedOnTheFeedingTabGetsAnAlarmAtItsNextTime() {
        MedsApp.userWithAnimal(AnimalType.FOSTER, "Milo")
        val foster = MedsApp.openAnimal()
        // menu_2 is the feeding tab on the animal's screen.
        foster.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.menu_2
        AppTestSupport.idle()
        // 08:00 has passed today: tomorrow; 20:00 has not: today.
        foster.findViewById<View>(R.id.button_add).performClick()
        MedsApp.pickTime(8, 0)
        foster.findViewById<View>(R.id.button_add).performClick()
        MedsApp.pickTime(20, 0)
        // Each save cancels the alarms set before and sets them again: one alarm a time.
        assertEquals(listOf(at(0, 20), at(1, 8)), alarms.map { it.triggerAtTime }.sorted())

    }

    @Test
    fun theAlarmPostsTheReminderAndSetsItsNextTime() {
        MedsApp.userWithAnimal(AnimalType.FOSTER, "Milo", feedings = listOf("20:00"))
        AppTestSupport.startApp()
        val alarm = alarms.single()
        // 20:00 comes: the clock reads past it when the alarm goes off.
        TimeZone.setDefault(MedsApp.zoneWhereItIsNow(20))
        // send() delivers the alarm's intent as if the AlarmManager had fired it.
        alarm.operation!!.send()
        AppTestSupport.idle()

        val posted = notifications.single()
        assertEquals(context.getString(R.string.default_notification_channel_id), posted.channelId)
        assertEquals(context.getString(R.string.status_feedings_time, "Milo"), posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(context.getString(R.string.feedings_notification, "Milo"), posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(AuthActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        // Each alarm fires once: the receiver sets the next one, tomorrow.
        assertEquals(listOf(at(1, 20)), alarms.map { it.triggerAtTime })
    }

    @Test
    fun afterARebootOrAClockChangeTheRemindersAreSetAgain() {
        MedsApp.userWithAnimal(AnimalType.FOSTER, "Milo", feedings = listOf("20:00"))
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppTestSupport.idle()
        assertEquals(listOf(at(0, 20)), alarms.map { it.triggerAtTime })

        // Cancelling first makes sure the alarm checked next was set by the clock change, not left
        // over from the boot.
        alarmManager.cancel(alarms.single().operation)
        context.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        AppTestSupport.idle()
        assertEquals(listOf(at(0, 20)), alarms.map { it.triggerAtTime })
    }

    @Test
    fun withNobodySignedInTheBootSetsNothing() {
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppTestSupport.idle()
        assertEquals(0, alarms.size)
    }

    @Test
    fun aWorkReminderIsQueuedWithItsTagsAndPostsWhenItsTimeComes() {
        // On a device WorkManager's own start-up provider does this (its library's manifest part);
        // no screen of the app queues work reminders, so the scheduler is used as its callers would.
        WorkManager.initialize(context, Configuration.Builder().build())
        val work = WorkManager.getInstance(context)
        // A reminder every 1.5 s from now on, so that its time comes within the test.
        val model = DateWorkerModel(
            1500, "daily", "MEDICATION_", mutableListOf(Calendar.getInstance()), Calendar.getInstance(), null,
            "med-1", "pet-1", "user-1", "Time to give Milo a dose", "Amoxi for Milo", ""
        )
        NotificationWorkScheduler(context).scheduleWorkers(model)
        val queued = work.getWorkInfosByTag("med-1").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)
        assertTrue(queued.tags.containsAll(listOf("med-1", "pet-1", "user-1")))

        // Its time comes: the worker posts the reminder and queues the next one, with the same tags.
        Thread.sleep(1600)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // WorkManager starts its workers from the main thread, and runs them on its own.
        repeat(50) { AppTestSupport.idle(); if (work.getWorkInfoById(queued.id).get().state != WorkInfo.State.SUCCEEDED) Thread.sleep(100) }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(queued.id).get().state)
        val posted = notifications.single()
        assertEquals("Time to give Milo a dose", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Amoxi for Milo", posted.extras.getString(Notification.EXTRA_TEXT))
        // The finished work also carries these tags, so only the newly queued one is picked.
        val next = work.getWorkInfosByTag("pet-1").get().single { it.state == WorkInfo.State.ENQUEUED }
        assertTrue(next.tags.containsAll(listOf("med-1", "pet-1", "user-1")))

        // Cancelling by the user's tag also reaches the work the worker queued after the first
        // one.
        NotificationWorkScheduler(context).cancelWorkByTag("user-1")
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfoById(next.id).get().state)
    }
}
