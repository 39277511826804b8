package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import c.d.c.a.b_2;
import c.d.c.a.e_2;
import c.d.c.a.k;

/**
 * Subclasses supply bindItem; item count and order come from the wrapped ObservableList.
 */
public abstract class ObservableListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected int itemLayout;

    Class<T> itemClass;
    Class<VH> viewHolderClass;
    ObservableList list;

    public ObservableListAdapter(Class<T> itemClass,
                                 int itemLayout,
                                 Class<VH> viewHolderClass,
                                 e_2 list) {
        // The list must also be a k, or this cast throws ClassCastException.
        this(itemClass, itemLayout, viewHolderClass, (k) list);
    }

    public ObservableListAdapter(Class<T> itemClass,
                                 int itemLayout,
                                 Class<VH> viewHolderClass,
                                 k list) {
        super();
        this.itemClass = itemClass;
        this.itemLayout = itemLayout;
        this.viewHolderClass = viewHolderClass;
        this.list = new ObservableList(list);
        this.list.setListener(new ChangeDispatcher(this));
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public long getItemId(int pos) {
        b_2 item = this.list.getItem(pos);
        // The ID is the key's hashCode, so two different keys can share an ID.
        return (long) item.b().hashCode();
    }

    protected T toItem(b_2 value) {
        return value.a(itemClass);
    }

    protected abstract void bindItem(VH holder, T item, int pos);

    @Override
    public void onBindViewHolder(VH holder, int pos) {
        // Each bind converts the stored entry to T afresh via toItem.
        bindItem(holder, getItem(pos), pos);
    }

    public T getItem(int pos) {
        return toItem(this.list.getItem(pos));
    }
}
