package app.html.select;

import org.jsoup.select.Evaluator;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;

import text.ExceptionUtils;

/**
 * Evaluates matches on Elements against a query.
 */
public final class ElementMatcher extends Evaluator {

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
                return element.tagName().equalsIgnoreCase(value);
            case 0:
                Attributes atts1 = element.attributes();
                int i1 = atts1.hasKey("id") ? 0 : -1;
                String id = null;
                if (i1 != -1) {
                    id = atts1.get("id");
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
