/*
 * Gives read-only access to the SQLite file jianfei.db, which ships as a raw resource, and maps
 * rows of its home and home_context tables to beans. Callers must call openDatabase first, then
 * query or queryBycontext, then closeDatabase. The query methods and closeDatabase all use the
 * database field that openDatabase sets. Each list screen builds its own instance on a worker
 * thread.
 */
package zxc.vm.mytubujianfeixiaozhishi.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import zxc.vm.mytubujianfeixiaozhishi.R;
import zxc.vm.mytubujianfeixiaozhishi.model.HomeBean;
import zxc.vm.mytubujianfeixiaozhishi.model.HoneContextBean;

public class DBManager {

    private Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    /** Copies the database shipped in res/raw to the app's database path once, then opens it. */
    public void openDatabase() {
        File file = context.getDatabasePath("jianfei.db");
        // The copy happens only when the file is missing, so a device that already has the file
        // keeps its existing copy even if the raw resource differs.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getResources().openRawResource(R.raw.jianfei);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int count; (count = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                // Deleting the partial copy stops the exists check from treating a truncated file
                // as complete on the next call.
                file.delete();
                throw new IllegalStateException(e);
            }
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public void closeDatabase() {
        database.close();
    }

    public List<HomeBean> query(String[] columns, String selection, String[] selectionArgs) {
        List<HomeBean> list = new ArrayList<>();
        // Rows always come back ordered by id. Every column read below must be in columns, because
        // getColumnIndex returns -1 for a column that is not.
        Cursor c = database.query("home", columns, selection, selectionArgs, null, null, "id");
        while (c.moveToNext()) {
            list.add(new HomeBean(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")),
                    c.getString(c.getColumnIndex("img")), c.getString(c.getColumnIndex("time")),
                    c.getString(c.getColumnIndex("href")), c.getString(c.getColumnIndex("dec")),
                    c.getInt(c.getColumnIndex("type"))));
        }
        c.close();
        return list;
    }

    public List<HoneContextBean> queryBycontext(String[] columns, String selection, String[] selectionArgs) {
        List<HoneContextBean> list = new ArrayList<>();
        Cursor c = database.query("home_context", columns, selection, selectionArgs, null, null, "id");
        while (c.moveToNext()) {
            list.add(new HoneContextBean(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")),
                    c.getString(c.getColumnIndex("contert")), c.getInt(c.getColumnIndex("fid"))));
        }
        c.close();
        return list;
    }
}
