/*
 * Reads and writes rows of the periodi table through the database handle from DatabaseHelper,
 * using the same pattern of object-to-row and row-to-object conversion. update matches rows by
 * CodPeriodi. getPeriodisPorRat finds a RAT's periods indirectly: it loads the RAT's ManuTag rows
 * through RepositorioManuTag and queries this table by each tag's CodPeriodi, which is why the
 * Context is kept. comecaTransacao and terminaTransacao must be paired around batched writes.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.Periodi;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioPeriodi implements IRepositorio<Periodi> {

    private static final String NOME_TABELA = "periodi";

    private SQLiteDatabase db;
    /**
     * Kept only so getPeriodisPorRat can build a RepositorioManuTag.
     */
    private Context context;

    public RepositorioPeriodi(Context context) {
        this.context = context;
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        db = helper.getDb();
    }

    @Override
    public ContentValues createContentValues(Periodi objeto) {
        ContentValues values = new ContentValues();
        values.put("CodRegistro", objeto.getCodRegistro());
        values.put("CodPeriodi", objeto.getCodPeriodi());
        values.put("DESCRICAO", objeto.getDescricao());
        values.put("Dias", objeto.getDias());
        values.put("Cor", objeto.getCor());
        values.put("ultima_data_atualizacao", objeto.getUltimaDataAtualizacao());
        return values;
    }

    @Override
    public long insert(Periodi objeto) {
        ContentValues values = createContentValues(objeto);
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(Periodi objeto) {
        ContentValues values = createContentValues(objeto);
        // A row that clashes with a unique or primary key is deleted and replaced; otherwise the
        // row is simply inserted.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // Removes every period row, with no filter.
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(Periodi objeto) {
        ContentValues values = createContentValues(objeto);
        // Every row with this CodPeriodi receives all the values, CodPeriodi included.
        String where = String.format("%s=?", "CodPeriodi");
        String[] whereArgs = { String.valueOf(objeto.getCodPeriodi()) };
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
            return db.query(NOME_TABELA, Periodi.Periodis.COLUNAS, null, null, null, null,
                    null);
        } catch (SQLException e) {
            // A failing query gives null rather than an exception.
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<String, Integer>();
        for (String coluna : Periodi.Periodis.COLUNAS) {
            // Names missing from the cursor map to -1.
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }
        return indices;
    }

    @Override
    public Periodi createObject(Cursor cursor) {
        // Column positions are looked up by name, so the order of the columns in COLUNAS does not
        // matter.
        Map<String, Integer> indices = getIndices(cursor);

        Periodi objeto = new Periodi();
        objeto.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        objeto.setCodPeriodi(cursor.getInt(indices.get("CodPeriodi")));
        objeto.setDescricao(cursor.getString(indices.get("DESCRICAO")));
        objeto.setDias(cursor.getInt(indices.get("Dias")));
        objeto.setCor(cursor.getInt(indices.get("Cor")));
        objeto.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return objeto;
    }

    @Override
    public List<Periodi> listar() {
        Cursor cursor = getCursor();
        List<Periodi> linhas = new ArrayList<Periodi>();

        if (cursor.moveToFirst()) {
            do {
                Periodi obj = createObject(cursor);
                linhas.add(obj);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return linhas;
    }

    public List<Periodi> getPeriodisPorRat(String rat) {
        Cursor cursor = null;
        List<Periodi> lista = new ArrayList<Periodi>();

        // A new repository is created on each call, over the handle DatabaseHelper returns for
        // this context.
        RepositorioManuTag repositorioManuTag = new RepositorioManuTag(context);
        List<ManuTag> contLista = repositorioManuTag.getManuTag(rat);

        // One query per tag, with results in tag order. Two tags with the same CodPeriodi, for
        // example 3 and 3, add that period twice. A RAT with no tags returns an empty list.
        for (ManuTag contrato : contLista) {
            cursor = db.query(NOME_TABELA, Periodi.Periodis.COLUNAS, String.format("%s=?", "CodPeriodi"),
                    new String[]{String.valueOf(contrato.getCodPeriodi())}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Periodi obj = createObject(cursor);
                    lista.add(obj);
                } while (cursor.moveToNext());
            }
            // Each cursor is closed inside the loop before the variable is reused.
            cursor.close();
        }

        return lista;
    }

    public String getUltimaDataAtualizacao() {
        // Returns the greatest value by SQLite's ordering, or "" when the table is empty.
        String sql = "SELECT ultima_data_atualizacao FROM " + NOME_TABELA + " ORDER BY ultima_data_atualizacao DESC LIMIT 1";
        Cursor cursor = db.rawQuery(sql, null);
        Map<String, Integer> indices = getIndices(cursor);
        String ultimaDataAtualizacaoEmpresa = "";
        if (cursor.moveToFirst()) {
            ultimaDataAtualizacaoEmpresa = cursor.getString(indices.get("ultima_data_atualizacao"));
        }
        cursor.close();
        return ultimaDataAtualizacaoEmpresa;
    }

    @Override
    public void comecaTransacao() {
        // A call while a transaction is open on this thread joins it rather than nesting.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean sucesso) {
        // A false sucesso rolls back everything written since comecaTransacao.
        if (db.inTransaction()) {
            if (sucesso) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // A handle that is already closed is left alone.
        if (db != null && db.isOpen())
            db.close();
    }
}
