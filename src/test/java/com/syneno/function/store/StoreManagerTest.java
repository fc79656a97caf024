/*
 * Checks that StoreManager.refresh sets each saved filter's status from whether its apk file
 * exists, in the filter.db database the refresh reads.
 */
package com.syneno.function.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syneno.db.bean.FilterBean;
import com.syneno.db.bean.FilterBeanDao;

import java.io.File;
import java.util.List;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreManagerTest {

    @Test
    public void refreshFollowsApkFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "there.apk");
        assertTrue(apk.createNewFile());
        StandardDatabase db = new StandardDatabase(app.openOrCreateDatabase("filter.db", 0, null));
        FilterBeanDao.createTable(db, true);
        FilterBeanDao dao = new FilterBeanDao(new DaoConfig(db, FilterBeanDao.class));
        // Three rows: an existing file marked 0, a missing file marked 1, and no path with status
        // 5.
        dao.insert(bean(apk.getPath(), 0));
        dao.insert(bean(new File(app.getFilesDir(), "gone.apk").getPath(), 1));
        dao.insert(bean(null, 5));

        StoreManager.getInstance().refresh();

        List<FilterBean> rows = dao.loadAll();
        // The present file becomes 1, the missing one 0, and the row with no path keeps its 5.
        assertEquals(1, rows.get(0).getStatus());
        assertEquals(0, rows.get(1).getStatus());
        assertEquals(5, rows.get(2).getStatus());
    }

    private static FilterBean bean(String apkUri, int status) {
        // Status is the sixth constructor argument and the apk path the last; the rest stay fixed.
        return new FilterBean("cat", "n", 0, 0, 0, status, 0, null, null, null, null, apkUri);
    }
}
