/*
 * Maps TpProced objects to and from the tpproced table on the SQLite handle taken from
 * DatabaseHelper. createContentValues feeds every write, and createObject turns the current Cursor
 * row back into a TpProced, finding columns by name through getIndices. listar returns the rows in
 * print order, and comecaTransacao and terminaTransacao bracket batches of writes.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.TpProced;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioTpProced implements IRepositorio<TpProced> {

    private static final String NOME_TABELA = "tpproced";
    private SQLiteDatabase db;

    public RepositorioTpProced(Context context) {
        db = DatabaseHelper.getInstance(context).getDb();
    }

    @Override
    public ContentValues createContentValues(TpProced tpProced) {
        ContentValues values = new ContentValues();
        values.put("CodRegistro", tpProced.getCodRegistro());
        values.put("CodTpProced", tpProced.getCodTpProced());
        values.put("Descricao", tpProced.getDescricao());
        // OrdemImpressao is the value listar sorts on and the procedim queries join to for their
        // print order.
        values.put("OrdemImpressao", tpProced.getOrdemImpressao());
        values.put("ultima_data_atualizacao", tpProced.getUltimaDataAtualizacao());
        return values;
    }

    @Override
    public long insert(TpProced tpProced) {
        ContentValues initialValues = createContentValues(tpProced);
        return db.insert(NOME_TABELA, "", initialValues);
    }

    @Override
    public long insertOrUpdate(TpProced tpProced) {
        ContentValues initialValues = createContentValues(tpProced);
        // A row that collides on a unique or primary key replaces the old row entirely; returns
        // the new row id, or -1 on error.
        return db.insertWithOnConflict(NOME_TABELA, "", initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // The null where clause deletes every row; returns the number removed.
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(TpProced tpProced) {
        ContentValues updatedValues = createContentValues(tpProced);
        String where = String.format("%s=?", "CodTpProced");
        // Matches on CodTpProced alone, so every row with that code receives these values, across
        // all CodRegistro values; returns the count of rows changed.
        return db.update(NOME_TABELA, updatedValues, where, new String[]{String.valueOf(tpProced.getCodTpProced())});
    }

    @Override
    public boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public long count() {
        String sql = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);
        SQLiteStatement statement = db.compileStatement(sql);
        // Reads the single COUNT(*) value that isEmpty compares with zero.
        long cnt = statement.simpleQueryForLong();
        statement.close();
        return cnt;
    }

    @Override
    public Cursor getCursor() {
        try {
            return db.query(NOME_TABELA, TpProced.TpProceds.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (String name : TpProced.TpProceds.COLUNAS) {
            int index = cursor.getColumnIndex(name);
            map.put(name, index);
        }
        return map;
    }

    @Override
    public TpProced createObject(Cursor cursor) {
        // Works on the row the cursor is already on and never moves it; a column missing from the
        // cursor is stored with index -1 by getIndices.
        Map<String, Integer> indices = getIndices(cursor);
        TpProced tpProced = new TpProced();
        tpProced.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        tpProced.setCodTpProced(cursor.getInt(indices.get("CodTpProced")));
        tpProced.setDescricao(cursor.getString(indices.get("Descricao")));
        tpProced.setOrdemImpressao(cursor.getInt(indices.get("OrdemImpressao")));
        tpProced.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));
        return tpProced;
    }

    @Override
    public List<TpProced> listar() {

        // Rows with equal OrdemImpressao come back in no set order, since nothing breaks the tie.
        Cursor cursor = db.query(NOME_TABELA, TpProced.TpProceds.COLUNAS, null, null, null, null,
                "OrdemImpressao" + " ASC");

        List<TpProced> tpProceds = new ArrayList<TpProced>();
        TpProced tpProced;
        if (cursor.moveToFirst()) {
            do {
                tpProced = createObject(cursor);
                tpProceds.add(tpProced);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tpProceds;
    }

    public String getUltimaDataAtualizacao() {
        String ultimaAtualizacao = "";
        // Returns the highest value by text order, or the initial value when the table is empty;
        // NULLs sort last in DESC.
        Cursor cursor = db.rawQuery("SELECT ultima_data_atualizacao FROM tpproced ORDER BY ultima_data_atualizacao DESC LIMIT 1", null);
        Map<String, Integer> indices = getIndices(cursor);
        if (cursor.moveToFirst()) {
            ultimaAtualizacao = cursor.getString(indices.get("ultima_data_atualizacao"));
        }
        cursor.close();
        return ultimaAtualizacao;
    }

    @Override
    public void comecaTransacao() {
        // Joins an open transaction instead of nesting one, so one terminaTransacao call closes
        // it.
        if (!db.inTransaction())
            db.beginTransaction();
    }

    @Override
    public void terminaTransacao(boolean sucesso) {
        if (db.inTransaction()) {
            // Without the success mark, endTransaction rolls back all writes made since
            // comecaTransacao.
            if (sucesso)
                db.setTransactionSuccessful();
            db.endTransaction();
        }
    }


    @Override
    public void fecharDB() {
        if (db != null && db.isOpen())
            db.close();
    }
}
