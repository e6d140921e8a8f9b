/*
 * Reads and writes rows of the procedcont table through the database handle from DatabaseHelper,
 * using the same conversion pattern as the other repositories. createContentValues builds a row
 * from an object, and createObject rebuilds the object using column positions from getIndices.
 * update matches a row by a compound key of Codempresa, CodEquipamento, CodProcedimento,
 * CodContrato and NumeroProposta. comecaTransacao and terminaTransacao must be called as a pair
 * around batched writes.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.ProcedCont;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioProcedCont implements IRepositorio<ProcedCont> {

    private static final String NOME_TABELA = "procedcont";

    private SQLiteDatabase db;

    public RepositorioProcedCont(Context context) {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        db = helper.getDb();
    }

    @Override
    public ContentValues createContentValues(ProcedCont objeto) {
        ContentValues values = new ContentValues();
        values.put("CodRegistro", objeto.getCodRegistro());
        // The key "Codempresa" is spelled as it is read in createObject and used in update; the
        // spellings must stay identical.
        values.put("Codempresa", objeto.getCodempresa());
        values.put("CodEquipamento", objeto.getCodEquipamento());
        values.put("CodProcedimento", objeto.getCodProcedimento());
        values.put("CodContrato", objeto.getCodContrato());
        values.put("Ordem", objeto.getOrdem());
        values.put("CodPeriodi", objeto.getCodPeriodi());
        values.put("NumAditivo", objeto.getNumAditivo());
        values.put("NumeroProposta", objeto.getNumeroProposta());
        values.put("ultima_data_atualizacao", objeto.getUltimaDataAtualizacao());
        return values;
    }

    @Override
    public long insert(ProcedCont objeto) {
        ContentValues values = createContentValues(objeto);
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(ProcedCont objeto) {
        ContentValues values = createContentValues(objeto);
        // A clash with a unique or primary key replaces the old row; otherwise the row is
        // inserted.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // Removes every row, with no filter.
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(ProcedCont objeto) {
        ContentValues values = createContentValues(objeto);
        // Only rows matching all five columns are changed, for example Codempresa "1",
        // CodEquipamento 10, CodProcedimento 5, the same contract and the same proposal. A row
        // differing in any one of them is left alone.
        String where = String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=?", "Codempresa", "CodEquipamento", "CodProcedimento", "CodContrato", "NumeroProposta");
        // The two int keys are turned into text for binding. A null in any of the three String
        // keys makes the bind throw IllegalArgumentException.
        String[] whereArgs = {objeto.getCodempresa(), String.valueOf(objeto.getCodEquipamento()), String.valueOf(objeto.getCodProcedimento()), objeto.getCodContrato(), objeto.getNumeroProposta()};
        // Returns the number of rows changed, which is 0 when the key matches none.
        return db.update(NOME_TABELA, values, where, whereArgs);
    }

    @Override
    public boolean isEmpty() {
        // Counts all rows of the table on each call.
        return (this.count() == 0);
    }

    @Override
    public long count() {
        SQLiteStatement sql = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
        long count = sql.simpleQueryForLong();
        sql.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            return db.query(NOME_TABELA, ProcedCont.ProcedConts.COLUNAS, null, null, null, null,
                    null);
        } catch (SQLException e) {
            // A failing query gives null instead of an exception.
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<String, Integer>();
        for (String coluna : ProcedCont.ProcedConts.COLUNAS) {
            // A name absent from the cursor maps to -1.
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }
        return indices;
    }

    @Override
    public ProcedCont createObject(Cursor cursor) {
        // The map is rebuilt for each row, because only the cursor is passed in.
        Map<String, Integer> indices = getIndices(cursor);

        ProcedCont objeto = new ProcedCont();
        objeto.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        objeto.setCodempresa(cursor.getString(indices.get("Codempresa")));
        // CodEquipamento, CodProcedimento, Ordem and CodPeriodi are read as ints; the other fields
        // are read as strings.
        objeto.setCodEquipamento(cursor.getInt(indices.get("CodEquipamento")));
        objeto.setCodProcedimento(cursor.getInt(indices.get("CodProcedimento")));
        objeto.setCodContrato(cursor.getString(indices.get("CodContrato")));
        objeto.setOrdem(cursor.getInt(indices.get("Ordem")));
        objeto.setCodPeriodi(cursor.getInt(indices.get("CodPeriodi")));
        objeto.setNumAditivo(cursor.getString(indices.get("NumAditivo")));
        objeto.setNumeroProposta(cursor.getString(indices.get("NumeroProposta")));
        objeto.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return objeto;
    }

    @Override
    public List<ProcedCont> listar() {
        Cursor cursor = getCursor();
        List<ProcedCont> linhas = new ArrayList<ProcedCont>();

        // An empty table makes moveToFirst false and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                ProcedCont obj = createObject(cursor);
                linhas.add(obj);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return linhas;
    }

    public String getUltimaDataAtualizacao() {
        // DESC LIMIT 1 returns the greatest value by SQLite's ordering, which for text is lexical.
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
        if (!db.inTransaction()) {
            // Begins only when no transaction is open on this thread, so nested calls share the
            // outer one.
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean sucesso) {
        if (db.inTransaction()) {
            if (sucesso) {
                db.setTransactionSuccessful();
            }
            // Without the success mark, endTransaction rolls back the writes. When no transaction
            // is open, the call does nothing.
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // A second call does nothing.
        if (db != null && db.isOpen())
            db.close();
    }

}
