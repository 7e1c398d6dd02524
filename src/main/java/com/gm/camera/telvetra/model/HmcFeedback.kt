/*
 * The feedback text and contact that DataSource posts as form fields.
 */
package com.gm.camera.telvetra.model

data class HmcFeedback(val content: String, val contact: String)
