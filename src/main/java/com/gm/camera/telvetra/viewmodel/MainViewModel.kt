/*
 * A view model that holds an AiRepository given to its constructor.
 */
package com.gm.camera.telvetra.viewmodel

import androidx.lifecycle.ViewModel
import app.telvetra.repository.AiRepository

class MainViewModel(val aiRepository: AiRepository) : ViewModel()
