/*
 * Stand-in for CameraX's ImageProxy (camera-core is not served here): a camera frame that its
 * receiver must close so that the camera can deliver the next one.
 */
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
