/*
 * Receives a DataSource as a plain constructor parameter, never storing or using it.
 */
package app.telvetra.repository

import app.telvetra.repository.datasource.DataSource

class SplashRepository(splashDataSource: DataSource) {

}
