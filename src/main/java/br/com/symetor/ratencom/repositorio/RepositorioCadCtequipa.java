/*
 * Reads and writes rows of the cadctequipa table, where a row is picked out by six key columns:
 * CodRegistro, CodEmpresa, CodCliente, CodContrato, NumeroProposta and CodEquipamento.
 * createContentValues turns objects into column maps, and createObject rebuilds them from cursor
 * rows for every read method. Unexported rows, those whose EnviadoNuvem is N, can be listed for
 * one ManuTag or for several. The deletarNaoExportado methods then delete those rows or mark them
 * P, each first listing and then acting row by row. Imports go through insertOrUpdateImp, which
 * checks the stored row with getCteEquipa before writing.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadCtequipa;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadCtequipa implements IRepositorio<CadCtequipa> {

    private static final String NOME_TABELA = "cadctequipa";

    /**
     * All methods run on this handle; the constructor gets it from DatabaseHelper, and only
     * fecharDB closes it.
     */
    private SQLiteDatabase db;

    public RepositorioCadCtequipa(Context context) {
        db = DatabaseHelper.getInstance(context).getDb();
    }

    @Override
    public ContentValues createContentValues(CadCtequipa obj) {
        ContentValues values = new ContentValues();
        values.put("CodRegistro", obj.getCodRegistro());
        values.put("CodEmpresa", obj.getCodEmpresa());
        values.put("CodCliente", obj.getCodCliente());
        values.put("CodContrato", obj.getCodContrato());
        values.put("CodEquipamento", obj.getCodEquipamento());
        values.put("CodLocal", obj.getCodLocal());
        values.put("TemPecas", obj.getTemPecas());
        values.put("ObsPecas", obj.getObsPecas());
        values.put("ProcedLaudoEnergetico", obj.getProcedLaudoEnergetico());
        values.put("PeriodLaudoEnergetico", obj.getPeriodLaudoEnergetico());
        values.put("ProcedLaudoTermoGraf", obj.getProcedLaudoTermoGraf());
        values.put("PeriodLaudoTermoGraf", obj.getPeriodLaudoTermoGraf());
        values.put("NumeroProposta", obj.getNumeroProposta());
        values.put("NumeroPropostaInativa", obj.getNumeroPropostaInativa());
        // DataInativacao is stored as text through Data.dateToStringSQL and read back with
        // Data.stringSQLToDate. Both sides must agree on the format.
        values.put("DataInativacao", Data.dateToStringSQL(obj.getDataInativacao()));
        values.put("EnviadoNuvem", obj.getEnviadoNuvem());
        values.put("cod_exportacao", obj.getCodExportacao());
        values.put("hash_exportacao", obj.getHashExportacao());
        // A null RatTablet is stored as "0", and createObject also reads a NULL column back as
        // "0".
        if (obj.getRatTablet() != null) {
            values.put("RatTablet", obj.getRatTablet());
        } else {
            values.put("RatTablet", "0");
        }

        values.put("ultima_data_atualizacao", obj.getUltimaDataAtualizacao());

        return values;
    }

    @Override
    public long insert(CadCtequipa obj) {
        ContentValues values = createContentValues(obj);
        // Returns the new row ID, or -1 if the insert fails, for example on a key conflict.
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(CadCtequipa obj) {
        ContentValues values = createContentValues(obj);
        // On a unique or primary key conflict the stored row is removed and this one inserted, so
        // every column, hash_exportacao included, takes the object's value.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /*
     * Importação
     * Não irá atualizar registros já existentes na nuvem
     */
    public void insertOrUpdateImp(CadCtequipa obj) {
        ContentValues values = createContentValues(obj);
        // Looks up the stored row by the six key values. With no stored row, or one whose
        // hash_exportacao is null or empty, the object is written with replace. When the stored
        // row has a non-empty hash such as "abc", nothing is written at all, not even the fields
        // that changed.
        CadCtequipa equipa = getCteEquipa(obj.getCodRegistro(), obj.getCodEmpresa(), obj.getCodCliente(), obj.getCodContrato(), obj.getNumeroProposta(), obj.getCodEquipamento());
        if (equipa == null) {
            db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
        } else if (equipa.getHashExportacao() == null || equipa.getHashExportacao().equalsIgnoreCase("")) {
            db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public int deleteTudo() {
        // A null where clause deletes all rows; the result is how many were removed.
        return db.delete(NOME_TABELA, null, null);
    }

    public int deleteTudo(String codRegistro,
                          String codEmpresa,
                          String codCliente,
                          String codContrato,
                          String numeroProposta,
                          int codEquipamento) {
        // The six values are bound in the same order as the placeholders, with codEquipamento
        // turned into text. The result is the number of rows removed, which is 0 when no row has
        // this key.
        return db.delete(NOME_TABELA,
                String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=? AND %s=?",
                        "CodRegistro",
                        "CodEmpresa",
                        "CodCliente",
                        "CodContrato",
                        "NumeroProposta",
                        "CodEquipamento"),
                new String[] {
                        codRegistro,
                        codEmpresa,
                        codCliente,
                        codContrato,
                        numeroProposta,
                        String.valueOf(codEquipamento)
                });
    }

    public void deletarNaoExportado(List<ManuTag> objs) {
        // First collects the unexported rows for all the tags, then deletes each one by its six
        // key columns. The delete itself does not test EnviadoNuvem, so any row with the same key
        // values is removed as well.
        List<CadCtequipa> ctequipas = listarNaoExportado(objs);

        for (CadCtequipa ctequipa : ctequipas) {
            db.delete(NOME_TABELA,
                    String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=? AND %s=?",
                            "CodRegistro",
                            "CodEmpresa",
                            "CodCliente",
                            "CodContrato",
                            "NumeroProposta",
                            "CodEquipamento"),
                    new String[] {
                            ctequipa.getCodRegistro(),
                            ctequipa.getCodEmpresa(),
                            ctequipa.getCodCliente(),
                            ctequipa.getCodContrato(),
                            ctequipa.getNumeroProposta(),
                            String.valueOf(ctequipa.getCodEquipamento())
                    });
        }
    }

    public void deletarNaoExportado(ManuTag obj) {
        // Does the same two steps as the list version but for one tag: it lists the rows whose
        // EnviadoNuvem is N, then deletes each by its key.
        List<CadCtequipa> ctequipas = listarNaoExportado(obj);

        for (CadCtequipa ctequipa : ctequipas) {
            db.delete(NOME_TABELA,
                    String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=? AND %s=?",
                            "CodRegistro",
                            "CodEmpresa",
                            "CodCliente",
                            "CodContrato",
                            "NumeroProposta",
                            "CodEquipamento"),
                    new String[] {
                            ctequipa.getCodRegistro(),
                            ctequipa.getCodEmpresa(),
                            ctequipa.getCodCliente(),
                            ctequipa.getCodContrato(),
                            ctequipa.getNumeroProposta(),
                            String.valueOf(ctequipa.getCodEquipamento())
                    });
        }
    }

    public void deletarNaoExportadoFlag(ManuTag obj) {
        // Keeps the rows instead of deleting them: each unexported row of this tag is written back
        // through update with EnviadoNuvem P. Later listarNaoExportado calls match only N, so
        // these rows no longer appear there.
        List<CadCtequipa> ctequipas = listarNaoExportado(obj);

        for (CadCtequipa ctequipa : ctequipas) {
            // The flag is changed before update so that the "P" is included in the written values.
            ctequipa.setEnviadoNuvem("P");
            update(ctequipa);
        }
    }

    public List<CadCtequipa> listarNaoExportado(ManuTag obj) {
        List<CadCtequipa> list = new ArrayList<CadCtequipa>();

        // The bound values hold no wildcards of their own, so LIKE compares whole values while
        // ignoring ASCII case; a % or _ inside a value would still act as a wildcard.
        // CodEquipamento is compared with plain =.
        String query = "SELECT c.* " +
                "FROM cadctequipa c " +
                "WHERE c.EnviadoNuvem LIKE 'N' " +
                "AND c.CodRegistro LIKE ? " +
                "AND c.CodEmpresa LIKE ? " +
                "AND c.CodCliente LIKE ? " +
                "AND c.CodContrato LIKE ? " +
                "AND c.NumeroProposta LIKE ? " +
                "AND c.CodEquipamento = ?";

        // Values are bound in placeholder order, and the proposal comes from getProposta, matched
        // against NumeroProposta.
        Cursor cursor = db.rawQuery(query, new String[] {
                String.valueOf(obj.getCodRegistro()),
                String.valueOf(obj.getCodEmpresa()),
                String.valueOf(obj.getCodCliente()),
                String.valueOf(obj.getCodContrato()),
                String.valueOf(obj.getProposta()),
                String.valueOf(obj.getCodEquipamento())
        });

        // Each matching row becomes an object; when nothing matches, the list stays empty.
        if (cursor.moveToFirst()) {
            do {
                list.add(createObject(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    @Override
    public int update(CadCtequipa obj) {
        ContentValues values = createContentValues(obj);
        // The match is on all six key columns, so only the row with this key receives these values.
        return db.update(NOME_TABELA, values,
                String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=? AND %s=?",
                        "CodRegistro",
                        "CodEmpresa",
                        "CodCliente",
                        "CodContrato",
                        "NumeroProposta",
                        "CodEquipamento"),
                new String[] { obj.getCodRegistro(),
                        obj.getCodEmpresa(),
                        obj.getCodCliente(),
                        obj.getCodContrato(),
                        obj.getNumeroProposta(),
                        String.valueOf(obj.getCodEquipamento()) });
    }

    @Override
    public boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public long count() {
        // COUNT(*) yields a single number, which simpleQueryForLong reads directly; the statement
        // is closed before returning.
        String sql = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);

        SQLiteStatement statement = db.compileStatement(sql);
        long count = statement.simpleQueryForLong();
        statement.close();

        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            // Returns every row with the columns in CadCtequipas.COLUNAS, or null when the query
            // throws a SQLException.
            return db.query(NOME_TABELA, CadCtequipa.CadCtequipas.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<String, Integer>();

        // getColumnIndex gives -1 for a name the cursor lacks, so a query with fewer columns still
        // gets a full map.
        for (String cod : CadCtequipa.CadCtequipas.COLUNAS) {
            indices.put(cod, cursor.getColumnIndex(cod));
        }

        return indices;
    }

    @Override
    public CadCtequipa createObject(Cursor cursor) {
        // The index map is rebuilt on each call, so it is built once per row when a list is read.
        Map<String, Integer> indices = getIndices(cursor);

        CadCtequipa obj = new CadCtequipa();
        obj.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        obj.setCodEmpresa(cursor.getString(indices.get("CodEmpresa")));
        obj.setCodCliente(cursor.getString(indices.get("CodCliente")));
        obj.setCodContrato(cursor.getString(indices.get("CodContrato")));
        obj.setCodEquipamento(cursor.getInt(indices.get("CodEquipamento")));
        obj.setCodLocal(cursor.getString(indices.get("CodLocal")));
        obj.setTemPecas(cursor.getString(indices.get("TemPecas")));
        obj.setObsPecas(cursor.getString(indices.get("ObsPecas")));
        obj.setProcedLaudoEnergetico(cursor.getInt(indices.get("ProcedLaudoEnergetico")));
        obj.setPeriodLaudoEnergetico(cursor.getInt(indices.get("PeriodLaudoEnergetico")));
        obj.setProcedLaudoTermoGraf(cursor.getInt(indices.get("ProcedLaudoTermoGraf")));
        obj.setPeriodLaudoTermoGraf(cursor.getInt(indices.get("PeriodLaudoTermoGraf")));
        obj.setNumeroProposta(cursor.getString(indices.get("NumeroProposta")));
        obj.setNumeroPropostaInativa(cursor.getString(indices.get("NumeroPropostaInativa")));
        obj.setDataInativacao(Data.stringSQLToDate(cursor.getString(indices.get("DataInativacao"))));
        obj.setEnviadoNuvem(cursor.getString(indices.get("EnviadoNuvem")));
        obj.setCodExportacao(cursor.getLong(indices.get("cod_exportacao")));
        obj.setHashExportacao(cursor.getString(indices.get("hash_exportacao")));
        // A NULL RatTablet becomes "0", matching what createContentValues writes for a null field.
        if (cursor.getString(indices.get("RatTablet")) != null){
            obj.setRatTablet(cursor.getString(indices.get("RatTablet")));
        } else {
            obj.setRatTablet("0");
        }

        obj.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return obj;
    }

    @Override
    public List<CadCtequipa> listar() {
        Cursor cursor = getCursor();

        List<CadCtequipa> list = new ArrayList<CadCtequipa>();

        // On an empty table moveToFirst returns false, which leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                list.add(createObject(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    public List<CadCtequipa> listarNaoExportado(List<ManuTag> objs) {
        List<CadCtequipa> list = new ArrayList<CadCtequipa>();

        // Runs the per-tag query once for each ManuTag and appends results in tag order, so two
        // tags with the same key values add the same rows twice.
        for (ManuTag obj : objs) {
            String query = "SELECT c.* " +
                    "FROM cadctequipa c " +
                    "WHERE c.EnviadoNuvem LIKE 'N' " +
                    "AND c.CodRegistro LIKE ? " +
                    "AND c.CodEmpresa LIKE ? " +
                    "AND c.CodCliente LIKE ? " +
                    "AND c.CodContrato LIKE ? " +
                    "AND c.NumeroProposta LIKE ? " +
                    "AND c.CodEquipamento = ?";

            Cursor cursor = db.rawQuery(query, new String[] {
                    String.valueOf(obj.getCodRegistro()),
                    String.valueOf(obj.getCodEmpresa()),
                    String.valueOf(obj.getCodCliente()),
                    String.valueOf(obj.getCodContrato()),
                    String.valueOf(obj.getProposta()),
                    String.valueOf(obj.getCodEquipamento())
            });

            if (cursor.moveToFirst()) {
                do {
                    list.add(createObject(cursor));
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return list;
    }

    public CadCtequipa getCteEquipa(String codRegistro, String codEmpresa, String codCliente,
                                    String codContrato, String numeroProposta, int codEquipamento) {
        // Looks up an exact match on all six keys. Only the first row is read, and the result is
        // null when no row matches.
        Cursor cursor = db.query(NOME_TABELA, CadCtequipa.CadCtequipas.COLUNAS,
                String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=? AND %s=?",
                "CodRegistro",
                        "CodEmpresa",
                        "CodCliente",
                        "CodContrato",
                        "NumeroProposta",
                        "CodEquipamento"),
                new String[] { codRegistro, codEmpresa, codCliente, codContrato, numeroProposta, String.valueOf(codEquipamento) }, null, null, null);

        CadCtequipa obj = null;

        if (cursor.moveToFirst()) {
            obj = createObject(cursor);
        }

        cursor.close();

        return obj;
    }

    public String getUltimaDataAtualizacao() {
        // Takes the greatest ultima_data_atualizacao by text order, which is the latest date only
        // if the stored text sorts by date. An empty table returns an empty string.
        String query = "SELECT ultima_data_atualizacao FROM cadctequipa ORDER BY ultima_data_atualizacao DESC LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);

        // This cursor holds only ultima_data_atualizacao, so the other map entries are -1 and go
        // unused.
        Map<String, Integer> indices = getIndices(cursor);

        String dataAtualizacao = "";

        if (cursor.moveToFirst()) {
            dataAtualizacao = cursor.getString(indices.get("ultima_data_atualizacao"));
        }

        cursor.close();

        return dataAtualizacao;
    }

    @Override
    public void comecaTransacao() {
        // Begins a transaction only when none is open, so a repeated call joins the current one.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean comSucesso) {
        // Commits when comSucesso is true and rolls back otherwise, because endTransaction commits
        // only after setTransactionSuccessful. With no open transaction it does nothing.
        if (db.inTransaction()) {
            if (comSucesso) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // Closes the handle only when it exists and is still open, so calling this twice does
        // nothing the second time.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

}
