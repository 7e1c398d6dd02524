/*
 * Registers a data source and several repositories as Koin singletons in the module passed in,
 * each built lazily on first request and then shared by every injection. Constructors that take an
 * argument resolve it with get() by its declared type, so a missing matching definition fails only
 * when that repository is first requested.
 */
package app.di.modules

import app.telvetra.repository.AiRepository
import app.telvetra.core.main.repository.DeveloperRepository
import app.telvetra.core.main.repository.InsightsRepository
import app.telvetra.core.main.repository.SessionRepository
import app.telvetra.repository.FeedbackRepository
import app.telvetra.repository.MaRepository
import app.telvetra.repository.SplashRepository
import app.telvetra.repository.datasource.DataSource
import app.telvetra.core.main.repository.local.PreferencesRepository
import org.koin.core.module.Module

object ViewModelModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Runs the registrations against the given module, so each single call adds its definition
        // there.
        with(receiver = module) {
            single { DataSource() }
            single {
                FeedbackRepository(feedbackDataSource = get())
            }
            single { SessionRepository() }
            single {
                InsightsRepository()
            }
            single {
                // get() supplies the same DataSource instance registered above, whatever the
                // declaration order.
                AiRepository(hsAiRepository = get())
            }
            single { MaRepository(mainDatasource = get()) }
            single { SplashRepository(splashDataSource = get()) }
            single {
                DeveloperRepository()
            }
            single {
                PreferencesRepository()
            }
        }
    }
}
