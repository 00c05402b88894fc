/*
 * Region that draws a string centred in its bounds in its own color, restoring the graphics color
 * afterwards; a 60-pixel box with 40-pixel text starts at x + 10. ButtonSprite reuses text and
 * color.
 */
package ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextLabel extends Region {
    protected String text;
    protected int color;

    TextLabel(int id) {
        super(id);
    }

    final void setTextColor(int color) {
        this.color = color;
    }

    final void setText(String text) {
        this.text = text;
    }

    void draw(Graphics g) {
        int orgColor = g.getColor();
        g.setColor(color);
        Font font = g.getFont();
        int width = font.stringWidth(text);
        int height = font.getHeight();
        g.drawString(text, getX() + (getWidth() - width) / 2, getY()
            + (getHeight() - height) / 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(orgColor);
    }
}
