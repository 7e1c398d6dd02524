package com.gm.camera.telvetra.model

/** The version code of the installed app. */
data class HmcUpdateRequest(val versionCode: Int)
