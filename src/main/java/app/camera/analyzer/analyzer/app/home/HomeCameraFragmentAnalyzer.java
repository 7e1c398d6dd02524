/*
 * Hands each CameraX image-analysis frame to the static HmcHomeCameraFragment.handleFrame through
 * a single stateless instance, leaving the other Analyzer hooks at their interface defaults.
 */
package app.camera.analyzer.analyzer.app.home;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.camera.core.ExperimentalAnalyzer;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.gm.camera.telvetra.ui.camera.HmcHomeCameraFragment;

public final class HomeCameraFragmentAnalyzer implements ImageAnalysis.Analyzer {

    /**
     * 单例
     */
    public static final HomeCameraFragmentAnalyzer INSTANCE = new HomeCameraFragmentAnalyzer();

    /**
     * The private constructor keeps INSTANCE the only object, and with no fields it can be bound
     * more than once without shared state.
     */
    private HomeCameraFragmentAnalyzer() {}

    // ImageAnalysis回调
    @Override
    public final void analyze(ImageProxy image) {
        // Nothing here closes the ImageProxy, and CameraX sends no later frames until it is
        // closed, so handleFrame carries that duty.
        HmcHomeCameraFragment.handleFrame(image);
    }

    @Nullable
    @Override
    @ExperimentalAnalyzer
    public Size getTargetResolutionOverride() {
        return ImageAnalysis.Analyzer.super.getTargetResolutionOverride();
    }

    @Override
    @ExperimentalAnalyzer
    public void updateTransform(@Nullable Matrix m) {
        // The default ignores the matrix, so no transform is applied to the analysis output.
        ImageAnalysis.Analyzer.super.updateTransform(m);
    }

    @Override
    @ExperimentalAnalyzer
    public int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }
}
