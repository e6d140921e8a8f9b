/*
 * Stores and reads CadCida city records in the SQLite table cadcida through a database handle
 * taken from DatabaseHelper in the constructor. createContentValues maps a CadCida to its nine
 * columns for insert, insertOrUpdate and update, and getIndices together with createObject turn a
 * cursor row back into a CadCida. Lookups fetch a city by code, a code by name, or the newest
 * ultima_data_atualizacao value. comecaTransacao and terminaTransacao bracket batch writes, and
 * fecharDB closes the handle for good.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadCida;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadCida implements IRepositorio<CadCida> {

    private static final String NOME_TABELA = "cadcida";
    /**
     * Set once in the constructor and used by every method; fecharDB closes it without clearing
     * the reference.
     */
    private SQLiteDatabase db;

    public RepositorioCadCida(Context context) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        db = dbHelper.getDb();
    }

    /**
     * Every column is written, CodRegistro included, so an update or a replace overwrites the
     * whole row; a null value becomes SQL NULL.
     */
    public ContentValues createContentValues(CadCida c) {
        ContentValues cv = new ContentValues();

        cv.put("CodRegistro", c.getCodRegistro());
        cv.put("CodCidade", c.getCodCidade());
        cv.put("UF", c.getUf());
        cv.put("Nome", c.getNome());
        cv.put("DDD", c.getDdd());
        cv.put("CodMunicipio", c.getCodMunicipio());
        cv.put("CodPais", c.getCodPais());
        cv.put("NomePais", c.getNomePais());
        cv.put("ultima_data_atualizacao", c.getUltimaDataAtualizacao());

        return cv;
    }

    public long insert(CadCida c) {
        ContentValues cv = createContentValues(c);
        // Returns the new row id, or -1 if SQLite rejects the row.
        return db.insert(NOME_TABELA, "", cv);
    }

    public long insertOrUpdate(CadCida cadCida) {
        ContentValues cv = createContentValues(cadCida);

        // On a clash with a unique or primary-key constraint of the table, CONFLICT_REPLACE
        // deletes the old row and inserts this one, returning its row id, or -1 on error.
        return db.insertWithOnConflict(NOME_TABELA, "", cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // apaga todo o conteudo da tabela e retorna a quantidade de linhas apagadas
        return db.delete(NOME_TABELA, null, null);
    }

    public int update(CadCida c) {
        ContentValues cv = createContentValues(c);

        // Rows are matched on CodCidade alone, so every row sharing that code receives the same
        // values; the result is the number of rows changed, 0 if none.
        String where = String.format("%s=?", "CodCidade");
        String[] whereArgs = { String.valueOf(c.getCodCidade()) };

        return db.update(NOME_TABELA, cv, where, whereArgs);
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    /**
     * Compiles and closes a COUNT(*) statement on each call; isEmpty compares its result to 0.
     */
    public long count() {
        long count;
        SQLiteStatement countStatement = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
        count = countStatement.simpleQueryForLong();

        countStatement.close();
        return count;
    }

    /**
     * Returns all rows, unordered, with the COLUNAS columns; the caller must close the cursor, and
     * an SQLException yields null.
     */
    public Cursor getCursor() {
        Cursor cursor;
        try {
            cursor = db.query(NOME_TABELA, CadCida.CadCidas.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            cursor = null;
        }
        return cursor;
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<String, Integer>();
        for (String nomeColuna : CadCida.CadCidas.COLUNAS) {
            indices.put(nomeColuna, cursor.getColumnIndex(nomeColuna));
        }
        return indices;
    }

    @Override
    public CadCida createObject(Cursor cursor) {
        CadCida cadCida;
        Map<String, Integer> indices = getIndices(cursor);
        cadCida = new CadCida();
        cadCida.setCodRegistro(cursor.getInt(indices.get("CodRegistro")));
        cadCida.setCodCidade(cursor.getString(indices.get("CodCidade")));
        cadCida.setUf(cursor.getString(indices.get("UF")));
        cadCida.setNome(cursor.getString(indices.get("Nome")));
        cadCida.setDdd(cursor.getString(indices.get("DDD")));
        cadCida.setCodMunicipio(cursor.getString(indices.get("CodMunicipio")));
        cadCida.setCodPais(cursor.getString(indices.get("CodPais")));
        cadCida.setNomePais(cursor.getString(indices.get("NomePais")));
        cadCida.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return cadCida;
    }

    /**
     * Converts rows from first to last and then closes the cursor; no rows give an empty list.
     */
    public List<CadCida> listar() {
        CadCida cw;
        Cursor cursor = getCursor();
        List<CadCida> cadCidas = new ArrayList<CadCida>();

        if (cursor.moveToFirst()) {
            do {
                cw = createObject(cursor);
                cadCidas.add(cw);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cadCidas;
    }

    /**
     * Returns null when no row has this CodCidade; with several matches, the first row the query
     * yields is returned.
     */
    public CadCida getCidade(String codCidade) {
        CadCida cadCida = null;
        Cursor cursor = db.query(NOME_TABELA, CadCida.CadCidas.COLUNAS, String.format("%s=?", "CodCidade"), new String[] {codCidade}, null, null, null);
        if (cursor.moveToFirst()) cadCida = createObject(cursor);
        cursor.close();
        return cadCida;
    }

    /**
     * Returns "0" when nothing matches. The name is upper-cased with the default locale before the
     * comparison, so "Recife" is looked up as "RECIFE" and only matches rows stored in upper case;
     * a null name throws NullPointerException.
     */
    public String getCodCidade(String nomeCidade) {
        String codCidade = "0";
        Map<String, Integer> indices;
        Cursor cursor = db.query(NOME_TABELA, CadCida.CadCidas.COLUNAS, String.format("%s=?", "Nome"), new String[] {nomeCidade.toUpperCase()}, null, null, null);
        indices = getIndices(cursor);
        if (cursor.moveToFirst()) codCidade = cursor.getString(indices.get("CodCidade"));
        cursor.close();
        return codCidade;
    }

    /**
     * Only ultima_data_atualizacao is selected, and only that key of the index map is read. SQLite
     * sorts NULL last in descending order, so the newest non-null value comes back, or "" for an
     * empty table.
     */
    public String getUltimaDataAtualizacao() {
        String ultimaDataAtualizacao = "";
        Map<String, Integer> indices;
        String sql = String.format("SELECT %s FROM %s ORDER BY %s DESC LIMIT 1", "ultima_data_atualizacao", NOME_TABELA, "ultima_data_atualizacao");
        Cursor cursor = db.rawQuery(sql, null);

        indices = getIndices(cursor);

        if (cursor.moveToFirst()) {
            ultimaDataAtualizacao = cursor.getString(indices.get("ultima_data_atualizacao"));
        }

        cursor.close();
        return ultimaDataAtualizacao;
    }

    /**
     * Opens a transaction only when none is active on this handle, so repeated calls share one
     * transaction.
     */
    public void comecaTransacao() {
        if (!db.inTransaction()) db.beginTransaction();
    }

    /**
     * Passing false leaves the transaction unmarked, so its writes are rolled back when it ends;
     * nothing happens if no transaction is open.
     */
    public void terminaTransacao(boolean marcaTransacaoBemSucedida) {
        if (db.inTransaction()) {
            if (marcaTransacaoBemSucedida) db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Later calls on this instance fail, because db keeps pointing at the closed handle.
     */
    public void fecharDB() {
        if (db != null && db.isOpen()) db.close();
    }

}
