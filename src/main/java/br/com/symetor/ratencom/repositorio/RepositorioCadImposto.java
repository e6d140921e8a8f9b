/*
 * Maps CadImposto tax records to and from the cadimposto SQLite table through the handle that
 * DatabaseHelper supplies at construction. createContentValues writes each field under a fixed
 * column name, and createObject reads the fields back by name through the index map from
 * getIndices. The names in both methods must match each other and CadImposto.CadImpostos.COLUNAS,
 * and several differ from the getter names, such as PISCONFINS for getPisCofins and the trailing 1
 * in ESTADOS1 or ICMS1. update finds rows by CodImposto, and batches of writes can be wrapped with
 * comecaTransacao and terminaTransacao.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadImposto;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.lang.String.format;

public class RepositorioCadImposto implements IRepositorio<CadImposto> {

    private static final String NOME_TABELA = "cadimposto";
    /**
     * Every method uses this handle; once fecharDB closes it, further calls through this
     * repository fail.
     */
    private SQLiteDatabase db;

    public RepositorioCadImposto(Context context) {
        db = DatabaseHelper.getInstance(context).getDb();
    }

    @Override
    public ContentValues createContentValues(CadImposto cadImposto) {
        // Puts every field, including the ultima_data_atualizacao value that
        // getUltimaDataAtualizacao later sorts on, so an update or replace overwrites all the
        // columns listed here.
        ContentValues values = new ContentValues();
        values.put("CodRegistro", cadImposto.getCodRegistro());
        values.put("CodImposto", cadImposto.getCodImposto());
        values.put("ClasFiscal", cadImposto.getClasFiscal());
        values.put("CodTributario", cadImposto.getCodTributario());
        values.put("IcmsUfEmpresa", cadImposto.getIcmsUfEmpresa());
        values.put("BaseIcmsUfEmpresa", cadImposto.getBaseIcmsUfEmpresa());
        values.put("IPI", cadImposto.getIpi());
        values.put("ISS", cadImposto.getIss());
        values.put("Substituicao", cadImposto.getSubstituicao());
        values.put("IcmsSubstituicao", cadImposto.getIcmsSubstituicao());
        values.put("TipoCFOP", cadImposto.getTipoCfop());
        values.put("PRECOBASEST", cadImposto.getPrecoBaseSt());
        values.put("PISCONFINS", cadImposto.getPisCofins());
        values.put("CODPRECIFICACAO", cadImposto.getCodPrecificacao());
        values.put("ESTADOS1", cadImposto.getEstados());
        values.put("ICMS1", cadImposto.getIcms());
        values.put("BASE1", cadImposto.getBase());
        values.put("CODTRIBUT1", cadImposto.getCodTribut());
        values.put("MENSTRIBUT1", cadImposto.getMensTribut());
        values.put("CREDITO1", cadImposto.getCredito());
        values.put("CALCICMSPERCECF", cadImposto.getCalcIcmspercecf());
        values.put("CALCISSPERCECF", cadImposto.getCalcIsspercecf());
        values.put("TipoCFOPCons", cadImposto.getTipoCfopCons());
        values.put("TipoCFOPEnt", cadImposto.getTipoCfopEnt());
        values.put("TipoCFOPConsF", cadImposto.getTipoCfopConsF());
        values.put("ALIQST1", cadImposto.getAliqSt());
        values.put("TIPOCFOP1", cadImposto.getTipoCfop1());
        values.put("CSOSN", cadImposto.getCsosn());
        values.put("CSOSN1", cadImposto.getCsosn1());
        values.put("BaseIcmsSubstituicao", cadImposto.getBaseIcmsSubstituicao());
        values.put("BaseSt1", cadImposto.getBaseSt1());
        values.put("CODTRIBUTARIOIPI", cadImposto.getCodTributarioIpi());
        values.put("CODTRIBUTARIOIPICONS", cadImposto.getCodTributarioIpiCons());
        values.put("GTIN", cadImposto.getGtin());
        values.put("TipoCFOPDev", cadImposto.getTipoCfopDev());
        values.put("ultima_data_atualizacao", cadImposto.getUltimaDataAtualizacao());
        return values;
    }

    @Override
    public long insert(CadImposto cadImposto) {
        ContentValues values = createContentValues(cadImposto);
        // Returns the new row id, or -1 when SQLite refuses the row, for example on a key clash.
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(CadImposto cadImposto){
        ContentValues values = createContentValues(cadImposto);
        // With CONFLICT_REPLACE, a row that clashes on a unique or primary key the table declares
        // is deleted and this one is inserted instead of failing; returns the row id or -1.
        return db.insertWithOnConflict(NOME_TABELA,"", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // Deletes every row, since the where clause is null, and returns how many were removed.
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(CadImposto cadImposto) {
        ContentValues values = createContentValues(cadImposto);
        // The code is turned into text for binding, so a code of 15 is bound as "15". Every row
        // with that code gets the same values, and 0 is returned when none matches.
        return db.update(NOME_TABELA,values, format("%s=?","CodImposto"),
                new String[] {String.valueOf(cadImposto.getCodImposto())});
    }

    @Override
    public boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public long count() {
        String sql = format("SELECT COUNT(*) FROM %s", NOME_TABELA);
        // The single-row, single-column result is read straight into a long without a cursor;
        // isEmpty depends on this count.
        SQLiteStatement statement = db.compileStatement(sql);
        long count = statement.simpleQueryForLong();
        statement.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            return db.query(NOME_TABELA, CadImposto.CadImpostos.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            // A failed query yields null rather than an exception, so callers must check before
            // use.
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> indices = new HashMap<String, Integer>();
        for (String coluna : CadImposto.CadImpostos.COLUNAS) {
            // Stores -1 for any name the cursor lacks, as happens with the single-column cursor of
            // getUltimaDataAtualizacao, where only the selected column is then read.
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }
        return indices;
    }

    @Override
    public CadImposto createObject(Cursor cursor) {
        Map<String, Integer> indices = getIndices(cursor);
        CadImposto cadImposto = new CadImposto();
        cadImposto.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        // CodImposto is the only column read as an int; the rate, base and credit columns use
        // getDouble and the rest use getString, matching the setter types.
        cadImposto.setCodImposto(cursor.getInt(indices.get("CodImposto")));
        cadImposto.setClasFiscal(cursor.getString(indices.get("ClasFiscal")));
        cadImposto.setCodTributario(cursor.getString(indices.get("CodTributario")));
        cadImposto.setIcmsUfEmpresa(cursor.getDouble(indices.get("IcmsUfEmpresa")));
        cadImposto.setBaseIcmsUfEmpresa(cursor.getDouble(indices.get(
                "BaseIcmsUfEmpresa")));
        cadImposto.setIpi(cursor.getDouble(indices.get("IPI")));
        cadImposto.setIss(cursor.getDouble(indices.get("ISS")));
        cadImposto.setSubstituicao(cursor.getString(indices.get("Substituicao")));
        cadImposto.setIcmsSubstituicao(cursor.getDouble(indices.get("IcmsSubstituicao")));
        cadImposto.setTipoCfop(cursor.getString(indices.get("TipoCFOP")));
        cadImposto.setPrecoBaseSt(cursor.getDouble(indices.get("PRECOBASEST")));
        cadImposto.setPisCofins(cursor.getString(indices.get("PISCONFINS")));
        cadImposto.setCodPrecificacao(cursor.getString(indices.get("CODPRECIFICACAO")));
        cadImposto.setEstados(cursor.getString(indices.get("ESTADOS1")));
        cadImposto.setIcms(cursor.getDouble(indices.get("ICMS1")));
        cadImposto.setBase(cursor.getDouble(indices.get("BASE1")));
        cadImposto.setCodTribut(cursor.getString(indices.get("CODTRIBUT1")));
        cadImposto.setMensTribut(cursor.getString(indices.get("MENSTRIBUT1")));
        cadImposto.setCredito(cursor.getDouble(indices.get("CREDITO1")));
        cadImposto.setCalcIcmspercecf(cursor.getDouble(indices.get("CALCICMSPERCECF")));
        cadImposto.setCalcIsspercecf(cursor.getDouble(indices.get("CALCISSPERCECF")));
        cadImposto.setTipoCfopCons(cursor.getString(indices.get("TipoCFOPCons")));
        cadImposto.setTipoCfopEnt(cursor.getString(indices.get("TipoCFOPEnt")));
        cadImposto.setTipoCfopConsF(cursor.getString(indices.get("TipoCFOPConsF")));
        cadImposto.setAliqSt(cursor.getDouble(indices.get("ALIQST1")));
        cadImposto.setTipoCfop1(cursor.getString(indices.get("TIPOCFOP1")));
        cadImposto.setCsosn(cursor.getString(indices.get("CSOSN")));
        cadImposto.setCsosn1(cursor.getString(indices.get("CSOSN1")));
        cadImposto.setBaseIcmsSubstituicao(cursor.getDouble(indices.get(
                "BaseIcmsSubstituicao")));
        cadImposto.setBaseSt1(cursor.getDouble(indices.get("BaseSt1")));
        cadImposto.setCodTributarioIpi(cursor.getString(indices.get(
                "CODTRIBUTARIOIPI")));
        cadImposto.setCodTributarioIpiCons(cursor.getString(
                indices.get("CODTRIBUTARIOIPICONS")));
        cadImposto.setGtin(cursor.getString(indices.get("GTIN")));
        cadImposto.setTipoCfopDev(cursor.getString(indices.get("TipoCFOPDev")));
        cadImposto.setUltimaDataAtualizacao(cursor.getString(
                indices.get("ultima_data_atualizacao")));
        return cadImposto;
    }

    @Override
    public List<CadImposto> listar() {
        // Reads through getCursor, so the columns are those in COLUNAS and there is no ORDER BY,
        // and rows come in whatever order SQLite returns. An empty table gives an empty list.
        Cursor cursor = getCursor();
        List<CadImposto> cadImpostos = new ArrayList<CadImposto>();
        if (cursor.moveToFirst()) {
            do {
                cadImpostos.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cadImpostos;
    }

    public String getUltimaDataAtualizacao() {
        // Picks the greatest ultima_data_atualizacao under SQLite ordering. NULLs sort last when
        // descending, so a non-null value wins if any exists, and an empty table leaves the
        // initial empty string.
        String sql = format("SELECT %s FROM %s ORDER BY %s DESC LIMIT 1",
                "ultima_data_atualizacao", NOME_TABELA,
                "ultima_data_atualizacao");
        Cursor cursor = db.rawQuery(sql, null);
        String ultimaData = "";
        Map<String, Integer> indices = getIndices(cursor);
        if (cursor.moveToFirst()) {
            ultimaData = cursor.getString(indices.get("ultima_data_atualizacao"));
        }
        cursor.close();
        return ultimaData;
    }

    @Override
    public void comecaTransacao() {
        // Starts a transaction only when none is open on this handle, so repeated calls do not
        // nest and one terminaTransacao ends it.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean comSucesso) {
        if (db.inTransaction()) {
            if (comSucesso) {
                // Only a marked transaction commits; with comSucesso false, endTransaction rolls
                // back all work done since comecaTransacao.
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
