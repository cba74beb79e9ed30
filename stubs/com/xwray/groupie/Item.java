// Stand-in for Groupie (com.xwray.groupie, not served here): one adapter row of a layout.
package com.xwray.groupie;

import android.view.View;

public abstract class Item<VH extends GroupieViewHolder> implements Group {
    public abstract int getLayout();

    public abstract VH createViewHolder(View itemView);

    public abstract void bind(VH viewHolder, int position);

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item<?> getItem(int position) {
        return this;
    }

    @Override
    public void setObserver(Runnable onChanged) {
    }
}
