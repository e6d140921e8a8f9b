/*
 * Keeps address records in the SQLite table cadendereco and answers the lookups built around them.
 * createContentValues and createObject translate between CadEndereco and a row, and both use "0"
 * for a missing RatTablet, so that field is never null after a write or a read. Besides the
 * generic list, count and update calls, it finds addresses not yet sent (EnviadoNuvem 'N') for a
 * set of client addresses, and finds a client's address of a given type through the
 * cliente_endereco table. It also proposes the next CodEndereco and reports the latest update
 * date. All calls share the one connection from DatabaseHelper, and transactions are opened and
 * closed through the comecaTransacao/terminaTransacao pair.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadEndereco;
import br.com.symetor.ratencom.classe.ClienteEndereco;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadEndereco implements IRepositorio<CadEndereco>{

    private static final String NOME_TABELA = "cadendereco";

    /**
     * Connection taken once in the constructor. Every query, write and transaction in this class
     * runs on it.
     */
    private SQLiteDatabase db;

    public RepositorioCadEndereco(Context contexto){
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(contexto);
        db = dbHelper.getDb();
    }

    @Override
    public ContentValues createContentValues(CadEndereco obj) {

        ContentValues values = new ContentValues();

        values.put("CodRegistro", obj.getCodRegistro());
        values.put("CodEndereco", obj.getCodEndereco());
        values.put("Endereco", obj.getEndereco());
        values.put("Numero", obj.getNumero());
        values.put("Complemento", obj.getComplemento());
        values.put("Bairro", obj.getBairro());
        values.put("NomeCidade", obj.getNomeCidade());
        values.put("CodCidade", obj.getCodCidade());
        values.put("Estado", obj.getEstado());
        values.put("Cep", obj.getCep());
        values.put("Fone", obj.getFone());
        values.put("TipoEndereco", obj.getTipoEndereco());
        values.put("EnviadoNuvem", obj.getEnviadoNuvem());
        values.put("cod_exportacao", obj.getCodExportacao());
        values.put("hash_exportacao", obj.getHashExportacao());

        // A null RatTablet is stored as "0", matching the default createObject applies on read.
        if (obj.getRatTablet() != null){
            values.put("RatTablet", obj.getRatTablet());
        } else {
            values.put("RatTablet", "0");
        }

        values.put("ultima_data_atualizacao", obj.getUltimaDataAtualizacao());

        return values;

    }

    @Override
    public long insert(CadEndereco obj) {

        ContentValues values = createContentValues(obj);

        return db.insert(NOME_TABELA, "", values);

    }

    /**
     * On a UNIQUE or PRIMARY KEY conflict, SQLite deletes the old row and inserts this full set of
     * values in its place.
     */
    @Override
    public long insertOrUpdate(CadEndereco obj){

        ContentValues values = createContentValues(obj);

        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Removes every row, since no where clause is given.
     */
    public int deleteTudo(){
        return db.delete(NOME_TABELA, null, null);
    }

    /**
     * Finds the row by CodEndereco and overwrites all its columns. Returns the number of rows
     * changed; 0 means no address has that code, and nothing is inserted.
     */
    @Override
    public int update(CadEndereco obj) {

        ContentValues values = createContentValues(obj);

        return db.update(NOME_TABELA, values, String.format("%s=?", "CodEndereco"), new String[] {String.valueOf(obj.getCodEndereco())});

    }

    @Override
    public boolean isEmpty() {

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

    /**
     * Reads the CadEnderecos.COLUNAS columns of all rows, unfiltered and unordered. A SQLException
     * gives back null instead of a cursor.
     */
    @Override
    public Cursor getCursor(){

        Cursor cursor = null;

        try {
            cursor = db.query(NOME_TABELA,
                    CadEndereco.CadEnderecos.COLUNAS,
                    null,
                    null,
                    null,
                    null,
                    null);
        } catch (SQLException e) {

        }

        return cursor;

    }

    /**
     * Name-to-position map for the cursor; a column absent from the cursor maps to -1.
     */
    @Override
    public Map<String, Integer> getIndices(Cursor cursor){

        Map<String, Integer> colunas = new HashMap<String, Integer>();

        for (String str : CadEndereco.CadEnderecos.COLUNAS){
            colunas.put(str, cursor.getColumnIndex(str));
        }

        return colunas;

    }

    /**
     * Converts the cursor's current row without moving it. cod_exportacao is read as a long, and
     * CodEndereco as an int.
     */
    @Override
    public CadEndereco createObject(Cursor cursor) {

        Map<String, Integer> colunas = getIndices(cursor);

        CadEndereco obj = new CadEndereco();

        obj.setCodRegistro(cursor.getString(colunas.get("CodRegistro")));
        obj.setCodEndereco(cursor.getInt(colunas.get("CodEndereco")));
        obj.setEndereco(cursor.getString(colunas.get("Endereco")));
        obj.setNumero(cursor.getString(colunas.get("Numero")));
        obj.setComplemento(cursor.getString(colunas.get("Complemento")));
        obj.setBairro(cursor.getString(colunas.get("Bairro")));
        obj.setNomeCidade(cursor.getString(colunas.get("NomeCidade")));
        obj.setCodCidade(cursor.getString(colunas.get("CodCidade")));
        obj.setEstado(cursor.getString(colunas.get("Estado")));
        obj.setCep(cursor.getString(colunas.get("Cep")));
        obj.setFone(cursor.getString(colunas.get("Fone")));
        obj.setTipoEndereco(cursor.getString(colunas.get("TipoEndereco")));
        obj.setEnviadoNuvem(cursor.getString(colunas.get("EnviadoNuvem")));
        obj.setCodExportacao(cursor.getLong(colunas.get("cod_exportacao")));
        obj.setHashExportacao(cursor.getString(colunas.get("hash_exportacao")));

        // Null in the column becomes "0", the same default createContentValues writes.
        if (cursor.getString(colunas.get("RatTablet")) != null){
            obj.setRatTablet(cursor.getString(colunas.get("RatTablet")));
        } else {
            obj.setRatTablet("0");
        }

        obj.setUltimaDataAtualizacao(cursor.getString(colunas.get("ultima_data_atualizacao")));

        return obj;

    }

    /**
     * Builds one object per row from first to last, then closes the cursor; no rows gives an empty
     * list.
     */
    @Override
    public List<CadEndereco> listar(){

        Cursor cursor = getCursor();

        List<CadEndereco> lista = new ArrayList<CadEndereco>();

        if (cursor.moveToFirst()){
            do {
                lista.add(createObject(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return lista;

    }

    /**
     * Runs one query per input address, so results follow the input order. A CodEndereco given
     * twice adds its row twice, and an empty input list returns an empty list without touching the
     * database. LIKE 'N' is case-insensitive in SQLite, so 'n' also matches. The %d format needs
     * getCodEndereco to return an integral type.
     */
    public List<CadEndereco> listarNaoExportado(List<ClienteEndereco> enderecos){

        List<CadEndereco> lista = new ArrayList<CadEndereco>();

        for (ClienteEndereco clienteEndereco : enderecos){

            String sql = String.format("SELECT c.* FROM %s c WHERE c.%s LIKE 'N' AND c.%s = %d",
                    NOME_TABELA,
                    "EnviadoNuvem",
                    "CodEndereco",
                    clienteEndereco.getCodEndereco());

            Cursor cursor = db.rawQuery(sql, null);

            if (cursor.moveToFirst()){
                do {
                    lista.add(createObject(cursor));
                } while (cursor.moveToNext());
            }

            cursor.close();

        }

        return lista;
    }

    /**
     * Joins cliente_endereco to cadendereco on CodEndereco and keeps only the first matching row.
     * The WHERE condition on e.TipoEndereco drops client rows with no joined address, so a client
     * without an address of that type yields null. Both arguments go through LIKE, so % or _
     * inside them act as wildcards, and ASCII letters match without regard to case.
     */
    public CadEndereco getEndereco(String cod_cliente, String tipoEndereco){

        CadEndereco cadEndereco = null;

        String sql = String.format("SELECT e.* FROM %s c LEFT JOIN %s e ON e.%s=c.%s WHERE c.%s LIKE ? AND e.%s LIKE ?",
                "cliente_endereco",
                NOME_TABELA,
                "CodEndereco",
                "CodEndereco",
                "CodCliente",
                "TipoEndereco");

        Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(cod_cliente), String.valueOf(tipoEndereco)});

        if (cursor.moveToFirst()){
            cadEndereco = createObject(cursor);
        }

        cursor.close();

        return cadEndereco;

    }

    /**
     * Largest value by SQLite text ordering. This is the newest date only when the stored text
     * sorts in date order. An empty table returns "".
     */
    public String getUltimaDataAtualizacao() {

        String sql = String.format("SELECT %s FROM %s ORDER BY %s DESC LIMIT 1", "ultima_data_atualizacao", NOME_TABELA, "ultima_data_atualizacao");

        Cursor cursor = db.rawQuery(sql, null);

        Map<String, Integer> indices = getIndices(cursor);

        String data = "";

        if (cursor.moveToFirst()){
            data = cursor.getString(indices.get("ultima_data_atualizacao"));
        }

        cursor.close();

        return data;

    }

    /**
     * Returns the highest CodEndereco plus one, for example 41 becomes 42. An empty table gives 1.
     */
    public int getUltimoCodEndereco(){

        String sql = String.format("SELECT %s FROM %s ORDER BY %s DESC LIMIT 1", "CodEndereco", NOME_TABELA, "CodEndereco");

        Cursor cursor = db.rawQuery(sql, null);

        // The query selects only CodEndereco, so all other indices here are -1.
        Map<String, Integer> indices = getIndices(cursor);

        int ultimoCodEndereco = 1;

        if (cursor.moveToFirst()){
            ultimoCodEndereco += cursor.getInt(indices.get("CodEndereco"));
        }

        cursor.close();

        return ultimoCodEndereco;

    }

    /**
     * Begins a transaction only if none is active, so repeated calls share the open one.
     */
    @Override
    public void comecaTransacao() {
        if (!db.inTransaction()){
            db.beginTransaction();
        }
    }

    /**
     * If sucesso is false, endTransaction rolls back everything since beginTransaction. Whatever
     * transaction is open on the connection is ended, including one another caller began.
     */
    @Override
    public void terminaTransacao(boolean sucesso) {
        if (db.inTransaction()) {
            if (sucesso) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    /**
     * Closing affects every holder of this same SQLiteDatabase instance, not just this repository.
     */
    @Override
    public void fecharDB() {

        if (db != null && db.isOpen()){
            db.close();
        }

    }

}
