/*
 * Stand-in for CameraX's ImageAnalysis: only its Analyzer callback, which the camera calls with
 * each frame.
 * The camera-core versions served here (1.5.3 and 1.6.1) no longer have the ExperimentalAnalyzer
 * members that the analyzers override.
 */
package androidx.camera.core;

import android.graphics.Matrix;
import android.util.Size;

/**
 * CameraX's ImageAnalysis is a use case built through its Builder and bound to a camera. This
 * class has only the Analyzer type and one constant, so nothing here ever delivers frames.
 */
public final class ImageAnalysis {
    public static final int COORDINATE_SYSTEM_ORIGINAL = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);

        default Size getTargetResolutionOverride() {
            return null;
        }

        default void updateTransform(Matrix matrix) {
        }

        default int getTargetCoordinateSystem() {
            return COORDINATE_SYSTEM_ORIGINAL;
        }
    }
}
