/*
 * A Picasso Target for a download row that only acts when a load fails: it puts the drawable
 * Picasso passes into the holder's song image. Successful loads and the prepare step change
 * nothing, and Picasso holds targets weakly, so the caller must keep a strong reference.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ImageTarget implements Target {

    final DownloadProgressAdapter.DownloadViewHolder holder;
    final DownloadProgressAdapter adapter;

    ImageTarget(DownloadProgressAdapter adapter, DownloadProgressAdapter.DownloadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        holder.songImage.setImageDrawable(drawable);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
