/*
 * Declares an empty singleton object with no members.
 */
package com.gm.camera.telvetra.ui.mulcall

object TimerStopService {
    }
