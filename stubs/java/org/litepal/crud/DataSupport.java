// Stand-in for LitePal (org.litepal.android:core 1.x): a small ORM over SQLite set up from assets/litepal.xml.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each mapped class is a table named after the class, with an "id" key and one column per own
 * field of a plain type (numbers, boolean, char, String, Date). Other fields are not stored.
 */
public abstract class DataSupport {

    private static SQLiteOpenHelper sHelper;

    private long baseObjId;

    /** Inserts the row, or updates it when this object was saved or read before. */
    public synchronized boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                put(values, field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = database();
        String table = getClass().getSimpleName();
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(table, null, values);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    /** Deletes this object's row (saved or read before); returns the rows deleted. */
    public synchronized int delete() {
        int n = baseObjId > 0 ? database().delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(baseObjId)}) : 0;
        baseObjId = 0;
        return n;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /** conditions: a where clause with ? marks, then its values. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database().delete(modelClass.getSimpleName(), clause(conditions), values(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Drops the open database, so the next call opens it again with LitePalApplication's context. */
    public static synchronized void closeDatabase() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
    }

    static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = database().query(modelClass.getSimpleName(), null, selection, args, null, null, "id");
        try {
            List<Field> fields = columns(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    read(cursor, cursor.getColumnIndex(field.getName()), field, row);
                }
                ((DataSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] values(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    private static synchronized SQLiteDatabase database() {
        if (sHelper == null) {
            sHelper = openHelper(LitePalApplication.getContext());
        }
        return sHelper.getWritableDatabase();
    }

    /** Reads dbname, version and the mapped classes of assets/litepal.xml. */
    private static SQLiteOpenHelper openHelper(Context context) {
        String name = "litepal";
        int version = 1;
        final List<String> mappings = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only the dbname, version and mapping tags are read. LitePal also reads cases and
                // storage from this file, and here those have no effect.
                if ("dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if ("mapping".equals(parser.getName())) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (!name.endsWith(".db")) {
            name = name + ".db";
        }
        return new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                onUpgrade(db, 0, 0);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only the tables that are missing are created, so a field added to a class that
                // is already mapped gets no column when the version rises. LitePal, on an upgrade,
                // alters the existing tables to match the mapped classes.
                for (String mapping : mappings) {
                    try {
                        db.execSQL(createTable(Class.forName(mapping)));
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException("litepal.xml maps a missing class " + mapping, e);
                    }
                }
            }
        };
    }

    private static String createTable(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            String sqlType = type == String.class || type == char.class || type == Character.class ? "TEXT"
                    : type == float.class || type == double.class || type == Float.class || type == Double.class ? "REAL"
                    : "INTEGER";
            sql.append(", ").append(field.getName()).append(' ').append(sqlType);
        }
        return sql.append(')').toString();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && isPlain(field.getType())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isPlain(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Date.class || Number.class.isAssignableFrom(type)
                && type.getName().startsWith("java.lang.") || type == Boolean.class || type == Character.class;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object row) throws IllegalAccessException {
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(row, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(row, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(row, cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(row, cursor.getInt(index) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(row, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(row, cursor.getFloat(index));
        } else if (type == short.class || type == Short.class) {
            field.set(row, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(row, (byte) cursor.getInt(index));
        } else if (type == char.class || type == Character.class) {
            field.set(row, cursor.getString(index).charAt(0));
        } else if (type == Date.class) {
            field.set(row, new Date(cursor.getLong(index)));
        }
    }
}
