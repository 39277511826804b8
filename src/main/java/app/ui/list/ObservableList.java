/*
 * Mirrors the children of a Firebase query as an ordered in-memory list of snapshots, placed by
 * the previous-sibling keys Firebase reports. The constructor registers for child events; each
 * event updates the list first, then tells the single listener which index changed. Keys are found
 * by a linear scan, and an event naming a key not in the list throws IllegalArgumentException.
 */
package app.ui.list;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;

import java.util.ArrayList;

class ObservableList implements ChildEventListener {

    private Query source;
    private ArrayList<DataSnapshot> items;

    public interface ItemListener {
        public enum ChangeKind {
            Added,
            Changed,
            Removed,
            Moved
        }

        void onItemEvent(ChangeKind kind, int index, int oldIndex);
    }

    /**
     * Only one listener is held; setListener replaces it, and null stops notifications.
     */
    private ItemListener listener;

    public ObservableList(Query source) {
        this.source = source;
        items = new ArrayList<DataSnapshot>();
        source.addChildEventListener(this);
    }

    private int indexOfKey(String key) {
        int idx = 0;
        for (DataSnapshot snapshot : items) {
            if (snapshot.getKey().equals(key)) return idx;
            idx += 1;
        }
        throw new IllegalArgumentException("Key not found");
    }

    public int size() {
        return items.size();
    }

    public DataSnapshot getItem(int ix) {
        return items.get(ix);
    }

    /**
     * Sends -1 as oldIndex; only moves pass a real old position.
     */
    protected void notifyItemEvent(ItemListener.ChangeKind change, int ix) {
        notifyItemEventAt(change, ix, -1);
    }

    protected void notifyItemEventAt(ItemListener.ChangeKind change, int ix, int oldIndex) {
        // Read once into a local so the null check and the call use the same listener.
        final ItemListener l = listener;
        if (l != null) l.onItemEvent(change, ix, oldIndex);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        int item_index = indexOfKey(snapshot.getKey());
        items.remove(item_index);
        notifyItemEvent(ItemListener.ChangeKind.Removed, item_index);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousKey) {
        int item_index = indexOfKey(snapshot.getKey());
        items.set(item_index, snapshot);
        notifyItemEvent(ItemListener.ChangeKind.Changed, item_index);
    }

    /**
     * Cancellation is ignored: the list keeps its last contents and the listener is not told.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousKey) {
        // A null previousKey means the child comes first, so it goes at 0; otherwise it goes right
        // after its sibling, so a sibling at 2 gives index 3.
        int index = 0;
        if (previousKey != null)
            index = indexOfKey(previousKey) + 1;

        items.add(index, snapshot);
        notifyItemEvent(ItemListener.ChangeKind.Added, index);
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousKey) {
        int item_index = indexOfKey(snapshot.getKey());
        // Removing first makes the sibling's index count without the moved item. For example,
        // moving b after d in [a,b,c,d,e] removes at 1, finds d at 2, and inserts at 3.
        items.remove(item_index);
        int new_index = (previousKey == null) ? 0 : indexOfKey(previousKey) + 1;
        items.add(new_index, snapshot);
        notifyItemEventAt(ItemListener.ChangeKind.Moved, new_index, item_index);
    }
}
