/*
 * Stores client-contact links in the SQLite table cliente_contato and converts between
 * ClienteContato objects and its rows. Writes go through createContentValues. Reads go through
 * getCursor or a raw query, then getIndices and createObject, so both directions use the same
 * column names and the same rule that a missing RatTablet becomes "0". listarNaoExportado gathers
 * the unsent rows for the clients of a list of ManuTag. A batch of writes is meant to sit between
 * comecaTransacao and terminaTransacao.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.ClienteContato;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioClienteContato implements IRepositorio<ClienteContato> {

    private static final String NOME_TABELA = "cliente_contato";
    /**
     * The handle is taken once in the constructor and every method uses it; after fecharDB closes
     * it, queries made through this instance fail.
     */
    private SQLiteDatabase db;

    public RepositorioClienteContato(Context context) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        db = dbHelper.getDb();
    }

    @Override
    public ContentValues createContentValues(ClienteContato obj) {
        ContentValues values = new ContentValues();

        values.put("CodRegistro", obj.getCodRegistro());
        values.put("CodClienteContato", obj.getCodClienteContato());
        values.put("CodCliente", obj.getCodCliente());
        values.put("CodContato", obj.getCodContato());
        values.put("EnviadoNuvem", obj.getEnviadoNuvem());
        values.put("cod_exportacao", obj.getCodExportacao());
        values.put("hash_exportacao", obj.getHashExportacao());
        // A null RatTablet is written as the text "0", so this method never puts null in that
        // column; createObject applies the same default when reading.
        if (obj.getRatTablet() != null)
            values.put("RatTablet", obj.getRatTablet());
        else
            values.put("RatTablet", "0");
        values.put("ultima_data_atualizacao", obj.getUltimaDataAtualizacao());

        return values;
    }

    @Override
    public long insert(ClienteContato obj) {
        ContentValues values = createContentValues(obj);

        // The empty string is the null-column hack, which SQLite uses only when values is empty,
        // and values always has columns here. The result is the new row id, or -1 if the insert
        // fails.
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(ClienteContato obj) {
        ContentValues values = createContentValues(obj);

        // With CONFLICT_REPLACE, an existing row that breaks a unique or primary key constraint is
        // deleted and this one is inserted in its place, so two calls with the same key leave one
        // row.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // A null where clause removes every row; the result is how many rows were deleted.
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(ClienteContato obj) {
        ContentValues values = createContentValues(obj);

        // Rows are matched only by CodClienteContato, and all columns in values are overwritten.
        // The result is the number of rows changed, which is 0 when no row has that code.
        String where = String.format("%s=?", "CodClienteContato");

        String[] ids = new String[]{String.valueOf(obj.getCodClienteContato())};

        return db.update(NOME_TABELA, values, where, ids);
    }

    @Override
    public boolean isEmpty() {
        return (count() == 0);
    }

    @Override
    public long count() {
        String string = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);

        SQLiteStatement statement = db.compileStatement(string);
        // simpleQueryForLong reads the single COUNT value; the statement is closed before
        // returning.
        long count = statement.simpleQueryForLong();
        statement.close();

        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            // A failed query returns null instead of raising SQLException.
            return db.query(NOME_TABELA, ClienteContato.ClienteContatos.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> map = new HashMap<>();

        // getColumnIndex gives -1 for a column the cursor does not have, so the map holds every
        // name in COLUNAS even when a query selected fewer columns.
        for (String coluna : ClienteContato.ClienteContatos.COLUNAS)
            map.put(coluna, cursor.getColumnIndex(coluna));

        return map;
    }

    @Override
    public ClienteContato createObject(Cursor cursor) {
        // Indices are looked up again for each row, so the cursor only needs columns with the
        // expected names, in any order.
        Map<String, Integer> indices = getIndices(cursor);

        ClienteContato clienteContato = new ClienteContato();

        clienteContato.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        clienteContato.setCodClienteContato(cursor.getInt(indices.get("CodClienteContato")));
        clienteContato.setCodCliente(cursor.getString(indices.get("CodCliente")));
        clienteContato.setCodContato(cursor.getInt(indices.get("CodContato")));
        clienteContato.setEnviadoNuvem(cursor.getString(indices.get("EnviadoNuvem")));
        clienteContato.setCodExportacao(cursor.getLong(indices.get("cod_exportacao")));
        clienteContato.setHashExportacao(cursor.getString(indices.get("hash_exportacao")));
        // This mirrors createContentValues: a null RatTablet read from the table becomes "0".
        if (cursor.getString(indices.get("RatTablet")) != null)
            clienteContato.setRatTablet(cursor.getString(indices.get("RatTablet")));
        else
            clienteContato.setRatTablet("0");
        clienteContato.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return clienteContato;
    }

    @Override
    public List<ClienteContato> listar() {
        Cursor cursor = getCursor();

        List<ClienteContato> clienteContatos = new ArrayList<>();

        // moveToFirst is false for an empty result, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                ClienteContato clienteContato = createObject(cursor);

                clienteContatos.add(clienteContato);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return clienteContatos;
    }

    public List<ClienteContato> listarNaoExportado(List<ManuTag> manuTags) {
        List<ClienteContato> clienteContatos = new ArrayList<>();
        for (ManuTag manutag : manuTags) {
            // One query runs per tag and its rows are appended in tag order, so a client code
            // given by two tags adds its rows twice. SQLite's LIKE ignores ASCII case, so 'n' also
            // matches, and a % or _ inside the client code acts as a wildcard.
            Cursor cursor = db.rawQuery("SELECT c.* FROM cliente_contato c WHERE c.EnviadoNuvem LIKE 'N' AND c.Codcliente LIKE ?",
                    new String[]{String.valueOf(manutag.getCodCliente())});

            if (cursor.moveToFirst()) {
                do {
                    ClienteContato clienteContato = createObject(cursor);
                    clienteContatos.add(clienteContato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return clienteContatos;
    }


    @Override
    public void comecaTransacao() {
        // A transaction starts only when none is open, so a second call before terminaTransacao
        // joins the running transaction instead of nesting.
        if (!db.inTransaction())
            db.beginTransaction();
    }

    @Override
    public void terminaTransacao(boolean exito) {
        if (db.inTransaction()) {
            // If the transaction is not marked successful, endTransaction rolls back every change
            // made since it began.
            if (exito)
                db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        if (db != null && db.isOpen())
            db.close();
    }

}
