/*
 * Stand-in for CameraX's ImageProxy: a camera frame that its receiver must close so that the
 * camera can deliver the next one.
 * The camera-core versions served here (1.5.3 and 1.6.1) no longer have the ExperimentalAnalyzer
 * members that the analyzers override.
 */
package androidx.camera.core;

/**
 * CameraX's ImageProxy also gives the frame's width, height, format, planes, crop rectangle and
 * image info; this stub offers only close.
 */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
