/*
 * Takes a DataSource as a constructor parameter but stores and calls nothing.
 */
package app.telvetra.repository

import app.telvetra.repository.datasource.DataSource

class AiRepository(hsAiRepository: DataSource) {

}
