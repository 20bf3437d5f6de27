/*
 * Contract for list entries, exposing an integer id and a count.
 */
package app.model.item;

public interface ListItem {
    int getItemId();
    int getCount();
}
