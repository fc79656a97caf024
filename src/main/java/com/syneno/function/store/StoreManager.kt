/*
 * A single shared instance whose refresh opens the filter database and makes sure both filter
 * tables exist. It then compares each filter's apkUri with the file system and writes back only
 * the statuses that changed.
 */
package com.syneno.function.store

import com.android.absbase.AppContext
import com.syneno.db.bean.FilterBean
import com.syneno.db.bean.FilterBeanDao
import com.syneno.db.bean.FilterCategoryBeanDao
import org.greenrobot.greendao.database.DatabaseOpenHelper
import org.greenrobot.greendao.internal.DaoConfig
import java.io.File

/**
 * Keeps the saved store filters in step with the files on storage.
 */
class StoreManager private constructor() {
    companion object {
        private val instance = StoreManager()

        @JvmStatic
        fun getInstance(): StoreManager = instance
    }

    /**
     * Sets status to 1 for each filter whose apkUri file exists and to 0 when it is gone; filters
     * without an apkUri are left alone.
     */
    fun refresh() {
        // A fresh helper is made on each call and closed in finally, even when a query throws.
        val helper = object : DatabaseOpenHelper(AppContext.getContext(), "filter.db", 1) {}
        try {
            val db = helper.writableDb
            // true means the table is created only if missing, so existing rows survive.
            FilterBeanDao.createTable(db, true)
            FilterCategoryBeanDao.createTable(db, true)
            val dao = FilterBeanDao(DaoConfig(db, FilterBeanDao::class.java))
            val changed = ArrayList<FilterBean>()
            for (bean in dao.loadAll()) {
                val apkUri = bean.apkUri ?: continue
                val status = if (File(apkUri).exists()) 1 else 0
                // For example, a filter at status 0 whose file now exists is saved as 1, while one
                // already at 1 is skipped.
                if (bean.status != status) {
                    bean.status = status
                    changed.add(bean)
                }
            }
            dao.updateInTx(changed)
        } finally {
            helper.close()
        }
    }
}
