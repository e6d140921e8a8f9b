/*
 * Reads and writes rows of the parts table through the database handle returned by
 * DatabaseHelper.getInstance(context).getDb(). Objects become rows through createContentValues,
 * and rows become objects through createObject, which finds each column's position by name with
 * getIndices. Each read method walks a cursor through createObject into a list and then closes it.
 * Rows still marked 'N' in EnviadoNuvem are found per ManuTag by listarNaoExportado; the
 * deletarNaoExportado methods then delete or flag them one by one by Chave. comecaTransacao and
 * terminaTransacao must be called as a pair around a batch of writes.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.PecasRat;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioPecasRat implements IRepositorio<PecasRat> {

    /**
     * Used by the insert, update, delete, query and count calls; the raw queries in
     * listarNaoExportado spell the table name out instead.
     */
    private static final String NOME_TABELA = "pecasrat";

    /**
     * Set once in the constructor and used by every method; fecharDB closes it.
     */
    private SQLiteDatabase db;

    public RepositorioPecasRat(Context context) {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        db = helper.getDb();
    }

    @Override
    public ContentValues createContentValues(PecasRat objeto) {
        ContentValues values = new ContentValues();
        values.put("Chave", objeto.getChave());
        values.put("CodRegistro", objeto.getCodRegistro());
        values.put("CodEmpresa", objeto.getCodEmpresa());
        values.put("RAT", objeto.getRat());
        values.put("CodPeca", objeto.getCodPeca());
        values.put("Quantidade", objeto.getQuantidade());
        values.put("Observacao", objeto.getObservacao());
        values.put("CodOS", objeto.getCodOs());
        values.put("EnviadoNuvem", objeto.getEnviadoNuvem());
        values.put("cod_exportacao", objeto.getCodExportacao());
        values.put("hash_exportacao", objeto.getHashExportacao());
        // A null RatTablet is stored as "0", the same default createObject gives when it reads a
        // null, so a saved part never reads back with a null RatTablet.
        if (objeto.getRatTablet() != null) {
            values.put("RatTablet", objeto.getRatTablet());
        } else {
            values.put("RatTablet", "0");
        }
        values.put("ultima_data_atualizacao", objeto.getUltimaDataAtualizacao());
        return values;
    }

    @Override
    public long insert(PecasRat objeto) {
        ContentValues values = createContentValues(objeto);
        // The empty nullColumnHack has no effect because values always holds columns; returns the
        // new row id, or -1 if the insert fails.
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(PecasRat objeto) {
        ContentValues values = createContentValues(objeto);
        // With CONFLICT_REPLACE, a row that clashes with a unique or primary key is deleted and
        // the new one inserted. Without a clash this is a plain insert.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Inserts the part when no row has the same RAT and CodPeca. An existing row is replaced only
     * while its hash_exportacao is empty or null.
     */
    public void insertOrUpdateImp(PecasRat objeto) {
        ContentValues values = createContentValues(objeto);
        // Looks up an existing row with the same RAT and CodPeca; getPecaRat returns only the
        // first match, or null when there is none.
        PecasRat peca = getPecaRat(objeto.getRat(), objeto.getCodPeca());
        if (peca == null) {
            db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            // A row whose hash_exportacao is set to any non-empty text is left as it is, and the
            // incoming values are dropped without notice. A row whose hash is null or "" is
            // replaced.
            if (peca.getHashExportacao() == null || peca.getHashExportacao().equalsIgnoreCase("")) {
                db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }

    }

    public int deleteTudo() {
        return db.delete(NOME_TABELA, null, null);
    }

    public int deleteTudo(String CodRegistro, String CodEmpresa, String CodOs, String rat) {
        // A row is removed only when all four columns equal the given values. A null argument
        // makes the bind throw IllegalArgumentException.
        String where = String.format("%s=? AND %s=? AND %s=? AND %s=?", "CodRegistro", "CodEmpresa", "CodOS", "RAT");
        String[] whereArgs = {CodRegistro, CodEmpresa, CodOs, rat};
        return db.delete(NOME_TABELA, where, whereArgs);
    }

    /**
     * Finds the unsent rows for every tag first, then deletes each of them by its Chave, so rows
     * already sent in that group are kept.
     */
    public void deletarNaoExportado(List<ManuTag> manutags) {
        // The full list is built first, so every query cursor is closed before any delete runs. A
        // row that matches two tags appears twice; the second delete then removes nothing.
        List<PecasRat> listPecaRat = listarNaoExportado(manutags);

        for (PecasRat pecasRat : listPecaRat) {
            String where = String.format("%s=?", "Chave");
            String[] whereArgs = {String.valueOf(pecasRat.getChave())};
            // The count of deleted rows is not used.
            db.delete(NOME_TABELA, where, whereArgs);
        }
    }

    public void deletarNaoExportado(ManuTag manutags) {
        List<PecasRat> listPecaRat = listarNaoExportado(manutags);

        // Same as the list overload, but for the unsent rows of a single tag.
        for (PecasRat pecasRat : listPecaRat) {
            String where = String.format("%s=?", "Chave");
            String[] whereArgs = {String.valueOf(pecasRat.getChave())};
            db.delete(NOME_TABELA, where, whereArgs);
        }
    }

    /**
     * Marks the unsent rows of the tag as "P" instead of deleting them. Each update writes all
     * columns of that row to the row with the same Chave.
     */
    public void deletarNaoExportadoFlag(ManuTag manutags) {
        List<PecasRat> listPecaRat = listarNaoExportado(manutags);

        for (PecasRat pecasRat : listPecaRat) {
            // Changes the in-memory object as well. After the update the row no longer matches
            // EnviadoNuvem 'N', so later listarNaoExportado calls skip it.
            pecasRat.setEnviadoNuvem("P");
            ContentValues values = createContentValues(pecasRat);

            String where = String.format("%s=?", "Chave");
            String[] whereArgs = {String.valueOf(pecasRat.getChave())};
            // Chave is part of values too, so the update rewrites the key with its own value.
            db.update(NOME_TABELA, values, where, whereArgs);
        }
    }

    public List<PecasRat> listarNaoExportado(ManuTag manuTags) {
        List<PecasRat> linhas = new ArrayList<PecasRat>();

        // LIKE with no wildcard in the pattern still matches ASCII text without regard to case. A
        // '%' or '_' inside an argument acts as a wildcard. String.valueOf turns a null object
        // into the text "null".
        Cursor cursor = db.rawQuery("SELECT p.* FROM pecasrat p " +
                        "WHERE p.EnviadoNuvem LIKE 'N' " +
                        "AND p.CodRegistro LIKE ? " +
                        "AND p.CodEmpresa LIKE ? " +
                        "AND p.CodOS LIKE ? " +
                        "AND p.RAT LIKE ?",
                new String[]{
                        String.valueOf(manuTags.getCodRegistro()),
                        String.valueOf(manuTags.getCodEmpresa()),
                        String.valueOf(manuTags.getCodOs()),
                        String.valueOf(manuTags.getRat())
                });

        // An empty result makes moveToFirst false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                PecasRat obj = createObject(cursor);
                linhas.add(obj);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return linhas;
    }

    @Override
    public int update(PecasRat objeto) {
        ContentValues values = createContentValues(objeto);
        String where = String.format("%s=?", "Chave");
        String[] whereArgs = {String.valueOf(objeto.getChave())};
        // Returns the number of rows changed, which is 0 when no row has this Chave.
        return db.update(NOME_TABELA, values, where, whereArgs);
    }

    @Override
    public boolean isEmpty() {
        return (this.count() == 0);
    }

    @Override
    public long count() {
        // COUNT(*) yields exactly one value, so simpleQueryForLong returns it directly.
        SQLiteStatement sql = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
        long count = sql.simpleQueryForLong();
        sql.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            return db.query(NOME_TABELA, PecasRat.PecasRats.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            // A failing query gives null instead of an exception, so callers receive a null
            // cursor.
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<String, Integer>();
        for (String coluna : PecasRat.PecasRats.COLUNAS) {
            // getColumnIndex gives -1 for a column the cursor lacks. The one-column cursor in
            // getUltimaDataAtualizacao therefore maps every other name to -1, but only its own
            // column is read.
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }
        return indices;
    }

    @Override
    public PecasRat createObject(Cursor cursor) {
        // The index map is rebuilt for every row, because createObject receives only the cursor.
        Map<String, Integer> indices = getIndices(cursor);

        PecasRat objeto = new PecasRat();
        objeto.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        objeto.setChave(cursor.getInt(indices.get("Chave")));
        objeto.setCodEmpresa(cursor.getString(indices.get("CodEmpresa")));
        objeto.setRat(cursor.getString(indices.get("RAT")));
        objeto.setCodPeca(cursor.getString(indices.get("CodPeca")));
        objeto.setQuantidade(cursor.getDouble(indices.get("Quantidade")));
        objeto.setObservacao(cursor.getString(indices.get("Observacao")));
        objeto.setCodOs(cursor.getString(indices.get("CodOS")));
        objeto.setEnviadoNuvem(cursor.getString(indices.get("EnviadoNuvem")));
        objeto.setCodExportacao(cursor.getLong(indices.get("cod_exportacao")));
        objeto.setHashExportacao(cursor.getString(indices.get("hash_exportacao")));
        // Mirrors the "0" default in createContentValues.
        if (cursor.getString(indices.get("RatTablet")) != null) {
            objeto.setRatTablet(cursor.getString(indices.get("RatTablet")));
        } else {
            objeto.setRatTablet("0");
        }
        objeto.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return objeto;
    }

    @Override
    public List<PecasRat> listar() {
        Cursor cursor = getCursor();
        List<PecasRat> linhas = new ArrayList<PecasRat>();

        if (cursor.moveToFirst()) {
            do {
                PecasRat obj = createObject(cursor);
                linhas.add(obj);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return linhas;
    }

    public List<PecasRat> getPecasRat(String rat) {

        // Every part of one RAT, matched exactly and with case significant, unlike the LIKE
        // queries.
        Cursor cursor = db.query(NOME_TABELA, PecasRat.PecasRats.COLUNAS, String.format("%s=?", "RAT"),
                new String[]{rat}, null, null, null);
        List<PecasRat> lista = new ArrayList<PecasRat>();

        if (cursor.moveToFirst()) {
            do {
                PecasRat obj = createObject(cursor);
                lista.add(obj);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lista;
    }

    public PecasRat getPecaRat(String rat, String codpeca) {

        Cursor cursor = db.query(NOME_TABELA, PecasRat.PecasRats.COLUNAS, String.format("%s=? AND %s=?", "RAT", "CodPeca"),
                new String[]{rat, codpeca}, null, null, null);
        PecasRat objeto;
        // Only the first row is used when several share RAT and CodPeca.
        if (cursor.moveToFirst()) {
            objeto = createObject(cursor);
        } else {
            objeto = null;
        }
        cursor.close();
        return objeto;
    }

    public List<PecasRat> listarNaoExportado(List<ManuTag> manuTags) {

        List<PecasRat> linhas = new ArrayList<PecasRat>();

        // One query per tag, with results appended in tag order. An empty tag list returns an
        // empty list.
        for (ManuTag manuTag : manuTags) {

            Cursor cursor = db.rawQuery("SELECT p.* FROM pecasrat p " +
                            "WHERE p.EnviadoNuvem LIKE 'N' " +
                            "AND p.CodRegistro LIKE ? " +
                            "AND p.CodEmpresa LIKE ? " +
                            "AND p.CodOS LIKE ? " +
                            "AND p.RAT LIKE ?",
                    new String[]{
                            String.valueOf(manuTag.getCodRegistro()),
                            String.valueOf(manuTag.getCodEmpresa()),
                            String.valueOf(manuTag.getCodOs()),
                            String.valueOf(manuTag.getRat())
                    });

            if (cursor.moveToFirst()) {
                do {
                    PecasRat obj = createObject(cursor);
                    linhas.add(obj);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return linhas;
    }

    public String getUltimaDataAtualizacao() {
        // DESC LIMIT 1 picks the greatest stored value by SQLite's ordering, which for text is
        // lexical. Nulls sort last in descending order, so a null comes back only when every row
        // is null.
        String sql = "SELECT ultima_data_atualizacao FROM " + NOME_TABELA + " ORDER BY ultima_data_atualizacao DESC LIMIT 1";
        Cursor cursor = db.rawQuery(sql, null);
        Map<String, Integer> indices = getIndices(cursor);
        // Stays "" when the table has no rows.
        String ultimaDataAtualizacaoEmpresa = "";
        if (cursor.moveToFirst()) {
            ultimaDataAtualizacaoEmpresa = cursor.getString(indices.get("ultima_data_atualizacao"));
        }
        cursor.close();
        return ultimaDataAtualizacaoEmpresa;
    }

    @Override
    public void comecaTransacao() {
        // Begins a transaction only when none is open on this thread, so a second call joins the
        // open one instead of nesting.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean sucesso) {
        // Without setTransactionSuccessful, endTransaction rolls back every write since
        // comecaTransacao. When no transaction is open, the call does nothing.
        if (db.inTransaction()) {
            if (sucesso) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // The guard makes a second call, or a call on a closed handle, do nothing.
        if (db != null && db.isOpen())
            db.close();
    }
}
