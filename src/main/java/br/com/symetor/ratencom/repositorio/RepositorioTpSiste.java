/*
 * Maps TpSiste objects to and from the tpsiste table on the SQLite handle taken from
 * DatabaseHelper. createContentValues builds every write, and getIndices with createObject turn
 * the current Cursor row back into a TpSiste. The transaction methods bracket batches of writes on
 * that handle.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.TpSiste;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioTpSiste implements IRepositorio<TpSiste> {

    private static final String NOME_TABELA = "tpsiste";
    private SQLiteDatabase db;

    public RepositorioTpSiste(Context context) {
        db = DatabaseHelper.getInstance(context).getDb();
    }

    @Override
    public ContentValues createContentValues(TpSiste tpSiste) {
        ContentValues values = new ContentValues();
        // Only four columns are written, all of them on every call, so insert, replace and update
        // always send the full row.
        values.put("CodRegistro", tpSiste.getCodRegistro());
        values.put("CodTpEquip", tpSiste.getCodTpEquip());
        values.put("DESCRICAO", tpSiste.getDescricao());
        values.put("FotoVoltaico", tpSiste.getFotoVoltaico());
        return values;
    }

    @Override
    public long insert(TpSiste tpSiste) {
        ContentValues initialValues = createContentValues(tpSiste);
        return db.insert(NOME_TABELA, "", initialValues);
    }

    @Override
    public long insertOrUpdate(TpSiste tpSiste) {
        ContentValues initialValues = createContentValues(tpSiste);
        // On a unique or primary key collision, the old row is deleted and this one is inserted
        // whole; returns the new row id, or -1 on error.
        return db.insertWithOnConflict(NOME_TABELA, "", initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // The null where clause removes every row; returns the number deleted.
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(TpSiste tpSiste) {
        ContentValues updatedValues = createContentValues(tpSiste);
        String where = String.format("%s=?", "CodTpEquip");
        // Matches on CodTpEquip alone, so every row with that code receives these values, whatever
        // its CodRegistro; returns the count changed, 0 if none.
        return db.update(NOME_TABELA, updatedValues, where, new String[]{String.valueOf(tpSiste.getCodTpEquip())});
    }

    @Override
    public boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public long count() {
        String sql = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);
        SQLiteStatement statement = db.compileStatement(sql);
        // Reads the single COUNT(*) result that isEmpty compares with zero.
        long cnt = statement.simpleQueryForLong();
        statement.close();
        return cnt;
    }

    @Override
    public Cursor getCursor() {
        try {
            return db.query(NOME_TABELA, TpSiste.TpSistes.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (String name : TpSiste.TpSistes.COLUNAS) {
            int index = cursor.getColumnIndex(name);
            map.put(name, index);
        }
        return map;
    }

    @Override
    public TpSiste createObject(Cursor cursor) {
        // Reads only the current row and never moves the cursor; names absent from the cursor get
        // index -1 in the map.
        Map<String, Integer> indices = getIndices(cursor);
        TpSiste tpSiste = new TpSiste();
        tpSiste.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        tpSiste.setCodTpEquip(cursor.getInt(indices.get("CodTpEquip")));
        tpSiste.setDescricao(cursor.getString(indices.get("DESCRICAO")));
        tpSiste.setFotoVoltaico(cursor.getString(indices.get("FotoVoltaico")));
        return tpSiste;
    }

    @Override
    public List<TpSiste> listar() {

        // getCursor applies no ORDER BY, so the list follows whatever order SQLite returns the
        // rows in.
        Cursor cursor = getCursor();

        List<TpSiste> tpSistes = new ArrayList<TpSiste>();
        TpSiste tpSiste;
        if (cursor.moveToFirst()) {
            do {
                tpSiste = createObject(cursor);
                tpSistes.add(tpSiste);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tpSistes;
    }

    @Override
    public void comecaTransacao() {
        // Reuses an open transaction instead of nesting one, so one terminaTransacao call ends it.
        if (!db.inTransaction())
            db.beginTransaction();
    }

    @Override
    public void terminaTransacao(boolean sucesso) {
        if (db.inTransaction()) {
            // With sucesso false the mark is skipped, and endTransaction rolls back every write
            // since comecaTransacao.
            if (sucesso)
                db.setTransactionSuccessful();
            db.endTransaction();
        }
    }


    @Override
    public void fecharDB() {
        // Closes the handle taken in the constructor; this instance never reopens it.
        if (db != null && db.isOpen())
            db.close();
    }
}
