/*
 * A region with no meaningful id, marked by the fixed id -1.
 */
package ui;

public class EmptyRegion extends Region {
    public EmptyRegion() {
        super(-1);
    }
}
