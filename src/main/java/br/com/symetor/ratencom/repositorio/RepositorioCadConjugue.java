/*
 * Stores and reads CadConjugue records in the SQLite table cadconjugue through a handle taken from
 * DatabaseHelper in the constructor. createContentValues maps an object to twelve columns for
 * insert, insertOrUpdate and update, and getIndices together with createObject map a cursor row
 * back. NASCCONJUGUE passes through Data.dateToStringSQL on the way in and Data.stringSQLToDate on
 * the way out. No ultima_data_atualizacao column is written or read here. comecaTransacao and
 * terminaTransacao bracket writes, and fecharDB closes the handle.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadConjugue;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadConjugue implements IRepositorio<CadConjugue>{

    private static final String NOME_TABELA = "cadconjugue";
    /**
     * Set once in the constructor, used by every method and closed by fecharDB.
     */
    private SQLiteDatabase db;

    public RepositorioCadConjugue(Context context) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        db = dbHelper.getDb();
    }

    /**
     * All twelve columns are written, so update and the replace path overwrite every field;
     * NASCCONJUGUE is stored as the text Data.dateToStringSQL produces.
     */
    public ContentValues createContentValues(CadConjugue c) {
        ContentValues cv = new ContentValues();
        cv.put("CodRegistro", c.getCodRegistro());
        cv.put("CodConjugue", c.getCodConjugue());
        cv.put("Conjugue", c.getConjugue());
        cv.put("Telefone_Conjugue", c.getTelefoneConjugue());
        cv.put("Identidade_Conjugue", c.getIdentidadeConjugue());
        cv.put("OrgaoEmissor_Conjugue", c.getOrgaoEmissorConjugue());
        cv.put("CPF_Conjugue", c.getCpfConjugue());
        cv.put("SEXOCONJUGUE", c.getSexoConjugue());
        cv.put("NASCCONJUGUE", Data.dateToStringSQL(c.getNascConjugue()));
        cv.put("EstadoCivilConjugue", c.getEstadoCivilConjugue());
        cv.put("PAICONJUGUE", c.getPaiConjugue());
        cv.put("MAECONJUGUE", c.getMaeConjugue());
        return cv;
    }

    public long insert(CadConjugue c) {
        ContentValues cv = createContentValues(c);
        // Returns the new row id, or -1 if SQLite rejects the row.
        return db.insert(NOME_TABELA, "", cv);
    }

    public long insertOrUpdate(CadConjugue cadConjugue) {
        ContentValues cv = createContentValues(cadConjugue);

        // Under CONFLICT_REPLACE, a row clashing with a unique or primary-key constraint is
        // deleted and replaced by this one; the result is the row id, or -1 on error.
        return db.insertWithOnConflict(NOME_TABELA, "", cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // apaga todo o conteudo da tabela e retorna a quantidade de linhas apagadas
        return db.delete(NOME_TABELA, null, null);
    }

    public int update(CadConjugue c) {
        ContentValues cv = createContentValues(c);

        // Rows are matched on CodConjugue alone; String.valueOf turns the code into text for the
        // bind argument, e.g. 42 becomes "42". The result is the number of rows changed, 0 if
        // none.
        String where = String.format("%s=?", "CodConjugue");
        String[] whereArgs = { String.valueOf(c.getCodConjugue()) };

        return db.update(NOME_TABELA, cv, where, whereArgs);
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    /**
     * Compiles and closes a COUNT(*) statement on each call; isEmpty tests its result against 0.
     */
    public long count() {
        long count;
        SQLiteStatement countStatement = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
        count = countStatement.simpleQueryForLong();

        countStatement.close();
        return count;
    }

    /**
     * Returns all rows, in no set order, with the COLUNAS columns; the caller must close the
     * cursor, and an SQLException gives null.
     */
    public Cursor getCursor() {
        Cursor cursor;
        try {
            cursor = db.query(NOME_TABELA, CadConjugue.CadConjugues.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            cursor = null;
        }
        return cursor;
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<String, Integer>();
        for (String nomeColuna : CadConjugue.CadConjugues.COLUNAS) {
            indices.put(nomeColuna, cursor.getColumnIndex(nomeColuna));
        }
        return indices;
    }

    @Override
    public CadConjugue createObject(Cursor cursor) {
        CadConjugue c;
        Map<String, Integer> indices = getIndices(cursor);
        c = new CadConjugue();
        c.setCodRegistro(cursor.getInt(indices.get("CodRegistro")));
        c.setCodConjugue(cursor.getInt(indices.get("CodConjugue")));
        c.setConjugue(cursor.getString(indices.get("Conjugue")));
        c.setTelefoneConjugue(cursor.getString(indices.get("Telefone_Conjugue")));
        c.setIdentidadeConjugue(cursor.getString(indices.get("Identidade_Conjugue")));
        c.setOrgaoEmissorConjugue(cursor.getString(indices.get("OrgaoEmissor_Conjugue")));
        c.setCpfConjugue(cursor.getString(indices.get("CPF_Conjugue")));
        c.setSexoConjugue(cursor.getString(indices.get("SEXOCONJUGUE")));
        c.setNascConjugue(Data.stringSQLToDate(cursor.getString((indices.get("NASCCONJUGUE")))));
        c.setEstadoCivilConjugue(cursor.getString(indices.get("EstadoCivilConjugue")));
        c.setPaiConjugue(cursor.getString(indices.get("PAICONJUGUE")));
        c.setMaeConjugue(cursor.getString(indices.get("MAECONJUGUE")));

        return c;
    }

    /**
     * Converts each row from first to last, then closes the cursor; an empty table gives an empty
     * list.
     */
    public List<CadConjugue> listar() {
        CadConjugue c;
        Cursor cursor = getCursor();
        List<CadConjugue> cadConjugues = new ArrayList<CadConjugue>();

        if (cursor.moveToFirst()) {
            do {
                c = createObject(cursor);
                cadConjugues.add(c);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cadConjugues;
    }

    /**
     * Begins a transaction only when none is open on this handle, so nested calls run inside the
     * outer one.
     */
    public void comecaTransacao() {
        if (!db.inTransaction()) db.beginTransaction();
    }

    /**
     * Passing false ends the transaction unmarked, so its writes are rolled back; with no open
     * transaction nothing happens.
     */
    public void terminaTransacao(boolean marcaTransacaoBemSucedida) {
        if (db.inTransaction()) {
            if (marcaTransacaoBemSucedida) db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * db keeps the closed handle afterwards, so later calls on this instance fail.
     */
    public void fecharDB() {
        if (db != null && db.isOpen()) db.close();
    }

}
