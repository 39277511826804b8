package app.ui.list;

import c.d.c.a.a_2;
import c.d.c.a.b_2;
import c.d.c.a.c_2;
import c.d.c.a.k;

import java.util.ArrayList;

/**
 * Keeps a local ordered copy of the source's entries and reports each change by position.
 */
class ObservableList implements a_2 {

    private k source;
    private ArrayList<b_2> items;

    public interface ItemListener {
        public enum ChangeKind {
            Added,
            Changed,
            Removed,
            Moved
        }

        void onItemEvent(ChangeKind kind, int index, int oldIndex);
    }

    private ItemListener listener;

    public ObservableList(k list) {
        this.source = list;
        items = new ArrayList<b_2>();
        // Registering here means source events start arriving as soon as the list exists.
        source.a(this);
    }

    /**
     * Linear search; a key missing from the copy throws IllegalArgumentException.
     */
    private int indexOfKey(String key) {
        int idx = 0;
        for (b_2 ee : items) {
            if (ee.b().equals(key)) return idx;
            idx += 1;
        }
        throw new IllegalArgumentException("Key not found");
    }

    public int size() {
        return items.size();
    }

    public b_2 getItem(int ix) {
        return items.get(ix);
    }

    protected void notifyItemEvent(ItemListener.ChangeKind change, int ix) {
        notifyItemEventAt(change, ix, -1);
    }

    protected void notifyItemEventAt(ItemListener.ChangeKind change, int ix, int oldIndex) {
        // With no listener set, events are dropped.
        final ItemListener l = listener;
        if (l != null) l.onItemEvent(change, ix, oldIndex);
    }

    public void setListener(ItemListener list) {
        listener = list;
    }

    @Override
    public void a(b_2 ee) {
        int item_index = indexOfKey(ee.b());
        items.remove(item_index);
        notifyItemEvent(ItemListener.ChangeKind.Removed, item_index);
    }

    @Override
    public void a(b_2 ee, String previousKey) {
        int item_index = indexOfKey(ee.b());
        items.set(item_index, ee);
        notifyItemEvent(ItemListener.ChangeKind.Changed, item_index);
    }

    @Override
    public void a(c_2 items) {
    }

    @Override
    public void b(b_2 ee, String previousKey) {
        // A null previousKey inserts at the front; otherwise the entry goes right after
        // previousKey.
        int index = 0;
        if (previousKey != null)
            index = indexOfKey(previousKey) + 1;

        items.add(index, ee);
        notifyItemEvent(ItemListener.ChangeKind.Added, index);
    }

    @Override
    public void c(b_2 ee, String previousKey) {
        int item_index = indexOfKey(ee.b());
        // Removing first means previousKey's index is found without the moved entry. Moving A
        // after C in [A,B,C]: remove gives [B,C], insert at 2 gives [B,C,A], reported as 0 to 2.
        items.remove(item_index);
        int new_index = (previousKey == null) ? 0 : indexOfKey(previousKey) + 1;
        items.add(new_index, ee);
        notifyItemEventAt(ItemListener.ChangeKind.Moved, new_index, item_index);
    }
}
