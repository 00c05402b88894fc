package ui;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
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
            while ((n = isr.read(buffer)) >= 0)
                content.append(buffer, 0, n);

            is.close();

            JSONObject json = new JSONObject(content.toString());
            background = Integer.parseInt(json.getString("background"));
            JSONArray obs;
            JSONArray all = (obs = (json = json.getJSONObject("area")).getJSONArray("all"));
            for (int i = 0; i < all.length(); i++) {
                Object item = obs.get(i);
                if (item == null) {
                    throw new JSONException("JSONArray[" + i + "] not found.");
                }
                if (!(item instanceof JSONObject)) {
                    throw new JSONException("JSONArray[" + i + "] is not a JSONObject.");
                }
                JSONObject obj = (JSONObject)item;
                LayoutElement element;
                LayoutElement.setType(element = new LayoutElement(), obj.getString("type"));
                LayoutElement.setName(element, obj.getString("name"));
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
            String message = e.getMessage();
            System.out.println(message);
        }
    }
}
