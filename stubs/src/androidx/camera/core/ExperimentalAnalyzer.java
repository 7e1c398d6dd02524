/*
 * Stand-in for CameraX's ExperimentalAnalyzer marker (camera-core is not served here).
 */
package androidx.camera.core;

public @interface ExperimentalAnalyzer {
}
