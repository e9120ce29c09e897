/*
 * Callback by which the region and department picker passes a single flag for whether a department
 * is chosen.
 */
package app.consult.select.support.listener;

/**
 * Told whether a department is selected in the region and department picker.
 */
public interface SelectionChangeListener {
    void onSelectionChanged(boolean hasSelection);
}
