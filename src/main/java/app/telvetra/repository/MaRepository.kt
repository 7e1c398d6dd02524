/*
 * Delegates update lookups to the injected DataSource, adding no caching or mapping, so each call
 * reaches the data source.
 */
package app.telvetra.repository

import app.telvetra.repository.datasource.DataSource
import com.gm.camera.telvetra.model.HmcCommonResultData
import com.gm.camera.telvetra.model.HmcUpdateBean
import com.gm.camera.telvetra.model.HmcUpdateRequest

class MaRepository(
    private val mainDatasource: DataSource
) {

     /**
      * Suspending, so it must be called from a coroutine or another suspend function.
      */
     suspend fun getUpdate(request: HmcUpdateRequest): HmcCommonResultData<HmcUpdateBean> {
        return mainDatasource.getUpdate(request)
    }

}
