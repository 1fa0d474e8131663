/*
 * Callback pair fired when a jsoup node at an index becomes selected or deselected.
 */
package app.html.select;

import org.jsoup.nodes.Node;

public interface ItemListener {
    void onSelected(Node item, int position);

    void onDeselected(Node item, int position);
}
