/*
 * Stores and reads product rows of the dadprod table in the SQLite database obtained from
 * DatabaseHelper, converting between DadProd objects and table columns. Writes go through
 * createContentValues, which maps each property to its column, before insert, insertOrUpdate or
 * update. Reads go through getCursor and getIndices, whose column positions createObject uses to
 * rebuild one DadProd per row; listar walks all rows this way. Three date properties are stored as
 * text through the Data helper. All methods share the one db handle set in the constructor, and
 * comecaTransacao and terminaTransacao bracket a batch of writes on it.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.DadProd;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method works on the one table named by NOME_TABELA. A change to that table's columns has
 * to be made in createContentValues, createObject and DadProd.DadProds.COLUNAS together.
 */
public class RepositorioDadProd implements IRepositorio<DadProd> {

    /**
     * Set once in the constructor and used by every query. After fecharDB closes it, any other
     * method of this object throws when it touches the database.
     */
    private SQLiteDatabase db;
    private static final String NOME_TABELA = "dadprod";

    public RepositorioDadProd(Context ctx) {
        // The repository does not open the database itself; it only keeps the handle that getDb
        // returns on the DatabaseHelper instance.
        db = DatabaseHelper.getInstance(ctx).getDb();
    }

    @Override
    public ContentValues createContentValues(DadProd dadprod) {

        // Each key must name a column of dadprod, and a key the table lacks makes the insert or
        // update fail. Every property is written, so a write never leaves a column at its old
        // value.
        ContentValues values = new ContentValues();

        values.put("CodRegistro", dadprod.getCodRegistro());
        values.put("CodEmpresa", dadprod.getCodEmpresa());
        values.put("Nome", dadprod.getNome());
        values.put("CodBarra", dadprod.getCodBarra());
        values.put("CodProduto", dadprod.getCodProduto());
        values.put("CodFabricante", dadprod.getCodFabricante());
        values.put("Estoque", dadprod.getEstoque());
        values.put("Preco", dadprod.getPreco());
        values.put("PrecoCusto", dadprod.getPrecoCusto());
        values.put("PrecoMedio", dadprod.getPrecoMedio());
        values.put("EstoqueMinimo", dadprod.getEstoqueMinimo());
        values.put("EstoqueMaximo", dadprod.getEstoqueMaximo());
        values.put("MargemLucro", dadprod.getMargemLucro());
        values.put("PrecoSugestao", dadprod.getPrecoSugestao());
        values.put("Comissao", dadprod.getComissao());
        values.put("Numeracao", dadprod.getNumeracao());
        values.put("PrUltEntNf", dadprod.getPrUltEntNf());
        values.put("EnviarPdv", dadprod.getEnviarPdv());
        // This is one of three Date properties stored as text; the others are DT_alterapreco and
        // DataReducao.
        values.put("Dt_Ult_Ent", Data.dateToStringSQL(dadprod.getDtUltEnt()));
        values.put("Qtde_Ult_Ent", dadprod.getQtdeUltEnt());
        values.put("Pr_Ult_Ent", dadprod.getPrUltEnt());
        values.put("PrecoCustoCont", dadprod.getPrecoCustoCont());
        values.put("SeqIni", dadprod.getSeqIni());
        values.put("SeqFim", dadprod.getSeqFim());
        values.put("NumeroAtual", dadprod.getNumeroAtual());
        values.put("CodigoInt", dadprod.getCodigoInt());
        values.put("Medida1", dadprod.getMedida1());
        values.put("Medida2", dadprod.getMedida2());
        values.put("Medida3", dadprod.getMedida3());
        values.put("Medida4", dadprod.getMedida4());
        values.put("Obs", dadprod.getObs());
        values.put("NomeAplicacao", dadprod.getNomeAplicacao());
        values.put("Complemento", dadprod.getComplemento());
        values.put("MedidaOrdem1", dadprod.getMedidaOrdem1());
        values.put("MedidaOrdem2", dadprod.getMedidaOrdem2());
        values.put("MedidaOrdem3", dadprod.getMedidaOrdem3());
        values.put("MedidaOrdem4", dadprod.getMedidaOrdem4());
        values.put("CodigoIntOrd", dadprod.getCodigoIntOrd());
        values.put("CodEvento", dadprod.getCodEvento());
        values.put("EstoqueFuturo", dadprod.getEstoqueFuturo());
        values.put("MLucroPrazo", dadprod.getmLucroPrazo());
        values.put("EstoqueReservado", dadprod.getEstoqueReservado());
        values.put("TES", dadprod.getTes());
        values.put("ATIVO", dadprod.getAtivo());
        values.put("EmCampanha", dadprod.getEmCampanha());
        values.put("CodCampanha", dadprod.getCodCampanha());
        values.put("ComisRepre", dadprod.getComisRepre());
        values.put("PrecoPauta", dadprod.getPrecoPauta());
        values.put("PrecoFabrica", dadprod.getPrecoFabrica());
        values.put("NomeFornece", dadprod.getNomeFornece());
        values.put("CodFornece", dadprod.getCodFornece());
        values.put("Localizacao", dadprod.getLocalizacao());
        values.put("EstoqueUF", dadprod.getEstoqueUf());
        values.put("EstoqueForaUF", dadprod.getEstoqueForaUf());
        values.put("ComissaoAtac", dadprod.getComissaoAtac());
        values.put("DT_alterapreco", Data.dateToStringSQL(dadprod.getdTAlterapreco()));
        values.put("UltPrecoProd", dadprod.getUltPrecoProd());
        values.put("REFERENCIAANT", dadprod.getReferenciaAnt());
        values.put("CodMaterial", dadprod.getCodMaterial());
        values.put("CodigoFabricante", dadprod.getCodigoFabricante());
        values.put("NOMEFABRICANTE", dadprod.getNomeFabricante());
        values.put("CODPRODCLIE", dadprod.getCodprodClie());
        values.put("PrecoMinimo", dadprod.getPrecoMinimo());
        values.put("PrecoBasePont", dadprod.getPrecoBasePont());
        values.put("PercMinPrecoMin", dadprod.getPercMinPrecoMin());
        values.put("PercMinPrecoPont", dadprod.getPercMinPrecoPont());
        values.put("GTIN", dadprod.getGtin());
        values.put("DataReducao", Data.dateToStringSQL(dadprod.getDataReducao()));
        values.put("NfeTpServ", dadprod.getNfeTpServ());
        values.put("Loc_Rua", dadprod.getLocRua());
        values.put("Loc_Quadra", dadprod.getLocQuadra());
        values.put("Loc_Numero", dadprod.getLocNumero());
        values.put("RessarcirICMS", dadprod.getRessarcirIcms());
        values.put("ESTOQUEENCOMENDA", dadprod.getEstoqueEncomenda());
        values.put("MARGEMLOJA", dadprod.getMargemLoja());
        // The value is stored exactly as the getter returns it. getUltimaDataAtualizacao orders
        // rows on this column, so the text format decides which row counts as latest.
        values.put("ultima_data_atualizacao", dadprod.getUltimaDataAtualizacao());

        return values;
    }

