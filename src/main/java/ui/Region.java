/*
 * Rectangle with a fixed id; bounds stay zero until setBounds, which TableCanvas calls on every
 * paint from the layout, and ButtonGroup keys buttons by the id.
 */
package ui;

class Region {
    private int x;
    private int y;
    private int width;
    private int height;
    private final int id;

    Region(int id) {
        this.id = id;
    }

    final void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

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

    final int getId() {
        return id;
    }
}
