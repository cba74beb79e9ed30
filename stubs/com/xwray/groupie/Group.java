// Stand-in for Groupie (com.xwray.groupie, not served here): a group of adapter rows, flattened by
// GroupAdapter; a group tells its observer when its rows change.
package com.xwray.groupie;

public interface Group {
    int getItemCount();

    Item<?> getItem(int position);

    void setObserver(Runnable onChanged);
}
