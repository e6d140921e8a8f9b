/*
 * Declares the contract each SQLite repository offers for a record type T: mapping to and from
 * ContentValues and Cursor rows, insert and update, listing, counting, and explicit transaction
 * and close control.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;
import java.util.Map;

/**
 * Interface que declara os metodos que os repositorios precisam implementar.
 */
public interface IRepositorio<T> {

    ContentValues createContentValues(T ContentValue);

    long insert(T registro);

    long insertOrUpdate(T registro);

    int update(T registro);

    boolean isEmpty();

    long count();

    Cursor getCursor();

    Map<String, Integer> getIndices(Cursor indices);

    T createObject(Cursor cursor);

    List<T> listar();

    void comecaTransacao();

    void terminaTransacao(boolean sucessoTransacao);

    void fecharDB();
}
