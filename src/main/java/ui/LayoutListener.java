/*
 * Callback a Layout makes after a successful load, used to trigger a repaint.
 */
package ui;

interface LayoutListener {
    void onLayoutLoaded();
}
