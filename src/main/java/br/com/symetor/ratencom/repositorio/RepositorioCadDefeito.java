/*
 * Stores and reads defect records in the SQLite table caddefeito, mapping each CadDefeito field to
 * a column of the same name. Writes build their column values with createContentValues. Reads take
 * rows from getCursor or a raw query and turn each one back into an object through getIndices and
 * createObject. Every method uses the one SQLiteDatabase taken from DatabaseHelper in the
 * constructor. Once fecharDB runs, the other methods cannot use it. comecaTransacao and
 * terminaTransacao are meant to be called as a pair around a batch of writes.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadDefeito;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadDefeito implements IRepositorio<CadDefeito>{

    private static final String NOME_TABELA = "caddefeito";

    private SQLiteDatabase db;

    public RepositorioCadDefeito(Context contexto){
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(contexto);
        db = dbHelper.getDb();
    }

    @Override
    public ContentValues createContentValues(CadDefeito obj) {

        ContentValues values = new ContentValues();

        values.put("CodRegistro", obj.getCodRegistro());
        values.put("Chave", obj.getChave());
        values.put("CodDefeito", obj.getCodDefeito());
        values.put("Descricao", obj.getDescricao());
        values.put("CodTpEquip", obj.getCodTpEquip());
        values.put("DescricaoSolucao", obj.getDescricaoSolucao());
        values.put("ultima_data_atualizacao", obj.getUltimaDataAtualizacao());

        return values;

    }

    /**
     * Returns the new row ID, or -1 if the insert fails.
     */
    @Override
    public long insert(CadDefeito obj) {

        ContentValues values = createContentValues(obj);

        return db.insert(NOME_TABELA, "", values);

    }

    /**
     * If the row breaks a UNIQUE or PRIMARY KEY constraint, SQLite deletes the existing row and
     * inserts this one, so fields that are not set on obj do not keep their old values.
     */
    @Override
    public long insertOrUpdate(CadDefeito obj){

        ContentValues values = createContentValues(obj);

        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * With no where clause, every row in the table is removed.
     */
    public int deleteTudo(){
        return db.delete(NOME_TABELA, null, null);
    }

    /**
     * Matches rows by CodDefeito and rewrites every column, CodDefeito included. Returns the
     * number of rows changed, which is 0 when no row has that code; nothing is inserted in that
     * case.
     */
    @Override
    public int update(CadDefeito obj) {

        ContentValues values = createContentValues(obj);

        return db.update(NOME_TABELA, values, String.format("%s=?", "CodDefeito"), new String[] {String.valueOf(obj.getCodDefeito())});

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
     * Selects the columns in CadDefeitos.COLUNAS from every row, with no filter or ORDER BY. If
     * the query throws SQLException, null is returned.
     */
    @Override
    public Cursor getCursor(){

        Cursor cursor = null;

        try {
            cursor = db.query(NOME_TABELA,
                    CadDefeito.CadDefeitos.COLUNAS,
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
     * Maps each name in COLUNAS to its position in this cursor. getColumnIndex gives -1 for a name
     * the cursor does not contain.
     */
    @Override
    public Map<String, Integer> getIndices(Cursor cursor){

        Map<String, Integer> colunas = new HashMap<String, Integer>();

        for (String str : CadDefeito.CadDefeitos.COLUNAS){
            colunas.put(str, cursor.getColumnIndex(str));
        }

        return colunas;

    }

    /**
     * Reads the row the cursor is on now and does not move the cursor, so the caller must position
     * it first. The index map is rebuilt for each row.
     */
    @Override
    public CadDefeito createObject(Cursor cursor) {

        Map<String, Integer> colunas = getIndices(cursor);

        CadDefeito obj = new CadDefeito();

        obj.setCodRegistro(cursor.getString(colunas.get("CodRegistro")));
        obj.setChave(cursor.getInt(colunas.get("Chave")));
        obj.setCodDefeito(cursor.getString(colunas.get("CodDefeito")));
        obj.setDescricao(cursor.getString(colunas.get("Descricao")));
        obj.setCodTpEquip(cursor.getInt(colunas.get("CodTpEquip")));
        obj.setDescricaoSolucao(cursor.getString(colunas.get("DescricaoSolucao")));
        obj.setUltimaDataAtualizacao(cursor.getString(colunas.get("ultima_data_atualizacao")));

        return obj;

    }


    /**
     * Walks the cursor from the first row to the last, building one object per row, then closes
     * the cursor. An empty table gives an empty list.
     */
    @Override
    public List<CadDefeito> listar(){

        Cursor cursor = getCursor();

        List<CadDefeito> lista = new ArrayList<CadDefeito>();

        if (cursor.moveToFirst()){
            do {
                lista.add(createObject(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lista;

    }

    /**
     * Picks the largest value by SQLite text ordering. That is the latest date only if the stored
     * text sorts in date order, for example "2020-03-01" before "2020-10-01". An empty table
     * returns "".
     */
    public String getUltimaDataAtualizacao() {

        String sql = String.format("SELECT %s FROM %s ORDER BY %s DESC LIMIT 1", "ultima_data_atualizacao", NOME_TABELA, "ultima_data_atualizacao");

        Cursor cursor = db.rawQuery(sql, null);

        Map<String, Integer> indices = getIndices(cursor);

        String data = "";

        if (cursor.moveToFirst()){
            data = cursor.getString(indices.get("ultima_data_atualizacao"));
        }

        cursor.close();

        return data;

    }

    /**
     * Begins a transaction only when none is active on this connection, so a second call joins the
     * open transaction instead of nesting.
     */
    @Override
    public void comecaTransacao() {
        if (!db.inTransaction()){
            db.beginTransaction();
        }
    }

    /**
     * Without setTransactionSuccessful, endTransaction rolls back every change made since
     * beginTransaction. This ends whatever transaction is open on the connection, even one begun
     * by another caller.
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
     * Any other holder of this same SQLiteDatabase instance also sees it closed.
     */
    @Override
    public void fecharDB() {

        if (db != null && db.isOpen()){
            db.close();
        }

    }

}
