/*
 * Frame handler for camera image analysis. It does nothing with the image except close it, once
 * per call.
 */
package com.gm.camera.telvetra.ui.camera;

import androidx.camera.core.ImageProxy;

/**
 * The camera screen's own code is not in this project: only its frame handler, which
 * HomeCameraActivityAnalyzer calls with each frame.
 */
public final class HmcHomeCameraActivity {

    /**
     * AnalyzerTest checks, through the analyzer that calls this method, that each frame is closed
     * exactly once.
     */
    public static void handleFrame(ImageProxy image) {
        // Releases the frame so that the camera can deliver the next one.
        image.close();
    }
}
