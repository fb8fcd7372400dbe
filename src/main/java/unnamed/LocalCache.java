/*
 * Persists several string IDs, each keyed by the current prdId from the config provider. Each ID
 * has its own file under StoragePaths.Dirs.CACHE_DIR, and one more value lives in a shared file on
 * external storage. Every file holds lines of prdId, SEPARATOR and value. A write rewrites the
 * file without the lines that start with the current prdId, then appends the new line. Static
 * fields memoize the values: the getters read from disk on first use, and reload forces a fresh
 * read.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DeviceCheck;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LocalCache {

    private static final String PRIMARY_FILE = TextHelper.lookupText("");
    private static final String SECONDARY_FILE = TextHelper.lookupText("");
    private static final String TERTIARY_FILE = TextHelper.lookupText("");
    private static final String SEPARATOR = TextHelper.lookupText("");

    /**
     * Resolved once, when the class loads, from the external storage root.
     */
    private static final String CACHE_FILE_PATH =
            Environment.getExternalStorageDirectory().toString() + TextHelper.lookupText("");

    /**
     * Evaluated once when the class loads. Nothing here changes it afterwards, so all guarded
     * methods stay no-ops for the life of the process when it starts false.
     */
    private static boolean ENABLED = DeviceCheck.isAllowed();

    /**
     * secondaryId is re-read only while it is null, so an empty value read from disk sticks. The
     * other IDs are re-read whenever they are empty.
     */
    private static String secondaryId;
    private static String primaryId;
    private static String prdIdValue;
    private static String tertiaryId;


    /**
     * The memo is set even when writeValue skips the write because the value is empty or the
     * context is null.
     */
    public static void setSecondaryId(Context context, String value) {
        if (!ENABLED) {
            return;
        }
        writeValue(context, SECONDARY_FILE, value);
        secondaryId = value;
    }

    public static void setPrimaryId(Context context, String value) {
        if (!ENABLED) {
            return;
        }
        writeValue(context, PRIMARY_FILE, value);
        primaryId = value;
    }


    /**
     * Applies to the shared external file the same remove-then-append rewrite that appendEntry
     * uses, keyed by prdId; empty content is ignored. A failure to create the file is swallowed,
     * and the read below then fails and only prints a stack trace.
     */
    public static void replaceEntry(String content) {
        if (!ENABLED) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {

            File targetFile = new File(CACHE_FILE_PATH);
            if (!targetFile.exists()) {
                targetFile.getParentFile().mkdirs();
                try {
                    targetFile.createNewFile();
                } catch (IOException ignored) {
                }
            }

            // 先查找原来有没有，如果删掉原来的
            String prdKey = ProviderRouter.getInstance().getConfigProvider().getPrdId();
            // Matching uses startsWith, so with prdKey "ab" a line for key "abc" is dropped too.
            // Kept lines each get a trailing "\n", but the new line is written without one.
            String oldContent = "";
            try (BufferedReader reader = new BufferedReader(new FileReader(targetFile))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.startsWith(prdKey)) {
                        oldContent = oldContent + line + "\n";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Opening with append=false truncates the file. If the read above failed, oldContent
            // is still empty and only the new line remains.
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(targetFile, false))) {
                bw.write(oldContent);
                // 写入内容
                bw.write(prdKey + SEPARATOR + content);
                bw.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The context is only null-checked. ensureFile creates just the directories and its returned
     * File is discarded; appendEntry then creates the file itself.
     */
    private static void writeValue(Context context, String fileName, String value) {
        if (!TextUtils.isEmpty(value) && context != null) {
            String path = StoragePaths.Dirs.CACHE_DIR;
            File curFile = new File(path + fileName);
            if (!curFile.exists()) {
                ensureFile(path, fileName);
            }
            appendEntry(curFile, value);
        }
    }

    public static void setTertiaryId(Context context, String value) {
        if (!ENABLED) {
            return;
        }
        writeValue(context, TERTIARY_FILE, value);
        tertiaryId = value;
    }

    /**
     * Deletes only the primary ID file, and does so even when ENABLED is false. It then stores the
     * channel in the shared file under the current prdId. Clearing primaryId and prdIdValue makes
     * their getters read from disk again; the secondary and tertiary IDs are left untouched.
     */
    public static void clearCache(Context context) {
        final File file = new File(StoragePaths.Dirs.CACHE_DIR + PRIMARY_FILE);
        file.delete();
        final String channel = ChannelUtils.getChannel(context);
        replaceEntry(channel);

        prdIdValue = "";
        primaryId = "";
    }

    private static File ensureFile(String parentDirs, String name) {
        File dirs = new File(parentDirs);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        return new File(parentDirs, name);
    }


    /**
     * 读取prdKey对应的字段
     *
     * @return
     */
    private static String readEntry(String prdKey) {
        // Returns the second field of the last line whose prefix matches, or "" when none does.
        // Opening the shared file creates it as a side effect.
        String value = "";
        File targetFile = new File(CACHE_FILE_PATH);
        // 如果没有文件，新建一个
        if (!targetFile.exists()) {
            targetFile.getParentFile().mkdirs();
            try {
                targetFile.createNewFile();
            } catch (IOException ignored) {
            }
        }
        // 读取记录文件
        try (BufferedReader reader = new BufferedReader(new FileReader(targetFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prdKey)) {
                    // String.split treats SEPARATOR as a regex, and any text after a second
                    // separator is dropped.
                    String[] split = line.split(SEPARATOR);
                    if (split.length >= 2) {
                        value = split[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getSecondaryId() {
        if (!ENABLED) {
            return "";
        }
        if (secondaryId == null) {
            secondaryId = readFileValue(SECONDARY_FILE);
        }
        return secondaryId;
    }

    public static String getPrimaryId() {
        if (!ENABLED) {
            return "";
        }
        if (TextUtils.isEmpty(primaryId)) {
            primaryId = readFileValue(PRIMARY_FILE);
        }
        return primaryId;
    }

    public static String getPrdIdValue() {
        if (!ENABLED) {
            return "";
        }
        if (TextUtils.isEmpty(prdIdValue)) {
            prdIdValue = readEntry(ProviderRouter.getInstance().getConfigProvider().getPrdId());
        }
        return prdIdValue;
    }

    /**
     * A missing file yields "" without creating it, unlike readEntryFromFile.
     */
    private static String readFileValue(String fileName) {
        File curFile = new File(StoragePaths.Dirs.CACHE_DIR + fileName);
        if (!curFile.exists()) {
            return "";
        }
        return readEntryFromFile(curFile, ProviderRouter.getInstance().getConfigProvider().getPrdId());
    }

    public static String getTertiaryId() {
        if (!ENABLED) {
            return "";
        }
        if (TextUtils.isEmpty(tertiaryId)) {
            tertiaryId = readFileValue(TERTIARY_FILE);
        }
        return tertiaryId;
    }


    /**
     * Runs the same last-match lookup as readEntry, but on the given file.
     */
    private static String readEntryFromFile(File fileToRead, String prdKey) {
        String value = "";
        // 如果没有文件，新建一个
        if (!fileToRead.exists()) {
            fileToRead.getParentFile().mkdirs();
            try {
                fileToRead.createNewFile();
            } catch (IOException ignored) {
            }
        }
        // 读取记录文件
        try (BufferedReader reader = new BufferedReader(new FileReader(fileToRead))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prdKey)) {
                    String[] split = line.split(SEPARATOR);
                    if (split.length >= 2) {
                        value = split[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Overwrites all four memos with what is on disk, including empty results.
     */
    public static void reload() {
        if (!ENABLED) {
            return;
        }
        primaryId = readFileValue(PRIMARY_FILE);
        secondaryId = readFileValue(SECONDARY_FILE);
        tertiaryId = readFileValue(TERTIARY_FILE);
        prdIdValue = readEntry(ProviderRouter.getInstance().getConfigProvider().getPrdId());
    }

    /**
     * This second ENABLED check also covers writeValue, which has no check of its own.
     */
    private static void appendEntry(File fileToWrite, String content) {
        if (!ENABLED) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            if (!fileToWrite.exists()) {
                fileToWrite.getParentFile().mkdirs();
                try {
                    fileToWrite.createNewFile();
                } catch (IOException ignored) {
                }
            }

            // 先查找原来有没有，如果删掉原来的
            final String prdId = ProviderRouter.getInstance().getConfigProvider().getPrdId();
            String oldContent = "";
            try (BufferedReader reader = new BufferedReader(new FileReader(fileToWrite))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.startsWith(prdId)) {
                        oldContent = oldContent + line + "\n";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try (BufferedWriter bw = new BufferedWriter(new FileWriter(fileToWrite, false))) {
                bw.write(oldContent);
                // 写入内容
                bw.write(prdId + SEPARATOR + content);
                bw.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
