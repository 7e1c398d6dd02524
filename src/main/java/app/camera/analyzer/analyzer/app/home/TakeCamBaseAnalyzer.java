/*
 * Routes each CameraX analysis frame into the static HmcTakeCamBaseActivity.handleFrame of the
 * camera package, using one shared stateless instance and default behaviour for every other
 * Analyzer hook.
 */
package app.camera.analyzer.analyzer.app.home;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.camera.core.ExperimentalAnalyzer;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.gm.camera.telvetra.ui.camera.HmcTakeCamBaseActivity;

/**
 * @Description : 分析图片
 */
public final class TakeCamBaseAnalyzer implements ImageAnalysis.Analyzer {

    /**
     * 单例
     */
    public static final TakeCamBaseAnalyzer INSTANCE = new TakeCamBaseAnalyzer();

    private TakeCamBaseAnalyzer() {}

    // ImageAnalysis回调
    @Override
    public final void analyze(ImageProxy image) {
        // The frame is left open here, and CameraX withholds the next frame until it is closed, so
        // handleFrame must close it.
        HmcTakeCamBaseActivity.handleFrame(image);
    }

    /**
     * Returning the default null means no resolution override is asked for.
     */
    @Nullable
    @Override
    @ExperimentalAnalyzer
    public Size getTargetResolutionOverride() {
        return ImageAnalysis.Analyzer.super.getTargetResolutionOverride();
    }

    @Override
    @ExperimentalAnalyzer
    public void updateTransform(@Nullable Matrix m) {
        ImageAnalysis.Analyzer.super.updateTransform(m);
    }

    /**
     * The default coordinate system is the original one, so no mapping is requested.
     */
    @Override
    @ExperimentalAnalyzer
    public int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }
}
