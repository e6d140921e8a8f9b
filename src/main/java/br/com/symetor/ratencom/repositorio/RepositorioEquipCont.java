/*
 * Stores and reads EquipCont records in the SQLite table equipcont through the database handle
 * from DatabaseHelper. createContentValues and createObject map objects to columns and back; the
 * column names they use must match EquipCont.EquipConts.COLUNAS, because getIndices looks up only
 * those names. The listing and lookup methods run a query, turn each row into an object with
 * createObject, and then close the cursor. Writes can be grouped by calling comecaTransacao before
 * them and terminaTransacao after them, and fecharDB closes the handle for this instance.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.EquipCont;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioEquipCont implements IRepositorio<EquipCont> {

    private static final String NOME_TABELA = "equipcont";
    private SQLiteDatabase db;

    public RepositorioEquipCont(Context context) {

        DatabaseHelper db_helper = DatabaseHelper.getInstance(context);
        db = db_helper.getDb();
    }

    @Override
    public ContentValues createContentValues(EquipCont equipCont) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("CodRegistro", equipCont.getCodRegistro());
        contentValues.put("CodEquipamento", equipCont.getCodEquipamento());
        contentValues.put("Descricao", equipCont.getDescricao());
        contentValues.put("CodTpEquip", equipCont.getCodTpEquip());
        contentValues.put("Ativo", equipCont.getAtivo());
        contentValues.put("NumeroSerie", equipCont.getNumeroSerie());
        contentValues.put("Apelido", equipCont.getApelido());
        contentValues.put("Numpatrimonio", equipCont.getNumpatrimonio());
        contentValues.put("NORDEM", equipCont.getnOrdem());
        contentValues.put("Fabricante", equipCont.getFabricante());
        // The date is stored as text through Data.dateToStringSQL, and createObject turns it back
        // with Data.stringSQLToDate, so the two must use the same format.
        contentValues.put("DataFabri", Data.dateToStringSQL(equipCont.getDataFabri()));
        contentValues.put("Modelo", equipCont.getModelo());
        contentValues.put("CodModelo", equipCont.getCodModelo());
        contentValues.put("Tensaosaida", equipCont.getTensaosaida());
        contentValues.put("TensaoEntrada", equipCont.getTensaoEntrada());
        contentValues.put("FabricanteBat", equipCont.getFabricanteBat());
        contentValues.put("PatrBancoBat", equipCont.getPatrBancoBat());
        contentValues.put("ObsFotovoltaico", equipCont.getObsFotovoltaico());
        contentValues.put("NumPlacaFot", equipCont.getNumPlacaFot());
        contentValues.put("ultima_data_atualizacao", equipCont.getUltimaDataAtualizacao());

        return contentValues;
    }

    @Override
    public long insert(EquipCont equipCont) {

        ContentValues contentValues = createContentValues(equipCont);
        return this.db.insert(NOME_TABELA, "", contentValues);
    }

    @Override
    public long insertOrUpdate(EquipCont equipCont) {
        ContentValues contentValues = createContentValues(equipCont);
        // With CONFLICT_REPLACE, a row that breaks a unique or primary key constraint replaces the
        // existing row instead of failing. The call returns the new row ID, or -1 on error.
        return this.db.insertWithOnConflict(NOME_TABELA, "", contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        return this.db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(EquipCont equipCont) {
        ContentValues contentValues = createContentValues(equipCont);
        // Rows are matched by CodEquipamento, and every column in the ContentValues is rewritten,
        // including CodEquipamento itself. The call returns the number of rows changed, which is 0
        // when no row has that code.
        String condicao = String.format("%s=?", "CodEquipamento");
        String[] argumentos = new String[]{String.valueOf(equipCont.getCodEquipamento())};

        return db.update(NOME_TABELA, contentValues, condicao, argumentos);
    }


    // Retorna true quando a tabela possui registros.
    @Override
    public boolean isEmpty() {
        // The result is true only when COUNT(*) returns zero.
        return count() == 0;
    }

    @Override
    public long count() {
        String sql = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);
        SQLiteStatement statement = db.compileStatement(sql);
        // simpleQueryForLong reads the first column of the first row, which here is the row total.
        // The statement is closed right after that so it is not left open.
        long count = statement.simpleQueryForLong();
        statement.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            return db.query(NOME_TABELA, EquipCont.EquipConts.COLUNAS, null, null, null, null, null);
        } catch (SQLException ex) {
            // A failed query returns null instead of throwing, so callers get a null cursor in
            // that case.
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        // getColumnIndex gives -1 for a name the cursor lacks, so createObject needs a cursor that
        // has every column in COLUNAS.
        Map<String, Integer> iMap = new HashMap<>();
        for (String coluna : EquipCont.EquipConts.COLUNAS) {
            iMap.put(coluna, cursor.getColumnIndex(coluna));
        }
        return iMap;
    }

    @Override
    public EquipCont createObject(Cursor cursor) {
        Map<String, Integer> indexMap = getIndices(cursor);

        EquipCont equipCont = new EquipCont();

        equipCont.setCodRegistro(cursor.getString(indexMap.get("CodRegistro")));
        equipCont.setCodEquipamento(cursor.getInt(indexMap.get("CodEquipamento")));
        equipCont.setDescricao(cursor.getString(indexMap.get("Descricao")));
        equipCont.setCodTpEquip(cursor.getInt(indexMap.get("CodTpEquip")));
        equipCont.setAtivo(cursor.getString(indexMap.get("Ativo")));
        equipCont.setNumeroSerie(cursor.getString(indexMap.get("NumeroSerie")));
        equipCont.setApelido(cursor.getString(indexMap.get("Apelido")));
        equipCont.setNumpatrimonio(cursor.getString(indexMap.get("Numpatrimonio")));
        equipCont.setnOrdem(cursor.getInt(indexMap.get("NORDEM")));
        equipCont.setFabricante(cursor.getString(indexMap.get("Fabricante")));
        equipCont.setDataFabri(Data.stringSQLToDate(cursor.getString(indexMap.get("DataFabri"))));
        equipCont.setModelo(cursor.getString(indexMap.get("Modelo")));
        equipCont.setCodModelo(cursor.getString(indexMap.get("CodModelo")));
        equipCont.setTensaosaida(cursor.getString(indexMap.get("Tensaosaida")));
        equipCont.setTensaoEntrada(cursor.getString(indexMap.get("TensaoEntrada")));
        equipCont.setFabricanteBat(cursor.getString(indexMap.get("FabricanteBat")));
        equipCont.setPatrBancoBat(cursor.getString(indexMap.get("PatrBancoBat")));
        equipCont.setObsFotovoltaico(cursor.getString(indexMap.get("ObsFotovoltaico")));
        equipCont.setNumPlacaFot(cursor.getInt(indexMap.get("NumPlacaFot")));
        equipCont.setUltimaDataAtualizacao(cursor.getString(indexMap.get("ultima_data_atualizacao")));

        return equipCont;

    }

    @Override
    public List<EquipCont> listar() {
        Cursor cursor = getCursor();
        List<EquipCont> equipConts = new ArrayList<>();

        // moveToFirst is false for an empty result, so an empty table gives an empty list. There
        // is no ORDER BY, so rows come back in whatever order SQLite returns them.
        if (cursor.moveToFirst()) {
            do {
                EquipCont equipCont = createObject(cursor);
                equipConts.add(equipCont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return equipConts;
    }

    public List<EquipCont> listarPorClienteContrato(String CodCliente, String CodContrato){

        // The WHERE filters on columns of cadctequipa, so equipment with no matching cadctequipa
        // row drops out, since NULL LIKE ? is not true. GROUP BY returns one row per equipment
        // code even when several contract rows match it. LIKE lets a caller pass % wildcards, for
        // example "12%" matches any client code that starts with 12.
        String query = "SELECT e.* FROM equipcont e " +
                "LEFT JOIN cadctequipa c ON c.Codregistro = e.CodRegistro " +
                "AND c.CodEquipamento = e.CodEquipamento " +
                "WHERE c.CodCliente LIKE ? " +
                "AND c.CodContrato LIKE ? GROUP BY e.CodEquipamento";
        // String.valueOf turns a null argument into the text "null", which is then compared
        // literally.
        String[] argumentos = new String[]{String.valueOf(CodCliente), String.valueOf(CodContrato)};


        Cursor cursor = db.rawQuery(query, argumentos);
        List<EquipCont> equipConts = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {

                EquipCont equipCont = createObject(cursor);
                equipConts.add(equipCont);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return equipConts;
    }

    public EquipCont getEquipCont(int codEquipamento){

        String condicao = String.format("%s=?", "CodEquipamento");
        String[] argumentos = new String[]{String.valueOf(codEquipamento)};

        // If several rows share the code, only the first one returned is used. The method returns
        // null when no row matches.
        Cursor cursor = db.query(NOME_TABELA, EquipCont.EquipConts.COLUNAS, condicao, argumentos,
                null,null,null);

        EquipCont equipCont = null;

        if (cursor.moveToFirst()) {
            equipCont = createObject(cursor);
        }
        cursor.close();
        return equipCont;
    }

    public String getUltimaDataAtualizacao() {
        // Sorting is done on the stored text, so the newest value comes first only when its text
        // order matches time order. With an empty table the method returns "".
        String sql = "SELECT ultima_data_atualizacao FROM "
                + NOME_TABELA + " ORDER BY ultima_data_atualizacao"
                + " DESC LIMIT 1";

        Cursor cursor = db.rawQuery(sql, null);
        // The cursor has only one column, so the other COLUNAS entries map to -1. That is harmless
        // here because only ultima_data_atualizacao is read.
        Map<String, Integer> indexMap = getIndices(cursor);
        String ultimaSincronizacao = "";
        if (cursor.moveToFirst())
            ultimaSincronizacao = cursor.getString(indexMap.get("ultima_data_atualizacao"));

        cursor.close();

        return ultimaSincronizacao;
    }

    @Override
    public  void comecaTransacao() {
        // If a transaction is already open, no nested one is started, so a single terminaTransacao
        // call closes the whole group.
        if(!this.db.inTransaction()) {
            this.db.beginTransaction();
        }
    }

    @Override
    public  void terminaTransacao(boolean transacaoSucesso) {
        if(this.db.inTransaction()) {
            // endTransaction commits only when setTransactionSuccessful was called first;
            // otherwise every write since comecaTransacao is rolled back. When no transaction is
            // open, nothing happens.
            if(transacaoSucesso) {
                this.db.setTransactionSuccessful();
            }

            this.db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {

        // Once the handle is closed, other methods of this instance use a closed database.
        if (this.db != null && this.db.isOpen()) {
            this.db.close();
        }
    }
}
