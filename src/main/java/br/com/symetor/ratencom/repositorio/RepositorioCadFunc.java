/*
 * Maps CadFunc objects to and from rows of the cadfunc SQLite table, using the database handle
 * that DatabaseHelper supplies at construction. Writes go through createContentValues, which puts
 * each field under a named column. Reads go through getIndices and createObject, which resolve
 * column positions on a cursor and rebuild an object. The column names in both methods and in
 * CadFunc.CadFuncs.COLUNAS must therefore match. Lookups filter by employee code, name, dismissal
 * date and class, or by RAT through the agendatec table, and writes can be grouped with
 * comecaTransacao and terminaTransacao.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.AgendaTec;
import br.com.symetor.ratencom.classe.CadFunc;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.lang.String.format;

public class RepositorioCadFunc implements IRepositorio<CadFunc> {
    private static final String NOME_TABELA = "cadfunc";
    /**
     * Every method uses this handle; after fecharDB closes it, further calls through this
     * repository fail.
     */
    private SQLiteDatabase db;
    /**
     * Kept only so getTecnicos can build a RepositorioAgendaTec on the same context.
     */
    private Context contexto;

    public RepositorioCadFunc(Context context) {
        db = DatabaseHelper.getInstance(context).getDb();
        contexto = context;
    }

    @Override
    public ContentValues createContentValues(CadFunc cadFunc) {
        ContentValues values = new ContentValues();
        values.put("CodRegistro", cadFunc.getCodRegistro());
        values.put("CodFuncionario", cadFunc.getCodFuncionario());
        values.put("Nome", cadFunc.getNome());
        values.put("Endereco", cadFunc.getEndereco());
        values.put("Bairro", cadFunc.getBairro());
        values.put("CodCidade", cadFunc.getCodCidade());
        values.put("Estado", cadFunc.getEstado());
        values.put("CEP", cadFunc.getCep());
        values.put("Telefone1", cadFunc.getTelefone1());
        values.put("CPF", cadFunc.getCpf());
        // Dates are written as text by Data.dateToStringSQL and read back by Data.stringSQLToDate in
        // createObject, so both must agree on one format.
        values.put("Dt_Demissao", Data.dateToStringSQL(cadFunc.getDtDemissao()));
        values.put("ClasFunc", cadFunc.getClasFunc());
        values.put("Dt_InicAfast", Data.dateToStringSQL(cadFunc.getDtInicAfast()));
        values.put("Dt_FimAfast", Data.dateToStringSQL(cadFunc.getDtFimAfast()));
        values.put("ultima_data_atualizacao", cadFunc.getUltimaDataAtualizacao());
        return values;
    }

    @Override
    public long insert(CadFunc cadFunc) {
        ContentValues values = createContentValues(cadFunc);
        // Plain insert: returns the new row id, or -1 when SQLite rejects the row, for example on
        // a key clash.
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(CadFunc cadFunc) {
        ContentValues values = createContentValues(cadFunc);
        // On a clash with any unique or primary key the table declares, CONFLICT_REPLACE removes
        // the old row and inserts this one in its place; returns the row id or -1.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // A null where clause deletes every row; the return is how many were removed.
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(CadFunc cadFunc) {
        ContentValues values = createContentValues(cadFunc);
        // Matches by CodFuncionario alone, so every row sharing that code receives the same
        // values; returns how many rows changed, 0 when the code is absent.
        return db.update(NOME_TABELA, values, format("%s=?", "CodFuncionario"),
                new String[]{String.valueOf(cadFunc.getCodFuncionario())});
    }

    @Override
    public boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public long count() {
        String sql = format("SELECT COUNT(*) FROM %s", NOME_TABELA);
        // COUNT(*) yields one row with one column, which simpleQueryForLong reads straight into a
        // long without opening a cursor; isEmpty relies on it.
        SQLiteStatement statement = db.compileStatement(sql);
        long count = statement.simpleQueryForLong();
        statement.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            return db.query(NOME_TABELA, CadFunc.CadFuncs.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            // Callers get null instead of an exception when the query fails, so they must check
            // the result before using it.
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<String, Integer>();
        for (String coluna : CadFunc.CadFuncs.COLUNAS) {
            // getColumnIndex gives -1 for a name the cursor lacks. For example, the one-column
            // cursor in getUltimaDataAtualizacao maps every other name to -1, which does no harm
            // because only the selected column is read.
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }
        return indices;
    }

    @Override
    public CadFunc createObject(Cursor cursor) {
        // The index map is rebuilt on each call, so listing n rows resolves the columns n times;
        // each getter then reads the cursor's current row.
        Map<String, Integer> indices = getIndices(cursor);
        CadFunc cadFunc = new CadFunc();
        cadFunc.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        cadFunc.setCodFuncionario(cursor.getString(indices.get("CodFuncionario")));
        cadFunc.setNome(cursor.getString(indices.get("Nome")));
        cadFunc.setEndereco(cursor.getString(indices.get("Endereco")));
        cadFunc.setBairro(cursor.getString(indices.get("Bairro")));
        cadFunc.setCodCidade(cursor.getString(indices.get("CodCidade")));
        cadFunc.setEstado(cursor.getString(indices.get("Estado")));
        cadFunc.setCep(cursor.getString(indices.get("CEP")));
        cadFunc.setTelefone1(cursor.getString(indices.get("Telefone1")));
        cadFunc.setCpf(cursor.getString(indices.get("CPF")));
        cadFunc.setDtDemissao(Data.stringSQLToDate(cursor.getString(indices.get("Dt_Demissao"))));
        cadFunc.setClasFunc(cursor.getString(indices.get("ClasFunc")));
        cadFunc.setDtInicAfast(Data.stringSQLToDate(cursor.getString(indices.get("Dt_InicAfast"))));
        cadFunc.setDtFimAfast(Data.stringSQLToDate(cursor.getString(indices.get("Dt_FimAfast"))));
        cadFunc.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));
        return cadFunc;
    }

    @Override
    public List<CadFunc> listar() {
        // Unlike getCursor, this selects every table column and sorts by name ascending; an empty
        // table yields an empty list, never null.
        String sql = format("SELECT * FROM %s ORDER BY %s ASC", NOME_TABELA, "nome");
        Cursor cursor = db.rawQuery(sql, null);
        List<CadFunc> cadFuncs = new ArrayList<CadFunc>();
        if (cursor.moveToFirst()) {
            do {
                cadFuncs.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cadFuncs;
    }

    public List<CadFunc> listarFuncionariosValidos() {
        // A row qualifies when Dt_Demissao is null or equal to the empty literal, which COALESCE
        // folds into one test, and ClasFunc is S or M; results come sorted by name.
        String sql = "SELECT * FROM cadfunc WHERE COALESCE(Dt_Demissao,\"\") = \"\" And "
                + "(ClasFunc = \"S\" or ClasFunc = \"M\") " + "ORDER BY nome ASC";
        Cursor cursor = db.rawQuery(sql, null);
        List<CadFunc> cadFuncs = new ArrayList<CadFunc>();
        if (cursor.moveToFirst()) {
            do {
                cadFuncs.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cadFuncs;
    }

    public List<CadFunc> getTecnicos(String rat) {
        RepositorioAgendaTec repositorioAgendaTec = new RepositorioAgendaTec(contexto);
        String where;
        // Runs one query per agenda entry of the RAT, matching both technician code and name. The
        // list follows agenda order and repeats a technician named in several entries, unlike
        // getTecnicosDistintos. A RAT with no entries gives an empty list.
        List<AgendaTec> agendas = repositorioAgendaTec.listarPorRat(rat);
        List<CadFunc> cadFuncs = new ArrayList<CadFunc>();
        for (AgendaTec agenda : agendas) {
            where = format("%s=? AND %s=? ", "CodFuncionario", "Nome");
            Cursor cursor = db.query(NOME_TABELA, CadFunc.CadFuncs.COLUNAS,
                    where, new String[]{agenda.getCodTecnico(), agenda.getNomeFuncionario()},
                    null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    cadFuncs.add(createObject(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return cadFuncs;
    }

    public List<CadFunc> getTecnicosDistintos(String rat) {
        // The RAT number is bound as a parameter and compared for equality
        String sql = "SELECT c.* FROM agendatec a INNER JOIN cadfunc c ON c.CodFuncionario = a.CodTecnico WHERE " +
                "a.Rat = ? GROUP BY c.Nome ORDER BY C.Nome ASC";
        // Only agenda rows of exactly this RAT are matched. GROUP BY c.Nome keeps one row per name.
        Cursor cursor = db.rawQuery(sql, new String[]{rat});
        List<CadFunc> cadFuncs = new ArrayList<CadFunc>();
        if (cursor.moveToFirst()) {
            do {
                cadFuncs.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cadFuncs;
    }

    public String getUltimaDataAtualizacao() {
        // Returns the greatest ultima_data_atualizacao under SQLite ordering. NULLs sort last when
        // descending, so a non-null value wins when one exists, and an empty table leaves the
        // initial empty string.
        String sql = format("SELECT %s FROM %s ORDER BY %s DESC LIMIT 1",
                "ultima_data_atualizacao", NOME_TABELA, "ultima_data_atualizacao");
        Cursor cursor = db.rawQuery(sql, null);
        String ultimaData = "";
        Map<String, Integer> indices = getIndices(cursor);
        if (cursor.moveToFirst()) {
            ultimaData = cursor.getString(indices.get("ultima_data_atualizacao"));
        }
        cursor.close();
        return ultimaData;
    }

    public CadFunc getCadFunc(String codFunc) {
        String where = format("%s=?", "CodFuncionario");
        // Returns the first row with this code, or null when none exists; with several matches and
        // no ORDER BY, SQLite decides which row comes first.
        Cursor cursor = db.query(NOME_TABELA, CadFunc.CadFuncs.COLUNAS, where,
                new String[]{codFunc}, null, null, null);
        CadFunc cadFunc = null;
        if (cursor.moveToFirst()) {
            cadFunc = createObject(cursor);
        }
        cursor.close();
        return cadFunc;
    }

    public CadFunc getCadFunc(String codFunc, String nomeFunc) {
        // Works like the one-argument lookup, but the name must also match, which separates rows
        // that share a code.
        String where = format("%s=? AND %s=?", "CodFuncionario", "Nome");
        Cursor cursor = db.query(NOME_TABELA, CadFunc.CadFuncs.COLUNAS, where,
                new String[]{codFunc, nomeFunc},
                null, null, null);
        CadFunc cadFunc = null;
        if (cursor.moveToFirst()) {
            cadFunc = createObject(cursor);
        }
        cursor.close();
        return cadFunc;
    }

    @Override
    public void comecaTransacao() {
        // Begins a transaction only when none is open on this handle, so repeated calls do not
        // nest and a single terminaTransacao closes it.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean comSucesso) {
        if (db.inTransaction()) {
            if (comSucesso) {
                // Without this mark, endTransaction rolls back every change made since
                // comecaTransacao, so passing false discards the whole batch.
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // The isOpen check makes a second call do nothing.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
