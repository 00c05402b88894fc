/*
 * Canvas base that loads its layout synchronously in the constructor and repaints once loading
 * succeeds.
 */
package ui;

import javax.microedition.lcdui.Canvas;

abstract class LayoutCanvas extends Canvas implements LayoutListener {
	protected Layout layout;

	LayoutCanvas(String layout) {
		this.layout = new Layout(layout);
		this.layout.load(this);
	}

    public final void onLayoutLoaded() {
		repaint();
	}
}
