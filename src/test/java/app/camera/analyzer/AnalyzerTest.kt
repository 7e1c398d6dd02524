/*
 * Checks that each of the four camera frame analyzers closes the frame it receives exactly once.
 */
package app.camera.analyzer

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.camera.analyzer.analyzer.app.home.HomeCameraActivityAnalyzer
import app.camera.analyzer.analyzer.app.home.HomeCameraFragmentAnalyzer
import org.junit.Assert.assertEquals
import org.junit.Test
import app.camera.analyzer.analyzer.app.home.TakeCamBaseAnalyzer as HomeTakeCamBaseAnalyzer
import app.camera.analyzer.analyzer.app.huoshan.analyzer.TakeCamBaseAnalyzer as HuoshanTakeCamBaseAnalyzer

class AnalyzerTest {

    @Test
    fun eachAnalyzerReleasesTheFrameOnce() {
        val analyzers = listOf<ImageAnalysis.Analyzer>(
            HomeCameraActivityAnalyzer.INSTANCE, HomeCameraFragmentAnalyzer.INSTANCE,
            HomeTakeCamBaseAnalyzer.INSTANCE, HuoshanTakeCamBaseAnalyzer.INSTANCE
        )
        for (analyzer in analyzers) {
            // The count is reset for each analyzer, so counts from different analyzers don't add
            // up.
            var closed = 0
            // The lambda is the frame's close action, so each close increments the count.
            analyzer.analyze(ImageProxy { closed++ })
            // The class name labels a failure, so the message shows which analyzer broke.
            assertEquals(analyzer.javaClass.name, 1, closed)
        }
    }
}
