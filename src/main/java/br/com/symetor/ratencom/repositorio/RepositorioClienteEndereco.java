/*
 * Stores client-address links in the SQLite table cliente_endereco and maps them to and from
 * ClienteEndereco objects. Writes pass through createContentValues. Reads pass through a cursor,
 * then getIndices, then createObject, and both directions use the same default of "0" for a null
 * RatTablet. Two helper queries support synchronisation: one returns the largest
 * ultima_data_atualizacao, the other the code that follows the highest CodClienteEndereco.
 * listarNaoExportado collects the rows not yet sent for a list of ManuTag clients. Batches of
 * writes are wrapped in comecaTransacao and terminaTransacao.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.ClienteEndereco;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioClienteEndereco implements IRepositorio<ClienteEndereco> {

    private static final String NOME_TABELA = "cliente_endereco";
    /**
     * The connection is fetched from DatabaseHelper in the constructor and used by every query;
     * fecharDB closes it for this instance.
     */
    private SQLiteDatabase db;

    public RepositorioClienteEndereco(Context context) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        db = dbHelper.getDb();
    }

    @Override
    public ContentValues createContentValues(ClienteEndereco obj) {
        ContentValues values = new ContentValues();

        values.put("CodRegistro", obj.getCodRegistro());
        values.put("CodClienteEndereco", obj.getCodClienteEndereco());
        values.put("CodCliente", obj.getCodCliente());
        values.put("CodEndereco", obj.getCodEndereco());
        values.put("EnviadoNuvem", obj.getEnviadoNuvem());
        values.put("cod_exportacao", obj.getCodExportacao());
        values.put("hash_exportacao", obj.getHashExportacao());
        // RatTablet is never written as null: a missing value is stored as the text "0".
        if (obj.getRatTablet() != null)
            values.put("RatTablet", obj.getRatTablet());
        else
            values.put("RatTablet", "0");
        values.put("ultima_data_atualizacao", obj.getUltimaDataAtualizacao());

        return values;
    }

    @Override
    public long insert(ClienteEndereco obj) {
        ContentValues values = createContentValues(obj);

        // The empty null-column hack matters only for an empty values set, which cannot happen
        // here; the result is the row id, or -1 on failure.
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(ClienteEndereco obj) {
        ContentValues values = createContentValues(obj);

        // On a key or unique clash, the old row is removed and this one is inserted, so this call
        // serves as an upsert keyed by the table's constraints.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(ClienteEndereco obj) {
        ContentValues values = createContentValues(obj);

        // The key is CodClienteEndereco. All mapped columns are rewritten, and the returned count
        // is 0 when no row matches.
        String where = String.format("%s=?", "CodClienteEndereco");

        String[] ids = new String[]{String.valueOf(obj.getCodClienteEndereco())};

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
        // COUNT(*) always yields exactly one value, which is 0 for an empty table, so isEmpty
        // depends on this result.
        long count = statement.simpleQueryForLong();
        statement.close();

        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            // When the query throws SQLException, null is returned instead of a cursor.
            return db.query(NOME_TABELA, ClienteEndereco.ClienteEnderecos.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> map = new HashMap<>();

        // Every COLUMNAS name gets an entry; a name missing from the cursor maps to -1.
        for (String coluna : ClienteEndereco.ClienteEnderecos.COLUNAS)
            map.put(coluna, cursor.getColumnIndex(coluna));

        return map;
    }


    @Override
    public ClienteEndereco createObject(Cursor cursor) {
        // The index map is rebuilt for each row, so any cursor with matching column names works,
        // whatever the column order.
        Map<String, Integer> indices = getIndices(cursor);

        ClienteEndereco clienteEndereco = new ClienteEndereco();

        clienteEndereco.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        clienteEndereco.setCodClienteEndereco(cursor.getInt(indices.get("CodClienteEndereco")));
        clienteEndereco.setCodCliente(cursor.getString(indices.get("CodCliente")));
        clienteEndereco.setCodEndereco(cursor.getInt(indices.get("CodEndereco")));
        clienteEndereco.setEnviadoNuvem(cursor.getString(indices.get("EnviadoNuvem")));
        clienteEndereco.setCodExportacao(cursor.getLong(indices.get("cod_exportacao")));
        clienteEndereco.setHashExportacao(cursor.getString(indices.get("hash_exportacao")));
        // A stored null RatTablet comes back as "0", matching the default used on write.
        if (cursor.getString(indices.get("RatTablet")) != null)
            clienteEndereco.setRatTablet(cursor.getString(indices.get("RatTablet")));
        else
            clienteEndereco.setRatTablet("0");
        clienteEndereco.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return clienteEndereco;
    }

    @Override
    public List<ClienteEndereco> listar() {
        Cursor cursor = getCursor();

        List<ClienteEndereco> clienteEnderecos = new ArrayList<>();

        // An empty result leaves the list empty, because moveToFirst returns false.
        if (cursor.moveToFirst()) {
            do {
                ClienteEndereco clienteEndereco = createObject(cursor);

                clienteEnderecos.add(clienteEndereco);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return clienteEnderecos;
    }

    public List<ClienteEndereco> listarNaoExportado(List<ManuTag> manuTags) {
        List<ClienteEndereco> clienteEnderecos = new ArrayList<>();
        for (ManuTag manutag : manuTags) {
            // Each tag runs its own query and the rows are concatenated, so repeated client codes
            // give repeated rows. LIKE is case-insensitive for ASCII, and % or _ in a client code
            // would act as a wildcard.
            Cursor cursor = db.rawQuery("SELECT c.* FROM cliente_endereco c WHERE c.EnviadoNuvem LIKE 'N' AND c.Codcliente LIKE ?",
                    new String[]{String.valueOf(manutag.getCodCliente())});

            if (cursor.moveToFirst()) {
                do {
                    ClienteEndereco clienteEndereco = createObject(cursor);
                    clienteEnderecos.add(clienteEndereco);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return clienteEnderecos;
    }

    public String getUltimaDataAtualizacao() {

        // Ordering follows SQLite's comparison of the stored values; for text dates, the newest is
        // the one that sorts last as a string.
        Cursor cursor = db.rawQuery("SELECT ultima_data_atualizacao FROM cliente_endereco ORDER BY ultima_data_atualizacao DESC LIMIT 1", null);
        // The cursor holds a single column, so every other name in the map is -1; only
        // ultima_data_atualizacao is read.
        Map<String, Integer> indices = getIndices(cursor);
        String ultima_data_atualizacao = "";
        // An empty table leaves the result as "", which callers receive instead of null.
        if (cursor.moveToFirst())
            ultima_data_atualizacao = cursor.getString(indices.get("ultima_data_atualizacao"));
        cursor.close();
        return ultima_data_atualizacao;

    }

    public int getUltimoCodClienteEndereco() {
        // Only the highest code is fetched, using descending order with LIMIT 1.
        Cursor cursor = db.rawQuery("SELECT CodClienteEndereco FROM cliente_endereco ORDER BY CodClienteEndereco DESC LIMIT 1", null);
        Map<String, Integer> indices = getIndices(cursor);
        int CodClienteEndereco = 0;
        if (cursor.moveToFirst())
            CodClienteEndereco = cursor.getInt(indices.get("CodClienteEndereco")) + 1;
        cursor.close();
        return CodClienteEndereco;
    }


    @Override
    public void comecaTransacao() {
        // Begins a transaction only when none is active, so repeated calls share one transaction.
        if (!db.inTransaction())
            db.beginTransaction();
    }

    @Override
    public void terminaTransacao(boolean exito) {
        if (db.inTransaction()) {
            // Without setTransactionSuccessful, endTransaction rolls back the batch.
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
