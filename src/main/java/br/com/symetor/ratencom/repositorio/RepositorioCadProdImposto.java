/*
 * Maps CadProdImposto objects to and from rows of the SQLite table cadprod_imposto, using the
 * database handle the constructor takes from DatabaseHelper. createContentValues turns an object
 * into named column values for insert, insertOrUpdate and update. createObject rebuilds an object
 * from a cursor row, using positions resolved by getIndices against
 * CadProdImposto.CadProdImpostos.COLUNAS. Writes can be grouped between comecaTransacao and
 * terminaTransacao.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadProdImposto;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadProdImposto implements IRepositorio<CadProdImposto> {

    /**
     * getUltimaDataAtualizacao writes cadprod_imposto literally in its SQL instead of using this
     * constant.
     */
    private static final String NOME_TABELA = "cadprod_imposto";

    private SQLiteDatabase db;

    /**
     * Construtor requer uma referência ao contexto em que o helper será usado.
     */
    public RepositorioCadProdImposto(Context context) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        db = databaseHelper.getDb();
    }

    @Override
    public ContentValues createContentValues(CadProdImposto object) {
        ContentValues values = new ContentValues();
        values.put("CodRegistro", object.getCodRegistro());
        values.put("CodCadprodImposto", object.getCodCadprodImposto());
        values.put("CodProduto", object.getCodProduto());
        values.put("CodImposto", object.getCodImposto());
        values.put("ultima_data_atualizacao", object.getUltimaDataAtualizacao());
        return values;
    }

    // Insere um novo item no banco de dados
    @Override
    public long insert(CadProdImposto object) {
        ContentValues values = createContentValues(object);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(CadProdImposto object) {
        ContentValues values = createContentValues(object);
        // CONFLICT_REPLACE deletes a row that breaks a UNIQUE or PRIMARY KEY constraint and
        // inserts this one in its place. Returns the row id, or -1 on error.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // Remove todos os registros
    public int deleteTudo() {
        return db.delete(NOME_TABELA, null, null);
    }

    // Atualiza um item a partir de seu CodCadprodImposto no banco de dados
    @Override
    public int update(CadProdImposto object) {
        ContentValues values = createContentValues(object);
        // Matches on CodCadprodImposto alone, bound as its decimal text, so 42 is sent as "42".
        // Every column, including the key, is rewritten from the object. Returns the number of
        // rows changed, 0 when none match.
        return db.update(NOME_TABELA, values,
                String.format("%s=?", "CodCadprodImposto"),
                new String[]{String.valueOf(object.getCodCadprodImposto())});
    }

    @Override
    public boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public long count() {
        // The compiled COUNT(*) statement is closed right after its single value is read.
        SQLiteStatement statement = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
        long count = statement.simpleQueryForLong();
        statement.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            // The COLUNAS projection supplies every column createObject reads. Returns null when
            // the query throws SQLException, and the caller must close a returned cursor.
            return db.query(NOME_TABELA, CadProdImposto.CadProdImpostos.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<>();
        for (String coluna : CadProdImposto.CadProdImpostos.COLUNAS) {
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }
        return indices;
    }

    @Override
    public CadProdImposto createObject(Cursor cursor) {
        // The three codes are read back with getInt, so they must hold integer values. The cursor
        // must already sit on a row and carry every column in COLUNAS.
        Map<String, Integer> indices = getIndices(cursor);
        CadProdImposto object = new CadProdImposto();
        object.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        object.setCodCadprodImposto(cursor.getInt(indices.get("CodCadprodImposto")));
        object.setCodImposto(cursor.getInt(indices.get("CodImposto")));
        object.setCodProduto(cursor.getInt(indices.get("CodProduto")));
        object.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));
        return object;
    }

    // Retorna todos os registros da tabela
    @Override
    public List<CadProdImposto> listar() {
        // Each row becomes one object in cursor order. An empty table gives an empty list, and the
        // cursor is closed before returning.
        Cursor cursor = getCursor();
        List<CadProdImposto> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public String getUltimaDataAtualizacao() {
        // Returns the greatest stored ultima_data_atualizacao, or an empty string for an empty
        // table. Only that column is selected, so every other index in the map is -1 and goes
        // unused.
        Cursor cursor = db.rawQuery("SELECT ultima_data_atualizacao FROM cadprod_imposto ORDER BY ultima_data_atualizacao DESC LIMIT 1", null);
        Map<String, Integer> indices = getIndices(cursor);
        String result = "";
        if (cursor.moveToFirst()) {
            result = cursor.getString(indices.get("ultima_data_atualizacao"));
        }
        cursor.close();
        return result;
    }

    @Override
    public void comecaTransacao() {
        // Skips beginTransaction when the current thread already has a transaction, so calls never
        // nest.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean result) {
        // With no open transaction this does nothing. Otherwise the transaction commits only when
        // result is true and rolls back when it is false.
        if (db.inTransaction()) {
            if (result) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        if (this.db != null && db.isOpen()) {
            db.close();
        }
    }
}
