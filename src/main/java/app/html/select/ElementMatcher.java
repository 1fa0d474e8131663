package app.html.select;

import drag.DragCallback;

import nodes.Attributes;
import nodes.Element;

import text.ExceptionUtils;

/**
 * Evaluates matches on Elements against a query.
 */
public final class ElementMatcher extends DragCallback {

    public final int kind;
    public final String value;
    /**
     * Create a new matcher with the specified marker and a specified type.
     */
    public ElementMatcher(String theValue,int thekind) {
        kind = thekind;
        value = theValue;
    }

    // kind 0 matches the "id" attribute, any other kind matches the tag name
    @Override
    public boolean matches(Element root, Element element) {
        switch (kind) {
            default:
                return element.tag.name.equalsIgnoreCase(value);
            case 0:
                Attributes atts1 = element.attributes();
                int i1 = atts1.indexOfKey("id");
                String id = null;
                if (i1 != -1) {
                    id = atts1.values[i1];
                }
                if (id == null) {
                    id = "";
                }
                return value.equals(id);
        }
    }


    @Override
    public String toString() {
        switch (kind) {
            default:
                return "" + value;
            case 0:
                return ExceptionUtils.concat("#",value);
        }
    }

}
