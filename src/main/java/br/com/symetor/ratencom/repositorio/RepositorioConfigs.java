/*
 * Keeps application settings in the SQLite table configs and maps its rows to and from Configs
 * objects. createContentValues and createObject convert the four columns in each direction.
 * getConfigs returns the first row as the active settings, and getUltimaDataAtualizacao gives the
 * largest stored update stamp for synchronisation. Writes can be grouped between comecaTransacao
 * and terminaTransacao.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.Configs;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioConfigs implements IRepositorio<Configs> {

    private static final String NOME_TABELA = "configs";
    /**
     * The handle comes from DatabaseHelper at construction and serves every method until fecharDB
     * closes it.
     */
    private SQLiteDatabase db;

    public RepositorioConfigs(Context context) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        db = dbHelper.getDb();
    }

    @Override
    public ContentValues createContentValues(Configs obj) {
        ContentValues values = new ContentValues();

        values.put("codregistro", obj.getCodRegistro());
        values.put("codempresa", obj.getCodEmpresa());
        values.put("tempo_sincronizacao", obj.getTempoSincronizacao());
        values.put("ultima_data_atualizacao", obj.getUltimaDataAtualizacao());

        return values;
    }

    @Override
    public long insert(Configs obj) {
        ContentValues values = createContentValues(obj);

        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(Configs obj) {
        ContentValues values = createContentValues(obj);

        // A row that clashes with a key or unique constraint is replaced instead of causing an
        // error; the result is the row id, or -1 on failure.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // With no where clause, every settings row is removed; the result is the number of rows
        // deleted.
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(Configs obj) {
        ContentValues values = createContentValues(obj);

        // Rows are keyed by codregistro, and all four columns are rewritten; the result is 0 when
        // no row has that code.
        String where = String.format("%s=?", "codregistro");

        String[] ids = new String[]{String.valueOf(obj.getCodRegistro())};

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
        // COUNT(*) returns one value even for an empty table, where it is 0.
        long count = statement.simpleQueryForLong();
        statement.close();

        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            // A query failure yields null, not an exception.
            return db.query(NOME_TABELA, Configs.Configss.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        Map<String, Integer> map = new HashMap<>();

        // Columns the cursor lacks map to -1, so each name in COLUNAS has an entry.
        for (String coluna : Configs.Configss.COLUNAS)
            map.put(coluna, cursor.getColumnIndex(coluna));

        return map;
    }


    @Override
    public Configs createObject(Cursor cursor) {
        Map<String, Integer> indices = getIndices(cursor);

        Configs configs = new Configs();

        configs.setCodRegistro(cursor.getString(indices.get("codregistro")));
        configs.setCodEmpresa(cursor.getString(indices.get("codempresa")));
        // tempo_sincronizacao is read as a long, and the other three columns as text.
        configs.setTempoSincronizacao(cursor.getLong(indices.get("tempo_sincronizacao")));
        configs.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return configs;
    }

    @Override
    public List<Configs> listar() {
        Cursor cursor = getCursor();

        List<Configs> configs = new ArrayList<>();

        // When the table is empty, moveToFirst is false and the list stays empty.
        if (cursor.moveToFirst()) {
            do {
                Configs config = createObject(cursor);

                configs.add(config);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return configs;
    }

    public Configs getConfigs() {
        // Unlike getCursor, this query has no SQLException handler, so a failure propagates to the
        // caller.
        Cursor cursor = db.query(NOME_TABELA, Configs.Configss.COLUNAS, null, null, null, null, null);

        Configs obj = null;

        // Only the first row is used, in whatever order SQLite returns it; an empty table gives
        // null.
        if (cursor.moveToFirst())
            obj = createObject(cursor);

        cursor.close();

        return obj;
    }

    public String getUltimaDataAtualizacao() {

        // The ordering is SQLite's comparison of stored values, so text stamps are compared as
        // strings.
        Cursor cursor = db.rawQuery("SELECT ultima_data_atualizacao FROM configs ORDER BY ultima_data_atualizacao DESC LIMIT 1", null);
        // Only ultima_data_atualizacao is selected, so every other entry in the map is -1 and goes
        // unused.
        Map<String, Integer> indices = getIndices(cursor);
        String ultima_data_atualizacao = "";
        // When there are no rows, the result stays "".
        if (cursor.moveToFirst())
            ultima_data_atualizacao = cursor.getString(indices.get("ultima_data_atualizacao"));
        cursor.close();
        return ultima_data_atualizacao;

    }

    @Override
    public void comecaTransacao() {
        // If a transaction is already open, this call joins it instead of starting a nested one.
        if (!db.inTransaction())
            db.beginTransaction();
    }

    @Override
    public void terminaTransacao(boolean exito) {
        if (db.inTransaction()) {
            // Changes are committed only when exito is true; otherwise endTransaction rolls them
            // back.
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
