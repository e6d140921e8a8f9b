/*
 * Maps CadContato objects to and from rows of the cadcontato table, using the SQLite handle that
 * the constructor gets from DatabaseHelper. Writes go through createContentValues, which builds
 * one column map from the object's getters. Reads go through createObject, which finds column
 * positions with getIndices and fills a new object from the cursor's current row. Each listing
 * method walks its cursor from the first row to the last and closes it before returning.
 * comecaTransacao and terminaTransacao wrap work in one transaction on the same handle, and
 * fecharDB closes that handle.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadContato;
import br.com.symetor.ratencom.classe.ClienteContato;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadContato implements IRepositorio<CadContato> {

    private static final String NOME_TABELA = "cadcontato";

    /**
     * Every query in this class runs on this handle; it is set once in the constructor and closed
     * only by fecharDB.
     */
    private SQLiteDatabase db;

    public RepositorioCadContato(Context context) {
        db = DatabaseHelper.getInstance(context).getDb();
    }

    @Override
    public ContentValues createContentValues(CadContato obj) {
        ContentValues values = new ContentValues();
        values.put("CodRegistro", obj.getCodRegistro());
        values.put("CodContato", obj.getCodContato());
        values.put("Contato_1", obj.getContato());
        values.put("Fone_Contato1", obj.getFoneContato());
        values.put("Ramal_Contato1", obj.getRamalContato());
        values.put("E_Mail_Contato1", obj.getEmailContato());
        values.put("EnviadoNuvem", obj.getEnviadoNuvem());
        values.put("cod_exportacao", obj.getCodExportacao());
        values.put("hash_exportacao", obj.getHashExportacao());
        // A null RatTablet is written as "0", and createObject turns a NULL column back into "0",
        // so neither path hands a null RatTablet to callers.
        if (obj.getRatTablet() != null) {
            values.put("RatTablet", obj.getRatTablet());
        } else {
            values.put("RatTablet", "0");
        }
        values.put("ultima_data_atualizacao", obj.getUltimaDataAtualizacao());

        return values;
    }

    @Override
    public long insert(CadContato obj) {
        ContentValues values = createContentValues(obj);
        // Returns the new row ID, or -1 if SQLite rejects the row, for example on a key conflict.
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(CadContato obj) {
        ContentValues values = createContentValues(obj);
        // CONFLICT_REPLACE removes any stored row that collides on a unique or primary key and
        // then inserts this one, so the call acts as an upsert; it returns the new row ID or -1 on
        // error.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // A null where clause removes every row; the result is the number of rows deleted.
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(CadContato obj) {
        ContentValues values = createContentValues(obj);
        // Matches on CodContato alone and returns the number of rows changed, which is 0 when no
        // row has that code.
        return db.update(NOME_TABELA, values, String.format("%s=?", "CodContato"),
                new String[] { String.valueOf(obj.getCodContato()) });
    }

    @Override
    public boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public long count() {
        String sql = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);

        // COUNT(*) yields one row holding one number, so simpleQueryForLong reads it without a
        // cursor; the statement is closed right after to release it.
        SQLiteStatement statement = db.compileStatement(sql);
        long count = statement.simpleQueryForLong();
        statement.close();

        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            // Selects the columns in CadContatos.COLUNAS from all rows; a SQLException yields null
            // instead of a cursor.
            return db.query(NOME_TABELA, CadContato.CadContatos.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<String, Integer>();

        // getColumnIndex returns -1 for a name the cursor lacks, so a narrower query still gets an
        // entry for every listed column.
        for (String cod : CadContato.CadContatos.COLUNAS) {
            indices.put(cod, cursor.getColumnIndex(cod));
        }

        return indices;
    }

    @Override
    public CadContato createObject(Cursor cursor) {
        // The index map is rebuilt on each call, so reading a list rebuilds it once per row.
        Map<String, Integer> indices = getIndices(cursor);

        CadContato obj = new CadContato();
        obj.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        obj.setCodContato(cursor.getInt(indices.get("CodContato")));
        obj.setContato(cursor.getString(indices.get("Contato_1")));
        obj.setFoneContato(cursor.getString(indices.get("Fone_Contato1")));
        obj.setRamalContato(cursor.getString(indices.get("Ramal_Contato1")));
        obj.setEmailContato(cursor.getString(indices.get("E_Mail_Contato1")));
        obj.setEnviadoNuvem(cursor.getString(indices.get("EnviadoNuvem")));
        obj.setCodExportacao(cursor.getLong(indices.get("cod_exportacao")));
        obj.setHashExportacao(cursor.getString(indices.get("hash_exportacao")));
        if (cursor.getString(indices.get("RatTablet")) != null) {
            obj.setRatTablet(cursor.getString(indices.get("RatTablet")));
        } else {
            obj.setRatTablet("0");
        }
        obj.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return obj;
    }

    @Override
    public List<CadContato> listar() {
        Cursor cursor = getCursor();

        List<CadContato> list = new ArrayList<CadContato>();

        // moveToFirst returns false on an empty result, so an empty table gives an empty list.
        if (cursor.moveToFirst()) {
            do {
                list.add(createObject(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    public List<CadContato> listarNaoExportado(List<ClienteContato> objs) {
        List<CadContato> list = new ArrayList<CadContato>();

        // Runs one query per ClienteContato and appends the matches in input order; an empty input
        // list gives an empty result. LIKE 'N' with no wildcard matches the value N, and SQLite's
        // LIKE ignores ASCII case by default.
        for (ClienteContato obj : objs) {
            String query = String.format("SELECT c.* " +
                    "FROM cadcontato c " +
                    "WHERE c.EnviadoNuvem LIKE 'N' " +
                    "AND c.CodContato = %d", obj.getCodContato());

            Cursor cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    list.add(createObject(cursor));
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return list;
    }

    public CadContato getContato(String codCliente) {
        String query = "SELECT c.* " +
                "FROM cliente_contato t " +
                "LEFT JOIN cadcontato c ON t.codcontato = c.codcontato " +
                "WHERE t.codcliente LIKE ?";

        // The LEFT JOIN keeps cliente_contato rows that have no matching contact. Only the first
        // returned row is read, so a client with several contacts yields just one, and null means
        // the query returned no row.
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(codCliente) });

        CadContato obj = null;

        if (cursor.moveToFirst()) {
            obj = createObject(cursor);
        }

        cursor.close();

        return obj;
    }

    public int getUltimoCodContato() {
        // Reads the highest codcontato and returns it plus one, so a top value of 41 gives 42; an
        // empty table keeps the default 1.
        String query = "SELECT codcontato FROM cadcontato ORDER BY codcontato DESC LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);

        Map<String, Integer> indices = getIndices(cursor);

        int codContato = 1;

        if (cursor.moveToFirst()) {
            codContato = cursor.getInt(indices.get("CodContato")) + 1;
        }

        cursor.close();

        return codContato;
    }

    @Override
    public void comecaTransacao() {
        // Starts a transaction only when none is active, so a second call joins the open one
        // instead of nesting.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean comSucesso) {
        // endTransaction commits only after setTransactionSuccessful, so with comSucesso false the
        // work done since comecaTransacao is rolled back. When no transaction is open the call
        // does nothing.
        if (db.inTransaction()) {
            if (comSucesso) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // Closes the handle only when it exists and is still open, so calling this twice does
        // nothing the second time.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

}
