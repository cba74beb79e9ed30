// Stand-in for Groupie (com.xwray.groupie, not served here): a header that learns its group.
package com.xwray.groupie;

public interface ExpandableItem {
    void setExpandableGroup(ExpandableGroup onToggleListener);
}
