package com.gm.camera.telvetra.model

/** The latest version; downloadUrl is null when the installed one is up to date. */
data class HmcUpdateBean(val versionCode: Int, val versionName: String, val downloadUrl: String?)
