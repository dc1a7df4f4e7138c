package im.getsocial.sdk.core.UI;

import android.view.View;

/**
 * Layer visually represents UI stack window and manages lifecycle events.
 */
abstract class Layer {
    private Window window;

    Window getWindow() {
        return this.window;
    }

    /**
     * Sets a window to the layer
     *
     * @param window Window
     */
    void setWindow(final Window window) {
        this.window = window;
    }

    /**
     * Disposes layer. Disposes the window, if any, and removes the layer.
     */
    void dispose() {
        // Disposes the window's content, then detaches the layer itself. The window root is not
        // removed from the layer.
        if (this.window != null) {
            this.window.onDispose();
        }
        this.removeSelf();
    }

    /**
     * Invalidates layer.
     *
     * @param root Root view
     */
    abstract void invalidate(View root);

    /**
     * Removes layer from view hierarchy
     */
    abstract void removeSelf();

    abstract void addView(View view);

    abstract void addView(View view, int index);

    abstract void removeView(View view);

    /**
     * Controller compares this against zero to decide whether the window is open or closed.
     */
    abstract int getChildCount();
}
