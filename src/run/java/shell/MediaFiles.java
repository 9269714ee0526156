package shell;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

/**
 * The device's media store (Robolectric has none), content://media/external/file/N: the files of the device's folder
 * (the start command's "device.files" setting, or a test's own) as far as the media scanner has seen them, and the
 * files handed to the app by path. A file keeps its number N.
 */
public final class MediaFiles extends ContentProvider {
    static final List<File> files = new CopyOnWriteArrayList<>();
    static File folder;

    /** Serves [dir] as the device's files: its shared storage, scanned into the store. */
    public static void serve(File dir) {
        folder = dir.getAbsoluteFile();
        files.clear();
        ShadowEnvironment.addExternalDir(folder.getPath());
        ShadowEnvironment.setExternalStorageDirectory(folder.toPath());   // Environment's shared storage, its Download folder in it
        ShadowEnvironment.setExternalStoragePublicDirectory(folder.toPath());
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        scan();
    }

    /** Takes in the folder's files that the store has not seen yet, as the device's media scanner does. */
    static void scan() {
        if (folder == null) {
            return;
        }
        try (Stream<Path> all = Files.walk(folder.toPath())) {
            all.filter(Files::isRegularFile).sorted().forEach(path -> uri(path.toFile()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The content uri of [file], taken into the store if new. */
    public static synchronized Uri uri(File file) {
        File f = file.getAbsoluteFile();
        if (!files.contains(f)) {
            files.add(f);
        }
        return Uri.parse("content://media/external/file/" + (files.indexOf(f) + 1));
    }

    /** A file on the device: [path] as it is when absolute, else in the device's folder. */
    public static File file(String path) {
        File f = new File(path);
        return f.isAbsolute() || folder == null ? f : new File(folder, path);
    }

    public static String type(File f) {
        String name = f.getName();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }

    private static File of(Uri uri) {
        return files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One file's row, or the ids of the files whose names end as the selection's "_data LIKE '%.ext'" arguments ask. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String id = uri.getLastPathSegment();
        if (id != null && id.matches("\\d+")) {
            File f = of(uri);
            MatrixCursor one = new MatrixCursor(new String[] {"_display_name", "_size", "date_modified", "_data"});
            one.addRow(new Object[] {f.getName(), f.length(), f.lastModified() / 1000, f.getAbsolutePath()});
            return one;
        }
        MatrixCursor all = new MatrixCursor(new String[] {"_id"});
        for (int i = 0; i < files.size(); i++) {
            boolean wanted = args == null;
            for (int a = 0; args != null && a < args.length; a++) {
                wanted |= files.get(i).getName().toLowerCase(Locale.ROOT).endsWith(args[a].replace("%", "").toLowerCase(Locale.ROOT));
            }
            if (wanted) {
                all.addRow(new Object[] {i + 1});
            }
        }
        return all;
    }

    @Override
    public String getType(Uri uri) {
        return type(of(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(of(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
