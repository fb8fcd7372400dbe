/*
 * Rewrites compiled classes in place so they name AndroidX types instead of support library ones.
 * main collects every .class file under the folder given as the first argument and passes each one
 * to rewrite. rewrite walks the constant pool entry by entry and runs each UTF-8 string through
 * the NAMES replacements in order. It copies all other bytes unchanged, and the rest of the class
 * still refers to the pool by index, so it stays valid. A file is written back only when some
 * string changed.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step (scripts/link-resources.sh): points the class files under a folder from the old support library's
 * names to AndroidX's, as Gradle's Jetifier does for a library published against the support library. Only the
 * constant pool's strings change. Usage: java Jetify.java FOLDER
 */
public class Jetify {

    /**
     * Order matters because each key is replaced in turn over the result of the previous ones.
     * ViewPager must come before android/support/v4/view/, or it would become
     * androidx/core/view/ViewPager and never reach its own entry.
     */
    private static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("android/support/annotation/", "androidx/annotation/");
        NAMES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        NAMES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        NAMES.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        NAMES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        NAMES.put("android/support/v4/view/", "androidx/core/view/");
        NAMES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        NAMES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        List<Path> classes;
        // The walk is collected and its stream closed before any file is rewritten.
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            byte[] in = Files.readAllBytes(file);
            byte[] out = rewrite(in);
            if (out != null) {
                Files.write(file, out);
            }
        }
    }

    /** The class with its names rewritten, or null when it names nothing of the support library. */
    private static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Pool indices start at 1, so count - 1 slots follow.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    byte[] text = new byte[in.readUnsignedShort()];
                    in.readFully(text);
                    // ISO-8859-1 maps each byte to one char and back, so the stored bytes survive
                    // unchanged except where a key matched. Because matching works on substrings,
                    // descriptors such as Landroid/support/v4/view/ViewPager; are rewritten too.
                    String value = new String(text, StandardCharsets.ISO_8859_1);
                    String mapped = value;
                    for (Map.Entry<String, String> name : NAMES.entrySet()) {
                        mapped = mapped.replace(name.getKey(), name.getValue());
                    }
                    changed |= !mapped.equals(value);
                    byte[] result = mapped.getBytes(StandardCharsets.ISO_8859_1);
                    // The length is written again because a replacement changes it:
                    // android/support/annotation/ (27 bytes) becomes androidx/annotation/ (20
                    // bytes).
                    out.writeShort(result.length);
                    out.write(result);
                    break;
                }
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // A long or double occupies two pool slots, so the index skips the second one.
                    i++;
                    break;
                // Each of these is four bytes: an int or float value, or two two-byte indices.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    // An unknown tag means the pool's layout can't be followed, so the exception
                    // stops the whole run; files already rewritten stay rewritten.
                    throw new IOException("constant pool tag " + tag);
            }
        }
        if (!changed) {
            return null;
        }
        // Access flags, fields, methods and attributes are copied as they are.
        in.transferTo(out);
        out.flush();
        return buffer.toByteArray();
    }
}
