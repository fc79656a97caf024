/*
 * Checks, for each greenDAO bean, that insert, loadAll, update, refresh and delete keep every
 * field on a fresh in-memory SQLite database. One bean has every field set and one is empty, so
 * both filled and null columns are read back. A change to nullable fields must also survive
 * update.
 */
package com.syneno.db.bean;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaoRoundTripTest {

    @Test
    public void filterBeanRoundTrip() throws Exception {
        roundTrip(db -> {
            // false means no IF NOT EXISTS; on a fresh database the table cannot exist yet.
            FilterBeanDao.createTable(db, false);
            return new FilterBeanDao(new DaoConfig(db, FilterBeanDao.class));
        }, () -> new FilterBean(null, "n", 2, true, 3, 4, 5, 6, "img", "pkg", "dl", "1MB", "cat",
                "/a.apk", "mod", "st", "ic", "pre", "2020", 7, "au", "url"), FilterBean::new, b -> {
            b.setName(null);
            b.setChecked(false);
        });
    }

    @Test
    public void filterCategoryBeanRoundTrip() throws Exception {
        roundTrip(db -> {
            FilterCategoryBeanDao.createTable(db, false);
            return new FilterCategoryBeanDao(new DaoConfig(db, FilterCategoryBeanDao.class));
        }, () -> new FilterCategoryBean(null, "cat", "n", 2, "st", "au", "url", "ban", 3, "ic",
                "2020", "sty", "add", true, 4, "f1", "pkg", true), FilterCategoryBean::new,
                b -> b.setIsDownloadOnGP(null));
    }

    private static <T> void roundTrip(Function<Database, AbstractDao<T, Long>> open, Supplier<T> full,
                                      Supplier<T> empty, Consumer<T> change) throws Exception {
        // create(null) gives an in-memory database, so each test starts empty.
        AbstractDao<T, Long> dao = open.apply(new StandardDatabase(SQLiteDatabase.create(null)));
        T a = full.get();
        T b = empty.get();
        dao.insert(a);
        dao.insert(b);
        List<T> rows = dao.loadAll();
        // Rows are compared in insertion order, with the full bean first.
        assertFields(a, rows.get(0));
        assertFields(b, rows.get(1));

        change.accept(a);
        dao.update(a);
        // refresh reloads the row into the loaded object, so the comparison reads the updated
        // values from the database.
        dao.refresh(rows.get(0));
        assertFields(a, rows.get(0));

        dao.delete(b);
        assertEquals(1, dao.count());
    }

    private static void assertFields(Object expected, Object actual) throws IllegalAccessException {
        // Every instance field is compared, the id included, so the inserted objects must carry
        // the ids their rows were given.
        for (Field f : expected.getClass().getDeclaredFields()) {
            // Static fields such as constants are skipped.
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            assertEquals(f.getName(), f.get(expected), f.get(actual));
        }
    }
}
