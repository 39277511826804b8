/*
 * Robolectric tests of RequestHelper's static body builders and of when sendFormPost shows its
 * loading dialog. The multipart test writes a small file under files/data/, because paths there
 * are sent as file parts. The filename test covers a known extension, an unknown one and none at
 * all. The dialog test uses a real socket that never answers, so the dialog can be checked while
 * the call is still pending.
 */
package app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.streamely.TestSupport;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperRulesTest {

    @Test
    public void multipartSendsPathsAsFilesAndLeavesOutEmptyValues() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data");
        dir.mkdirs();
        File image = new File(dir, "cover.png");
        try (FileWriter w = new FileWriter(image)) {
            // The three bytes written here are the content length asserted for the file part.
            w.write("png");
        }
        // Three pairs go in, but the empty address value is dropped, which leaves two parts: the
        // name value and the image file.
        MultipartBody body = RequestHelper.buildMultipartBody(
                new String[]{"name", "address", "image"},
                new String[]{"Mia", "", image.getPath()}).build();

        assertEquals(2, body.size());
        // A plain value part carries no content type, unlike the file part.
        assertNull(body.part(0).body().contentType());
        assertEquals("form-data; name=\"name\"", body.part(0).headers().get("Content-Disposition"));
        assertEquals("form-data; name=\"image\"; filename=\"cover.png\"", body.part(1).headers().get("Content-Disposition"));
        // The MIME type comes from the .png extension, not from the file's bytes.
        assertEquals("image/png", body.part(1).body().contentType().toString());
        assertEquals(3, body.part(1).body().contentLength());
    }

    @Test(expected = NullPointerException.class)
    public void multipartRefusesANullValue() {
        // Unlike an empty value, a null value is not skipped and fails with NullPointerException.
        RequestHelper.buildMultipartBody(new String[]{"name"}, new String[]{null});
    }

    @Test
    public void fileNameAndMimeComeFromThePath() {
        assertArrayEquals(new String[]{"song.mp3", "audio/mpeg"}, RequestHelper.getFileNameAndMime("/storage/a/song.mp3"));
        // An unknown extension becomes file/ plus that extension, and a name with no dot uses the
        // whole name, as "noext" becomes "file/noext".
        assertArrayEquals(new String[]{"x.qqq", "file/qqq"}, RequestHelper.getFileNameAndMime("/storage/x.qqq"));
        assertArrayEquals(new String[]{"noext", "file/noext"}, RequestHelper.getFileNameAndMime("/storage/noext"));
    }

    @Test
    public void formPostShowsTheLoadingDialogExceptForTheListedBackgroundCalls() throws IOException {
        // A server that never answers, so the dialog stays as the send left it.
        RequestHelper helper;
        // Port 0 picks any free port on loopback; connections wait in the backlog and are never
        // read or answered.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // setup drives the activity through creation and resume, so it can host a dialog.
            helper = new RequestHelper(Robolectric.buildActivity(Activity.class).setup().get());
            helper.sendFormPost("http://backend.example/musicApp/api/v1/get-track-info",
                    RequestHelper.buildFormParams(new String[]{"track_id"}, new String[]{"0"}));
            // The plain get-track-info address is one of the listed background calls, so no dialog
            // shows for it; the same path with the silent server's port is not listed, and the
            // dialog shows.
            assertFalse(helper.progressDialog.isShowing());
            helper.sendFormPost("http://backend.example:" + silent.getLocalPort() + "/musicApp/api/v1/get-track-info",
                    RequestHelper.buildFormParams(new String[]{"track_id"}, new String[]{"0"}));
            assertTrue(helper.progressDialog.isShowing());
        }
        // Once the server goes the call fails and takes the dialog away, here rather than in a later test.
        TestSupport.await("the failed call's dialog to go", () -> !helper.progressDialog.isShowing());
    }
}
