/*
 * Loads a screen layout from a JSON resource: a background color and an ordered list of elements,
 * each with a type, name, bounds and optional colors. load reads the whole resource and parses the
 * elements in array order. It then marks the layout loaded and notifies the listener, so canvases
 * check isLoaded before using getBackground or getElements.
 */
package ui;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Layout Format
 * type; name, left, top, width, height, [color, bkcolor]
*/

final class Layout {
    private boolean loaded;
    private final String resourcePath;
    private Vector elements = new Vector();
    private int background;
    private LayoutListener listener;

    Layout(String resourcePath) {
        this.resourcePath = resourcePath;
        this.loaded = false;
    }

    final int getBackground() {
        return background;
    }

    final Vector getElements() {
        return elements;
    }

    final boolean isLoaded() {
        return loaded;
    }

    final void load(LayoutListener listener) {
        this.listener = listener;
        try {
            InputStream is = getClass().getResourceAsStream(resourcePath);
            InputStreamReader isr = new InputStreamReader(is);
            StringBuffer content = new StringBuffer();
            char[] buffer = new char[2048];
            int n;
            // Reads in 2048-char chunks until read returns -1, so resources longer than the buffer
            // are joined in full.
            while ((n = isr.read(buffer)) >= 0)
                content.append(buffer, 0, n);

            is.close();

            JSONObject json = new JSONObject(content.toString());
            background = Integer.parseInt(json.getString("background"));
            JSONArray all = json.getJSONObject("area").getJSONArray("all");
            for (int i = 0; i < all.length(); i++) {
                JSONObject obj = all.getJSONObject(i);
                LayoutElement element = new LayoutElement();
                LayoutElement.setType(element, obj.getString("type"));
                LayoutElement.setName(element, obj.getString("name"));
                // Numbers are stored as JSON strings and parsed as decimal, so a color must be
                // written like "65280"; a form such as "0x00FF00" makes parseInt throw, and a
                // missing color or bkcolor leaves 0.
                int x = Integer.parseInt(obj.getString("left"));
                int y = Integer.parseInt(obj.getString("top"));
                int width = Integer.parseInt(obj.getString("width"));
                int height = Integer.parseInt(obj.getString("height"));
                
                if (obj.has("color")) {
                    LayoutElement.setColor(element, Integer.parseInt(obj.getString("color")));
                }
                
                if (obj.has("bkcolor")) {
                    LayoutElement.setBackgroundColor(element, Integer.parseInt(obj.getString("bkcolor")));
                }
                
                LayoutElement.setBounds(element, x, y, width, height);
                elements.addElement(element);
            }

            this.loaded = true;
            listener.onLayoutLoaded();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
