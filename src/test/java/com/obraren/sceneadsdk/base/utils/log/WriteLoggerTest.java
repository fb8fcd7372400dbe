/*
 * Checks that WriteLogger appends each line, followed by a newline, to the named file in the app's
 * external files directory. After each write the test polls the file length, up to 500 rounds of
 * 10 ms, so it passes whether the write lands at once or later.
 */
package com.obraren.sceneadsdk.base.utils.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WriteLoggerTest {

    @Test
    public void eachLineIsAppendedToTheLogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalFilesDir(""), "a.log");
        WriteLogger logger = new WriteLogger("a.log");
        logger.writeContent("one");
        for (int i = 0; i < 500 && file.length() == 0; i++) {
            Thread.sleep(10);
        }
        logger.writeContent("two");
        // Eight bytes is the full length of "one\ntwo\n".
        for (int i = 0; i < 500 && file.length() < 8; i++) {
            Thread.sleep(10);
        }
        assertEquals("one\ntwo\n", new String(Files.readAllBytes(file.toPath())));
    }
}
