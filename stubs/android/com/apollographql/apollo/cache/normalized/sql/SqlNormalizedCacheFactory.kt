// Stand-in for Apollo Android 2's SQLite normalized cache (apollo-normalized-cache-sqlite, which
// Maven Central does not serve): the records of Apollo's normalized cache kept as JSON in a table
// of an Android SQLite database, behind the LRU cache that core/fleet/data/ApolloFactory chains it to.
package com.apollographql.apollo.cache.normalized.sql

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.apollographql.apollo.cache.ApolloCacheHeaders
import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.cache.normalized.CacheKey
import com.apollographql.apollo.cache.normalized.NormalizedCache
import com.apollographql.apollo.cache.normalized.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.Record
import com.apollographql.apollo.cache.normalized.RecordFieldJsonAdapter

class SqlNormalizedCacheFactory(context: Context, name: String? = "apollo.db") :
    NormalizedCacheFactory<SqlNormalizedCache>() {

    private val helper = object : SQLiteOpenHelper(context.applicationContext, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE records (key TEXT PRIMARY KEY NOT NULL, record TEXT NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    override fun create(recordFieldAdapter: RecordFieldJsonAdapter) =
        SqlNormalizedCache(helper, recordFieldAdapter)
}

class SqlNormalizedCache internal constructor(
    private val helper: SQLiteOpenHelper,
    private val adapter: RecordFieldJsonAdapter
) : NormalizedCache() {

    override fun loadRecord(key: String, cacheHeaders: CacheHeaders): Record? {
        val record = select(key)
        if (record != null && cacheHeaders.hasHeader(ApolloCacheHeaders.EVICT_AFTER_READ)) {
            delete(key)
        }
        return record ?: nextCache?.loadRecord(key, cacheHeaders)
    }

    override fun performMerge(apolloRecord: Record, oldRecord: Record?, cacheHeaders: CacheHeaders): Set<String> {
        if (oldRecord == null) {
            write(apolloRecord)
            return apolloRecord.keys()
        }
        val changed = oldRecord.mergeWith(apolloRecord)
        if (changed.isNotEmpty()) write(oldRecord)
        return changed
    }

    override fun clearAll() {
        nextCache?.clearAll()
        helper.writableDatabase.delete("records", null, null)
    }

    override fun remove(cacheKey: CacheKey, cascade: Boolean): Boolean {
        val removedNext = nextCache?.remove(cacheKey, cascade) ?: false
        val record = select(cacheKey.key) ?: return removedNext
        if (cascade) {
            record.referencedFields().forEach { remove(CacheKey(it.key), true) }
        }
        return delete(cacheKey.key) || removedNext
    }

    private fun select(key: String): Record? =
        helper.readableDatabase.rawQuery("SELECT record FROM records WHERE key = ?", arrayOf(key)).use {
            if (it.moveToFirst()) Record.builder(key).addFields(adapter.from(it.getString(0))!!).build() else null
        }

    private fun write(record: Record) {
        val values = ContentValues().apply {
            put("key", record.key)
            put("record", adapter.toJson(record.fields))
        }
        helper.writableDatabase.insertWithOnConflict("records", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun delete(key: String) = helper.writableDatabase.delete("records", "key = ?", arrayOf(key)) > 0
}
