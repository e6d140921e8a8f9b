/*
 * Maps OsProced records to and from rows of the local SQLite table osproced, and offers the
 * insert, update, delete, query and transaction calls on it. Every write goes through
 * createContentValues and every row read goes back through createObject, so both must match the
 * column names in OsProced.OsProceds.COLUNAS. Updates and per-row deletes find a row by
 * CodRegistro, CodEmpresa, CodOS, CodEquipamento and CodProcedimento, while getOsProced leaves out
 * CodEmpresa. Rows whose EnviadoNuvem matches N are the ones the NaoExportado methods list, delete
 * or mark as P. All methods use the one database handle taken in the constructor, and
 * comecaTransacao and terminaTransacao wrap batches of these calls.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.OsProced;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Outside a transaction opened with comecaTransacao, SQLite commits each write on its own.
 */
public class RepositorioOsProced implements IRepositorio<OsProced> {

    /**
     * Taken once from DatabaseHelper; every query, write and transaction call below runs on this
     * handle, and fecharDB closes it.
     */
    private SQLiteDatabase db;
    /**
     * Used by every statement except getUltimaDataAtualizacao, whose query spells out the table
     * name.
     */
    private static final String NOME_TABELA = "osproced";

    public RepositorioOsProced(Context context) {
        this.db = DatabaseHelper.getInstance(context).getDb();
    }

    /**
     * Writes one key per column, including the five key columns, so an update also rewrites the
     * keys with the object's own values. A null RatTablet is stored as "0". createObject also
     * reads a null RatTablet as "0", so that field never comes back null.
     */
    @Override
    public ContentValues createContentValues(OsProced cadContato) {

        ContentValues values = new ContentValues();
        values.put("CodRegistro", cadContato.getCodRegistro());
        values.put("CodEmpresa", cadContato.getCodEmpresa());
        values.put("CodOS", cadContato.getCodOs());
        values.put("CodEquipamento", cadContato.getCodEquipamento());
        values.put("CodProcedimento", cadContato.getCodProcedimento());
        values.put("Verificado", cadContato.getVerificado());
        values.put("Retorno", cadContato.getRetorno());
        values.put("observacao", cadContato.getObservacao());
        values.put("CodAditivo", cadContato.getCodAditivo());
        values.put("NumeroProposta", cadContato.getNumeroProposta());
        values.put("EditadoUsuario", cadContato.getEditadoUsuario());
        values.put("EnviadoNuvem", cadContato.getEnviadoNuvem());
        values.put("cod_exportacao", cadContato.getCodExportacao());
        values.put("hash_exportacao", cadContato.getHashExportacao());
        if(cadContato.getRatTablet() != null){
            values.put("RatTablet", cadContato.getRatTablet());
        }else {
            values.put("RatTablet", "0");
        }
        values.put("ultima_data_atualizacao", cadContato.getUltimaDataAtualizacao());

        return values;
    }

    /**
     * db.insert returns the new row id, or -1 when the insert fails, for example on a constraint
     * conflict. The empty nullColumnHack never applies, because the values always hold columns.
     */
    @Override
    public long insert(OsProced cadContato) {
        ContentValues values = createContentValues(cadContato);

        return db.insert(NOME_TABELA, "", values);
    }