    /**
     * Adds a new row built from every property. The returned row id is -1 when SQLite rejects the
     * row, for example on a duplicate unique key.
     */
    @Override
    public long insert(DadProd dadprod) {
        // faz a conversao de Dados para ContentValues
        ContentValues values = createContentValues(dadprod);

        // executa a insercao no DB e retorna o id
        return this.db.insert(NOME_TABELA, "", values);
    }

    /**
     * With CONFLICT_REPLACE, a row that clashes with an existing one on a unique or primary key
     * makes SQLite delete the old row and insert this one. No column keeps its previous value, and
     * the id of the inserted row is returned.
     */
    @Override
    public long insertOrUpdate (DadProd dadprod) {
        ContentValues values = createContentValues(dadprod);

        return this.db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Passing null as the where clause removes every row of dadprod; the table itself stays.
     */
    public int deleteTudo() {
        return this.db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(DadProd dadprod) {
        // Rows are matched by CodBarra, not by a key column. Every row sharing this barcode is
        // overwritten with the same values, CodBarra included. The result is the number of rows
        // changed, which is 0 when none match.
        ContentValues values = createContentValues(dadprod);

        String filtro = String.format("%s=?", "CodBarra");
        // The barcode is bound as a ? argument instead of being formatted into the SQL text, so
        // quotes inside it cannot break the statement.
        String[] argumentos = new String[] {String.valueOf(dadprod.getCodBarra())};

        return this.db.update(NOME_TABELA, values, filtro, argumentos);
    }

    @Override
    public boolean isEmpty() {
        // Goes through count(), so an empty table gives 0 and therefore true.
        return count() == 0;
    }

    /**
     * COUNT(*) always returns exactly one row, so simpleQueryForLong has a value to read even when
     * the table is empty.
     */
    @Override
    public long count() {
        // SQL a ser executado
        String sql = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);

        // compila a string SQL
        SQLiteStatement statement = db.compileStatement(sql);

        // as statements compiladas devem ser fechadas apos seu uso
        long value = statement.simpleQueryForLong();
        statement.close();

        // retorna o resultado
        return value;
    }

    @Override
    public Cursor getCursor() {
        // Selects only the columns in DadProd.DadProds.COLUNAS, over all rows and in no set order.
        // On SQLException it returns null instead of throwing, so a caller must check for null.
        // The caller owns the returned cursor and must close it.
        try {
            return this.db.query(NOME_TABELA, DadProd.DadProds.COLUNAS, null, null, null, null, null);
        }
        catch (SQLException ex) {
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {
        // Cria um mapa com os indices das colunas
        Map<String, Integer> indices = new HashMap<>();

        // Obtem o indice das colunas atraves do cursor
        for(String coluna : DadProd.DadProds.COLUNAS) {
            // getColumnIndex returns -1 for a name the cursor does not hold, so a cursor with
            // fewer columns still yields a full map, with -1 for the missing names. The map is
            // rebuilt on every call, so listar pays this cost once per row through createObject.
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }

        return indices;
    }

    @Override
    public DadProd createObject(Cursor cursor) {
        // Reads the row the cursor is already on without moving it. The cursor must sit on a valid
        // row and contain every column read below. A name absent from COLUNAS makes indices.get
        // return null, and unboxing that null throws.
        Map<String, Integer> indices = getIndices(cursor);

        DadProd dadprod = new DadProd();

        // Text columns are read with getString, which returns null for an SQL NULL.
        dadprod.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        dadprod.setCodEmpresa(cursor.getString(indices.get("CodEmpresa")));
        dadprod.setNome(cursor.getString(indices.get("Nome")));
        dadprod.setCodBarra(cursor.getString(indices.get("CodBarra")));
        dadprod.setCodProduto(cursor.getString(indices.get("CodProduto")));
        dadprod.setCodFabricante(cursor.getString(indices.get("CodFabricante")));
        // Numeric columns are read with getDouble, which gives 0.0 for an SQL NULL. An empty value
        // and a stored zero therefore look the same in the object.
        dadprod.setEstoque(cursor.getDouble(indices.get("Estoque")));
        dadprod.setPreco(cursor.getDouble(indices.get("Preco")));
        dadprod.setPrecoCusto(cursor.getDouble(indices.get("PrecoCusto")));
        dadprod.setPrecoMedio(cursor.getDouble(indices.get("PrecoMedio")));
        dadprod.setEstoqueMinimo(cursor.getDouble(indices.get("EstoqueMinimo")));
        dadprod.setEstoqueMaximo(cursor.getDouble(indices.get("EstoqueMaximo")));
        dadprod.setMargemLucro(cursor.getDouble(indices.get("MargemLucro")));
        dadprod.setPrecoSugestao(cursor.getDouble(indices.get("PrecoSugestao")));
        dadprod.setComissao(cursor.getDouble(indices.get("Comissao")));
        dadprod.setNumeracao(cursor.getString(indices.get("Numeracao")));
        dadprod.setPrUltEntNf(cursor.getDouble(indices.get("PrUltEntNf")));
        dadprod.setEnviarPdv(cursor.getString(indices.get("EnviarPdv")));
        // Dates are written with Data.dateToStringSQL and read with Data.stringSQLToDate, so both
        // must use the same format for a value to survive the round trip.
        dadprod.setDtUltEnt(Data.stringSQLToDate(cursor.getString(indices.get("Dt_Ult_Ent"))));
        dadprod.setQtdeUltEnt(cursor.getDouble(indices.get("Qtde_Ult_Ent")));
        dadprod.setPrUltEnt(cursor.getDouble(indices.get("Pr_Ult_Ent")));
        dadprod.setPrecoCustoCont(cursor.getDouble(indices.get("PrecoCustoCont")));
        dadprod.setSeqIni(cursor.getDouble(indices.get("SeqIni")));
        dadprod.setSeqFim(cursor.getDouble(indices.get("SeqFim")));
        dadprod.setNumeroAtual(cursor.getDouble(indices.get("NumeroAtual")));
        dadprod.setCodigoInt(cursor.getString(indices.get("CodigoInt")));
        dadprod.setMedida1(cursor.getString(indices.get("Medida1")));
        dadprod.setMedida2(cursor.getString(indices.get("Medida2")));
        dadprod.setMedida3(cursor.getString(indices.get("Medida3")));
        dadprod.setMedida4(cursor.getString(indices.get("Medida4")));
        dadprod.setObs(cursor.getString(indices.get("Obs")));
        dadprod.setNomeAplicacao(cursor.getString(indices.get("NomeAplicacao")));
        dadprod.setComplemento(cursor.getString(indices.get("Complemento")));
        dadprod.setMedidaOrdem1(cursor.getDouble(indices.get("MedidaOrdem1")));
        dadprod.setMedidaOrdem2(cursor.getDouble(indices.get("MedidaOrdem2")));
        dadprod.setMedidaOrdem3(cursor.getDouble(indices.get("MedidaOrdem3")));
        dadprod.setMedidaOrdem4(cursor.getDouble(indices.get("MedidaOrdem4")));
        dadprod.setCodigoIntOrd(cursor.getDouble(indices.get("CodigoIntOrd")));
        dadprod.setCodEvento(cursor.getString(indices.get("CodEvento")));
        dadprod.setEstoqueFuturo(cursor.getDouble(indices.get("EstoqueFuturo")));
        dadprod.setmLucroPrazo(cursor.getDouble(indices.get("MLucroPrazo")));
        dadprod.setEstoqueReservado(cursor.getDouble(indices.get("EstoqueReservado")));
        dadprod.setTes(cursor.getString(indices.get("TES")));
        dadprod.setAtivo(cursor.getString(indices.get("ATIVO")));
        dadprod.setEmCampanha(cursor.getString(indices.get("EmCampanha")));
        dadprod.setCodCampanha(cursor.getString(indices.get("CodCampanha")));
        dadprod.setComisRepre(cursor.getDouble(indices.get("ComisRepre")));
        dadprod.setPrecoPauta(cursor.getDouble(indices.get("PrecoPauta")));
        dadprod.setPrecoFabrica(cursor.getDouble(indices.get("PrecoFabrica")));
        dadprod.setNomeFornece(cursor.getString(indices.get("NomeFornece")));
        dadprod.setCodFornece(cursor.getString(indices.get("CodFornece")));
        dadprod.setLocalizacao(cursor.getString(indices.get("Localizacao")));
        dadprod.setEstoqueUf(cursor.getDouble(indices.get("EstoqueUF")));
        dadprod.setEstoqueForaUf(cursor.getDouble(indices.get("EstoqueForaUF")));
        dadprod.setComissaoAtac(cursor.getDouble(indices.get("ComissaoAtac")));
        dadprod.setdTAlterapreco(Data.stringSQLToDate(cursor.getString(indices.get("DT_alterapreco"))));
        dadprod.setUltPrecoProd(cursor.getDouble(indices.get("UltPrecoProd")));
        dadprod.setReferenciaAnt(cursor.getString(indices.get("REFERENCIAANT")));
        dadprod.setCodMaterial(cursor.getString(indices.get("CodMaterial")));
        dadprod.setCodigoFabricante(cursor.getString(indices.get("CodigoFabricante")));
        dadprod.setNomeFabricante(cursor.getString(indices.get("NOMEFABRICANTE")));
        dadprod.setCodprodClie(cursor.getString(indices.get("CODPRODCLIE")));
        dadprod.setPrecoMinimo(cursor.getDouble(indices.get("PrecoMinimo")));
        dadprod.setPrecoBasePont(cursor.getDouble(indices.get("PrecoBasePont")));
        dadprod.setPercMinPrecoMin(cursor.getDouble(indices.get("PercMinPrecoMin")));
        dadprod.setPercMinPrecoPont(cursor.getDouble(indices.get("PercMinPrecoPont")));
        dadprod.setGtin(cursor.getString(indices.get("GTIN")));
        dadprod.setDataReducao(Data.stringSQLToDate(cursor.getString(indices.get("DataReducao"))));
        dadprod.setNfeTpServ(cursor.getString(indices.get("NfeTpServ")));
        dadprod.setLocRua(cursor.getString(indices.get("Loc_Rua")));
        dadprod.setLocQuadra(cursor.getString(indices.get("Loc_Quadra")));
        dadprod.setLocNumero(cursor.getString(indices.get("Loc_Numero")));
        dadprod.setRessarcirIcms(cursor.getString(indices.get("RessarcirICMS")));
        dadprod.setEstoqueEncomenda(cursor.getDouble(indices.get("ESTOQUEENCOMENDA")));
        dadprod.setMargemLoja(cursor.getDouble(indices.get("MARGEMLOJA")));
        // This column is kept as plain text, unlike the three date columns, so it is copied
        // without parsing.
        dadprod.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));

        return dadprod;
    }

    @Override
    public List<DadProd> listar() {
        // obtem um cursor com todos os registros
        Cursor cursor = getCursor();
        // usa uma lista auxiliar para obter todas as entidades
        List<DadProd> DadProds = new ArrayList<>();

        // se encontrou algum registro, repassa para o objeto correto
        if (cursor.moveToFirst()) {
            // moveToFirst has already placed the cursor on the first row, so the loop reads before
            // it advances and does not skip that row. An empty result never enters the loop, and
            // the method returns an empty list.
            do {
                // adiciona um novo dadprod a lista
                DadProds.add(createObject(cursor));
            } while (cursor.moveToNext());
        }

        // Devemos sempre garantir que o cursor seja finalizado para evitar sobrecarga de memoria.
        cursor.close();
        // A new list is built on each call, and its objects hold plain values read before the
        // cursor was closed.
        return DadProds;
    }

    public String getUltimaDataAtualizacao() {
        // ORDER BY DESC with LIMIT 1 keeps the greatest value as SQLite compares it, and NULLs
        // sort last under DESC. For text this is character order, so the result is the latest
        // moment only when the format puts larger units first, such as year before month before
        // day.
        String sql = "SELECT ultima_data_atualizacao FROM " + NOME_TABELA + " ORDER BY ultima_data_atualizacao DESC LIMIT 1";

        // Stays as assigned when the table has no rows. If every row holds NULL in the column,
        // getString returns null instead.
        String data = "";
        Cursor cursor = db.rawQuery(sql, null);

        // The cursor holds only ultima_data_atualizacao, so every other entry in the map is -1.
        // Only this entry is read, and it exists only if that name is in COLUNAS.
        Map<String, Integer> indices = getIndices(cursor);

        if (cursor.moveToFirst()) {
            data = cursor.getString(indices.get("ultima_data_atualizacao"));
        }

        cursor.close();
        return data;
    }

    @Override
    public void comecaTransacao() {
        // Starts a transaction only when the current thread has none, so a call made inside an
        // open transaction joins it instead of nesting. The first terminaTransacao that follows
        // ends the whole transaction, including writes made before the inner call.
        if (!this.db.inTransaction()) {
            this.db.beginTransaction();
        }
    }

    /**
     * Finaliza a transacao no banco de dados, e verifica se foi sucessa ou nao.
     * @param sucesso indica se houve sucesso na transacao (TRUE = sucesso, FALSE = erro)
     */
    @Override
    public void terminaTransacao(boolean sucesso) {
        // so efetua alguma operacao caso esteja em uma transacao
        if (this.db.inTransaction()) {
            // caso a transacao tenha sido sucedida, afirma para que o banco de dados o seja
            if (sucesso) {
                // Without this mark, endTransaction rolls back every write made since
                // beginTransaction; with it, endTransaction commits them.
                db.setTransactionSuccessful();
            }

            // finaliza a transacao
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // The null and isOpen checks mean that calls after the first close do nothing.
        if (this.db != null && this.db.isOpen()) {
            this.db.close();
        }
    }
}
