/*
 * Forwards a feedback submission to the injected DataSource and hands back its result unchanged,
 * with no mapping or retries.
 */
package app.telvetra.repository

import app.telvetra.repository.datasource.DataSource
import com.gm.camera.telvetra.model.HmcCommonResultData
import com.gm.camera.telvetra.model.HmcFeedback

class FeedbackRepository(private val feedbackDataSource: DataSource) {

    suspend fun submitFeedback(feedback: HmcFeedback): HmcCommonResultData<String> {
        return feedbackDataSource.submitFeedback(feedback)
    }

}
