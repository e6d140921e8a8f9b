/*
 * Stores technician schedule entries for work orders in the agendatec SQLite table, using the
 * database handle from DatabaseHelper. Writes go through createContentValues and reads through
 * createObject, which map the columns both ways and convert dates with Data; a missing RatTablet
 * is stored and read as "0". Updates, single lookups and the export deletes match rows on
 * CodRegistro, CodOS and CodTecnico. The export helpers first list entries still marked 'N' that
 * already carry a technician signature, then delete them or flag them "P".
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.AgendaTec;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioAgendaTec implements IRepositorio<AgendaTec> {
    private static final String NOME_TABELA = "agendatec";
    /**
     * This handle is obtained once in the constructor, and every query, write and transaction here
     * goes through it.
     */
    private SQLiteDatabase db;


    public RepositorioAgendaTec(Context context) {
        db = DatabaseHelper.getInstance(context).getDb();
    }

    @Override
    public ContentValues createContentValues(AgendaTec agendaTec) {

        ContentValues valores = new ContentValues();

        valores.put("CodRegistro", agendaTec.getCodRegistro());
        valores.put("CodEmpresa", agendaTec.getCodEmpresa());
        valores.put("RAT", agendaTec.getRat());
        valores.put("CodTecnico", agendaTec.getCodTecnico());
        valores.put("nomeFuncionario", agendaTec.getNomeFuncionario());
        // Dates are stored as SQL-formatted strings through Data, and createObject parses them
        // back only when they are not null.
        valores.put("DataInicial", Data.dateToStringSQL(agendaTec.getDataInicial()));
        valores.put("HoraInicial", agendaTec.getHoraInicial());
        valores.put("DataFinal", Data.dateToStringSQL(agendaTec.getDataFinal()));
        valores.put("HoraFinal", agendaTec.getHoraFinal());
        valores.put("CodVeiculo", agendaTec.getCodVeiculo());
        valores.put("KM_Inicial", agendaTec.getKmInicial());
        valores.put("KM_Final", agendaTec.getKmFinal());
        valores.put("CodOS", agendaTec.getCodOS());
        valores.put("EnviadoNuvem", agendaTec.getEnviadoNuvem());
        valores.put("cod_exportacao", agendaTec.getCodExportacao());
        valores.put("hash_exportacao", agendaTec.getHashExportacao());
        valores.put("AssinaturaTecnico", agendaTec.getAssinaturaTecnico());
        // A null RatTablet is saved as "0", the same default createObject applies when reading.
        if (agendaTec.getRatTablet() != null) {
            valores.put("RatTablet", agendaTec.getRatTablet());
        } else {
            valores.put("RatTablet", "0");
        }
        valores.put("ultima_data_atualizacao", agendaTec.getUltimaDataAtualizacao());

        return valores;
    }

    @Override
    public long insert(AgendaTec agendaTec) {
        ContentValues valores = createContentValues(agendaTec);
        // The row id is returned, or -1 if the insert fails.
        return db.insert(NOME_TABELA, "", valores);
    }

    @Override
    public long insertOrUpdate(AgendaTec agendaTec) {
        ContentValues valores = createContentValues(agendaTec);
        // On a key or unique conflict the existing row is deleted and this one inserted in its
        // place; the new row id is returned.
        return db.insertWithOnConflict(NOME_TABELA, "", valores, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // Insere ou substitui a agenda apenas se ela ainda nao existe ou se ainda nao possui hash de exportacao
    public void insertOrUpdateImp(AgendaTec agendaTec) {
        ContentValues valores = createContentValues(agendaTec);
        // The existing row is looked up by CodRegistro, CodOS and CodTecnico. A row whose
        // hash_exportacao is non-empty is left untouched, while a null and an empty hash both let
        // the replace go ahead.
        AgendaTec existente = getAgendaTec(agendaTec.getCodRegistro(), agendaTec.getCodOS(), agendaTec.getCodTecnico());
        if (existente == null) {
            db.insertWithOnConflict(NOME_TABELA, "", valores, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            {
                if (existente.getHashExportacao() == null || existente.getHashExportacao().equalsIgnoreCase("")) {
                    db.insertWithOnConflict(NOME_TABELA, "", valores, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
        }
    }

    /**
     * Removes every row and returns how many were deleted.
     */
    public int deleteTudo() {
        return db.delete(NOME_TABELA, null, null);
    }

    public int deleteTudo(String CodRegistro, String CodEmpresa, String CodOS, String RAT) {
        // Only rows matching all four values are deleted, and the count of removed rows is
        // returned.
        final String WHERE = String.format("%s=? AND %s=? AND %s=? AND %s=?",
                "CodRegistro",
                "CodEmpresa",
                "CodOS",
                "RAT");

        final String[] ARGS = new String[]{
                CodRegistro,
                CodEmpresa,
                CodOS,
                RAT
        };

        return db.delete(NOME_TABELA, WHERE, ARGS);
    }

    //Remove as Agendas das OSs informadas que ainda não foram exportadas
    public void deletarNaoExportado(List<ManuTag> manuTags) {
        // Pending entries are listed first and then removed one by one using the key of each
        // listed entry.
        List<AgendaTec> agendaTec = listarNaoExportado(manuTags);

        for (AgendaTec agendaT : agendaTec) {

            final String WHERE = String.format("%s=? AND %s=? AND %s=?",
                    "CodRegistro",
                    "CodOS",
                    "CodTecnico");

            final String[] ARGS = new String[]{
                agendaT.getCodRegistro(),
                agendaT.getCodOS(),
                agendaT.getCodTecnico()
            };

            db.delete(NOME_TABELA, WHERE, ARGS);
        }
    }


    //Remove as Agendas da OS informada que ainda não foram exportadas
    public void deletarNaoExportado(ManuTag manuTag) {
        List<AgendaTec> agendaTec = listarNaoExportado(manuTag);

        for (AgendaTec agendaT : agendaTec) {

            final String WHERE = String.format("%s=? AND %s=? AND %s=?",
                    "CodRegistro",
                    "CodOS",
                    "CodTecnico");

            final String[] ARGS = new String[]{
                    agendaT.getCodRegistro(),
                    agendaT.getCodOS(),
                    agendaT.getCodTecnico()
            };

            db.delete(NOME_TABELA, WHERE, ARGS);
        }
    }

    /*
    metodo destinado a atualizar o campo EnviadoNuvem das agendas ainda nao exportadas
    da OS informada para o flag P.
     */
    public void deletarNaoExportadoFlag(ManuTag manuTag) {
        // Rows are updated here, not deleted. Each pending entry gets EnviadoNuvem "P" and is
        // rewritten in full on its key, so later listarNaoExportado calls no longer return it
        // because they match only 'N'.
        List<AgendaTec> agendaTec = listarNaoExportado(manuTag);

        for (AgendaTec agendaT : agendaTec) {

            agendaT.setEnviadoNuvem("P");

            ContentValues ct = createContentValues(agendaT);

            final String WHERE = String.format("%s=? AND %s=? AND %s=?",
                    "CodRegistro",
                    "CodOS",
                    "CodTecnico");

            final String[] ARGS = new String[]{
                    agendaT.getCodRegistro(),
                    agendaT.getCodOS(),
                    agendaT.getCodTecnico()
            };

            db.update(NOME_TABELA, ct, WHERE, ARGS);
        }
    }

    /*
    Metodo destinado a obter as AgendaTecnico da ordem de servico que ainda nao foram enviadas
    para o servidor (EnviadoNuvem = 'N') e que ja possuem a assinatura do tecnico.
     */
    public List<AgendaTec> listarNaoExportado(ManuTag manuTag) {
        List<AgendaTec> agendaTecs = new ArrayList<>();

        // LIKE 'N' has no wildcards, so it matches "N" and, with SQLite's default case-insensitive
        // LIKE, also "n". "NOT NULL" is SQLite's postfix form of IS NOT NULL, so unsigned entries
        // are skipped.
        String s = String.format("SELECT g.* FROM %s g WHERE g.EnviadoNuvem LIKE 'N' AND g.AssinaturaTecnico NOT NULL AND g.CodOS LIKE ?",
                NOME_TABELA
        );

        Cursor cursor = db.rawQuery(s, new String[]{String.valueOf(manuTag.getCodOs())});

        // If moveToFirst finds no row the list stays empty; the cursor is closed once reading
        // ends.
        if (cursor.moveToFirst()) {
            do {
                agendaTecs.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return agendaTecs;
    }

    @Override
    public int update(AgendaTec agendaTec) {
        ContentValues valores = createContentValues(agendaTec);
        // The key values are also in valores and are written back unchanged. The number of updated
        // rows is returned, and it is 0 when no row matches.
        final String WHERE = String.format("%s=? AND %s=? AND %s=?",
                "CodRegistro",
                "CodOS",
                "CodTecnico");

        final String[] ARGS = new String[]{
               agendaTec.getCodRegistro(),
                agendaTec.getCodOS(),
                agendaTec.getCodTecnico()
        };


        return db.update(NOME_TABELA,valores, WHERE, ARGS);
    }


    // Atualiza a assinatura do tecnico em todos os RATs da lista informada
    public void updateAssinaturaIgual(String codTecnico, String assinaturaAtual, String lista) {
        // Only the signature and the technician code go through bind arguments, in that order to
        // match the two placeholders. Every row of that technician whose RAT appears in lista gets
        // the new signature.
        final String SQL = String.format("UPDATE %s SET %s = ? WHERE %s LIKE ? AND %s IN (%s)",
                NOME_TABELA,
                "AssinaturaTecnico",
                "CodTecnico",
                "RAT",
                lista
        );

        // lista is placed into the IN clause as written, e.g. "'101','102'". execSQL binds a null
        // signature as NULL.
        db.execSQL(SQL, new Object[]{assinaturaAtual, codTecnico});

    }


    @Override
    public boolean isEmpty() {
        // This is derived from count, which runs SELECT COUNT(*) as a compiled statement.
        return count() == 0;
    }

    @Override
    public long count() {
        final String SQL = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);
        // simpleQueryForLong reads the single value of the first result row, and the statement is
        // closed right after.
        SQLiteStatement sqLiteStatement = db.compileStatement(SQL);
        final long count = sqLiteStatement.simpleQueryForLong();
        sqLiteStatement.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        // Returns every row with the AgendaTec columns, or null if the query throws SQLException.
        try {
            return db.query(
                    NOME_TABELA,
                    AgendaTec.AgendaTecs.COLUNAS,
                    null,
                    null,
                    null,
                    null,
                    null
            );
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<>();

        // getColumnIndex gives -1 for a column the cursor lacks, so only the columns actually
        // selected get usable positions.
        for (String coluna : AgendaTec.AgendaTecs.COLUNAS) {
            int indice = cursor.getColumnIndex(coluna);
            indices.put(coluna, indice);
        }

        return indices;
    }

    @Override
    public AgendaTec createObject(Cursor cursor) {
        // Column positions are looked up again for each row, so the cursor can come from query or
        // from rawQuery with "g.*" or "*", as long as the column names match COLUNAS.
        final Map<String, Integer> indices = getIndices(cursor);
        final AgendaTec agendaTec = new AgendaTec();

        agendaTec.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        agendaTec.setCodEmpresa(cursor.getString(indices.get("CodEmpresa")));
        agendaTec.setRat(cursor.getString(indices.get("RAT")));
        agendaTec.setCodTecnico(cursor.getString(indices.get("CodTecnico")));
        agendaTec.setNomeFuncionario(cursor.getString(indices.get("nomeFuncionario")));

        // A null date column leaves the field unset instead of being passed to the parser.
        if (cursor.getString(indices.get("DataInicial")) != null) {
            agendaTec.setDataInicial(Data.stringSQLToDate(cursor.getString(indices.get("DataInicial"))));
        }
        agendaTec.setHoraInicial(cursor.getString(indices.get("HoraInicial")));
        if (cursor.getString(indices.get("DataFinal")) != null) {
            agendaTec.setDataFinal(Data.stringSQLToDate(cursor.getString(indices.get("DataFinal"))));
        }
        agendaTec.setHoraFinal(cursor.getString(indices.get("HoraFinal")));
        agendaTec.setCodVeiculo(cursor.getString(indices.get("CodVeiculo")));
        agendaTec.setKmInicial(cursor.getInt(indices.get("KM_Inicial")));
        agendaTec.setKmFinal(cursor.getInt(indices.get("KM_Final")));

        agendaTec.setCodOS(cursor.getString(indices.get("CodOS")));
        agendaTec.setEnviadoNuvem(cursor.getString(indices.get("EnviadoNuvem")));
        agendaTec.setCodExportacao(cursor.getLong(indices.get("cod_exportacao")));
        agendaTec.setHashExportacao(cursor.getString(indices.get("hash_exportacao")));

        agendaTec.setAssinaturaTecnico(cursor.getString(indices.get("AssinaturaTecnico")));
        // A null RatTablet is read back as "0", matching the default createContentValues writes.
        if (cursor.getString(indices.get("RatTablet")) != null) {
            agendaTec.setRatTablet(cursor.getString(indices.get("RatTablet")));
        } else {
            agendaTec.setRatTablet("0");
        }
        agendaTec.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return agendaTec;
    }


    @Override
    public List<AgendaTec> listar() {
        Cursor cursor = getCursor();
        List<AgendaTec> agendaTecs = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                agendaTecs.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return agendaTecs;
    }


    /*
    metodo destinado a obter as AgendaTecnico das ordens de servicos que ainda nao foram enviadas
    para o servidor (EnviadoNuvem = 'N') e que ja possuem a assinatura do tecnico.
     */
    public List<AgendaTec> listarNaoExportado(List<ManuTag> manuTag) {
        List<AgendaTec> agendaTecs = new ArrayList<>();

        // One query runs per work order and results are appended in list order; an empty list of
        // orders gives an empty result.
        for (ManuTag m : manuTag) {
            String s = String.format("SELECT g.* FROM %s g WHERE g.EnviadoNuvem LIKE 'N' AND g.AssinaturaTecnico NOT NULL AND g.CodOS LIKE ?",
                    NOME_TABELA
            );

            Cursor cursor = db.rawQuery(s, new String[]{String.valueOf(m.getCodOs())});

            if (cursor.moveToFirst()) {
                do {
                    agendaTecs.add(createObject(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return agendaTecs;
    }


    public List<AgendaTec> listarPorRat(String codRat) {
        // Matches RAT exactly, with no ordering clause.
        Cursor cursor = db.query(
                NOME_TABELA,
                AgendaTec.AgendaTecs.COLUNAS,
                String.format("%s=?", "RAT"),
                new String[]{codRat},
                null,
                null,
                null
        );

        List<AgendaTec> agendaTecs = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                agendaTecs.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return agendaTecs;
    }

    public List<AgendaTec> listarPorRatDistinto(String ratCodigo) {

        // GROUP BY CodTecnico keeps one row per technician for this RAT, and since no aggregate is
        // used SQLite chooses which row of each group is returned. NomeFuncionario matches the
        // nomeFuncionario column because SQLite column names ignore case.
        String sql = String.format("SELECT * FROM %s WHERE RAT LIKE ? GROUP BY CodTecnico ORDER BY NomeFuncionario ASC", NOME_TABELA);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ratCodigo)});

        List<AgendaTec> agendaTec = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {

                agendaTec.add(createObject(cursor));


            } while (cursor.moveToNext());
        }

        cursor.close();
        return agendaTec;
    }


    /**
     * Returns the first row with this three-column key, or null when none exists;
     * insertOrUpdateImp uses the null to decide on a plain insert.
     */
    private AgendaTec getAgendaTec(String codRegistro, String codOs, String codTecnico) {
        AgendaTec agendaTec = null;

        Cursor cursor = db.query(
                NOME_TABELA,
                AgendaTec.AgendaTecs.COLUNAS,
                String.format("%s=? AND %s=? AND %s=?",
                        "CodRegistro",
                        "CodOS",
                        "CodTecnico"
                ),
                new String[]{
                        codRegistro,
                        codOs,
                        codTecnico
                },
                null,
                null,
                null
        );

        if (cursor.moveToFirst()) {
            agendaTec = createObject(cursor);
        }

        cursor.close();

        return agendaTec;
    }


    public String getUltimaDataAtualizacao() {
        // The latest value is found by sorting the stored text in descending order, so it is the
        // newest only if the strings sort chronologically, as ISO-style timestamps do. An empty
        // table returns "".
        String sql = String.format("SELECT %s FROM %s ORDER BY %s DESC LIMIT 1",
                "ultima_data_atualizacao",
                NOME_TABELA,
                "ultima_data_atualizacao"
        );

        Cursor cursor = db.rawQuery(sql, null);
        Map<String, Integer> indices = getIndices(cursor);
        String data = "";

        if (cursor.moveToFirst()) {
            data = cursor.getString(indices.get("ultima_data_atualizacao"));
        }

        cursor.close();

        return data;
    }

    @Override
    public void comecaTransacao() {
        // A transaction is begun only when none is open, so repeated calls share one transaction
        // that a single terminaTransacao call ends.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean sucessoTransacao) {
        // Without setTransactionSuccessful, endTransaction rolls back every change made since
        // comecaTransacao.
        if (db.inTransaction()) {
            if (sucessoTransacao) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // Closes only an open handle, so a second call does nothing.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }


}
