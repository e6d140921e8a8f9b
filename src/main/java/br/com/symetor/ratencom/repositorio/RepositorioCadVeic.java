/*
 * Maps CadVeic objects to and from rows of the SQLite table cadveic, using the database handle the
 * constructor takes from DatabaseHelper. createContentValues turns an object's getters into column
 * values for insert, insertOrUpdate and update. The three timestamps are stored as SQL text.
 * createObject reads a row back by column positions that getIndices resolves from
 * CadVeic.CadVeics.COLUNAS, leaving a date null when its column is NULL. Lists come from the full
 * table, the greatest ultima_data_atualizacao comes from a one-row query, and comecaTransacao and
 * terminaTransacao group writes on the same handle.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadVeic;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadVeic implements IRepositorio<CadVeic> {

    /**
     * getUltimaDataAtualizacao repeats cadveic literally in its SQL, so a rename must touch both
     * places.
     */
    private static final String NOME_TABELA = "cadveic";

    /**
     * Set only in the constructor, so after fecharDB every other method here operates on a closed
     * handle.
     */
    private SQLiteDatabase db;

    /**
     * Construtor requer uma referência ao contexto em que o helper será usado.
     */
    public RepositorioCadVeic(Context context) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        db = databaseHelper.getDb();
    }

    @Override
    public ContentValues createContentValues(CadVeic object) {
        // Keys must match CadVeic.CadVeics.COLUNAS exactly, including the upper-case "COR",
        // because createObject reads them by the same names. The three dates are written by
        // Data.timestampToStringSql and parsed by Data.stringSQLToTimestamp.
        ContentValues values = new ContentValues();
        values.put("CodRegistro", object.getCodRegistro());
        values.put("CodVeiculo", object.getCodVeiculo());
        values.put("Placa", object.getPlaca());
        values.put("Modelo", object.getModelo());
        values.put("Marca", object.getMarca());
        values.put("COR", object.getCor());
        values.put("Chassi", object.getChassi());
        values.put("AnoFab", object.getAnoFab());
        values.put("AnoMod", object.getAnoMod());
        values.put("KmAtual", object.getKmAtual());
        values.put("TipoAquisicao", object.getTipoAquisicao());
        values.put("Acessorios", object.getAcessorios());
        values.put("Ativo", object.getAtivo());
        values.put("CodComprador", object.getCodComprador());
        values.put("CodVendedor", object.getCodVendedor());
        values.put("PrecoCompra", object.getPrecoCompra());
        values.put("PrecoVenda", object.getPrecoVenda());
        values.put("Dt_Aquisicao", Data.timestampToStringSql(object.getDtAquisicao()));
        values.put("Dt_Venda", Data.timestampToStringSql(object.getDtVenda()));
        values.put("CodVeiculoVenda", object.getCodVeiculoVenda());
        values.put("CodCliente", object.getCodCliente());
        values.put("CodFornece", object.getCodFornece());
        values.put("ValorVenda", object.getValorVenda());
        values.put("VlrParcelarCompra", object.getVlrParcelarCompra());
        values.put("CodPagCompra", object.getCodPagCompra());
        values.put("ContaCaixaCompra", object.getContaCaixaCompra());
        values.put("NumeroSis", object.getNumeroSis());
        values.put("Combustivel", object.getCombustivel());
        values.put("NumeroSisLiq", object.getNumeroSisLiq());
        values.put("CodVeiculoTroca", object.getCodVeiculoTroca());
        values.put("Dt_CustoVd", Data.timestampToStringSql(object.getDtCustoVd()));
        values.put("ultima_data_atualizacao", object.getUltimaDataAtualizacao());
        return values;
    }

    // Insere um novo item no banco de dados
    @Override
    public long insert(CadVeic object) {
        ContentValues values = createContentValues(object);
        // Returns the new row id, or -1 when the insert fails, since SQLiteDatabase.insert reports
        // errors that way instead of throwing.
        return db.insert(NOME_TABELA, "", values);
    }

    // Insere um item ou substitui o existente em caso de conflito
    @Override
    public long insertOrUpdate(CadVeic object) {
        ContentValues values = createContentValues(object);
        // CONFLICT_REPLACE removes any row that breaks a UNIQUE or PRIMARY KEY constraint and
        // inserts this one, so columns of the old row are not kept. Returns the row id, or -1 on
        // error.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // Remove todos os registros
    public int deleteTudo() {
        // A null where clause deletes the whole table and returns the count of removed rows.
        return db.delete(NOME_TABELA, null, null);
    }

    // Atualiza um item a partir de seu CodVeiculo no banco de dados
    @Override
    public int update(CadVeic object) {
        ContentValues values = createContentValues(object);
        // Matches on CodVeiculo only and rewrites every column from the object, key included. The
        // return value is the number of rows changed, 0 when no row has that code.
        return db.update(NOME_TABELA, values,
                String.format("%s=?", "CodVeiculo"),
                new String[]{String.valueOf(object.getCodVeiculo())});
    }

    @Override
    public boolean isEmpty() {
        // Runs a full COUNT(*) query each time through count().
        return count() == 0;
    }

    @Override
    public long count() {
        // The compiled statement returns the one numeric cell of COUNT(*) and is closed before
        // returning.
        SQLiteStatement statement = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
        long count = statement.simpleQueryForLong();
        statement.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            // The COLUNAS projection guarantees that every column createObject reads is present.
            // The method returns null if the query throws SQLException, and the caller must close
            // a returned cursor.
            return db.query(NOME_TABELA, CadVeic.CadVeics.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<>();
        // getColumnIndex returns -1 for any name the cursor lacks, which happens for every column
        // except ultima_data_atualizacao in getUltimaDataAtualizacao.
        for (String coluna : CadVeic.CadVeics.COLUNAS) {
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }
        return indices;
    }

    @Override
    public CadVeic createObject(Cursor cursor) {
        // Reads the row the cursor is on now, so the caller must have moved it to a valid row
        // first.
        Map<String, Integer> indices = getIndices(cursor);
        CadVeic object = new CadVeic();
        object.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        object.setCodVeiculo(cursor.getString(indices.get("CodVeiculo")));
        object.setPlaca(cursor.getString(indices.get("Placa")));
        object.setModelo(cursor.getString(indices.get("Modelo")));
        object.setMarca(cursor.getString(indices.get("Marca")));
        object.setCor(cursor.getString(indices.get("COR")));
        object.setChassi(cursor.getString(indices.get("Chassi")));
        object.setAnoFab(cursor.getString(indices.get("AnoFab")));
        object.setAnoMod(cursor.getString(indices.get("AnoMod")));
        object.setKmAtual(cursor.getString(indices.get("KmAtual")));
        object.setTipoAquisicao(cursor.getString(indices.get("TipoAquisicao")));
        // Acessorios is read with getInt, unlike most fields here, which are read as strings.
        object.setAcessorios(cursor.getInt(indices.get("Acessorios")));
        object.setAtivo(cursor.getString(indices.get("Ativo")));
        object.setCodComprador(cursor.getString(indices.get("CodComprador")));
        object.setCodVendedor(cursor.getString(indices.get("CodVendedor")));
        object.setPrecoCompra(cursor.getDouble(indices.get("PrecoCompra")));
        object.setPrecoVenda(cursor.getDouble(indices.get("PrecoVenda")));
        // Datas nulas continuam nulas
        if (cursor.getString(indices.get("Dt_Aquisicao")) != null) {
            // Each date column is read twice, once for the null test and once for parsing, so
            // Data.stringSQLToTimestamp only ever receives non-null text.
            object.setDtAquisicao(Data.stringSQLToTimestamp(cursor.getString(indices.get("Dt_Aquisicao"))));
        } else {
            object.setDtAquisicao(null);
        }
        if (cursor.getString(indices.get("Dt_Venda")) != null) {
            object.setDtVenda(Data.stringSQLToTimestamp(cursor.getString(indices.get("Dt_Venda"))));
        } else {
            object.setDtVenda(null);
        }
        object.setCodVeiculoVenda(cursor.getString(indices.get("CodVeiculoVenda")));
        object.setCodCliente(cursor.getString(indices.get("CodCliente")));
        object.setCodFornece(cursor.getString(indices.get("CodFornece")));
        object.setValorVenda(cursor.getDouble(indices.get("ValorVenda")));
        object.setVlrParcelarCompra(cursor.getDouble(indices.get("VlrParcelarCompra")));
        object.setCodPagCompra(cursor.getString(indices.get("CodPagCompra")));
        object.setContaCaixaCompra(cursor.getString(indices.get("ContaCaixaCompra")));
        object.setNumeroSis(cursor.getString(indices.get("NumeroSis")));
        object.setCombustivel(cursor.getString(indices.get("Combustivel")));
        object.setNumeroSisLiq(cursor.getString(indices.get("NumeroSisLiq")));
        object.setCodVeiculoTroca(cursor.getString(indices.get("CodVeiculoTroca")));
        // Same null guard as the two dates above: a NULL Dt_CustoVd yields a null field instead of
        // a parse call.
        if (cursor.getString(indices.get("Dt_CustoVd")) != null) {
            object.setDtCustoVd(Data.stringSQLToTimestamp(cursor.getString(indices.get("Dt_CustoVd"))));
        } else {
            object.setDtCustoVd(null);
        }
        object.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));
        return object;
    }

    // Retorna todos os registros da tabela
    @Override
    public List<CadVeic> listar() {
        // One CadVeic per row, in cursor order. An empty table gives an empty list because
        // moveToFirst returns false, and the cursor is closed before returning.
        Cursor cursor = getCursor();
        List<CadVeic> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public String getUltimaDataAtualizacao() {
        // Sorting descending with LIMIT 1 keeps the greatest ultima_data_atualizacao under
        // SQLite's ordering. The result is an empty string when the table has no rows.
        Cursor cursor = db.rawQuery("SELECT ultima_data_atualizacao FROM cadveic ORDER BY ultima_data_atualizacao DESC LIMIT 1", null);
        // Only ultima_data_atualizacao is selected, so the other indices in the map are -1 and are
        // never used.
        Map<String, Integer> indices = getIndices(cursor);
        String result = "";
        if (cursor.moveToFirst()) {
            result = cursor.getString(indices.get("ultima_data_atualizacao"));
        }
        cursor.close();
        return result;
    }

    @Override
    public void comecaTransacao() {
        // Begins a transaction only when the current thread has none, so a repeated call does not
        // nest and one terminaTransacao closes it.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean result) {
        // Without an open transaction this does nothing. Otherwise, result true commits everything
        // written since comecaTransacao, and false rolls it back.
        if (db.inTransaction()) {
            if (result) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // Checking for null and isOpen makes repeated calls harmless.
        if (this.db != null && db.isOpen()) {
            db.close();
        }
    }
}
