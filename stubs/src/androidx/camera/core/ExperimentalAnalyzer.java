/*
 * Stand-in for CameraX's ExperimentalAnalyzer marker.
 * The camera-core versions served here (1.5.3 and 1.6.1) no longer have the ExperimentalAnalyzer
 * members that the analyzers override.
 */
package androidx.camera.core;

/**
 * CameraX marks this annotation with RequiresOptIn; this stub does not, so code that uses it needs
 * no opt-in.
 */
public @interface ExperimentalAnalyzer {
}
