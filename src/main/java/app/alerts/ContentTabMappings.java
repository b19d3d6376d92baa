/*
 * The switch map DelegatingAction reads: each ContentTab's ordinal to its case, 1 to 7.
 */
package app.alerts;

import app.tutoring.ContentTab;

final class ContentTabMappings {
    static final int[] caseByOrdinal = new int[ContentTab.values().length];

    static {
        for (ContentTab tab : ContentTab.values()) {
            caseByOrdinal[tab.ordinal()] = tab.ordinal() + 1;
        }
    }

    private ContentTabMappings() {}
}
