/*
 * Stores and loads CadProd records in the SQLite table cadprod. Writes go through
 * createContentValues, which turns a CadProd into column and value pairs for insert,
 * insertOrUpdate and update. Reads open a cursor, either over the whole table through getCursor or
 * filtered by one column. getIndices then maps column names to cursor positions, and createObject
 * rebuilds one CadProd from the current row. Every method uses the one SQLiteDatabase handle taken
 * from DatabaseHelper when the object is built. To batch writes, callers call comecaTransacao
 * first and terminaTransacao after, passing whether the writes succeeded.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.CadProd;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositorioCadProd implements IRepositorio<CadProd> {

    /**
     * Every method builds its SQL from this constant except getUltimaDataAtualizacao, which writes
     * cadprod directly in its query text, so renaming the table means changing both places.
     */
    private static final String NOME_TABELA = "cadprod";
    /**
     * Set once by the constructor and never reassigned, so after fecharDB closes it, this
     * repository's other methods will be working on a closed handle.
     */
    private SQLiteDatabase db;

    public RepositorioCadProd(Context context) {
        // This local variable is also called db and hides the field, which is why the next line
        // needs this.db to reach the field.
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        this.db = db.getDb();
    }

    @Override
    public ContentValues createContentValues(CadProd item) {
        ContentValues registro = new ContentValues();
        registro.put("CodRegistro", item.getCodRegistro());
        registro.put("CodProduto", item.getCodProduto());
        registro.put("CodBarra", item.getCodBarra());
        registro.put("CodFabricante", item.getCodFabricante());
        registro.put("Nome", item.getNome());
        registro.put("CodAplicacao", item.getCodAplicacao());
        registro.put("UnidadeEntrada", item.getUnidadeEntrada());
        registro.put("UnidadeSaida", item.getUnidadeSaida());
        registro.put("Grupo", item.getGrupo());
        registro.put("SubGrupo", item.getSubGrupo());
        registro.put("MensUfEmpresa", item.getMensUfEmpresa());
        registro.put("TipoDeProduto", item.getTipoDeProduto());
        registro.put("CodigoFabricante", item.getCodigoFabricante());
        registro.put("VariasUnidade", item.getVariasUnidade());
        registro.put("Numeracao", item.getNumeracao());
        registro.put("CodFornece", item.getCodFornece());
        registro.put("Localizacao", item.getLocalizacao());
        registro.put("Pesavel", item.getPesavel());
        registro.put("Dimensao", item.getDimensao());
        registro.put("CarenciaAntes", item.getCarenciaAntes());
        registro.put("CarenciaDepois", item.getCarenciaDepois());
        registro.put("EnviarPdv", item.getEnviarPdv());
        registro.put("Peso", item.getPeso());
        registro.put("Complemento", item.getComplemento());
        registro.put("TaraPeso", item.getTaraPeso());
        registro.put("QtdeCaixa", item.getQtdeCaixa());
        // Date fields are stored as text built by Data.dateToStringSQL. createObject reads them back
        // with Data.stringSQLToDate, so the two formats must agree or dates will not survive a
        // write and read.
        registro.put("Dt_Revisao", Data.dateToStringSQL(item.getDtRevisao()));
        registro.put("IndModif", item.getIndModif());
        registro.put("CSR", item.getCsr());
        registro.put("CamFigura", item.getCamFigura());
        registro.put("Observacao", item.getObservacao());
        registro.put("CodEvento", item.getCodEvento());
        registro.put("Instrucoes", item.getInstrucoes());
        registro.put("PedirCadClie", item.getPedirCadClie());
        registro.put("PedirVendedor", item.getPedirVendedor());
        registro.put("GerarRecibo", item.getGerarRecibo());
        // Same date-to-text conversion as Dt_Revisao, so this column must also be read back with
        // Data.stringSQLToDate.
        registro.put("Dt_Inc_Alt", Data.dateToStringSQL(item.getDtIncAlt()));
        registro.put("Diferido", item.getDiferido());
        registro.put("Dt_Exporta", Data.dateToStringSQL(item.getDtExporta()));
        registro.put("Exportado", item.getExportado());
        registro.put("DescMaximo", item.getDescMaximo());
        registro.put("TES_Microsiga", item.getTesMicrosiga());
        registro.put("KIT", item.getKit());
        registro.put("ATIVO", item.getAtivo());
        registro.put("PRECOSTVLR", item.getPrecoStVlr());
        registro.put("ORDDEMONS", item.getOrdemons());
        registro.put("EMBALAGEM", item.getEmbalagem());
        registro.put("CodSimilar", item.getCodSimilar());
        registro.put("EnviaPalm", item.getEnviaPalm());
        registro.put("NomeFornece", item.getNomeFornece());
        registro.put("DadCompl1", item.getDadCompl1());
        registro.put("DadCompl2", item.getDadCompl2());
        registro.put("Dt_Cadastro", Data.dateToStringSQL(item.getDtCadastro()));
        registro.put("ClassABC", item.getClassABC());
        registro.put("CODFERRAMENTAL", item.getCodFerramental());
        registro.put("TempoEstuf", item.getTempoEstuf());
        registro.put("MPHORA", item.getMpHora());
        registro.put("CodTRibutEnt", item.getCodTRibutEnt());
        registro.put("REFERENCIAANT", item.getReferenciaAnt());
        registro.put("Titulo", item.getTitulo());
        registro.put("SubTitulo", item.getSubTitulo());
        registro.put("CodAssunto", item.getCodAssunto());
        registro.put("NomeAssunto", item.getNomeAssunto());
        registro.put("CodEditora", item.getCodEditora());
        registro.put("NomeEditora", item.getNomeEditora());
        registro.put("CodAutor", item.getCodAutor());
        registro.put("NomeAutor", item.getNomeAutor());
        registro.put("Edicao", item.getEdicao());
        registro.put("Ano", item.getAno());
        registro.put("NumPaginas", item.getNumPaginas());
        registro.put("Tiragem", item.getTiragem());
        registro.put("Livro", item.getLivro());
        registro.put("CODNOFABRICANTE", item.getCodNofabricante());
        registro.put("TemSerial", item.getTemSerial());
        registro.put("Tributacao", item.getTributacao());
        registro.put("CodMaterial", item.getCodMaterial());
        registro.put("GRTKM", item.getGrtKm());
        registro.put("GRTDIAS", item.getGrtDias());
        registro.put("TROCAKM", item.getTrocaKm());
        registro.put("TROCADIAS", item.getTrocaDias());
        registro.put("CentroCusto", item.getCentroCusto());
        registro.put("SetorApliq", item.getSetorApliq());
        registro.put("POSICAO", item.getPosicao());
        registro.put("EstoqueReposicao", item.getEstoqueReposicao());
        registro.put("ContPos", item.getContPos());
        registro.put("OBSTECNICA", item.getObstecnica());
        registro.put("AplicDireta", item.getAplicDireta());
        registro.put("AtivoPermanente", item.getAtivoPermanente());
        registro.put("INVENTARIAR", item.getInventariar());
        registro.put("USUARIOCAD", item.getUsuarioCad());
        registro.put("CodClasse", item.getCodClasse());
        registro.put("PRECOUS", item.getPrecoUs());
        registro.put("TipoProc", item.getTipoProc());
        registro.put("Quantciclo", item.getQuantciclo());
        registro.put("GrupoMolde", item.getGrupoMolde());
        registro.put("ProdFinal", item.getProdFinal());
        registro.put("Setup", item.getSetup());
        registro.put("Ciclo", item.getCiclo());
        registro.put("Estrutok", item.getEstrutok());
        registro.put("Linha", item.getLinha());
        registro.put("DescricaoFAT", item.getDescricaoFAT());
        registro.put("CodMolde", item.getCodMolde());
        registro.put("CodCliente", item.getCodCliente());
        registro.put("CODGENEROITEM", item.getCodGeneroItem());
        // The getter name is used as the item defines it; its value goes into column
        // CODGENEROSERV, and createObject reads it back through setGetCodGeneroServ.
        registro.put("CODGENEROSERV", item.getGetCodGeneroServ());
        registro.put("CODEXIPI", item.getCodExIpi());
        registro.put("NUMERODESENHO", item.getNumeroDesenho());
        registro.put("FORNECEQUALIFICADO", item.getForneceQualificado());
        registro.put("CERTIFICADOQUALIDADE", item.getCertificadoQualidade());
        registro.put("NOMEFABRICANTE", item.getNomeFabricante());
        registro.put("NomeAplicacao", item.getNomeAplicacao());
        registro.put("CodEtapa", item.getCodEtapa());
        registro.put("CodEtapa02", item.getCodEtapa02());
        registro.put("PRODUTOFICHATC", item.getProdutoFichaTc());
        registro.put("PercRentMinProd", item.getPercRentMinProd());
        registro.put("IdPatrimonio", item.getIdPatrimonio());
        registro.put("Cod_CCus", item.getCodCCus());
        registro.put("ContaCont_SPED", item.getContaContSped());
        registro.put("NumParcProp", item.getNumParcProp());
        registro.put("VidaUtil", item.getVidaUtil());
        registro.put("DescFuncBem", item.getDescFuncBem());
        registro.put("CodTributarioCons", item.getCodTributarioCons());
        registro.put("Volume", item.getVolume());
        registro.put("Foradelinha", item.getForadelinha());
        registro.put("CodAnp", item.getCodAnp());
        registro.put("ForaLinha", item.getForaLinha());
        registro.put("CodSubCategoria", item.getCodSubCategoria());
        registro.put("EnviaVirtual", item.getEnviaVirtual());
        registro.put("CodDeposito", item.getCodDeposito());
        registro.put("ANVISA", item.getAnvisa());
        registro.put("CodMolde2", item.getCodMolde2());
        registro.put("CodMolde3", item.getCodMolde3());
        registro.put("UtilizaFIFO", item.getUtilizaFIFO());
        registro.put("UtilLoca", item.getUtilLoca());
        registro.put("PRODPADRAO", item.getProdPadrao());
        registro.put("INVENTARIO", item.getInventario());
        registro.put("STSUBS", item.getStSubs());
        registro.put("EindComp", item.getEindComp());
        registro.put("EindLarg", item.getEindLarg());
        registro.put("EindAlt", item.getEindAlt());
        registro.put("EColComp", item.geteColComp());
        registro.put("EColLarg", item.geteColLarg());
        registro.put("EColAlt", item.geteColAlt());
        registro.put("EColCubagem", item.geteColCubagem());
        registro.put("EindTaraPeso", item.getEindTaraPeso());
        registro.put("EColTaraPeso", item.geteColTaraPeso());
        registro.put("ModCaixaInd", item.getModCaixaInd());
        registro.put("QtdeEmbCol", item.getQtdeEmbCol());
        registro.put("ColEAN", item.getColEAN());
        registro.put("ModCaixaCol", item.getModCaixaCol());
        registro.put("CodTpVendaProd", item.getCodTpVendaProd());
        registro.put("Cnae", item.getCnae());
        // This value is stored as the item's own string, with no Data conversion.
        // getUltimaDataAtualizacao sorts this text, so its newest-first result is correct only if
        // the string format sorts the same way as time, for example with the year first.
        registro.put("ultima_data_atualizacao", item.getUltimaDataAtualizacao());
        return registro;
    }

    @Override
    public long insert(CadProd item) {
        // The row always carries every column from createContentValues, so the empty
        // nullColumnHack passed below never comes into play.
        ContentValues registro = createContentValues(item);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails (for example on
        // a constraint conflict), without throwing.
        return db.insert(NOME_TABELA, "", registro);
    }

    @Override
    public long insertOrUpdate(CadProd item) {
        ContentValues registro = createContentValues(item);
        // With CONFLICT_REPLACE, a row that breaks a unique or primary key constraint causes
        // SQLite to delete the old row and insert this one. Columns come only from the new values,
        // and the row id can change. The return value is the row id, or -1 on failure.
        return db.insertWithOnConflict(NOME_TABELA, "", registro, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // A null where clause removes every row of cadprod. The call is not wrapped in a
        // transaction here, so callers who want it undone together with later writes must use
        // comecaTransacao first.
        return db.delete(NOME_TABELA, null, null);
    }

    @Override
    public int update(CadProd item) {
        ContentValues registro = createContentValues(item);
        // Matches rows by CodProduto and overwrites every column, including CodProduto itself,
        // with this item's values. The result is the number of rows changed: 0 when no row has
        // that code, and nothing is inserted in that case, unlike insertOrUpdate.
        return db.update(NOME_TABELA, registro, String.format("%s=?", "CodProduto"),
                new String[]{String.valueOf(item.getCodProduto())});
    }

    @Override
    public boolean isEmpty() {
        // Runs a full COUNT(*) through count, so a table with 0 rows gives true.
        return (count() == 0);
    }

    @Override
    public long count() {
        String sql = String.format("SELECT COUNT(*) FROM %s", NOME_TABELA);
        // A compiled statement with simpleQueryForLong reads the single value of a one-row,
        // one-column result without opening a cursor.
        SQLiteStatement statement = db.compileStatement(sql);
        long count = statement.simpleQueryForLong();
        // Closing releases the compiled statement; each call to count compiles a new one.
        statement.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        Cursor cursor = null;
        try {
            // Reads all rows with the column list from CadProd.CadProds.COLUNAS, with no filter or
            // ORDER BY, so row order is whatever SQLite returns. The caller owns the cursor and
            // must close it.
            cursor = db.query(NOME_TABELA, CadProd.CadProds.COLUNAS,
                    null, null, null, null, null);
        } catch (SQLException e) {
            // A query error is reported as a null cursor rather than an exception.
            return null;
        }
        return cursor;
    }

    @Override
    public Map<String, Integer> getIndices(Cursor c) {
        // A new map is built from the cursor on every call. It has one entry per name in COLUNAS,
        // looked up by name so the code does not depend on column order.
        Map<String, Integer> indices = new HashMap<String, Integer>();
        for (String coluna : CadProd.CadProds.COLUNAS) {
            // getColumnIndex gives -1 for a name the cursor lacks, and that -1 is stored as is.
            // For example, the one-column cursor in getUltimaDataAtualizacao maps every other name
            // to -1, which is harmless there because only ultima_data_atualizacao is read.
            int indice = c.getColumnIndex(coluna);
            indices.put(coluna, indice);
        }
        return indices;
    }

    @Override
    public CadProd createObject(Cursor c) {
        // Reads only the row the cursor is on and never moves it, so callers must position the
        // cursor first, as listar and getPeca do. The index map is rebuilt on each call, which for
        // listar means once per row.
        Map<String, Integer> indices = getIndices(c);

        CadProd item = new CadProd();
        item.setCodRegistro(c.getString(indices.get("CodRegistro")));
        item.setCodProduto(c.getString(indices.get("CodProduto")));
        item.setCodBarra(c.getString(indices.get("CodBarra")));
        item.setCodFabricante(c.getString(indices.get("CodFabricante")));
        item.setNome(c.getString(indices.get("Nome")));
        item.setCodAplicacao(c.getString(indices.get("CodAplicacao")));
        item.setUnidadeEntrada(c.getString(indices.get("UnidadeEntrada")));
        item.setUnidadeSaida(c.getString(indices.get("UnidadeSaida")));
        item.setGrupo(c.getString(indices.get("Grupo")));
        item.setSubGrupo(c.getString(indices.get("SubGrupo")));
        item.setMensUfEmpresa(c.getString(indices.get("MensUfEmpresa")));
        item.setTipoDeProduto(c.getString(indices.get("TipoDeProduto")));
        item.setCodigoFabricante(c.getString(indices.get("CodigoFabricante")));
        item.setVariasUnidade(c.getString(indices.get("VariasUnidade")));
        item.setNumeracao(c.getString(indices.get("Numeracao")));
        item.setCodFornece(c.getString(indices.get("CodFornece")));
        item.setLocalizacao(c.getString(indices.get("Localizacao")));
        item.setPesavel(c.getString(indices.get("Pesavel")));
        item.setDimensao(c.getString(indices.get("Dimensao")));
        // Numeric columns go through getDouble or getInt. On a SQLite cursor a NULL comes back as
        // 0 or 0.0, so an empty value reads the same as a stored zero.
        item.setCarenciaAntes(c.getDouble(indices.get("CarenciaAntes")));
        item.setCarenciaDepois(c.getDouble(indices.get("CarenciaDepois")));
        item.setEnviarPdv(c.getString(indices.get("EnviarPdv")));
        item.setPeso(c.getDouble(indices.get("Peso")));
        item.setComplemento(c.getString(indices.get("Complemento")));
        item.setTaraPeso(c.getDouble(indices.get("TaraPeso")));
        item.setQtdeCaixa(c.getDouble(indices.get("QtdeCaixa")));
        // Text dates are parsed back here, and they must be in the format Data.dateToStringSQL wrote.
        item.setDtRevisao(Data.stringSQLToDate(c.getString(indices.get("Dt_Revisao"))));
        item.setIndModif(c.getString(indices.get("IndModif")));
        item.setCsr(c.getString(indices.get("CSR")));
        item.setCamFigura(c.getString(indices.get("CamFigura")));
        item.setObservacao(c.getString(indices.get("Observacao")));
        item.setCodEvento(c.getString(indices.get("CodEvento")));
        item.setInstrucoes(c.getString(indices.get("Instrucoes")));
        item.setPedirCadClie(c.getString(indices.get("PedirCadClie")));
        item.setPedirVendedor(c.getString(indices.get("PedirVendedor")));
        item.setGerarRecibo(c.getString(indices.get("GerarRecibo")));
        // Same text-to-date parsing as Dt_Revisao, so the stored text must be in the format that
        // Data.dateToStringSQL writes.
        item.setDtIncAlt(Data.stringSQLToDate(c.getString(indices.get("Dt_Inc_Alt"))));
        item.setDiferido(c.getString(indices.get("Diferido")));
        item.setDtExporta(Data.stringSQLToDate(c.getString(indices.get("Dt_Exporta"))));
        item.setExportado(c.getString(indices.get("Exportado")));
        item.setDescMaximo(c.getDouble(indices.get("DescMaximo")));
        item.setTesMicrosiga(c.getString(indices.get("TES_Microsiga")));
        item.setKit(c.getString(indices.get("KIT")));
        item.setAtivo(c.getString(indices.get("ATIVO")));
        item.setPrecoStVlr(c.getDouble(indices.get("PRECOSTVLR")));
        // The column ORDDEMONS is read as an int into setOrdemons, matching the getOrdemons value
        // that createContentValues writes to the same column.
        item.setOrdemons(c.getInt(indices.get("ORDDEMONS")));
        item.setEmbalagem(c.getString(indices.get("EMBALAGEM")));
        item.setCodSimilar(c.getString(indices.get("CodSimilar")));
        item.setEnviaPalm(c.getString(indices.get("EnviaPalm")));
        item.setNomeFornece(c.getString(indices.get("NomeFornece")));
        item.setDadCompl1(c.getString(indices.get("DadCompl1")));
        item.setDadCompl2(c.getString(indices.get("DadCompl2")));
        item.setDtCadastro(Data.stringSQLToDate(c.getString(indices.get("Dt_Cadastro"))));
        item.setClassABC(c.getString(indices.get("ClassABC")));
        item.setCodFerramental(c.getString(indices.get("CODFERRAMENTAL")));
        item.setTempoEstuf(c.getString(indices.get("TempoEstuf")));
        item.setMpHora(c.getString(indices.get("MPHORA")));
        item.setCodTRibutEnt(c.getString(indices.get("CodTRibutEnt")));
        item.setReferenciaAnt(c.getString(indices.get("REFERENCIAANT")));
        item.setTitulo(c.getString(indices.get("Titulo")));
        item.setSubTitulo(c.getString(indices.get("SubTitulo")));
        item.setCodAssunto(c.getString(indices.get("CodAssunto")));
        item.setNomeAssunto(c.getString(indices.get("NomeAssunto")));
        item.setCodEditora(c.getString(indices.get("CodEditora")));
        item.setNomeEditora(c.getString(indices.get("NomeEditora")));
        item.setCodAutor(c.getString(indices.get("CodAutor")));
        item.setNomeAutor(c.getString(indices.get("NomeAutor")));
        item.setEdicao(c.getString(indices.get("Edicao")));
        item.setAno(c.getInt(indices.get("Ano")));
        item.setNumPaginas(c.getInt(indices.get("NumPaginas")));
        item.setTiragem(c.getInt(indices.get("Tiragem")));
        item.setLivro(c.getString(indices.get("Livro")));
        item.setCodNofabricante(c.getString(indices.get("CODNOFABRICANTE")));
        item.setTemSerial(c.getString(indices.get("TemSerial")));
        item.setTributacao(c.getString(indices.get("Tributacao")));
        item.setCodMaterial(c.getString(indices.get("CodMaterial")));
        item.setGrtKm(c.getInt(indices.get("GRTKM")));
        item.setGrtDias(c.getInt(indices.get("GRTDIAS")));
        item.setTrocaKm(c.getInt(indices.get("TROCAKM")));
        item.setTrocaDias(c.getInt(indices.get("TROCADIAS")));
        item.setCentroCusto(c.getString(indices.get("CentroCusto")));
        item.setSetorApliq(c.getString(indices.get("SetorApliq")));
        item.setPosicao(c.getString(indices.get("POSICAO")));
        item.setEstoqueReposicao(c.getDouble(indices.get("EstoqueReposicao")));
        item.setContPos(c.getString(indices.get("ContPos")));
        item.setObstecnica(c.getString(indices.get("OBSTECNICA")));
        item.setAplicDireta(c.getString(indices.get("AplicDireta")));
        item.setAtivoPermanente(c.getString(indices.get("AtivoPermanente")));
        item.setInventariar(c.getString(indices.get("INVENTARIAR")));
        item.setUsuarioCad(c.getString(indices.get("USUARIOCAD")));
        item.setCodClasse(c.getString(indices.get("CodClasse")));
        item.setPrecoUs(c.getDouble(indices.get("PRECOUS")));
        item.setTipoProc(c.getString(indices.get("TipoProc")));
        item.setQuantciclo(c.getDouble(indices.get("Quantciclo")));
        item.setGrupoMolde(c.getString(indices.get("GrupoMolde")));
        item.setProdFinal(c.getString(indices.get("ProdFinal")));
        item.setSetup(c.getDouble(indices.get("Setup")));
        item.setCiclo(c.getDouble(indices.get("Ciclo")));
        item.setEstrutok(c.getString(indices.get("Estrutok")));
        item.setLinha(c.getString(indices.get("Linha")));
        item.setDescricaoFAT(c.getString(indices.get("DescricaoFAT")));
        item.setCodMolde(c.getString(indices.get("CodMolde")));
        item.setCodCliente(c.getString(indices.get("CodCliente")));
        item.setCodGeneroItem(c.getString(indices.get("CODGENEROITEM")));
        // The setter name is used as the item defines it; it is the counterpart of
        // getGetCodGeneroServ in createContentValues.
        item.setGetCodGeneroServ(c.getString(indices.get("CODGENEROSERV")));
        item.setCodExIpi(c.getString(indices.get("CODEXIPI")));
        item.setNumeroDesenho(c.getString(indices.get("NUMERODESENHO")));
        item.setForneceQualificado(c.getString(indices.get("FORNECEQUALIFICADO")));
        item.setCertificadoQualidade(c.getString(indices.get("CERTIFICADOQUALIDADE")));
        item.setNomeFabricante(c.getString(indices.get("NOMEFABRICANTE")));
        item.setNomeAplicacao(c.getString(indices.get("NomeAplicacao")));
        item.setCodEtapa(c.getString(indices.get("CodEtapa")));
        item.setCodEtapa02(c.getString(indices.get("CodEtapa02")));
        item.setProdutoFichaTc(c.getString(indices.get("PRODUTOFICHATC")));
        item.setPercRentMinProd(c.getDouble(indices.get("PercRentMinProd")));
        item.setIdPatrimonio(c.getString(indices.get("IdPatrimonio")));
        item.setCodCCus(c.getString(indices.get("Cod_CCus")));
        item.setContaContSped(c.getString(indices.get("ContaCont_SPED")));
        item.setNumParcProp(c.getInt(indices.get("NumParcProp")));
        item.setVidaUtil(c.getInt(indices.get("VidaUtil")));
        item.setDescFuncBem(c.getString(indices.get("DescFuncBem")));
        item.setCodTributarioCons(c.getString(indices.get("CodTributarioCons")));
        item.setVolume(c.getInt(indices.get("Volume")));
        item.setForadelinha(c.getString(indices.get("Foradelinha")));
        item.setCodAnp(c.getString(indices.get("CodAnp")));
        item.setForaLinha(c.getString(indices.get("ForaLinha")));
        item.setCodSubCategoria(c.getString(indices.get("CodSubCategoria")));
        item.setEnviaVirtual(c.getString(indices.get("EnviaVirtual")));
        item.setCodDeposito(c.getString(indices.get("CodDeposito")));
        item.setAnvisa(c.getString(indices.get("ANVISA")));
        item.setCodMolde2(c.getString(indices.get("CodMolde2")));
        item.setCodMolde3(c.getString(indices.get("CodMolde3")));
        item.setUtilizaFIFO(c.getString(indices.get("UtilizaFIFO")));
        item.setUtilLoca(c.getString(indices.get("UtilLoca")));
        item.setProdPadrao(c.getString(indices.get("PRODPADRAO")));
        item.setInventario(c.getString(indices.get("INVENTARIO")));
        item.setStSubs(c.getDouble(indices.get("STSUBS")));
        item.setEindComp(c.getDouble(indices.get("EindComp")));
        item.setEindLarg(c.getDouble(indices.get("EindLarg")));
        item.setEindAlt(c.getDouble(indices.get("EindAlt")));
        item.seteColComp(c.getDouble(indices.get("EColComp")));
        item.seteColLarg(c.getDouble(indices.get("EColLarg")));
        item.seteColAlt(c.getDouble(indices.get("EColAlt")));
        item.seteColCubagem(c.getDouble(indices.get("EColCubagem")));
        item.setEindTaraPeso(c.getDouble(indices.get("EindTaraPeso")));
        item.seteColTaraPeso(c.getDouble(indices.get("EColTaraPeso")));
        item.setModCaixaInd(c.getString(indices.get("ModCaixaInd")));
        item.setQtdeEmbCol(c.getDouble(indices.get("QtdeEmbCol")));
        item.setColEAN(c.getString(indices.get("ColEAN")));
        item.setModCaixaCol(c.getString(indices.get("ModCaixaCol")));
        item.setCodTpVendaProd(c.getString(indices.get("CodTpVendaProd")));
        item.setCnae(c.getString(indices.get("Cnae")));
        // Read back as a plain string with no Data parsing, matching how createContentValues
        // stores it.
        item.setUltimaDataAtualizacao(c.getString(indices.get("ultima_data_atualizacao")));
        return item;
    }

    @Override
    public List<CadProd> listar() {
        // Loads the entire table into memory at once through getCursor and createObject.
        Cursor c = getCursor();
        List<CadProd> itens = new ArrayList<CadProd>();
        // On an empty table moveToFirst returns false, the loop is skipped, and an empty list is
        // returned.
        if (c.moveToFirst()) {
            do {
                CadProd item = createObject(c);
                itens.add(item);
            } while (c.moveToNext());
        }
        // The cursor is closed only after every row has been copied into a CadProd, because
        // createObject reads from it directly.
        c.close();
        return itens;
    }

    public CadProd getPeca(String codProduto) {
        // The code is bound as a ? argument, so quotes or other characters in it are matched
        // literally rather than read as SQL.
        Cursor c = db.query(NOME_TABELA, CadProd.CadProds.COLUNAS,
                String.format("%s=?", "CodProduto"),
                new String[]{codProduto}, null, null, null);
        // Returns null when no row matches. If several rows share the code, only the first one the
        // query returns is built, and with no ORDER BY that choice is not fixed.
        CadProd retorno = (c.moveToFirst() ? createObject(c) : null);
        c.close();
        return retorno;
    }

    public CadProd getPecaPorCodBarra(String codBarra) {
        // Same lookup as getPeca but on CodBarra, an exact match on the bound text. It returns
        // null when nothing matches and only the first row when several do.
        Cursor c = db.query(NOME_TABELA, CadProd.CadProds.COLUNAS,
                String.format("%s=?", "CodBarra"),
                new String[]{codBarra}, null, null, null);
        CadProd retorno = (c.moveToFirst() ? createObject(c) : null);
        c.close();
        return retorno;
    }

    // Retorna a ultima data de atualizacao da tabela.
    public String getUltimaDataAtualizacao() {
        // DESC with LIMIT 1 keeps only the greatest value. SQLite sorts NULL below every other
        // value, so a NULL is returned only when every row holds NULL.
        String sql = "SELECT ultima_data_atualizacao FROM cadprod ORDER BY ultima_data_atualizacao DESC LIMIT 1";
        Cursor c = db.rawQuery(sql, null);
        Map<String, Integer> indices = getIndices(c);
        // An empty table leaves this default of an empty string. A table whose latest value is
        // NULL returns null instead, because getString gives null for a NULL column.
        String retorno = "";
        if (c.moveToFirst()) {
            retorno = c.getString(indices.get("ultima_data_atualizacao"));
        }
        c.close();
        return retorno;
    }

    @Override
    public void comecaTransacao() {
        // Begins a transaction only if none is open on this handle, so calling twice does not
        // nest: the first terminaTransacao ends the whole thing.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean sucesso) {
        // Does nothing when no transaction is open, so an extra call, or a call without a matching
        // comecaTransacao, is harmless.
        if (db.inTransaction()) {
            if (sucesso) {
                // Without this mark, endTransaction rolls back every write since comecaTransacao.
                // For example, 100 inserts followed by terminaTransacao(false) leave the table as
                // it was.
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // Checking for null and for an open handle lets this run more than once. The handle is not
        // reopened, so this instance should not be used afterwards.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
