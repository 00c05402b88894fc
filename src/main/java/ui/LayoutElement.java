/*
 * Plain holder for one parsed layout entry, filled only through the static setters that Layout
 * calls while parsing, so a color left out of the resource stays 0. TableCanvas reads type to
 * choose what to draw, name to pick a button or text value, and the bounds and colors to place it.
 */
package ui;

final class LayoutElement {
    private String name;
    private int backgroundColor;
    private int x;
    private int y;
    private int width;
    private int height;
    private int color;
    private String type;

    final int getX() {
        return x;
    }

    final int getY() {
        return y;
    }

    final int getWidth() {
        return width;
    }

    final int getHeight() {
        return height;
    }

    final int getColor() {
        return color;
    }

    final String getType() {
        return type;
    }

    final String getName() {
        return name;
    }

    final int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Gives the type and bounds for logging, for example (mycard, 10, 20, 30, 40); name and colors
     * are left out.
     */
    public final String toString() {
        return  new StringBuffer().append("(").append(type).append(", ")
            .append(x).append(", ").append(y).append(", ").
            append(width).append(", ").append(height).append(")").toString();
    }

    static void setType(LayoutElement self, String type) {
        self.type = type;
    }

    static void setName(LayoutElement self, String name) {
        self.name = name;
    }

    static void setColor(LayoutElement self, int color) {
        self.color = color;
    }

    static void setBackgroundColor(LayoutElement self, int backgroundColor) {
        self.backgroundColor = backgroundColor;
    }

    static void setBounds(LayoutElement self, int x, int y, int width, int height) {
        self.x = x;
        self.y = y;
        self.width = width;
        self.height = height;
    }
}
