/*
 * Stores and reads CDContr records in the SQLite table cdcontr through a database handle taken
 * from DatabaseHelper in the constructor. Writes go through createContentValues, which maps each
 * object field to its column. Reads go through getCursor or a filtered query, after which
 * getIndices and createObject turn each cursor row back into a CDContr. The emission date is
 * written as text by Data.dateToStringSQL and parsed back by Data.stringSQLToDate, so both must
 * agree on that format. comecaTransacao and terminaTransacao bracket batches of writes, and
 * fecharDB closes the handle, after which the other methods can no longer use it.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CDContr;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCDContr implements IRepositorio<CDContr> {

    private static final String NOME_TABELA = "cdcontr";
    /**
     * Set once in the constructor and used by every query and write; fecharDB closes it but leaves
     * the reference in place.
     */
    private SQLiteDatabase db;

    public RepositorioCDContr(Context context) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        db = dbHelper.getDb();
    }

    /**
     * Puts one column/value pair for each of the eleven fields, key columns included, so insert,
     * insertOrUpdate and update all write the whole row; a null value is stored as SQL NULL.
     */
    public ContentValues createContentValues(CDContr c) {
        ContentValues cv = new ContentValues();

        cv.put("CodRegistro", c.getCodRegistro());
        cv.put("CodEmpresa", c.getCodEmpresa());
        cv.put("Proposta", c.getProposta());
        cv.put("CodCliente", c.getCodCliente());
        cv.put("Contrato", c.getContrato());
        cv.put("nome", c.getNome());
        cv.put("GMGS", c.getGmgs());
        cv.put("GCli", c.getGcli());
        cv.put("Ativo", c.getAtivo());
        cv.put("Dt_Emissao", Data.dateToStringSQL(c.getDtEmissao()));
        cv.put("ultima_data_atualizacao", c.getUltimaDataAtualizacao());

        return cv;
    }

    public long insert(CDContr c) {
        ContentValues cv = createContentValues(c);
        // db.insert returns the new row id, or -1 if SQLite rejects the row, for example on a
        // constraint violation.
        return db.insert(NOME_TABELA, "", cv);
    }

    public long insertOrUpdate(CDContr cdContr) {
        ContentValues cv = createContentValues(cdContr);

        // With CONFLICT_REPLACE, a row that clashes with a unique or primary-key constraint of the
        // table is deleted and this one is inserted in its place, so writing the same record twice
        // does not fail; the result is the row id, or -1 on error.
        return db.insertWithOnConflict(NOME_TABELA, "", cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // apaga todo o conteudo da tabela e retorna a quantidade de linhas apagadas
        return db.delete(NOME_TABELA, null, null);
    }

    public int update(CDContr c) {
        ContentValues cv = createContentValues(c);

        // These six columns pick the row to change; because cv carries the same six values, only
        // GMGS, GCli, Ativo, Dt_Emissao and ultima_data_atualizacao can actually change.
        String where = String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=? AND %s=?",
                "CodRegistro",
                "CodEmpresa",
                "Proposta",
                "CodCliente",
                "Contrato",
                "nome");

        String[] whereArgs = {
                c.getCodRegistro(),
                c.getCodEmpresa(),
                c.getProposta(),
                c.getCodCliente(),
                c.getContrato(),
                c.getNome()
        };

        // Returns the number of rows changed, 0 when no row matches all six values.
        return db.update(NOME_TABELA, cv, where, whereArgs);
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    /**
     * Compiles a fresh COUNT(*) statement on each call and closes it before returning;
     * simpleQueryForLong reads the single value of the one result row, e.g. 0 for an empty table,
     * which isEmpty relies on.
     */
    public long count() {
        long count;
        SQLiteStatement countStatement = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
        count = countStatement.simpleQueryForLong();

        countStatement.close();
        return count;
    }

    /**
     * Returns every row with the columns in CDContr.CDContrs.COLUNAS, in no set order; the caller
     * owns the cursor and must close it, and an SQLException yields null instead of a cursor.
     */
    public Cursor getCursor() {
        Cursor cursor;
        try {
            cursor = db.query(NOME_TABELA, CDContr.CDContrs.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            cursor = null;
        }
        return cursor;
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<String, Integer>();
        for (String nomeColuna : CDContr.CDContrs.COLUNAS) {
            indices.put(nomeColuna, cursor.getColumnIndex(nomeColuna));
        }
        return indices;
    }

    @Override
    public CDContr createObject(Cursor cursor) {
        CDContr cdContr;
        Map<String, Integer> indices = getIndices(cursor);
        cdContr = new CDContr();
        cdContr.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        cdContr.setCodEmpresa(cursor.getString(indices.get("CodEmpresa")));
        cdContr.setProposta(cursor.getString(indices.get("Proposta")));
        cdContr.setCodCliente(cursor.getString(indices.get("CodCliente")));
        cdContr.setContrato(cursor.getString(indices.get("Contrato")));
        cdContr.setNome(cursor.getString(indices.get("nome")));
        cdContr.setGmgs(cursor.getString(indices.get("GMGS")));
        cdContr.setGcli(cursor.getString(indices.get("GCli")));
        cdContr.setAtivo(cursor.getString(indices.get("Ativo")));
        cdContr.setDtEmissao(Data.stringSQLToDate(cursor.getString(indices.get("Dt_Emissao"))));
        cdContr.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return cdContr;
    }

    /**
     * Walks the cursor from the first row to the last, converting each one, then closes it; an
     * empty table gives an empty list.
     */
    public List<CDContr> listar() {
        CDContr cdContr;
        Cursor cursor = getCursor();
        List<CDContr> cdContrs = new ArrayList<CDContr>();

        if (cursor.moveToFirst()) {
            do {
                cdContr = createObject(cursor);
                cdContrs.add(cdContr);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cdContrs;
    }

    public List<CDContr> listarPorCliente(String CodCliente) {
        CDContr cdContr;
        // Rows whose Contrato or GMGS is NULL are dropped along with those holding '', because in
        // SQL the test NULL <> '' is not true.
        Cursor cursor = db.query(NOME_TABELA, CDContr.CDContrs.COLUNAS,
                String.format("%s=? AND %s <> '' AND %s <> ''", "CodCliente", "Contrato", "GMGS"),
                new String[]{CodCliente}, null, null, null);
        List<CDContr> cdContrs = new ArrayList<CDContr>();

        if (cursor.moveToFirst()) {
            do {
                cdContr = createObject(cursor);
                cdContrs.add(cdContr);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cdContrs;
    }


    public CDContr getCDContr(String codRegistro, String codEmpresa, String codCliente, String contrato) {
        CDContr cdContr = null;

        // retorna a proposta de maior numero
        Cursor cursor = db.query(NOME_TABELA, CDContr.CDContrs.COLUNAS,
                String.format("%s=? AND %s=? AND %s=? AND %s=?", "CodRegistro", "CodEmpresa", "CodCliente", "Contrato"),
                new String[]{codRegistro, codEmpresa, codCliente, contrato}, null, null, String.format("%s DESC", "Proposta"));

        // Only the first row of the descending order is read, so among several matching proposals
        // the one sorting highest is returned; null comes back when nothing matches the four keys.
        if (cursor.moveToFirst()) {
            cdContr = createObject(cursor);
        }

        cursor.close();
        return cdContr;
    }

    /**
     * Like the four-key lookup, but the proposal number narrows it to a single row; returns null
     * when nothing matches.
     */
    public CDContr getCDContr(String codRegistro, String codEmpresa, String codCliente, String contrato, String numeroProposta) {
        CDContr cdContr = null;

        Cursor cursor = db.query(NOME_TABELA, CDContr.CDContrs.COLUNAS,
                String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=?", "CodRegistro", "CodEmpresa", "CodCliente", "Contrato", "Proposta"),
                new String[]{codRegistro, codEmpresa, codCliente, contrato, numeroProposta}, null, null, null);

        if (cursor.moveToFirst()) {
            cdContr = createObject(cursor);
        }

        cursor.close();
        return cdContr;
    }

    /**
     * Only the ultima_data_atualizacao column is selected, so the index map holds -1 for every
     * other name, but only this key is read. SQLite places NULLs last in descending order, so a
     * non-null value is returned whenever any row has one, and an empty table gives "".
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
     * Begins a transaction only if this handle has none open, so a second call joins the running
     * transaction instead of nesting one, and terminaTransacao then ends that outer transaction.
     */
    public void comecaTransacao() {
        if (!db.inTransaction()) db.beginTransaction();
    }

    /**
     * Passing false ends the transaction without marking it successful, so every write since
     * comecaTransacao is rolled back; with no open transaction the call does nothing.
     */
    public void terminaTransacao(boolean marcaTransacaoBemSucedida) {
        if (db.inTransaction()) {
            if (marcaTransacaoBemSucedida) db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * db still points at the closed handle afterwards, so any later call on this instance fails.
     */
    public void fecharDB() {
        if (db != null && db.isOpen()) db.close();
    }

}
