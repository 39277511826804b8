/*
 * A base RecyclerView adapter whose rows come from a Firebase query. It wraps the query in an
 * ObservableList and uses a ChangeDispatcher to turn that list's changes into item notifications.
 * Each snapshot is converted to itemClass before the subclass's bindItem fills the view holder.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

public abstract class ObservableListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected int itemLayout;

    Class<T> itemClass;
    Class<VH> viewHolderClass;
    ObservableList list;

    public ObservableListAdapter(Class<T> itemClass,
                                 int itemLayout,
                                 Class<VH> viewHolderClass,
                                 DatabaseReference list) {
        // The list must also be a Query, or this cast throws ClassCastException.
        this(itemClass, itemLayout, viewHolderClass, (Query) list);
    }

    public ObservableListAdapter(Class<T> itemClass,
                                 int itemLayout,
                                 Class<VH> viewHolderClass,
                                 Query list) {
        super();
        this.itemClass = itemClass;
        this.itemLayout = itemLayout;
        this.viewHolderClass = viewHolderClass;
        // Creating the ObservableList registers it with the query, so it starts tracking children
        // at once.
        this.list = new ObservableList(list);
        this.list.setListener(new ChangeDispatcher(this));
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public long getItemId(int pos) {
        DataSnapshot item = this.list.getItem(pos);
        // The id is the key's String.hashCode widened to long, so the same key always gets the
        // same id.
        return item.getKey().hashCode();
    }

    /**
     * Uses Firebase's getValue(Class) mapping; override this to convert snapshots another way.
     */
    protected T toItem(DataSnapshot value) {
        return value.getValue(itemClass);
    }

    protected abstract void bindItem(VH holder, T item, int pos);

    @Override
    public void onBindViewHolder(VH holder, int pos) {
        // The snapshot is converted again on every bind; nothing is cached between binds.
        bindItem(holder, getItem(pos), pos);
    }

    public T getItem(int pos) {
        return toItem(this.list.getItem(pos));
    }
}
