/*
 * An empty class with no members or behaviour of its own.
 */
package app.telvetra.core.main.repository

class InsightsRepository
