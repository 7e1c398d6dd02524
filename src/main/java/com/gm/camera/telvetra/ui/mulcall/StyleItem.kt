/*
 * Mutable list entry pairing a style and a resource with a checked flag.
 */
package com.gm.camera.telvetra.ui.mulcall

class StyleItem(var style: Int, var resource: Int, var isCheck: Boolean) {
}
