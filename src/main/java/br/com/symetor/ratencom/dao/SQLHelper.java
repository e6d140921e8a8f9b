package br.com.symetor.ratencom.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app database. tabelas and scriptsCriacao are paired by position. Table names are
 * compared ignoring case, as SQLite does ('usuario' and 'Usuario' are one table).
 */
public class SQLHelper extends SQLiteOpenHelper {

    /**
     * Fixed at 500 and exposed only through getMaxRegistrosTransacao.
     */
    private static final int MAX_REGISTROS_TRANSACAO = 500;

    private String[] tabelas;
    private String[] scriptsCriacao;
    private String[] tabelasRemovidas;

    public SQLHelper(Context ctx, String nomeBanco, int versao, String[] tabelas,
                     String[] scriptsCriacao, String[] tabelasRemovidas) {
        super(ctx, nomeBanco, null, versao);
        this.tabelas = tabelas;
        this.scriptsCriacao = scriptsCriacao;
        this.tabelasRemovidas = tabelasRemovidas;
    }

    /** Records per transaction during the import. */
    public static int getMaxRegistrosTransacao() {
        return MAX_REGISTROS_TRANSACAO;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs every script in array order; tabelas is not consulted here.
        for (String script : scriptsCriacao) {
            db.execSQL(script);
        }
    }

    /**
     * Drops the removed tables, creates the missing ones and rebuilds the existing ones from their
     * script, copying back the rows through the columns the old and new tables share.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int versaoNova) {
        // Everything below runs in one transaction. If any statement throws, endTransaction runs
        // without setTransactionSuccessful, so the whole upgrade rolls back and the old schema and
        // data remain.
        db.beginTransaction();
        try {
            for (String tabela : tabelasRemovidas) {
                db.execSQL("DROP TABLE IF EXISTS " + tabela);
            }
            for (int i = 0; i < tabelas.length; i++) {
                // A table absent from the old database is created empty from its paired script,
                // scriptsCriacao[i].
                if (!existeTabela(db, tabelas[i])) {
                    db.execSQL(scriptsCriacao[i]);
                    continue;
                }
                String temporaria = tabelas[i] + "_antiga";
                // Clears any leftover copy so the rename cannot collide with an existing table of
                // that name.
                db.execSQL("DROP TABLE IF EXISTS " + temporaria);
                // The old rows survive under the temporary name while the script recreates the
                // table with its new definition.
                db.execSQL("ALTER TABLE " + tabelas[i] + " RENAME TO " + temporaria);
                db.execSQL(scriptsCriacao[i]);
                List<String> colunasNovas = getColunas(db, tabelas[i]);
                StringBuilder colunas = new StringBuilder();
                // Keeps each old column that the new table also has, in the old table's order. For
                // example, old (a, b, c) and new (a, c, d) give "a,c": b is dropped, and d takes
                // its default in every copied row.
                for (String coluna : getColunas(db, temporaria)) {
                    for (String nova : colunasNovas) {
                        if (nova.equalsIgnoreCase(coluna)) {
                            colunas.append(colunas.length() > 0 ? "," : "").append(coluna);
                            break;
                        }
                    }
                }
                // With no shared column, the new table stays empty and the old rows are dropped
                // along with the temporary table.
                if (colunas.length() > 0) {
                    db.execSQL("INSERT INTO " + tabelas[i] + " (" + colunas + ") SELECT " + colunas
                            + " FROM " + temporaria);
                }
                db.execSQL("DROP TABLE " + temporaria);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private boolean existeTabela(SQLiteDatabase db, String tabela) {
        // COLLATE NOCASE lets 'Usuario' find a table stored as 'usuario'. moveToFirst is true when
        // at least one row matches.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",
                new String[]{tabela});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    private List<String> getColunas(SQLiteDatabase db, String tabela) {
        List<String> colunas = new ArrayList<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + tabela + ")", null);
        try {
            int indice = c.getColumnIndex("name");
            while (c.moveToNext()) {
                colunas.add(c.getString(indice));
            }
        } finally {
            c.close();
        }
        return colunas;
    }
}
