/*
 * Reads and writes Procedim records in the procedim table through the SQLite handle taken from
 * DatabaseHelper in the constructor. Every write converts the object with createContentValues.
 * Every read converts the current Cursor row with createObject, which finds columns by name
 * through getIndices, so joined queries work as long as they expose the same column names. The
 * RAT-based lists are SQL text built with String.format, each value first passed through
 * escaparAspas. comecaTransacao and terminaTransacao bracket batches of writes on that handle.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.Procedim;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioProcedim implements IRepositorio<Procedim> {

    private static final String NOME_TABELA = "procedim";
    private SQLiteDatabase db;

    public RepositorioProcedim(Context context) {
        db = DatabaseHelper.getInstance(context).getDb();
    }

    @Override
    public ContentValues createContentValues(Procedim procedim) {
        // Keys are the procedim column names, and all eleven columns are written on every call,
        // key columns included, so insert, replace and update all send the full row.
        ContentValues values = new ContentValues();
        values.put("CodRegistro", procedim.getCodRegistro());
        values.put("CodProcedimento", procedim.getCodProcedimento());
        values.put("DESCRICAO", procedim.getDescricao());
        values.put("UNIDADE", procedim.getUnidade());
        values.put("CodTpProced", procedim.getCodTpProced());
        values.put("Laudo", procedim.getLaudo());
        values.put("MultiplicaR", procedim.getMultiplicaR());
        values.put("MultiplicaS", procedim.getMultiplicaS());
        values.put("MultiplicaT", procedim.getMultiplicaT());
        values.put("digobs", procedim.getDigobs());
        values.put("ultima_data_atualizacao", procedim.getUltimaDataAtualizacao());
        return values;
    }

    @Override
    public long insert(Procedim procedim) {
        ContentValues initialValues = createContentValues(procedim);
        // Returns the new row id, or -1 when SQLite reports an error.
        return db.insert(NOME_TABELA, "", initialValues);
    }

    @Override
    public long insertOrUpdate(Procedim procedim) {
        ContentValues initialValues = createContentValues(procedim);
        // With CONFLICT_REPLACE, a row that collides on a unique or primary key makes SQLite
        // delete the old row and insert this one whole, so no old column value survives; returns
        // the new row id.
        return db.insertWithOnConflict(NOME_TABELA, "", initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public int update(Procedim procedim) {
        ContentValues updatedValues = createContentValues(procedim);
        String where = String.format("%s=?", "CodProcedimento");
        // Rows are matched on CodProcedimento alone, so every row with that code receives these
        // values, whatever its CodRegistro; returns how many rows changed, 0 when none match.
        return db.update(NOME_TABELA, updatedValues, where, new String[]{String.valueOf(procedim.getCodProcedimento())});
    }

    @Override
    public boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public long count() {
        String sql = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);
        SQLiteStatement statement = db.compileStatement(sql);
        long cnt = statement.simpleQueryForLong();
        statement.close();
        return cnt;
    }

    @Override
    public Cursor getCursor() {
        try {
            return db.query(NOME_TABELA, Procedim.Procedims.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            // A query error yields null rather than an exception, so callers must check before
            // using the cursor.
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (String name : Procedim.Procedims.COLUNAS) {
            // getColumnIndex returns -1 for a name the cursor lacks, and that -1 is stored as is;
            // only names from Procedim.Procedims.COLUNAS become keys.
            int index = cursor.getColumnIndex(name);
            map.put(name, index);
        }
        return map;
    }

    @Override
    public Procedim createObject(Cursor cursor) {
        // Reads only the row the cursor is already on and never moves it; the index map is rebuilt
        // on each call, so a loop over n rows resolves the columns n times.
        Map<String, Integer> indices = getIndices(cursor);
        Procedim procedim = new Procedim();
        procedim.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        procedim.setCodProcedimento(cursor.getInt(indices.get("CodProcedimento")));
        procedim.setDescricao(cursor.getString(indices.get("DESCRICAO")));
        procedim.setUnidade(cursor.getString(indices.get("UNIDADE")));
        procedim.setCodTpProced(cursor.getInt(indices.get("CodTpProced")));
        procedim.setLaudo(cursor.getString(indices.get("Laudo")));
        procedim.setMultiplicaR(cursor.getString(indices.get("MultiplicaR")));
        procedim.setMultiplicaS(cursor.getString(indices.get("MultiplicaS")));
        procedim.setMultiplicaT(cursor.getString(indices.get("MultiplicaT")));
        procedim.setDigobs(cursor.getString(indices.get("digobs")));
        procedim.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));
        return procedim;
    }

    @Override
    public List<Procedim> listar() {

        // Only p.* is selected, so the column names match what createObject expects. The LEFT JOIN
        // keeps procedures with no tpproced row; their NULL OrdemImpressao sorts before any value
        // in ASC, so they come first, and ties fall back to CodProcedimento.
        String sql = "SELECT p.* FROM procedim p " +
                "LEFT JOIN tpproced t " +
                "ON t.CodRegistro = p.CodRegistro " +
                "AND t.CodTpProced = p.CodTpProced " +
                "ORDER BY t.OrdemImpressao ASC, p.CodProcedimento ASC";

        Cursor cursor = db.rawQuery(sql, null);

        List<Procedim> procedims = new ArrayList<Procedim>();
        Procedim procedim;
        if (cursor.moveToFirst()) {
            do {
                procedim = createObject(cursor);
                procedims.add(procedim);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return procedims;
    }

    public List<Procedim> listarPorNumeroRat(String CodRegistro, String Numero) {

        String sql = getSqlBase(false);

        // getSqlBase has four %s slots, two in each UNION branch, filled in the order
        // p.CodRegistro then m.RAT, so both values are passed twice. They land inside LIKE '...',
        // where a % or _ still acts as a wildcard and ASCII letters match regardless of case.
        sql = String.format(sql,
                escaparAspas(CodRegistro),
                escaparAspas(Numero),
                escaparAspas(CodRegistro),
                escaparAspas(Numero)
        );

        Cursor cursor = db.rawQuery(sql, null);

        List<Procedim> procedims = new ArrayList<Procedim>();
        Procedim procedim;
        if (cursor.moveToFirst()) {
            do {
                procedim = createObject(cursor);
                procedims.add(procedim);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return procedims;
    }


    public Procedim getProcedim(String codProcedimento) {
        Cursor cursor = db.query(NOME_TABELA, Procedim.Procedims.COLUNAS,
                String.format("%s=?", "CodProcedimento"), new String[]{codProcedimento}, null, null, null);
        // Returns null when no row has that code; with several matches only the first row SQLite
        // returns is used, since there is no ORDER BY.
        boolean existe = cursor.moveToFirst();
        Procedim procedim = null;
        if (existe)
            procedim = createObject(cursor);
        cursor.close();
        return procedim;
    }

    private String sqlCorretivo(String numeroRat) {
        // qtde is the length of unidade and is sorted before unidade itself, so within one print
        // order a unit of 9 (length 1) comes before 10 (length 2), where plain text order would
        // put 10 first.
        String sql =
                "SELECT DISTINCT p.CodProcedimento, p.*, length(p.unidade) AS qtde FROM procedim p" +
                        " LEFT JOIN tpproced t ON t.CodRegistro = p.CodRegistro AND t.CodTpProced = p.CodTpProced" +
                " WHERE p.CodProcedimento IN" +
                        " (SELECT CodProcedimento FROM osproced WHERE CodOS IN (SELECT CodOS FROM manutag WHERE RAT LIKE '%s'))" +
                        " ORDER BY t.OrdemImpressao ASC, qtde ASC, p.unidade ASC, p.CodProcedimento ASC";

        sql = String.format(sql, escaparAspas(numeroRat));
        return sql;
    }

    private String sqlPreventivo(String Contrato, String EquipID, String IDProcTpInspecao) {

        String sql = getSqlBase(false);

        // Contrato fills the p.CodRegistro slots and EquipID the m.RAT slots of getSqlBase, in
        // that pair order for both UNION branches.
        sql = String.format(sql,
                escaparAspas(Contrato),
                escaparAspas(EquipID),
                escaparAspas(Contrato),
                escaparAspas(EquipID)
        );
        return sql;
    }

    private String sqlAvulso(String numeroRat) {
        String sql =
                "SELECT DISTINCT p.CodProcedimento, p.*, length(p.unidade) AS qtde FROM procedim p " +
                        "LEFT JOIN tpproced t ON t.CodRegistro = p.CodRegistro AND t.CodTpProced = p.CodTpProced " +
                "WHERE p.CodProcedimento IN (SELECT CodProcedimento FROM osproced WHERE CodOS IN " +
                "(SELECT CodOs FROM manutag WHERE RAT LIKE '%s'))" +
                "ORDER BY t.OrdemImpressao ASC, qtde ASC, p.unidade ASC, p.CodProcedimento ASC";

        sql = String.format(sql, escaparAspas(numeroRat));
        return sql;
    }

    // Doubles single quotes so a value cannot close the SQL string literal it is placed in.
    private static String escaparAspas(String valor) {
        // A null value stays null, and String.format then writes the text null into the query; a'b
        // becomes a''b, which SQLite reads back as a'b.
        return valor == null ? null : valor.replace("'", "''");
    }

    public String getUltimaDataAtualizacao() {
        String ultimaAtualizacao = "";
        // DESC gives the latest date only when the stored text sorts the same way as the dates;
        // NULLs sort last in DESC, so one comes back only when every row is NULL.
        Cursor cursor = db.rawQuery("SELECT ultima_data_atualizacao FROM procedim ORDER BY ultima_data_atualizacao DESC LIMIT 1", null);
        Map<String, Integer> indices = getIndices(cursor);
        if (cursor.moveToFirst()) {
            // Only ultima_data_atualizacao is in this cursor, so the other map entries are -1 and
            // are never read; an empty table leaves the initial value.
            ultimaAtualizacao = cursor.getString(indices.get("ultima_data_atualizacao"));
        }
        cursor.close();
        return ultimaAtualizacao;
    }

    @Override
    public void comecaTransacao() {
        // An open transaction on this handle is reused instead of nested, so a single
        // terminaTransacao call ends it even if comecaTransacao ran twice.
        if (!db.inTransaction())
            db.beginTransaction();
    }

    @Override
    public void terminaTransacao(boolean sucesso) {
        if (db.inTransaction()) {
            // Without setTransactionSuccessful, endTransaction rolls back every write since
            // comecaTransacao; with no open transaction this method does nothing.
            if (sucesso)
                db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public int deleteTudo() {
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public void fecharDB() {
        if (db != null && db.isOpen())
            db.close();
    }

    public static String getSqlBase(boolean verificarRatVazio) {
        String sql;
        // The first branch takes manutag rows with ManutPreventiva S or N and LAUDO other than S,
        // carrying procedcont.Ordem as OrdemInsercao. The second takes rows with LAUDO S and
        // OrdemInsercao 0. Both drop cancelled rows, and Coalesce turns a NULL flag into empty
        // text so it passes the <> S test. The p.CodRegistro LIKE filter drops rows with no
        // procedim match, since NULL LIKE never matches. UNION removes duplicates, and the outer
        // query orders by print order, then OrdemInsercao. verificarRatVazio keeps only rows with
        // an empty or NULL o.Retorno.
        sql =
                "SELECT DISTINCT OrdemInsercao, CodProcedimento, CodRegistro, CodProcedimento, DESCRICAO, UNIDADE, CodTpProced, Laudo, MultiplicaR, MultiplicaS, MultiplicaT, digobs, ultima_data_atualizacao, ordenacao, ordemimpressao, descricaot, Dexxx, * FROM ( " +
                "  SELECT DISTINCT c.Ordem AS OrdemInsercao, p.CodRegistro AS CodRegistro, p.CodTpProced AS CodTpProced, " +
                "       p.Laudo AS Laudo, p.MultiplicaR AS MultiplicaR, p.MultiplicaS AS MultiplicaS, " +
                "       p.MultiplicaT AS MultiplicaT, p.ultima_data_atualizacao AS ultima_data_atualizacao, " +
                "       p.DESCRICAO AS DESCRICAO, p.digobs AS digobs, t.ordemimpressao AS ordenacao, " +
                "       p.CodProcedimento AS CodProcedimento, p.UNIDADE AS UNIDADE, t.OrdemImpressao AS ordemimpressao, " +
                "       t.Descricao AS descricaot, t.descricao AS Dexxx, o.* " +
                "   FROM manutag m LEFT JOIN osproced o ON m.codempresa = o.codempresa AND " +
                "       m.codequipamento = o.codequipamento AND m.codos = o.codos " +
                "   LEFT JOIN procedim p ON o.codprocedimento = p.CodProcedimento " +
                "   LEFT JOIN tpproced t ON p.CodTpProced = t.codtpproced " +
                "   LEFT JOIN procedcont c ON o.CodRegistro = c.CodRegistro AND " +
                "       o.CodEquipamento = c.CodEquipamento AND o.codprocedimento = c.CodProcedimento AND " +
                "       m.codperiodi = c.codperiodi AND m.codcontrato = c.codcontrato AND o.numeroproposta = c.numeroproposta " +
                "   WHERE (Coalesce(m.ManutPreventiva,\"\") = \"S\" OR Coalesce(m.ManutPreventiva,\"\") = \"N\") AND " +
                "       Coalesce(m.Cancelado,\"\") <>\"S\" AND Coalesce(m.LAUDO,\"\") <> \"S\" AND " +
                (verificarRatVazio ? "(o.Retorno IS NULL OR o.Retorno LIKE '') AND " : "") +
                "p.CodRegistro LIKE '%s' AND m.RAT LIKE '%s'" +
                "     UNION " +
                "    SELECT DISTINCT (0) AS OrdemInsercao, p.CodRegistro AS CodRegistro, p.CodTpProced AS CodTpProced, " +
                "       p.Laudo AS Laudo, p.MultiplicaR AS MultiplicaR, p.MultiplicaS AS MultiplicaS, " +
                "       p.MultiplicaT AS MultiplicaT, p.ultima_data_atualizacao AS ultima_data_atualizacao, " +
                "       p.DESCRICAO AS DESCRICAO, p.digobs AS digobs, t.ordemimpressao AS ordenacao, " +
                "       p.CodProcedimento AS CodProcedimento, p.UNIDADE AS UNIDADE, t.OrdemImpressao AS ordemimpressao, " +
                "       t.Descricao AS descricaot, t.descricao AS Dexxx, o.* " +
                "       FROM manutag m " +
                "       LEFT JOIN osproced o ON m.codempresa = o.codempresa AND m.codequipamento = o.codequipamento " +
                "           AND m.codos = o.codos " +
                "       LEFT JOIN procedim p ON o.codprocedimento = p.CodProcedimento " +
                "       LEFT JOIN tpproced t ON p.CodTpProced = t.codtpproced " +
                "       WHERE Coalesce(m.LAUDO,\"\") = \"S\" AND Coalesce(m.Cancelado,\"\") <>\"S\" AND " +
                (verificarRatVazio ? "(o.Retorno IS NULL OR o.Retorno LIKE '') AND " : "") +
                "p.CodRegistro LIKE '%s' AND m.RAT LIKE '%s'" +
                " ORDER BY 1" +
                ")     AS result ORDER BY ordenacao ASC, OrdemInsercao ASC";
        return sql;
    }
}
