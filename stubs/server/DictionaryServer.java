package server;

import android.database.sqlite.SQLiteDatabase;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the dictionary download server behind R.string.file_url, which can't be reached
 * here. It builds the SQLite file english_dictionary from english_dictionary.sql (through the
 * Android SQLite of the host, Robolectric), grows it to MainActivity.expectedFileSize with free
 * pages, zips it and serves english_dictionary.zip over HTTP on this machine.
 */
public class DictionaryServer {

    /** Writes the dictionary database into file, at least MainActivity.expectedFileSize bytes. */
    public static void buildDatabase(File file) throws IOException {
        file.getParentFile().mkdirs();
        file.delete();
        String sql;
        try (InputStream in = DictionaryServer.class.getResourceAsStream("/english_dictionary.sql")) {
            sql = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*\n", "");
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        db.execSQL("PRAGMA auto_vacuum = NONE");
        for (String statement : sql.split(";\\s*\n")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
        // the freed pages of a dropped table stay in the file
        db.execSQL("CREATE TABLE padding (data BLOB)");
        db.execSQL("INSERT INTO padding VALUES (zeroblob(?))", new Object[]{MainActivity.expectedFileSize});
        db.execSQL("DROP TABLE padding");
        db.close();
    }

    /** english_dictionary.zip: one entry, the database file english_dictionary. */
    public static byte[] buildZip() throws IOException {
        File dir = Files.createTempDirectory("dictionary").toFile();
        File db = new File(dir, "english_dictionary");
        buildDatabase(db);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(db.getName()));
            Files.copy(db.toPath(), zip);
            zip.closeEntry();
        }
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
        return bytes.toByteArray();
    }

    /** Serves english_dictionary.zip at http://localhost:port/english_dictionary.zip. */
    public static HttpServer start(int port) throws IOException {
        final byte[] zip = buildZip();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/english_dictionary.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        server.start();
        return server;
    }
}
