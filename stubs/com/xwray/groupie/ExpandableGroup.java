// Stand-in for Groupie (com.xwray.groupie, not served here): a header row (group 0) whose children
// are shown only while expanded.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExpandableGroup implements Group {
    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean expanded = false;
    private Runnable observer;

    public ExpandableGroup(Group expandableItem) {
        parent = expandableItem;
        if (expandableItem instanceof ExpandableItem) ((ExpandableItem) expandableItem).setExpandableGroup(this);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onToggleExpanded() {
        expanded = !expanded;
        // Groupie reports just the rows inserted or removed on a toggle; this stub only runs its
        // single observer, which learns that something changed but not which rows.
        changed();
    }

    public void add(Group group) {
        children.add(group);
        changed();
    }

    public void addAll(Collection<? extends Group> groups) {
        children.addAll(groups);
        changed();
    }

    public int getChildCount() {
        return children.size();
    }

    public Group getGroup(int position) {
        return position == 0 ? parent : children.get(position - 1);
    }

    @Override
    public int getItemCount() {
        int count = parent.getItemCount();
        if (expanded) for (Group child : children) count += child.getItemCount();
        return count;
    }

    @Override
    public Item<?> getItem(int position) {
        if (position < parent.getItemCount()) return parent.getItem(position);
        position -= parent.getItemCount();
        for (Group child : children) {
            if (position < child.getItemCount()) return child.getItem(position);
            position -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public void setObserver(Runnable onChanged) {
        observer = onChanged;
    }

    private void changed() {
        if (observer != null) observer.run();
    }
}
