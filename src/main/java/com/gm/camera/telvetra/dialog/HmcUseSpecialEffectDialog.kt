/*
 * An empty class with no members or behaviour of its own.
 */
package com.gm.camera.telvetra.dialog

class HmcUseSpecialEffectDialog
