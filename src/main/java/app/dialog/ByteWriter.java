/*
 * Multipurpose holder whose int type records what the untyped data field holds, and so which
 * methods may be called. Type 13 wraps a ByteArrayOutputStream and backs the ASN.1-style writers
 * for tag headers, lengths, byte fields and indefinite-length groups. Type 4 holds a CodeNode root
 * for building a binary code tree. Types 1 and 2 hold a GlyphTable or GlyphSet for getGlyph, type
 * 8 holds a ConnectionRegistry, type 9 holds a route set, and type 14 holds key rows. The
 * PrivacyListener methods expect a LoginController. Every method casts data without checking type,
 * so callers must use only the methods that match how the object was built.
 */
package app.dialog;

import activity.HostActivity;
import app.flow.ResultCallback;
import app.media.helper.MediaHelper;
import asn1.EncodableSource;
import asn1.EncodableValue;
import asn1.EncodedOutput;
import asn1.StreamOutput;
import certificates.ConnectionRoute;
import com.priratra.globallibs.business.AccountManager;
import connection.ConnectionRegistry;
import decode.CodeNode;
import encoding.Encodable;
import font.type1.GlyphProvider;
import fontdata.FontDataReader;
import fontdata.FontDataSource;
import fontdirs.FontDirectoryProvider;
import fontdirs.PlatformFontDirectories;
import glyphs.GlyphData;
import glyphs.GlyphSet;
import glyphs.GlyphSource;
import glyphs.GlyphTable;
import keys.KeyParameters;
import listeners.PrivacyListener;
import support.ArgumentChecks;
import support.KeyArrays;
import tasks.TaskScheduler;
import toast.ToastHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ByteWriter implements PrivacyListener, GlyphProvider, GlyphSource {
    /**
     * Set by each constructor and never reassigned; getGlyph branches on it.
     */
    public int type;
    /**
     * Each method casts this to the class it needs, so a mismatch with type surfaces as a
     * ClassCastException; listSystemFontFiles fills it in when it is null.
     */
    public Object data;

    /**
     * Creates a fresh payload for the kinds that need one: 4 a root CodeNode, 8 a registry timed
     * in minutes, 9 an insertion-ordered set and 13 an empty byte buffer; any other kind leaves
     * data null.
     */
    public ByteWriter(int kind) {
        switch (kind) {
            case 4:
                this.type = kind;
                this.data = new CodeNode();
                break;
            case 8:
                this.type = kind;
                this.data = new ConnectionRegistry(TaskScheduler.DEFAULT, TimeUnit.MINUTES);
                break;
            case 9:
                this.type = kind;
                this.data = new LinkedHashSet();
                break;
            case 13:
                this.type = kind;
                this.data = new ByteArrayOutputStream();
                break;
            default:
                this.type = kind;
                this.data = null;
                break;
        }
    }

    public ByteWriter(ConnectionRegistry connectionRegistry) {
        this.type = 8;
        this.data = connectionRegistry;
    }

    public ByteWriter(TimeUnit timeUnit) {
        this(new ConnectionRegistry(TaskScheduler.DEFAULT, timeUnit));
        ArgumentChecks.checkNotNull(timeUnit, "timeUnit");
    }

    /**
     * Defaults to kind 4, an empty code-tree root.
     */
    public ByteWriter() {
        this(4);
    }

    @Override
    public final GlyphData getGlyph(String name) {
        switch (this.type) {
            case 1:
                return ((GlyphTable) this.data).glyphAt(0);
            default:
                return ((GlyphSet) this.data).glyphNamed(name);
        }
    }

    @Override // listeners.PrivacyListener
    public final void onConfirm() {
        LoginController loginController = (LoginController) this.data;
        LoadingDialog.showIfNeeded((HostActivity) loginController.activity);
        AccountManager.getInstance().bindPhone(loginController.phone, loginController.code, new ResultCallback(11, loginController));
    }

    @Override // listeners.PrivacyListener
    public final void onUserAgreement() {
        MediaHelper.getInstance().showUserAgreement(((LoginController) this.data).activity);
    }

    /**
     * Synchronized on this instance so removals are serialized; data must be the Set created for
     * kind 9.
     */
    public final synchronized void removeRoute(ConnectionRoute route) {
        ArgumentChecks.checkNotNull(route, "route");
        ((Set) this.data).remove(route);
    }

    public ByteWriter(GlyphTable glyphTable) {
        this(1, glyphTable);
    }

    public ByteWriter(FontDataSource fontDataSource) {
        this(6, fontDataSource);
    }

    public ByteWriter(FontDataReader fontDataReader) {
        this(7, fontDataReader);
    }

    public ByteWriter(GlyphSet glyphSet) {
        this(2, glyphSet);
    }

    public ByteWriter(int kind, Object data) {
        this.type = kind;
        this.data = data;
    }

    /**
     * The true flag asks each value to write its own tag.
     */
    public void writeTo(EncodableValue value) throws IOException {
        value.encodeTo(this, true);
    }

    /**
     * Encodes the values in array order, each with its tag.
     */
    public void writeAllTo(EncodableValue[] values) throws IOException {
        for (EncodableValue value : values) {
            value.encodeTo(this, true);
        }
    }

    // Number of bytes needed to encode the given length field.
    public static int varintLength(int length) {
        // Short form: a length from 0 to 127 takes one byte, and a negative length also lands
        // here. Otherwise the result is one prefix byte plus one byte per significant octet: 200
        // gives 2, and 300 gives 3 (300>>>8 is 1, then 0).
        if (length < 128) {
            return 1;
        }
        int size = 2;
        while (true) {
            length >>>= 8;
            if (length == 0) {
                return size;
            }
            size++;
        }
    }

    /**
     * Counts the tag as a single byte; for example, 200 content bytes with a tag give 2 + 1 + 200
     * = 203.
     */
    public static int encodedLength(int length, boolean withTag) {
        int tagSize = withTag ? 1 : 0;
        return varintLength(length) + tagSize + length;
    }

    /**
     * Walks a fixed 12-bit path from the root, most significant bit first, creating intermediate
     * nodes as needed and attaching leafNode as the child at the twelfth level. An existing child
     * on the path is reused, but if it is a leaf the method throws IOException, even at the last
     * bit, so a code ending on a leaf cannot be added twice. If a non-leaf already sits at the
     * end, leafNode is not attached.
     */
    public final void addLeaf(int code, CodeNode leafNode) throws IOException {
        CodeNode node = (CodeNode) this.data;
        for (int bit = 0; bit < 12; bit++) {
            // Example: code 0x801 gives 1 at bit 0, 0 at bits 1 to 10 and 1 at bit 11.
            boolean one = ((code >> (11 - bit)) & 1) == 1;
            CodeNode child = one ? node.oneChild : node.zeroChild;
            if (child == null) {
                if (bit == 11) {
                    child = leafNode;
                } else {
                    child = new CodeNode();
                }
                // Only nodes created on the all-zero code path get zeroCode; nodes that already
                // existed keep their flag.
                if (code == 0) {
                    child.zeroCode = true;
                }
                if (one) {
                    node.oneChild = child;
                } else {
                    node.zeroChild = child;
                }
            } else if (child.leaf) {
                throw new IOException("node is leaf, no other following");
            }
            node = child;
        }
    }

    /**
     * Same walk as addLeaf, but with a caller-chosen bitCount; the node created at the last bit
     * gets value and leaf set to true. If a non-leaf node already exists at the end, it is left
     * unchanged and value is dropped. A bitCount of zero or less adds nothing.
     */
    public final void addPath(int bitCount, int code, int value) throws IOException {
        CodeNode node = (CodeNode) this.data;
        for (int bit = 0; bit < bitCount; bit++) {
            // Example: bitCount 3 with code 5 (binary 101) walks one, zero, one.
            boolean one = ((code >> ((bitCount - 1) - bit)) & 1) == 1;
            CodeNode existing = one ? node.oneChild : node.zeroChild;
            CodeNode child = existing;
            if (existing == null) {
                child = new CodeNode();
                if (bit == bitCount - 1) {
                    child.value = value;
                    child.leaf = true;
                }
                if (code == 0) {
                    child.zeroCode = true;
                }
                if (one) {
                    node.oneChild = child;
                } else {
                    node.zeroChild = child;
                }
            } else if (child.leaf) {
                throw new IOException("node is leaf, no other following");
            }
            node = child;
        }
    }

    /**
     * Requires the type-13 buffer; any failure is rethrown unchecked with the original as cause.
     */
    public final void writeBytes(byte[] bytes) {
        try {
            ((ByteArrayOutputStream) this.data).write(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static ByteWriter newBuffer() {
        return new ByteWriter(13);
    }

    /**
     * Appends the complete encoding returned by getEncoded; checked exceptions are rethrown as
     * RuntimeException.
     */
    public final void writeEncoded(Encodable asn1Encodable) {
        try {
            ((ByteArrayOutputStream) this.data).write(asn1Encodable.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Primitive field layout: optional tag byte, length, then every byte of content. Example: tag
     * 4 with true and three bytes writes 04 03 followed by the three bytes.
     */
    public final void writeBytesField(int tag, boolean withTag, byte[] bytes) throws IOException {
        writeOptionalByte(tag, withTag);
        writeVarint(bytes.length);
        writeRange(bytes, 0, bytes.length);
    }

    /**
     * Big-endian 32-bit write; 0x01020304 writes 01 02 03 04, and ByteArrayOutputStream.write(int)
     * keeps only the low 8 bits of each shifted value.
     */
    public final void writeInt(int value) {
        ((ByteArrayOutputStream) this.data).write((byte) (value >>> 24));
        ((ByteArrayOutputStream) this.data).write((byte) (value >>> 16));
        ((ByteArrayOutputStream) this.data).write((byte) (value >>> 8));
        ((ByteArrayOutputStream) this.data).write((byte) value);
    }

    /**
     * The first call picks a directory provider from system properties and caches it in data. Each
     * call then scans every directory it returns, recursively, into a new list.
     */
    public final ArrayList<URI> listSystemFontFiles() {
        if (((FontDirectoryProvider) this.data) == null) {
            String vendor = System.getProperty("java.vendor");
            // Android is recognized by the JVM vendor property before the OS name is consulted.
            if (vendor.equals("The Android Project")) {
                data = new PlatformFontDirectories(0);
            } else {
                String osName = System.getProperty("os.name");
                if (osName.startsWith("Windows")) {
                    data = new ToastHolder();
                } else if (osName.startsWith("Mac")) {
                    data = new PlatformFontDirectories(1);
                } else if (osName.startsWith("OS/400")) {
                    data = new PlatformFontDirectories(2);
                } else {
                    data = new PlatformFontDirectories(3);
                }
            }
        }
        List<File> directories = ((FontDirectoryProvider) this.data).directories();
        ArrayList<URI> fontFiles = new ArrayList<>();
        for (File directory : directories) {
            collectFontFiles(directory, fontFiles);
        }
        return fontFiles;
    }

    /**
     * Depth-first: it skips a path that is not a directory, a directory whose listFiles returns
     * null and any subdirectory whose name starts with a dot. It keeps files ending in .ttf, .otf,
     * .pfb or .ttc, case-insensitively, unless the name starts with "fonts.".
     */
    public static void collectFontFiles(File directory, ArrayList<URI> fontFiles) {
        if (!directory.isDirectory()) {
            return;
        }
        File[] listFiles = directory.listFiles();
        if (listFiles == null) {
            return;
        }
        for (File file : listFiles) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) {
                    collectFontFiles(file, fontFiles);
                }
            } else {
                // Lowercasing with Locale.US keeps the extension match independent of the default
                // locale's case rules.
                String lowerCase = file.getName().toLowerCase(Locale.US);
                boolean fontFile = lowerCase.endsWith(".ttf") || lowerCase.endsWith(".otf") || lowerCase.endsWith(".pfb") || lowerCase.endsWith(".ttc");
                if (fontFile && !lowerCase.startsWith("fonts.")) {
                    fontFiles.add(file.toURI());
                }
            }
        }
    }

    public final void writeOptionalByte(int value, boolean write) throws IOException {
        if (write) {
            writeByte(value);
        }
    }

    /**
     * Accepts a key only with non-null parameters, a non-empty array, exactly entryCount rows and
     * exactly entrySize bytes in every row; for example, entryCount 2 with entrySize 32 needs two
     * 32-byte arrays. data then holds the result of KeyArrays.deepCopy.
     */
    public ByteWriter(KeyParameters keyParameters, byte[][] publicKey) {
        this.type = 14;
        if (keyParameters == null) {
            throw new NullPointerException("params == null");
        }
        if (KeyArrays.isNullOrEmpty(publicKey)) {
            throw new NullPointerException("publicKey byte array == null");
        }
        if (publicKey.length == keyParameters.entryCount) {
            for (int index = 0; index < publicKey.length; index++) {
                if (publicKey[index].length != keyParameters.entrySize) {
                    throw new IllegalArgumentException("wrong publicKey format");
                }
            }
            this.data = KeyArrays.deepCopy(publicKey);
            return;
        }
        throw new IllegalArgumentException("wrong publicKey size");
    }

    /**
     * OutputStream.write(int) keeps the low 8 bits, so 128 writes 0x80.
     */
    public final void writeByte(int value) throws IOException {
        ((OutputStream) this.data).write(value);
    }

    public final void writeRange(byte[] bytes, int offset, int length) throws IOException {
        ((OutputStream) this.data).write(bytes, offset, length);
    }

    /**
     * Below 128 the length takes one byte. Otherwise its octets are filled big-endian from the end
     * of a 5-byte scratch array and preceded by 0x80 | count. Example: 300 stores 01 2C in
     * bytes[3..4], count is 2, prefix 0x82 goes in bytes[2], and 82 01 2C is written. Five bytes
     * suffice because an int has at most four octets plus the prefix.
     */
    public final void writeVarint(int length) throws IOException {
        if (length < 128) {
            writeByte(length);
            return;
        }
        byte[] bytes = new byte[5];
        int start = 5;
        do {
            start--;
            bytes[start] = (byte) length;
            length >>>= 8;
        } while (length != 0);
        int count = 5 - start;
        int prefixIndex = start - 1;
        bytes[prefixIndex] = (byte) (count | 128);
        writeRange(bytes, prefixIndex, count + 1);
    }

    /**
     * Wraps the same stream, so output written through the wrapper lands in this writer's data.
     */
    public EncodedOutput createDataOutput() {
        return new EncodedOutput((OutputStream) this.data);
    }

    public StreamOutput createOutput() {
        return new StreamOutput((OutputStream) this.data);
    }

    /**
     * Cancelling does nothing here.
     */
    @Override // listeners.PrivacyListener
    public final void onCancel() {
    }

    @Override // listeners.PrivacyListener
    public final void onPrivacyPolicy() {
        MediaHelper.getInstance().showPrivacyPolicy(((LoginController) this.data).activity);
    }

    /**
     * Each source is converted to its value and encoded with its tag, in array order.
     */
    public void writeChildren(EncodableSource[] sources) throws IOException {
        for (EncodableSource source : sources) {
            source.toValue().encodeTo(this, true);
        }
    }

    /**
     * Indefinite-length form: optional tag, length byte 0x80, the children, then the two zero
     * bytes that end the contents.
     */
    public final void writeGroup(boolean withTag, int tag, EncodableSource[] sources) throws IOException {
        writeOptionalByte(tag, withTag);
        writeByte(128);
        writeChildren(sources);
        writeByte(0);
        writeByte(0);
    }

    /**
     * Returns everything written so far; requires the type-13 buffer.
     */
    public final byte[] toByteArray2() {
        return ((ByteArrayOutputStream) this.data).toByteArray();
    }

    /**
     * Tag numbers below 31 fit in the low five bits alongside the flags. Larger numbers use flags
     * | 31, followed by base-128 digits, most significant first, with the high bit set on all but
     * the last. Example: tag 200 writes flags|0x1F, 0x81, 0x48. Six bytes hold the first byte plus
     * up to five digits for any int.
     */
    public final void writeHeader(int flags, int tagNumber) throws IOException {
        if (tagNumber < 31) {
            writeByte(flags | tagNumber);
            return;
        }
        byte[] bytes = new byte[6];
        int index = 5;
        bytes[5] = (byte) (tagNumber & 127);
        while (tagNumber > 127) {
            tagNumber >>>= 7;
            index--;
            bytes[index] = (byte) ((tagNumber & 127) | 128);
        }
        int start = index - 1;
        bytes[start] = (byte) (flags | 31);
        writeRange(bytes, start, 6 - start);
    }
}
