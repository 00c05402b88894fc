/*
 * A text label drawn as a filled button, with fill and text colors taken from the layout and a
 * selection flag set by ButtonGroup.
 */
package ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ButtonSprite extends TextLabel {
    private int fillColor;
    private boolean selected = false;

    ButtonSprite(int id) {
        super(id);
    }

    final void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    final void draw(Graphics g) {
        int orgColor = g.getColor();
        g.setColor(fillColor);
        g.fillRect(getX(), getY(), getWidth(), getHeight());

        if (selected) {
            g.setColor(color);
            // Drawn only when selected, in the text color; drawRect covers one pixel more than
            // fillRect, so the outline sits just outside the fill's right and bottom edges.
            g.drawRect(getX(), getY(), getWidth(), getHeight());
        }

        g.setColor(color);
        Font font = g.getFont();
        int width = font.stringWidth(text);
        int height = font.getHeight();
        g.drawString(text, getX() + (getWidth() - width) / 2, getY() + (getHeight() - height) / 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(orgColor);
    }

    final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
