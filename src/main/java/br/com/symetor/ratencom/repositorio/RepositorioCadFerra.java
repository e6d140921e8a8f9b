/*
 * Persists tool records in the SQLite table cadferra, turning CadFerra objects into rows and back.
 * createContentValues and createObject are the two ends of that mapping. Dates go through the Data
 * helper as text, and the estimated value is read as a double. Single rows are addressed by Chave
 * for update, and insertOrUpdate relies on the table's own constraints to replace an existing row.
 * Every operation runs on the one connection from DatabaseHelper. A batch of writes is wrapped by
 * calling comecaTransacao first and terminaTransacao last.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadFerra;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadFerra implements IRepositorio<CadFerra>{

    private static final String NOME_TABELA = "cadferra";

    /**
     * Connection obtained once in the constructor. All reads, writes and transaction calls in this
     * class use it.
     */
    private SQLiteDatabase db;

    public RepositorioCadFerra(Context contexto){
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(contexto);
        db = dbHelper.getDb();
    }

    @Override
    public ContentValues createContentValues(CadFerra obj) {

        ContentValues values = new ContentValues();

        values.put("CodRegistro", obj.getCodRegistro());
        values.put("Chave", obj.getChave());
        values.put("CodFerramenta", obj.getCodFerramenta());
        values.put("Descricao", obj.getDescricao());
        values.put("Estado", obj.getEstado());
        values.put("Serial", obj.getSerial());
        values.put("Ativo", obj.getAtivo());
        values.put("Patrimonio", obj.getPatrimonio());
        values.put("Localizacao", obj.getLocalizacao());
        values.put("TipoFerramenta", obj.getTipoFerramenta());
        values.put("Unidade", obj.getUnidade());
        values.put("ValorEstimado", obj.getValorEstimado());
        // Dates are stored as text through Data.dateToStringSQL and read back through
        // Data.stringSQLToDate. Both must agree on the format, or the values will not round-trip.
        values.put("DataAquisicao", Data.dateToStringSQL(obj.getDataAquisicao()));
        values.put("ExpectativaVidautil", obj.getExpectativaVidautil());
        values.put("DtUltAfericao", Data.dateToStringSQL(obj.getDtUltAfericao()));

        return values;

    }

    /**
     * Returns the row ID of the new tool, or -1 if the insert fails.
     */
    @Override
    public long insert(CadFerra obj) {

        ContentValues values = createContentValues(obj);

        return db.insert(NOME_TABELA, "", values);

    }

    /**
     * When the values break a UNIQUE or PRIMARY KEY constraint, SQLite deletes the conflicting row
     * first, so the stored row holds exactly these values.
     */
    @Override
    public long insertOrUpdate(CadFerra obj){

        ContentValues values = createContentValues(obj);

        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Clears the table; the null where clause matches every row.
     */
    public int deleteTudo(){
        return db.delete(NOME_TABELA, null, null);
    }

    /**
     * Rows are matched by Chave, not CodFerramenta, and all columns are rewritten, Chave included.
     * Returns the number of rows updated; 0 means no tool has that Chave, and nothing is inserted.
     */
    @Override
    public int update(CadFerra obj) {

        ContentValues values = createContentValues(obj);

        return db.update(NOME_TABELA, values, String.format("%s=?", "Chave"), new String[] {String.valueOf(obj.getChave())});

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
     * Reads every row's CadFerras.COLUNAS columns with no filter or order. A SQLException results
     * in null.
     */
    @Override
    public Cursor getCursor(){

        Cursor cursor = null;

        try {
            cursor = db.query(NOME_TABELA,
                    CadFerra.CadFerras.COLUNAS,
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
     * Each listed column name maps to its cursor position, or to -1 when the cursor lacks that
     * column.
     */
    @Override
    public Map<String, Integer> getIndices(Cursor cursor){

        Map<String, Integer> colunas = new HashMap<String, Integer>();

        for (String str : CadFerra.CadFerras.COLUNAS){
            colunas.put(str, cursor.getColumnIndex(str));
        }

        return colunas;

    }

    /**
     * Builds the object from the cursor's current row without advancing it. The index map is
     * recomputed on every call.
     */
    @Override
    public CadFerra createObject(Cursor cursor) {

        Map<String, Integer> colunas = getIndices(cursor);

        CadFerra obj = new CadFerra();

        obj.setCodRegistro(cursor.getInt(colunas.get("CodRegistro")));
        obj.setChave(cursor.getInt(colunas.get("Chave")));
        obj.setCodFerramenta(cursor.getString(colunas.get("CodFerramenta")));
        obj.setDescricao(cursor.getString(colunas.get("Descricao")));
        obj.setEstado(cursor.getString(colunas.get("Estado")));
        obj.setSerial(cursor.getString(colunas.get("Serial")));
        obj.setAtivo(cursor.getString(colunas.get("Ativo")));
        obj.setPatrimonio(cursor.getString(colunas.get("Patrimonio")));
        obj.setLocalizacao(cursor.getString(colunas.get("Localizacao")));
        obj.setTipoFerramenta(cursor.getString(colunas.get("TipoFerramenta")));
        obj.setUnidade(cursor.getString(colunas.get("Unidade")));
        // getDouble returns the column as a double.
        obj.setValorEstimado(cursor.getDouble(colunas.get("ValorEstimado")));
        // Parsing mirrors the Data.dateToStringSQL call in createContentValues.
        obj.setDataAquisicao(Data.stringSQLToDate(
                cursor.getString(colunas.get("DataAquisicao"))));
        // The expected useful life is read as an int.
        obj.setExpectativaVidautil(cursor.getInt(colunas.get("ExpectativaVidautil")));
        obj.setDtUltAfericao(Data.stringSQLToDate(
                cursor.getString(colunas.get("DtUltAfericao"))));

        return obj;

    }


    /**
     * Converts each row in turn, then closes the cursor; an empty table returns an empty list.
     */
    @Override
    public List<CadFerra> listar(){

        Cursor cursor = getCursor();

        List<CadFerra> lista = new ArrayList<CadFerra>();

        if (cursor.moveToFirst()){
            do {
                lista.add(createObject(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lista;

    }

    /**
     * Starts a transaction only when none is active, so an outer caller's transaction is reused
     * rather than nested.
     */
    @Override
    public void comecaTransacao() {
        if (!db.inTransaction()){
            db.beginTransaction();
        }
    }

    /**
     * endTransaction commits only if setTransactionSuccessful ran first; with sucesso false, all
     * writes since the start are rolled back.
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
     * After closing, this repository and any other holder of the same SQLiteDatabase instance can
     * no longer use it.
     */
    @Override
    public void fecharDB() {

        if (db != null && db.isOpen()){
            db.close();
        }

    }

}
