/*
 * Builds a MainViewModel for a Koin definition by taking the AiRepository from the resolving
 * scope; the definition parameters are never read.
 */
package app.di.modules

import app.telvetra.repository.AiRepository
import com.gm.camera.telvetra.viewmodel.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MainViewModelFactory : (Scope, DefinitionParameters) -> MainViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel {
        return MainViewModel(aiRepository = scope.get<AiRepository>())
    }
}