    /**
     * With CONFLICT_REPLACE, a row that breaks a uniqueness constraint of the table makes SQLite
     * delete the old row before inserting this one. The stored row then equals the given object.
     */
    @Override
    public long insertOrUpdate(OsProced cadContato) {
        ContentValues values = createContentValues(cadContato);

        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Imports a row without overwriting local data that already has an export hash. The replace
     * runs only when the local row is missing or its hash_exportacao is null or empty. Otherwise
     * the call changes nothing and reports nothing.
     */
    public void insertOrUpdateImp(OsProced cadContato) {
        ContentValues values = createContentValues(cadContato);

        // pegar os dados do item existe no banco de dados local
        OsProced osProced = getOsProced(cadContato.getCodRegistro(), cadContato.getCodOs(),
                cadContato.getCodEquipamento(), cadContato.getCodProcedimento());

        if (osProced == null) { // se os dados do item não existe no banco de dados local
            db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);

        } else if (osProced.getHashExportacao() == null) {  // se HashExportacao local sem valor
            db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);

        } else if (osProced.getHashExportacao().equalsIgnoreCase("")) {  // se HashExportacao local sem valor
            db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);

        }
    }

    /**
     * Removes every row and returns how many were deleted.
     */
    public int deleteTudo() {
        return db.delete(NOME_TABELA, null, null);
    }

    /**
     * Matches CodOS by exact equality, unlike the LIKE lookups further down.
     */
    public int deleteTudo(String codOs) {
        return db.delete(NOME_TABELA, String.format("%s=?", "CodOS"),
                new String[] { codOs });
    }

    /**
     * Collects the unexported rows of every tag first, then deletes them one at a time by their
     * five key columns. The int keys are bound as text through String.valueOf, so CodEquipamento 7
     * is bound as "7".
     */
    public void deletarNaoExportado(List<ManuTag> manuTags) {

        List<OsProced> osProceds = listarNaoExportado(manuTags);
        for (OsProced osProced : osProceds) {
            db.delete(NOME_TABELA,
                    String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=?",
                            "CodRegistro", "CodEmpresa",
                            "CodOS", "CodEquipamento",
                            "CodProcedimento"),
                    new String[] { osProced.getCodRegistro(),
                            osProced.getCodEmpresa(), osProced.getCodOs(),
                            String.valueOf(osProced.getCodEquipamento()),
                            String.valueOf(osProced.getCodProcedimento()) });
        }
    }

    /**
     * Same per-row delete as the list version, limited to the unexported rows of one tag.
     */
    public void deletarNaoExportado(ManuTag manuTag) {

        List<OsProced> osProceds = listarNaoExportado(manuTag);
        for (OsProced osProced : osProceds) {
            db.delete(NOME_TABELA,
                    String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=?",
                            "CodRegistro", "CodEmpresa",
                            "CodOS", "CodEquipamento",
                            "CodProcedimento"),
                    new String[] { osProced.getCodRegistro(),
                            osProced.getCodEmpresa(), osProced.getCodOs(),
                            String.valueOf(osProced.getCodEquipamento()),
                            String.valueOf(osProced.getCodProcedimento()) });
        }
    }

    /**
     * Keeps the rows and rewrites each unexported row of the tag with EnviadoNuvem set to P. Those
     * rows no longer match N, so listarNaoExportado stops returning them.
     */
    public void deletarNaoExportadoFlag(ManuTag manuTag) {
        List<OsProced> osProceds = listarNaoExportado(manuTag);
        for (OsProced osProced : osProceds) {

            // Atualizando o status de exportado
            osProced.setEnviadoNuvem("P");
            // Built after the status change so the new value is written. The other columns are
            // written back as they were read.
            ContentValues values = createContentValues(osProced);

            db
                    .update(NOME_TABELA,
                            values,
                            String.format(
                                    "%s=? AND %s=? AND %s=? AND %s=? AND %s=?",
                                    "CodRegistro",
                                    "CodEmpresa",
                                    "CodOS",
                                    "CodEquipamento",
                                    "CodProcedimento"),
                            new String[] { osProced.getCodRegistro(),
                                    osProced.getCodEmpresa(),
                                    osProced.getCodOs(),
                                    String.valueOf(osProced
                                            .getCodEquipamento()),
                                    String.valueOf(osProced
                                            .getCodProcedimento()) });
        }
    }

    /**
     * Both tests use LIKE. In SQLite the N test also matches a lowercase n, and a codOs that holds
     * % or _ works as a pattern, not as literal text.
     */
    public List<OsProced> listarNaoExportado(ManuTag manuTag) {
        List<OsProced> lstOsProced = new ArrayList<>();

        String sql = "SELECT o.* FROM "
                        + NOME_TABELA
                        + " o WHERE "
                        + "o."
                        + "EnviadoNuvem"
                        + " LIKE "
                        + "'N' AND o."
                        + "CodOS"
                        + " LIKE "
                        + "?";

        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(manuTag.getCodOs()) });

        // moveToFirst is false on an empty result, so the loop runs only when there is at least
        // one row; otherwise the list returns empty.
        if (cursor.moveToFirst()) {
            do {
                OsProced cadContato = createObject(cursor);

                lstOsProced.add(cadContato);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lstOsProced;
    }

    /**
     * Rewrites every column of the row matched by all five keys and returns the number of changed
     * rows, which is 0 when no row matches.
     */
    @Override
    public int update(OsProced cadContato) {
        ContentValues values = createContentValues(cadContato);

        return db.update(NOME_TABELA, values,
                String.format("%s=? AND %s=? AND %s=? AND %s=? AND %s=?",
                        "CodRegistro", "CodEmpresa",
                        "CodOS", "CodEquipamento",
                        "CodProcedimento"),
                new String[] { cadContato.getCodRegistro(),
                        cadContato.getCodEmpresa(), cadContato.getCodOs(),
                        String.valueOf(cadContato.getCodEquipamento()),
                        String.valueOf(cadContato.getCodProcedimento()) });
    }

    /**
     * True only when the table holds no rows.
     */
    @Override
    public boolean isEmpty() {
        return count() == 0;
    }

    /**
     * simpleQueryForLong reads the single value of the COUNT query. The compiled statement is
     * closed before the count is returned.
     */
    @Override
    public long count() {
        SQLiteStatement sqLiteStatement =
                db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));

        long numLinhas = sqLiteStatement.simpleQueryForLong();

        sqLiteStatement.close();

        return numLinhas;
    }

    /**
     * Selects all rows with the COLUNAS columns, in no fixed order. On SQLException it returns
     * null instead of throwing.
     */
    @Override
    public Cursor getCursor() {
        try {
            return db.query(NOME_TABELA, OsProced.OsProceds.COLUNAS, null, null, null, null, null);
        } catch (SQLException exc) {
            return null;
        }
    }

    /**
     * Maps each name in COLUNAS to its position in this cursor; getColumnIndex gives -1 for a
     * column the cursor lacks.
     */
    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<>();

        for (String coluna : OsProced.OsProceds.COLUNAS) {
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }

        return indices;
    }

    /**
     * Reads the cursor's current row by column name, so the cursor must carry every column in
     * COLUNAS. The index map is rebuilt on every call, so once for each row in the list loops.
     */
    @Override
    public OsProced createObject(Cursor cursor) {
        Map<String, Integer> indices = getIndices(cursor);

        OsProced oProc = new OsProced();

        oProc.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        oProc.setCodEmpresa(cursor.getString(indices.get("CodEmpresa")));
        oProc.setCodOs(cursor.getString(indices.get("CodOS")));
        oProc.setCodEquipamento(cursor.getInt(indices.get("CodEquipamento")));
        oProc.setCodProcedimento(cursor.getInt(indices.get("CodProcedimento")));
        oProc.setVerificado(cursor.getString(indices.get("Verificado")));
        oProc.setRetorno(cursor.getString(indices.get("Retorno")));
        oProc.setObservacao(cursor.getString(indices.get("observacao")));
        oProc.setCodAditivo(cursor.getString(indices.get("CodAditivo")));
        oProc.setNumeroProposta(cursor.getString(indices.get("NumeroProposta")));
        oProc.setEditadoUsuario(cursor.getInt(indices.get("EditadoUsuario")));
        oProc.setEnviadoNuvem(cursor.getString(indices
                .get("EnviadoNuvem")));
        oProc.setCodExportacao(cursor.getLong(indices.get("cod_exportacao")));
        oProc.setHashExportacao(cursor.getString(indices.get("hash_exportacao")));
        // Keeps the same "0" default that createContentValues writes for a null RatTablet.
        if(cursor.getString(indices.get("RatTablet")) != null) {
            oProc.setRatTablet(cursor.getString(indices.get("RatTablet")));
        }else {
            oProc.setRatTablet("0");
        }
        oProc.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return oProc;
    }

    /**
     * Loads the whole table through getCursor and createObject and closes the cursor when done.
     */
    @Override
    public List<OsProced> listar() {
        Cursor cursor = getCursor();
        List<OsProced> lstCadastro = new ArrayList<OsProced>();
        if (cursor.moveToFirst()) {
            do {
                OsProced contato = createObject(cursor);

                lstCadastro.add(contato);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lstCadastro;
    }

    /**
     * Lists every row whose CodOS matches codOs with LIKE, whatever its export state.
     */
    public List<OsProced> listarPorRat(String codOs) {
        String sql = "SELECT o.* FROM " + NOME_TABELA + " o WHERE o."
                        + "CodOS" + " LIKE ?";

        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(codOs) });

        List<OsProced> lstOsProced = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                OsProced cadContato = createObject(cursor);

                lstOsProced.add(cadContato);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lstOsProced;
    }

    /**
     * Fills the template from RepositorioProcedim.getSqlBase(false) with String.format, passing
     * codRegistro, codOs, codRegistro, codOs in that order. The SQL runs with no bound arguments,
     * so the values sit in its text. createObject reads each result column by name.
     */
    public List<OsProced> listarPorNumeroRat(String codRegistro, String codOs) {

        String sql = String.format(
                RepositorioProcedim
                        .getSqlBase(false), codRegistro, codOs,
                codRegistro, codOs);
        Cursor cursor = db.rawQuery(sql, null);

        List<OsProced> lstOsProced = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                OsProced cadContato = createObject(cursor);

                lstOsProced.add(cadContato);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lstOsProced;

    }

    /**
     * Same steps as listarPorNumeroRat, but with the template from getSqlBase(true).
     */
    public List<OsProced> listarSemValorPorRat(String codRegistro, String codOs) {

        String sql = String.format(
                RepositorioProcedim
                        .getSqlBase(true), codRegistro, codOs,
                codRegistro, codOs);
        Cursor cursor = db.rawQuery(sql, null);

        List<OsProced> lstOsProced = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                OsProced cadContato = createObject(cursor);

                lstOsProced.add(cadContato);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lstOsProced;
    }

    /**
     * Tests both empty text and IS NULL, because a comparison with '' never matches a null
     * Retorno.
     */
    public List<OsProced> listarSemValorPorRat(String codOs) {
        String sql = "SELECT o.* FROM " + NOME_TABELA
                                + " o WHERE o." + "CodOS"
                                + " LIKE ? AND (o." + "Retorno"
                                + " = '' OR o."
                                + "Retorno" + " IS NULL)";

        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(codOs) });

        List<OsProced> lstOsProced = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                OsProced cadContato = createObject(cursor);

                lstOsProced.add(cadContato);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lstOsProced;
    }

    /**
     * Runs the single-tag query for each tag and appends the results in tag order, so two tags
     * with the same CodOS add the same rows twice. An empty tag list gives an empty list.
     */
    public List<OsProced> listarNaoExportado(List<ManuTag> manuTags) {
        List<OsProced> lstOsProced = new ArrayList<>();
        for (ManuTag manuTag : manuTags) {

            String sql = "SELECT o.* FROM "
                            + NOME_TABELA
                            + " o WHERE "
                            + "o."
                            + "EnviadoNuvem"
                            + " LIKE "
                            + "'N' AND o."
                            + "CodOS"
                            + " LIKE "
                            + "?";

            Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(manuTag.getCodOs()) });

            if (cursor.moveToFirst()) {
                do {
                    OsProced cadContato = createObject(cursor);

                    lstOsProced.add(cadContato);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return lstOsProced;
    }

    /**
     * codProcedimento goes into the SQL text through String.format, so 12 gives CodProcedimento
     * LIKE 12, while codOs is bound. Only moveToFirst is checked, so the result is true when any
     * row matches and no row is read.
     */
    public boolean consultarProcedimentoPorCodOs(String codOs, int codProcedimento) {
        String sql = String
                .format("SELECT o.* FROM " + NOME_TABELA + " o WHERE o."
                        + "CodProcedimento" + " LIKE %d AND o."
                        + "CodOS" + " LIKE ?", codProcedimento);

        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(codOs) });

        boolean retorno = cursor.moveToFirst();

        cursor.close();

        return retorno;
    }

    /**
     * Matches on four keys without CodEmpresa. When several rows match, only the first one
     * returned is used, and null means no row matched.
     */
    public OsProced getOsProced(String codRegistro, String codOs,
                                int codEquipamento, int codProcedimento) {
        Cursor cursor = db.query(NOME_TABELA, OsProced.OsProceds.COLUNAS, String
                        .format("%s=? AND %s=? AND %s=? AND %s=?",
                                "CodRegistro", "CodOS",
                                "CodEquipamento",
                                "CodProcedimento"),
                new String[]{codRegistro, codOs,
                        String.valueOf(codEquipamento),
                        String.valueOf(codProcedimento)}, null, null, null);

        OsProced cadContato = null;

        if (cursor.moveToFirst()) {
            cadContato = createObject(cursor);
        }

        cursor.close();

        return cadContato;
    }

    // Retorno a última data de atualização
    public String getUltimaDataAtualizacao() {

        // Orders by the stored value, descending, and keeps the top one. This is the latest date
        // only when the stored text sorts in date order.
        String fmtQuery = "SELECT ultima_data_atualizacao FROM osproced ORDER BY ultima_data_atualizacao DESC LIMIT 1";

        Cursor cursor = db.rawQuery(fmtQuery, null);

        // This cursor holds only ultima_data_atualizacao, so the other COLUNAS entries get -1 and
        // only this one index is read.
        Map<String, Integer> indices = getIndices(cursor);

        // Keeps this starting value when the table has no rows.
        String ultimaDataAtualizacao = "";

        if (cursor.moveToFirst()) {
            ultimaDataAtualizacao = cursor.getString(indices.get("ultima_data_atualizacao"));
        }

        cursor.close();

        return ultimaDataAtualizacao;
    }

    /**
     * Starts a transaction only when none is open on this handle, so a second call joins the
     * running transaction instead of nesting.
     */
    @Override
    public void comecaTransacao() {
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    /**
     * Commits when ok is true. When ok is false, endTransaction runs without
     * setTransactionSuccessful and rolls back the writes made since the transaction began. Does
     * nothing when no transaction is open.
     */
    @Override
    public void terminaTransacao(boolean ok) {
        if (db.inTransaction()) {
            if (ok) {
                db.setTransactionSuccessful();
            }

            db.endTransaction();
        }
    }

    /**
     * Closes the handle only while it is open, so calling it again does nothing.
     */
    @Override
    public void fecharDB() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
