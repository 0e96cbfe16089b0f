/*
 * A small working replacement for the local-store library's FinalDb, which no package registry
 * serves. It keeps one SQLite table per bean class, with a column per field and "id" as an
 * autoincrement key, and holds only the members this app calls.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class FinalDb {
    private final Context context;
    private final String name;

    private FinalDb(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }

    /**
     * This stub returns a new object on each call, whereas afinal's create reuses one cached
     * instance per database name.
     */
    public static FinalDb create(Context context, String dbName) {
        return new FinalDb(context, dbName);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        SQLiteDatabase db = open(clazz);
        try (Cursor cursor = db.query(table(clazz), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T bean = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields(clazz)) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(column)) {
                        continue;
                    }
                    // This stub reads only int fields as numbers and every other field as a
                    // string, whereas afinal also maps types such as long, boolean and Date.
                    if (field.getType() == int.class) {
                        field.setInt(bean, cursor.getInt(column));
                    } else {
                        field.set(bean, cursor.getString(column));
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            db.close();
        }
        return list;
    }

    /** Inserts every field but id, which SQLite assigns. */
    public void save(Object bean) {
        SQLiteDatabase db = open(bean.getClass());
        try {
            db.insertOrThrow(table(bean.getClass()), null, values(bean, true));
        } finally {
            db.close();
        }
    }

    /** Writes the fields that are set (not null) to the rows that match where; id stays. */
    public void update(Object bean, String where) {
        SQLiteDatabase db = open(bean.getClass());
        try {
            db.update(table(bean.getClass()), values(bean, false), where, null);
        } finally {
            db.close();
        }
    }

    public void deleteById(Class<?> clazz, Object id) {
        SQLiteDatabase db = open(clazz);
        try {
            db.delete(table(clazz), "id=?", new String[]{String.valueOf(id)});
        } finally {
            db.close();
        }
    }

    /**
     * This stub opens the database and runs CREATE TABLE IF NOT EXISTS on every call, and each
     * caller closes it afterwards, whereas afinal keeps one open database per instance.
     */
    private SQLiteDatabase open(Class<?> clazz) {
        SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(clazz)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(clazz)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(field.getType() == int.class ? " INTEGER" : " TEXT");
            }
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static String table(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static ContentValues values(Object bean, boolean withNulls) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(bean.getClass())) {
                Object value = field.get(bean);
                if (field.getName().equals("id") || (value == null && !withNulls)) {
                    continue;
                }
                if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
