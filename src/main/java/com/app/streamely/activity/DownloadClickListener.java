/*
 * Starts a Fetch download of the current song when clicked. The target file sits in external
 * storage and is named after the album. Targets that resolve outside that folder are refused. On
 * success it shows a toast and closes the song screen; on failure it only shows a toast.
 */
package com.app.streamely.activity;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;

class DownloadClickListener implements View.OnClickListener {

  DownloadClickListener(SongDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    String url = activity.song.getCoverUrl();
    File baseDir = Environment.getExternalStorageDirectory();
    // The file name comes from the album text, so the canonical-path check below must accept the
    // result before anything is enqueued.
    String path = baseDir.getPath() + "/" + activity.song.getAlbum() + ".mp3";
    if (!isInsideFolder(baseDir, new File(path))) {
      Toast.makeText(activity, "Couldn't download", Toast.LENGTH_SHORT).show();
      return;
    }
    Request request = new Request(url, path);
    request.setPriority(Priority.HIGH);
    request.setNetworkType(NetworkType.ALL);
    request.setExtras(activity.buildSongParams(activity.song));
    // The first callback runs once Fetch has accepted the request, and the second runs if
    // enqueueing fails.
    activity.downloadManager.enqueue(request, enqueued -> {
      Log.e("FILE", enqueued.getFile());
      Toast.makeText(activity, "Download Started", Toast.LENGTH_SHORT).show();
      activity.finish();
    }, error -> {
      Log.e("ERRO", error.toString());
      Toast.makeText(activity, "Couldn't download", Toast.LENGTH_SHORT).show();
    });
  }

  private static boolean isInsideFolder(File baseDir, File target) {
    try {
      String basePath = baseDir.getCanonicalPath();
      String targetPath = target.getCanonicalPath();
      // Appending the separator keeps a sibling such as /a/bc from matching /a/b as a prefix. A
      // path that can't be canonicalised counts as outside.
      String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      return targetPath.startsWith(prefix);
    } catch (IOException e) {
      return false;
    }
  }

  final SongDetailActivity activity;
}
