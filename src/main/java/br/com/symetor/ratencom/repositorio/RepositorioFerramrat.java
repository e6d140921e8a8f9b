/*
 * Stores and reads Ferramrat records in the SQLite table ferramrat, following the same pattern as
 * the other repositories: createContentValues and createObject map between objects and the columns
 * named in Ferramrat.Ferramrats.COLUNAS. Listing runs a query, builds an object from each row, and
 * closes the cursor. comecaTransacao and terminaTransacao wrap a group of writes, and fecharDB
 * closes the database handle this instance uses.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.Ferramrat;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioFerramrat implements IRepositorio<Ferramrat> {

    private static final String NOME_TABELA = "ferramrat";
    private SQLiteDatabase db;

    public RepositorioFerramrat(Context context) {

        DatabaseHelper db_helper = DatabaseHelper.getInstance(context);
        db = db_helper.getDb();
    }

    @Override
    public ContentValues createContentValues(Ferramrat ferramrat) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("CodRegistro", ferramrat.getCodRegistro());
        contentValues.put("Chave", ferramrat.getChave());
        contentValues.put("CodEmpresa", ferramrat.getCodEmpresa());
        contentValues.put("RAT", ferramrat.getRat());
        contentValues.put("CodFerramenta", ferramrat.getCodFerramenta());
        contentValues.put("CodTecnico", ferramrat.getCodTecnico());
        contentValues.put("CODOS", ferramrat.getCodOs());

        return contentValues;
    }

    @Override
    public long insert(Ferramrat ferramrat) {

        ContentValues contentValues = createContentValues(ferramrat);
        return this.db.insert(NOME_TABELA, "", contentValues);
    }

    @Override
    public long insertOrUpdate(Ferramrat ferramrat) {
        ContentValues contentValues = createContentValues(ferramrat);
        // If the row breaks a unique or primary key constraint, it replaces the existing row. The
        // call returns the row ID, or -1 on error.
        return this.db.insertWithOnConflict(NOME_TABELA, "", contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        return this.db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(Ferramrat ferramrat) {
        ContentValues contentValues = createContentValues(ferramrat);
        // Rows are matched by Chave, and every column, Chave included, is rewritten from the
        // object. The call returns the number of rows changed.
        String condicao = String.format("%s=?", "Chave");
        String[] argumentos = new String[]{String.valueOf(ferramrat.getChave())};

        return db.update(NOME_TABELA, contentValues, condicao, argumentos);
    }

    // Retorna true quando a tabela possui registros.
    @Override
    public boolean isEmpty() {
        // The result is true only when COUNT(*) returns zero.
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

    @Override
    public Cursor getCursor() {
        try {
            return db.query(NOME_TABELA, Ferramrat.Ferramrats.COLUNAS, null, null, null, null, null);
        } catch (SQLException ex) {
            // A failed query returns null instead of throwing.
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> iMap = new HashMap<>();
        // A column missing from the cursor maps to -1, so createObject needs a cursor with all of
        // COLUNAS.
        for (String coluna : Ferramrat.Ferramrats.COLUNAS) {
            iMap.put(coluna, cursor.getColumnIndex(coluna));
        }
        return iMap;
    }

    @Override
    public Ferramrat createObject(Cursor cursor) {

        Map<String, Integer> indexMap = getIndices(cursor);

        Ferramrat ferramrat = new Ferramrat();
        // CodRegistro and Chave are read as integers and the other columns as text, matching the
        // setter types.
        ferramrat.setCodRegistro(cursor.getInt(indexMap.get("CodRegistro")));
        ferramrat.setChave(cursor.getInt(indexMap.get("Chave")));
        ferramrat.setCodEmpresa(cursor.getString(indexMap.get("CodEmpresa")));
        ferramrat.setRat(cursor.getString(indexMap.get("RAT")));
        ferramrat.setCodFerramenta(cursor.getString(indexMap.get("CodFerramenta")));
        ferramrat.setCodTecnico(cursor.getString(indexMap.get("CodTecnico")));
        ferramrat.setCodOs(cursor.getString(indexMap.get("CODOS")));
        return ferramrat;

    }

    @Override
    public List<Ferramrat> listar() {
        Cursor cursor = getCursor();
        List<Ferramrat> ferramrats = new ArrayList<>();

        // An empty table gives an empty list, since moveToFirst returns false. No order is
        // requested.
        if (cursor.moveToFirst()) {
            do {
                Ferramrat ferramrat = createObject(cursor);
                ferramrats.add(ferramrat);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ferramrats;
    }

    @Override
    public  void comecaTransacao() {
        // A transaction that is already open is reused, so one terminaTransacao call ends the
        // whole group.
        if(!this.db.inTransaction()) {
            this.db.beginTransaction();
        }
    }

    @Override
    public  void terminaTransacao(boolean transacaoSucesso) {
        if(this.db.inTransaction()) {
            // Without setTransactionSuccessful, endTransaction rolls back every write since
            // comecaTransacao. When no transaction is open, nothing happens.
            if(transacaoSucesso) {
                this.db.setTransactionSuccessful();
            }

            this.db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {

        // After the handle is closed, other methods on this instance act on a closed database.
        if (this.db != null && this.db.isOpen()) {
            this.db.close();
        }
    }
}
