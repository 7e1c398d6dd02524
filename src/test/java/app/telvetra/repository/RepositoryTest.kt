/*
 * Runs the repositories that Koin provides against a local HTTP backend on the loopback address,
 * using DataSource's real connection code. Feedback has to arrive with its form fields, and blank
 * feedback has to come back as Error without being stored. An update check has to give a download
 * link only to an older version, and a stopped backend has to surface as IOException.
 */
package app.telvetra.repository

import HmcBackendStub
import app.telvetra.repository.datasource.DataSource
import com.gm.camera.telvetra.model.HmcCommonResultData
import com.gm.camera.telvetra.model.HmcFeedback
import com.gm.camera.telvetra.model.HmcUpdateBean
import com.gm.camera.telvetra.model.HmcUpdateRequest
import com.gm.camera.telvetra.util.HmcMmkvUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.InetAddress

/** The repositories as Koin builds them in the app, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    /**
     * Its latest version is 3, named 1.3.0, with this link, as the update test's Success values
     * show.
     */
    private val backend = HmcBackendStub(0, 3, "1.3.0", "http://downloads.test/app-3.apk")

    init {
        // Points DataSource at this backend before any request is made, and the loopback host
        // keeps the traffic on this machine.
        HmcMmkvUtil.set(DataSource.KEY_SERVER_URL, "http://" + InetAddress.getLoopbackAddress().hostAddress + ":" + backend.port())
    }

    @After
    fun tearDown() {
        backend.stop()
        // The application starts Koin for each test, so it has to be stopped here for the next
        // test to start it again.
        stopKoin()
    }

    /**
     * This is read when the test instance is built, after the application's onCreate has started
     * Koin.
     */
    private val feedback = GlobalContext.get().get<FeedbackRepository>()

    @Test
    fun feedbackReachesTheServerAndEmptyFeedbackIsRefused() = runBlocking {
        assertEquals(HmcCommonResultData.Success("feedback 1 received"), feedback.submitFeedback(HmcFeedback("闪退了", "qq 123")))
        // single fails unless exactly one submission arrived.
        assertEquals(mapOf("content" to "闪退了", "contact" to "qq 123"), backend.feedback.single())

        assertEquals(HmcCommonResultData.Error(400, "empty feedback"), feedback.submitFeedback(HmcFeedback(" ", "qq 123")))
        // The count is still one, so the refused blank feedback was not stored.
        assertEquals(1, backend.feedback.size)
    }

    @Test
    fun updateCheckTellsNewerVersionFromUpToDate() = runBlocking {
        val update = GlobalContext.get().get<MaRepository>()
        // Version 2 is older than 3, so the answer carries the link, while asking with 3 gives
        // null.
        assertEquals(
            HmcCommonResultData.Success(HmcUpdateBean(3, "1.3.0", "http://downloads.test/app-3.apk")),
            update.getUpdate(HmcUpdateRequest(2))
        )
        assertEquals(HmcCommonResultData.Success(HmcUpdateBean(3, "1.3.0", null)), update.getUpdate(HmcUpdateRequest(3)))
    }

    @Test(expected = IOException::class)
    fun failedConnectionReachesTheCaller(): Unit = runBlocking {
        // Stopping the backend first makes the connection fail, and the IOException from
        // DataSource propagates out of runBlocking.
        backend.stop()
        feedback.submitFeedback(HmcFeedback("闪退了", "qq 123"))
    }
}
