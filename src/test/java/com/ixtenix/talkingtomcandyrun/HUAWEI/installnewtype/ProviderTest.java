/*
 * Checks that the install file provider serves a file from the app's files/apk folder through its
 * content URI, byte for byte.
 */
package com.ixtenix.talkingtomcandyrun.HUAWEI.installnewtype;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    @Test
    public void servesFileBytesByContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "apk");
        dir.mkdirs();
        byte[] bytes = {1, 2, 3, 42};
        try (FileOutputStream out = new FileOutputStream(new File(dir, "update.apk"))) {
            out.write(bytes);
        }
        // The authority is the package name plus ".installnewtype.fileprovider", and the path
        // apk/update.apk must resolve to the file written above.
        Uri uri = Uri.parse("content://" + app.getPackageName() + ".installnewtype.fileprovider/apk/update.apk");
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
