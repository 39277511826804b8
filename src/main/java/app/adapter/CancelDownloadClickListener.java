/*
 * Asks for confirmation before cancelling a download row. A click opens a Yes/No dialog on the
 * adapter's activity. Only Yes sends the download's id and the row position stored at construction
 * to the adapter's cancel listener.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class CancelDownloadClickListener implements View.OnClickListener {
    final DownloadProgressAdapter adapter;
    final DownloadProgressAdapter.DownloadItem item;
    final int position;

    CancelDownloadClickListener(DownloadProgressAdapter adapter, DownloadProgressAdapter.DownloadItem item, int pos) {
        this.adapter = adapter;
        this.item = item;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.activity);
        dialog.setMessage("Are you sure to cancel the download?");
        dialog.setPositiveButton("Yes", (dialogInterface, which) -> adapter.cancelListener.onDownloadCancelled(item.download.getId(), position));
        // No gets a null listener, so the dialog simply closes and nothing is called.
        dialog.setNegativeButton("No", null);
        dialog.show();
    }
}
