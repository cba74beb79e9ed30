// Stand-in for Groupie (com.xwray.groupie, not served here): a RecyclerView adapter over the rows
// of its groups; a row's layout is its view type.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();

    public void add(Group group) {
        // Any change in a group redraws the whole list here, while Groupie's adapter forwards the
        // group's item-range notifications.
        group.setObserver(this::notifyDataSetChanged);
        groups.add(group);
        notifyDataSetChanged();
    }

    public Item<?> getItem(int position) {
        for (Group group : groups) {
            if (position < group.getItemCount()) return group.getItem(position);
            position -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayout();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        for (int i = 0; i < getItemCount(); i++) {
            Item<?> item = getItem(i);
            if (item.getLayout() == viewType) {
                @SuppressWarnings("unchecked")
                VH holder = (VH) item.createViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                return holder;
            }
        }
        throw new IllegalStateException("No item of layout " + viewType);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(VH holder, int position) {
        ((Item) getItem(position)).bind(holder, position);
    }
}
