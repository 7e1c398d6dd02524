package com.gm.camera.telvetra.ui.camera;

import androidx.camera.core.ImageProxy;

/**
 * The camera screen's own code is not in this project: only its frame handler, which
 * app.home.TakeCamBaseAnalyzer calls with each frame.
 */
public final class HmcTakeCamBaseActivity {

    public static void startCamera$lambda_7$lambda_6(ImageProxy it) {
        // Releases the frame so that the camera can deliver the next one.
        it.close();
    }
}
