/*
 * Maps CadObcl objects to and from rows of the SQLite table cadobcl, using the SQLiteDatabase that
 * the constructor takes from DatabaseHelper. Writes go through createContentValues, which copies
 * each getter into a named column. Reads use a cursor whose projection is
 * CadObcl.CadObcls.COLUNAS: getIndices resolves each column's position by name, and createObject
 * copies the values back through the setters. Besides a full listing, rows can be fetched by
 * CodCliente alone or by the CodCliente and CodObra pair. comecaTransacao and terminaTransacao
 * bracket a batch of writes, and fecharDB closes the handle.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadObcl;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadObcl implements IRepositorio<CadObcl> {

    /**
     * Every statement built with String.format here uses this name, but getUltimaDataAtualizacao
     * spells cadobcl out in its own SQL, so the two must change together.
     */
    private static final String NOME_TABELA = "cadobcl";

    /**
     * Assigned only in the constructor and never replaced, so once fecharDB closes it, every other
     * method here works on a closed handle.
     */
    private SQLiteDatabase db;

    /**
     * Construtor requer uma referência ao contexto em que o helper será usado.
     */
    public RepositorioCadObcl(Context context) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        db = databaseHelper.getDb();
    }

    @Override
    public ContentValues createContentValues(CadObcl object) {
        // Keys must match the names in CadObcl.CadObcls.COLUNAS, because createObject reads the
        // row back by those names. Dt_Validade is written as text by Data.dateToStringSQL and parsed
        // back by Data.stringSQLToDate, so the two formats must agree.
        ContentValues values = new ContentValues();
        values.put("CodRegistro", object.getCodRegistro());
        values.put("CodCliente", object.getCodCliente());
        values.put("CodObra", object.getCodObra());
        values.put("Nome", object.getNome());
        values.put("Endereco", object.getEndereco());
        values.put("Bairro", object.getBairro());
        values.put("CodCidade", object.getCodCidade());
        values.put("Estado", object.getEstado());
        values.put("Cep", object.getCep());
        values.put("Fone", object.getFone());
        values.put("Fax", object.getFax());
        values.put("OutrosDados", object.getOutrosDados());
        values.put("Dt_Validade", Data.dateToStringSQL(object.getDtValidade()));
        values.put("DistanciaKm", object.getDistanciaKm());
        values.put("Numero", object.getNumero());
        values.put("Complemento", object.getComplemento());
        values.put("EMail", object.getEmail());
        values.put("ArtigoObra", object.getArtigoObra());
        values.put("CodigoObra", object.getCodigoObra());
        values.put("Cnpj", object.getCnpj());
        values.put("IE", object.getIe());
        values.put("EnviarEmail", object.getEnviarEmail());
        values.put("ultima_data_atualizacao", object.getUltimaDataAtualizacao());
        return values;
    }

    // Insere um novo item no banco de dados
    @Override
    public long insert(CadObcl object) {
        ContentValues values = createContentValues(object);
        // Returns the new row id, or -1 when the insert fails, because SQLiteDatabase.insert
        // reports the error instead of throwing. The empty nullColumnHack never matters, since
        // values always holds every column.
        return db.insert(NOME_TABELA, "", values);
    }

    // Insere um item ou substitui o existente em caso de conflito
    @Override
    public long insertOrUpdate(CadObcl object) {
        ContentValues values = createContentValues(object);
        // CONFLICT_REPLACE deletes any row that breaks a UNIQUE or PRIMARY KEY constraint and
        // inserts this one in its place, so the old row is replaced whole, not merged. Returns the
        // row id, or -1 on error.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // Remove todos os registros
    public int deleteTudo() {
        // A null where clause deletes every row, and the return value is how many rows were
        // removed.
        return db.delete(NOME_TABELA, null, null);
    }

    // Atualiza um item a partir de seu CodCliente e CodObra no banco de dados
    @Override
    public int update(CadObcl object) {
        ContentValues values = createContentValues(object);
        // Rows are matched on the CodCliente and CodObra pair, so rows of other clients sharing
        // that CodObra are left alone. Returns the number of rows changed, which is 0 when none match.
        return db.update(NOME_TABELA, values,
                String.format("%s=? AND %s=?", "CodCliente", "CodObra"),
                new String[]{String.valueOf(object.getCodCliente()), String.valueOf(object.getCodObra())});
    }

    @Override
    public boolean isEmpty() {
        // Each call runs a full COUNT(*) query through count(), and the result is true only when
        // that query returns 0.
        return count() == 0;
    }

    @Override
    public long count() {
        // The compiled statement yields the single numeric cell of COUNT(*) and is closed straight
        // after, so nothing stays open between calls.
        SQLiteStatement statement = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
        long count = statement.simpleQueryForLong();
        statement.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        // Projecting COLUNAS gives the cursor exactly the columns that getIndices and createObject
        // look up. Returns null if the query throws SQLException; otherwise the caller owns the
        // cursor and must close it.
        try {
            return db.query(NOME_TABELA, CadObcl.CadObcls.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        // Maps each name in COLUNAS to its position in this cursor. getColumnIndex yields -1 for a
        // name the cursor does not carry.
        Map<String, Integer> indices = new HashMap<>();
        for (String coluna : CadObcl.CadObcls.COLUNAS) {
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }
        return indices;
    }

    @Override
    public CadObcl createObject(Cursor cursor) {
        // Reads whichever row the cursor is on, so the caller must first move it to a valid row.
        // Every column looked up here must be in the cursor's projection.
        Map<String, Integer> indices = getIndices(cursor);
        CadObcl object = new CadObcl();
        object.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        object.setCodCliente(cursor.getString(indices.get("CodCliente")));
        object.setCodObra(cursor.getString(indices.get("CodObra")));
        object.setNome(cursor.getString(indices.get("Nome")));
        object.setEndereco(cursor.getString(indices.get("Endereco")));
        object.setBairro(cursor.getString(indices.get("Bairro")));
        object.setCodCidade(cursor.getString(indices.get("CodCidade")));
        object.setEstado(cursor.getString(indices.get("Estado")));
        object.setCep(cursor.getString(indices.get("Cep")));
        object.setFone(cursor.getString(indices.get("Fone")));
        object.setFax(cursor.getString(indices.get("Fax")));
        object.setOutrosDados(cursor.getString(indices.get("OutrosDados")));
        object.setDtValidade(Data.stringSQLToDate(cursor.getString(indices.get("Dt_Validade"))));
        object.setDistanciaKm(cursor.getDouble(indices.get("DistanciaKm")));
        object.setNumero(cursor.getString(indices.get("Numero")));
        object.setComplemento(cursor.getString(indices.get("Complemento")));
        object.setEmail(cursor.getString(indices.get("EMail")));
        object.setArtigoObra(cursor.getString(indices.get("ArtigoObra")));
        object.setCodigoObra(cursor.getString(indices.get("CodigoObra")));
        object.setCnpj(cursor.getString(indices.get("Cnpj")));
        object.setIe(cursor.getString(indices.get("IE")));
        object.setEnviarEmail(cursor.getString(indices.get("EnviarEmail")));
        object.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));
        return object;
    }

    // Retorna todos os registros da tabela
    @Override
    public List<CadObcl> listar() {
        // Adds one CadObcl per row, in cursor order. An empty table gives an empty list because
        // moveToFirst returns false. The cursor is closed before the list is returned.
        Cursor cursor = getCursor();
        List<CadObcl> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public CadObcl getCadObcl(String codCliente, String codObra) {
        // Both codes are bound as selection arguments. With no ORDER BY, if several rows match,
        // whichever comes first is returned; null means no row matched.
        Cursor cursor = db.query(NOME_TABELA,
                CadObcl.CadObcls.COLUNAS, String.format("%s=? AND %s=?",
                        "CodCliente", "CodObra"),
                new String[]{codCliente, codObra}, null, null, null);
        CadObcl object = null;
        if (cursor.moveToFirst()) {
            object = createObject(cursor);
        }
        cursor.close();
        return object;
    }

    public List<CadObcl> listarPorCliente(String codCliente) {
        // Returns every row whose CodCliente equals codCliente, or an empty list when none match,
        // then closes the cursor.
        Cursor cursor = db.query(NOME_TABELA,
                CadObcl.CadObcls.COLUNAS, String.format("%s=?", "CodCliente"),
                new String[]{codCliente}, null, null, null);
        List<CadObcl> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public String getUltimaDataAtualizacao() {
        // Sorting descending and keeping one row returns the greatest stored
        // ultima_data_atualizacao under SQLite's ordering of the column. The result is an empty
        // string when the table has no rows.
        Cursor cursor = db.rawQuery("SELECT ultima_data_atualizacao FROM cadobcl ORDER BY ultima_data_atualizacao DESC LIMIT 1", null);
        // This cursor holds only ultima_data_atualizacao, so every other entry in the map is -1
        // and is never read.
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
        // Begins a transaction only if the current thread has none open, so repeated calls do not
        // nest and a single terminaTransacao ends it.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean result) {
        // Does nothing when no transaction is open. Otherwise endTransaction commits when result
        // is true and rolls back when it is false; for example, comecaTransacao, three
        // insertOrUpdate calls, then terminaTransacao(false) leaves the table unchanged.
        if (db.inTransaction()) {
            if (result) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // The null and isOpen checks make a second call do nothing.
        if (this.db != null && db.isOpen()) {
            db.close();
        }
    }
}
