/*
 * Turns each ObservableList change into the matching RecyclerView adapter notification, so only
 * the affected rows are redrawn or animated.
 */
package app.ui.list;

class ChangeDispatcher implements ObservableList.ItemListener {

    final ObservableListAdapter adapter;

    ChangeDispatcher(ObservableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemEvent(ObservableList.ItemListener.ChangeKind kind, int index, int oldIndex) {
        switch (kind) {
            case Added:
                adapter.notifyItemInserted(index);
                break;
            case Changed:
                adapter.notifyItemChanged(index);
                break;
            case Removed:
                adapter.notifyItemRemoved(index);
                break;
            case Moved:
                // notifyItemMoved takes (from, to), so the old index goes first; the other kinds
                // ignore oldIndex, which ObservableList sets to -1 for them.
                adapter.notifyItemMoved(oldIndex, index);
                break;
            default:
                throw new IllegalStateException("Incomplete case statement");
        }
    }
}
