package app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.e.a.P;

/**
 * Image callback for a download row.
 */
class ImageTarget implements P {

    final DownloadAdapter2.DownloadViewHolder holder;
    final DownloadAdapter2 adapter;

    ImageTarget(DownloadAdapter2 adapter, DownloadAdapter2.DownloadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(Drawable drawable) {
        // Only this callback writes to the row image. The other two leave it as it is.
        holder.imageView.setImageDrawable(drawable);
    }

    @Override
    public void a(Bitmap bitmap, c.e.a.C.d_2 from) {

    }

    @Override
    public void b(Drawable drawable) {

    }
}
