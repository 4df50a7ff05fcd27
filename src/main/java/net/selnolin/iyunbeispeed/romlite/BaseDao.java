/*
 * Declares the table operations that screens call on a row type T with id type ID. Every method
 * can throw SQLException, and the int results are the row counts the implementation returns.
 */
package net.selnolin.iyunbeispeed.romlite;

import java.sql.SQLException;
import java.util.List;

/**
 * The table operations the screens use.
 */
public interface BaseDao<T, ID> {

    List<T> queryAll() throws SQLException;

    /** Rows where any of the columns is LIKE %value%. */
    List<T> querylikes(String[] columnNames, String value) throws SQLException;

    int save(T t) throws SQLException;

    int save(List<T> list) throws SQLException;

    int update(T t) throws SQLException;

    int delete(T t) throws SQLException;

    int delete(List<T> list) throws SQLException;
}
