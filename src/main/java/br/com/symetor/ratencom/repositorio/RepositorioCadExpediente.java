/*
 * Saves and loads work-schedule records in the SQLite table cadexpediente. The object's start, end
 * and lunch hours map to the columns HrIncio1, HrFim1 and HrAlmoco1. createContentValues builds
 * the column values for insert, replace and update. getCursor, getIndices and createObject turn
 * rows back into CadExpediente objects for listar. The repository shares one connection from
 * DatabaseHelper, whose transactions are opened and closed through comecaTransacao and
 * terminaTransacao.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadExpediente;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadExpediente implements IRepositorio<CadExpediente>{

    private static final String NOME_TABELA = "cadexpediente";

    private SQLiteDatabase db;

    public RepositorioCadExpediente(Context contexto){
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(contexto);
        db = dbHelper.getDb();
    }

    @Override
    public ContentValues createContentValues(CadExpediente obj) {

        ContentValues values = new ContentValues();

        // Getter names and column names differ: getHrIncio goes to HrIncio1, and createObject
        // reads the same suffixed names back.
        values.put("CodRegistro", obj.getCodRegistro());
        values.put("CodExpediente", obj.getCodExpediente());
        values.put("HrIncio1", obj.getHrIncio());
        values.put("HrFim1", obj.getHrFim());
        values.put("HrAlmoco1", obj.getHrAlmoco());

        return values;

    }

    /**
     * Returns the new row ID, or -1 when SQLite rejects the row.
     */
    @Override
    public long insert(CadExpediente obj) {

        ContentValues values = createContentValues(obj);

        return db.insert(NOME_TABELA, "", values);

    }

    /**
     * A row that breaks a UNIQUE or PRIMARY KEY constraint replaces the old one outright rather
     * than merging fields.
     */
    @Override
    public long insertOrUpdate(CadExpediente obj){

        ContentValues values = createContentValues(obj);

        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes all rows; no filter is applied.
     */
    public int deleteTudo(){
        return db.delete(NOME_TABELA, null, null);
    }

    /**
     * Keyed on CodExpediente: every column of the matching rows is overwritten. Returns 0 when no
     * row matches, and no row is created.
     */
    @Override
    public int update(CadExpediente obj) {

        ContentValues values = createContentValues(obj);

        return db.update(NOME_TABELA, values, String.format("%s=?", "CodExpediente"), new String[] {String.valueOf(obj.getCodExpediente())});

    }


    @Override
    public boolean isEmpty() {

        return count() == 0;

    }

    @Override
    public long count() {

        String sql = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);

        SQLiteStatement statement = db.compileStatement(sql);

        long count = statement.simpleQueryForLong();

        statement.close();

        return count;

    }


    /**
     * All rows, columns from CadExpedientes.COLUNAS, no ordering. If SQLException is thrown, null
     * comes back.
     */
    @Override
    public Cursor getCursor(){

        Cursor cursor = null;

        try {
            cursor = db.query(NOME_TABELA,
                    CadExpediente.CadExpedientes.COLUNAS,
                    null,
                    null,
                    null,
                    null,
                    null);
        } catch (SQLException e) {

        }

        return cursor;

    }

    /**
     * Any column missing from the cursor maps to -1.
     */
    @Override
    public Map<String, Integer> getIndices(Cursor cursor){

        Map<String, Integer> colunas = new HashMap<String, Integer>();

        for (String str : CadExpediente.CadExpedientes.COLUNAS){
            colunas.put(str, cursor.getColumnIndex(str));
        }

        return colunas;

    }

    /**
     * Reads the current row only; the caller must have moved the cursor onto a row. CodRegistro
     * and CodExpediente are read as ints.
     */
    @Override
    public CadExpediente createObject(Cursor cursor) {

        Map<String, Integer> colunas = getIndices(cursor);

        CadExpediente obj = new CadExpediente();

        obj.setCodRegistro(cursor.getInt(colunas.get("CodRegistro")));
        obj.setCodExpediente(cursor.getInt(colunas.get("CodExpediente")));
        obj.setHrIncio(cursor.getString(colunas.get("HrIncio1")));
        obj.setHrFim(cursor.getString(colunas.get("HrFim1")));
        obj.setHrAlmoco(cursor.getString(colunas.get("HrAlmoco1")));

        return obj;

    }


    /**
     * Collects every row from first to last and closes the cursor; an empty table yields an empty
     * list.
     */
    @Override
    public List<CadExpediente> listar(){

        Cursor cursor = getCursor();

        List<CadExpediente> lista = new ArrayList<CadExpediente>();

        if (cursor.moveToFirst()){
            do {
                lista.add(createObject(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lista;

    }

    /**
     * Does nothing if a transaction is already active on the connection, so nested callers share
     * it.
     */
    @Override
    public void comecaTransacao() {
        if (!db.inTransaction()){
            db.beginTransaction();
        }
    }

    /**
     * Commits only when sucesso is true; otherwise endTransaction rolls back everything since the
     * transaction began.
     */
    @Override
    public void terminaTransacao(boolean sucesso) {
        if (db.inTransaction()) {
            if (sucesso) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    /**
     * Closes the connection for every holder of this SQLiteDatabase instance.
     */
    @Override
    public void fecharDB() {

        if (db != null && db.isOpen()){
            db.close();
        }

    }

}
