/*
 * Implements BaseDao by forwarding each call to the ORMLite Dao that the shared DatabaseHelper
 * gives for the row class. The helper is asked for that Dao on every call, so this class holds no
 * rows itself. The int results are ORMLite's counts of rows created, updated or deleted.
 */
package net.selnolin.iyunbeispeed.romlite;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * BaseDao over an ORMLite Dao of the shared DatabaseHelper.
 */
public class BaseDaoImpl<T, ID> implements BaseDao<T, ID> {

    private DatabaseHelper mHelper;
    private Class<T> mClazz;

    public BaseDaoImpl(Context context, Class<T> clazz) {
        mHelper = DatabaseHelper.getInstance(context);
        mClazz = clazz;
    }

    // ORMLite keeps one Dao per class, so asking again is cheap
    private Dao<T, ID> dao() throws SQLException {
        return mHelper.getDao(mClazz);
    }

    @Override
    public List<T> queryAll() throws SQLException {
        return dao().queryForAll();
    }

    @Override
    public List<T> querylikes(String[] columnNames, String value) throws SQLException {
        Where<T, ID> where = dao().queryBuilder().where();
        // Each column adds one LIKE clause, with the value bound as a SelectArg parameter, and
        // or(n) then joins the last n clauses. Columns name and mobile with value 13 give name
        // LIKE '%13%' OR mobile LIKE '%13%'. A % or _ inside value still acts as a wildcard.
        for (String column : columnNames) {
            where.like(column, new SelectArg("%" + value + "%"));
        }
        where.or(columnNames.length);
        return where.query();
    }

    @Override
    public int save(T t) throws SQLException {
        return dao().create(t);
    }

    @Override
    public int save(List<T> list) throws SQLException {
        return dao().create(list);
    }

    @Override
    public int update(T t) throws SQLException {
        return dao().update(t);
    }

    @Override
    public int delete(T t) throws SQLException {
        return dao().delete(t);
    }

    @Override
    public int delete(List<T> list) throws SQLException {
        return dao().delete(list);
    }
}
