/*
 * Mutable list entry pairing a time value with its checked flag.
 */
package com.gm.camera.telvetra.ui.mulcall

class TimeItem(var time: Int, var isCheck: Boolean) {
}
