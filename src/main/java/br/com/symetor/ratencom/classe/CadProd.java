/*
 * Holds one product record as a flat set of JSON-mapped fields and keeps the same JSON keys as
 * String constants. Gson fills each private field by the exact key in its SerializedName
 * annotation, so Java field names play no part in the mapping. The getters and setters only read
 * and write those fields, with no checks or conversion. A body shaped as an object with a
 * "cadprods" array is parsed through the nested JsonCadProd wrapper, which hands back the records
 * as a CadProd array. The nested CadProds class repeats the keys as constants and lists them in
 * COLUNAS for code that needs key names as data.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable, and every field type used here (String, Double, Date, int) is
 * serializable too, so a whole instance can pass through Java object serialization. A field added
 * later with a non-serializable type would make that throw NotSerializableException.
 */
public class CadProd implements Serializable {

    /**
     * Gson builds instances through this public no-argument constructor, so a fresh record has
     * every reference field null and every int field 0 until a matching key is read.
     */
    public CadProd() {
    }

    /**
     * Each SerializedName value is the exact, case-sensitive JSON key for the field below it. When
     * the annotation is present Gson ignores the Java field name, and the same string is repeated
     * in CadProds, so renaming a key means changing both places.
     */
    @SerializedName("CodRegistro")
    private String codRegistro;
    /**
     * CodRegistro and CodProduto are separate keys and fields with nothing linking them. An object
     * missing either one still parses, and the field is left null.
     */
    @SerializedName("CodProduto")
    private String codProduto;
    /**
     * Kept as a String, so any leading zeros in the JSON text stay as sent. If the source sends a
     * bare number instead, Gson stores its digits as text rather than failing.
     */
    @SerializedName("CodBarra")
    private String codBarra;
    /**
     * Distinct from the CodigoFabricante, CODNOFABRICANTE and NOMEFABRICANTE keys further down.
     * Each maps to its own field, so a value sent under one of those keys never fills the others.
     */
    @SerializedName("CodFabricante")
    private String codFabricante;
    @SerializedName("Nome")
    private String nome;
    @SerializedName("CodAplicacao")
    private String codAplicacao;
    @SerializedName("UnidadeEntrada")
    private String unidadeEntrada;
    @SerializedName("UnidadeSaida")
    private String unidadeSaida;
    /**
     * Grupo and SubGrupo are stored independently, and nothing here checks that a SubGrupo value
     * belongs to the Grupo value.
     */
    @SerializedName("Grupo")
    private String grupo;
    @SerializedName("SubGrupo")
    private String subGrupo;
    @SerializedName("MensUfEmpresa")
    private String mensUfEmpresa;
    @SerializedName("TipoDeProduto")
    private String tipoDeProduto;
    @SerializedName("CodigoFabricante")
    private String codigoFabricante;
    @SerializedName("VariasUnidade")
    private String variasUnidade;
    @SerializedName("Numeracao")
    private String numeracao;
    @SerializedName("CodFornece")
    private String codFornece;
    @SerializedName("Localizacao")
    private String localizacao;
    /**
     * Flag-like keys such as this one are typed String, not boolean, so whatever marker the JSON
     * sends is kept as-is and callers compare text. A JSON true or false arrives as the string
     * "true" or "false".
     */
    @SerializedName("Pesavel")
    private String pesavel;
    @SerializedName("Dimensao")
    private String dimensao;
    /**
     * Double fields use the wrapper type, so an absent or null key leaves the field null, not 0.0.
     * Unboxing it in arithmetic, for example getCarenciaAntes() * 2, then throws
     * NullPointerException.
     */
    @SerializedName("CarenciaAntes")
    private Double carenciaAntes;
    @SerializedName("CarenciaDepois")
    private Double carenciaDepois;
    @SerializedName("EnviarPdv")
    private String enviarPdv;
    /**
     * Peso and TaraPeso are independent values and no other figure is derived from them here. Code
     * that subtracts one from the other must handle either being null.
     */
    @SerializedName("Peso")
    private Double peso;
    @SerializedName("Complemento")
    private String complemento;
    @SerializedName("TaraPeso")
    private Double taraPeso;
    @SerializedName("QtdeCaixa")
    private Double qtdeCaixa;
    /**
     * Date fields are converted by the date handling of whichever Gson instance parses the record.
     * A string in a format it does not accept makes the whole parse fail, not just this field.
     */
    @SerializedName("Dt_Revisao")
    private Date dtRevisao;
    @SerializedName("IndModif")
    private String indModif;
    @SerializedName("CSR")
    private String csr;
    @SerializedName("CamFigura")
    private String camFigura;
    @SerializedName("Observacao")
    private String observacao;
    @SerializedName("CodEvento")
    private String codEvento;
    @SerializedName("Instrucoes")
    private String instrucoes;
    @SerializedName("PedirCadClie")
    private String pedirCadClie;
    @SerializedName("PedirVendedor")
    private String pedirVendedor;
    @SerializedName("GerarRecibo")
    private String gerarRecibo;
    /**
     * Uses the same Date mapping as Dt_Revisao, and an absent key leaves it null.
     */
    @SerializedName("Dt_Inc_Alt")
    private Date dtIncAlt;
    @SerializedName("Diferido")
    private String diferido;
    /**
     * Dt_Exporta and Exportado sit side by side but are not kept in step. Setting one through its
     * setter leaves the other unchanged.
     */
    @SerializedName("Dt_Exporta")
    private Date dtExporta;
    @SerializedName("Exportado")
    private String exportado;
    /**
     * No range is enforced on this Double, so negative or very large values pass through parsing
     * and the setter unchanged.
     */
    @SerializedName("DescMaximo")
    private Double descMaximo;
    /**
     * The key's underscore and mixed case must match the JSON exactly. The Java name tesMicrosiga
     * has no effect on the mapping.
     */
    @SerializedName("TES_Microsiga")
    private String tesMicrosiga;
    @SerializedName("KIT")
    private String kit;
    @SerializedName("ATIVO")
    private String ativo;
    @SerializedName("PRECOSTVLR")
    private Double precoStVlr;
    /**
     * An int field cannot hold null, so a missing or null key leaves 0, and a real 0 looks the
     * same as an absent value. A number with a fraction such as 2.5, or one above 2147483647,
     * makes Gson's parse fail. The field is named ordemons, but the key ORDDEMONS is what Gson
     * matches.
     */
    @SerializedName("ORDDEMONS")
    private int ordemons;
    @SerializedName("EMBALAGEM")
    private String embalagem;
    @SerializedName("CodSimilar")
    private String codSimilar;
    @SerializedName("EnviaPalm")
    private String enviaPalm;
    @SerializedName("NomeFornece")
    private String nomeFornece;
    @SerializedName("DadCompl1")
    private String dadCompl1;
    @SerializedName("DadCompl2")
    private String dadCompl2;
    /**
     * A third Date key alongside Dt_Revisao and Dt_Inc_Alt, each parsed on its own, so one of them
     * may be null while the others are set.
     */
    @SerializedName("Dt_Cadastro")
    private Date dtCadastro;
    @SerializedName("ClassABC")
    private String classABC;
    @SerializedName("CODFERRAMENTAL")
    private String codFerramental;
    @SerializedName("TempoEstuf")
    private String tempoEstuf;
    @SerializedName("MPHORA")
    private String mpHora;
    @SerializedName("CodTRibutEnt")
    private String codTRibutEnt;
    @SerializedName("REFERENCIAANT")
    private String referenciaAnt;
    @SerializedName("Titulo")
    private String titulo;
    @SerializedName("SubTitulo")
    private String subTitulo;
    @SerializedName("CodAssunto")
    private String codAssunto;
    @SerializedName("NomeAssunto")
    private String nomeAssunto;
    @SerializedName("CodEditora")
    private String codEditora;
    @SerializedName("NomeEditora")
    private String nomeEditora;
    @SerializedName("CodAutor")
    private String codAutor;
    @SerializedName("NomeAutor")
    private String nomeAutor;
    @SerializedName("Edicao")
    private String edicao;
    /**
     * Like the other int fields, an absent Ano reads back as 0, so code cannot tell "no value"
     * from zero through this field.
     */
    @SerializedName("Ano")
    private int ano;
    @SerializedName("NumPaginas")
    private int numPaginas;
    @SerializedName("Tiragem")
    private int tiragem;
    @SerializedName("Livro")
    private String livro;
    /**
     * The key is in capitals while CodFabricante and CodigoFabricante are mixed case. All three
     * are different keys to Gson.
     */
    @SerializedName("CODNOFABRICANTE")
    private String codNofabricante;
    @SerializedName("TemSerial")
    private String temSerial;
    @SerializedName("Tributacao")
    private String tributacao;
    @SerializedName("CodMaterial")
    private String codMaterial;
    /**
     * GRTKM, GRTDIAS, TROCAKM and TROCADIAS are four unrelated int fields. Nothing here checks one
     * against another or rejects negative values.
     */
    @SerializedName("GRTKM")
    private int grtKm;
    @SerializedName("GRTDIAS")
    private int grtDias;
    @SerializedName("TROCAKM")
    private int trocaKm;
    @SerializedName("TROCADIAS")
    private int trocaDias;
    /**
     * Separate from the Cod_CCus key further down. Each key fills only its own field, so a record
     * may carry a value in one, both or neither.
     */
    @SerializedName("CentroCusto")
    private String centroCusto;
    @SerializedName("SetorApliq")
    private String setorApliq;
    @SerializedName("POSICAO")
    private String posicao;
    /**
     * Boxed like the other Doubles, so a record without this key returns null from
     * getEstoqueReposicao rather than zero.
     */
    @SerializedName("EstoqueReposicao")
    private Double estoqueReposicao;
    @SerializedName("ContPos")
    private String contPos;
    @SerializedName("OBSTECNICA")
    private String obstecnica;
    @SerializedName("AplicDireta")
    private String aplicDireta;
    @SerializedName("AtivoPermanente")
    private String ativoPermanente;
    @SerializedName("INVENTARIAR")
    private String inventariar;
    @SerializedName("USUARIOCAD")
    private String usuarioCad;
    @SerializedName("CodClasse")
    private String codClasse;
    @SerializedName("PRECOUS")
    private Double precoUs;
    /**
     * Declared between PRECOUS and TipoProc, but its accessors and its slot in CadProds.COLUNAS
     * come after QtdeEmbCol. Field order and column order therefore differ for this one key.
     */
    @SerializedName("ColEAN")
    private String colEAN;
    @SerializedName("TipoProc")
    private String tipoProc;
    @SerializedName("Quantciclo")
    private Double quantciclo;
    @SerializedName("GrupoMolde")
    private String grupoMolde;
    @SerializedName("ProdFinal")
    private String prodFinal;
    @SerializedName("Setup")
    private Double setup;
    @SerializedName("Ciclo")
    private Double ciclo;
    @SerializedName("Estrutok")
    private String estrutok;
    @SerializedName("Linha")
    private String linha;
    @SerializedName("DescricaoFAT")
    private String descricaoFAT;
    @SerializedName("CodMolde")
    private String codMolde;
    @SerializedName("CodCliente")
    private String codCliente;
    @SerializedName("CODGENEROITEM")
    private String codGeneroItem;
    /**
     * Gson maps the key CODGENEROSERV here through the annotation, so the field's own name does
     * not change the JSON. Its accessors are getGetCodGeneroServ and setGetCodGeneroServ, named
     * after the field.
     */
    @SerializedName("CODGENEROSERV")
    private String getCodGeneroServ;
    @SerializedName("CODEXIPI")
    private String codExIpi;
    @SerializedName("NUMERODESENHO")
    private String numeroDesenho;
    @SerializedName("FORNECEQUALIFICADO")
    private String forneceQualificado;
    @SerializedName("CERTIFICADOQUALIDADE")
    private String certificadoQualidade;
    @SerializedName("NOMEFABRICANTE")
    private String nomeFabricante;
    @SerializedName("NomeAplicacao")
    private String nomeAplicacao;
    @SerializedName("CodEtapa")
    private String codEtapa;
    @SerializedName("CodEtapa02")
    private String codEtapa02;
    @SerializedName("PRODUTOFICHATC")
    private String produtoFichaTc;
    /**
     * Another nullable Double: an absent key stays null, and a JSON 0 gives 0.0, so the two cases
     * can be told apart here, unlike with the int fields.
     */
    @SerializedName("PercRentMinProd")
    private Double percRentMinProd;
    @SerializedName("IdPatrimonio")
    private String idPatrimonio;
    @SerializedName("Cod_CCus")
    private String codCCus;
    @SerializedName("ContaCont_SPED")
    private String contaContSped;
    /**
     * NumParcProp, VidaUtil and Volume are primitive ints, so each follows the int rules: 0 when
     * absent, and a parse failure on fractional or out-of-range numbers.
     */
    @SerializedName("NumParcProp")
    private int numParcProp;
    @SerializedName("VidaUtil")
    private int vidaUtil;
    @SerializedName("DescFuncBem")
    private String descFuncBem;
    @SerializedName("CodTributarioCons")
    private String codTributarioCons;
    @SerializedName("Volume")
    private int volume;
    /**
     * Foradelinha and ForaLinha differ only in letter case. Gson matches keys case-sensitively, so
     * they are two fields, and a JSON object may fill either, both or neither.
     */
    @SerializedName("Foradelinha")
    private String foradelinha;
    @SerializedName("CodAnp")
    private String codAnp;
    @SerializedName("ForaLinha")
    private String foraLinha;
    @SerializedName("CodSubCategoria")
    private String codSubCategoria;
    @SerializedName("EnviaVirtual")
    private String enviaVirtual;
    @SerializedName("CodDeposito")
    private String codDeposito;
    @SerializedName("ANVISA")
    private String anvisa;
    /**
     * CodMolde, CodMolde2 and CodMolde3 are three independent fields, with no ordering or
     * uniqueness check between them.
     */
    @SerializedName("CodMolde2")
    private String codMolde2;
    @SerializedName("CodMolde3")
    private String codMolde3;
    @SerializedName("UtilizaFIFO")
    private String utilizaFIFO;
    @SerializedName("UtilLoca")
    private String utilLoca;
    @SerializedName("PRODPADRAO")
    private String prodPadrao;
    @SerializedName("INVENTARIO")
    private String inventario;
    @SerializedName("STSUBS")
    private Double stSubs;
    /**
     * The Eind and ECol Double fields are stored separately. EColCubagem is read from its own key
     * and is not computed from EColComp, EColLarg and EColAlt anywhere in this class.
     */
    @SerializedName("EindComp")
    private Double eindComp;
    @SerializedName("EindLarg")
    private Double eindLarg;
    @SerializedName("EindAlt")
    private Double eindAlt;
    @SerializedName("EColComp")
    private Double eColComp;
    @SerializedName("EColLarg")
    private Double eColLarg;
    @SerializedName("EColAlt")
    private Double eColAlt;
    @SerializedName("EColCubagem")
    private Double eColCubagem;
    @SerializedName("EindTaraPeso")
    private Double eindTaraPeso;
    @SerializedName("EColTaraPeso")
    private Double eColTaraPeso;
    @SerializedName("ModCaixaInd")
    private String modCaixaInd;
    /**
     * A Double, unlike the int counts above it, so a fractional value such as 12.5 parses without
     * error.
     */
    @SerializedName("QtdeEmbCol")
    private Double qtdeEmbCol;
    @SerializedName("ModCaixaCol")
    private String modCaixaCol;
    @SerializedName("CodTpVendaProd")
    private String codTpVendaProd;
    @SerializedName("Cnae")
    private String cnae;
    /**
     * Unlike the Date fields, this timestamp key is kept as a String, so it is never parsed and
     * any text is accepted, including a malformed date. Comparing two values compares text, not
     * time.
     */
    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    /**
     * Returns whatever Gson or setCodRegistro last stored. This is null when the key was absent,
     * since no default is applied.
     */
    public String getCodRegistro() {
        return codRegistro;
    }

    /**
     * With Gson's default settings, setting null here makes toJson leave the CodRegistro key out
     * instead of writing a JSON null.
     */
    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public String getCodProduto() {
        return codProduto;
    }

    public void setCodProduto(String codProduto) {
        this.codProduto = codProduto;
    }

    public String getCodBarra() {
        return codBarra;
    }

    public void setCodBarra(String codBarra) {
        this.codBarra = codBarra;
    }

    public String getCodFabricante() {
        return codFabricante;
    }

    public void setCodFabricante(String codFabricante) {
        this.codFabricante = codFabricante;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCodAplicacao() {
        return codAplicacao;
    }

    public void setCodAplicacao(String codAplicacao) {
        this.codAplicacao = codAplicacao;
    }

    public String getUnidadeEntrada() {
        return unidadeEntrada;
    }

    public void setUnidadeEntrada(String unidadeEntrada) {
        this.unidadeEntrada = unidadeEntrada;
    }

    public String getUnidadeSaida() {
        return unidadeSaida;
    }

    public void setUnidadeSaida(String unidadeSaida) {
        this.unidadeSaida = unidadeSaida;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getSubGrupo() {
        return subGrupo;
    }

    public void setSubGrupo(String subGrupo) {
        this.subGrupo = subGrupo;
    }

    public String getMensUfEmpresa() {
        return mensUfEmpresa;
    }

    public void setMensUfEmpresa(String mensUfEmpresa) {
        this.mensUfEmpresa = mensUfEmpresa;
    }

    public String getTipoDeProduto() {
        return tipoDeProduto;
    }

    public void setTipoDeProduto(String tipoDeProduto) {
        this.tipoDeProduto = tipoDeProduto;
    }

    public String getCodigoFabricante() {
        return codigoFabricante;
    }

    public void setCodigoFabricante(String codigoFabricante) {
        this.codigoFabricante = codigoFabricante;
    }

    public String getVariasUnidade() {
        return variasUnidade;
    }

    public void setVariasUnidade(String variasUnidade) {
        this.variasUnidade = variasUnidade;
    }

    public String getNumeracao() {
        return numeracao;
    }

    public void setNumeracao(String numeracao) {
        this.numeracao = numeracao;
    }

    public String getCodFornece() {
        return codFornece;
    }

    public void setCodFornece(String codFornece) {
        this.codFornece = codFornece;
    }

    public String getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(String localizacao) {
        this.localizacao = localizacao;
    }

    public String getPesavel() {
        return pesavel;
    }

    public void setPesavel(String pesavel) {
        this.pesavel = pesavel;
    }

    public String getDimensao() {
        return dimensao;
    }

    public void setDimensao(String dimensao) {
        this.dimensao = dimensao;
    }

    /**
     * Returns the boxed value. Assigning it to a double local auto-unboxes it and throws if the
     * field is null.
     */
    public Double getCarenciaAntes() {
        return carenciaAntes;
    }

    public void setCarenciaAntes(Double carenciaAntes) {
        this.carenciaAntes = carenciaAntes;
    }

    public Double getCarenciaDepois() {
        return carenciaDepois;
    }

    public void setCarenciaDepois(Double carenciaDepois) {
        this.carenciaDepois = carenciaDepois;
    }

    /**
     * The string is returned exactly as stored, so callers decide which markers count as yes, and
     * must cope with null when the key was not sent.
     */
    public String getEnviarPdv() {
        return enviarPdv;
    }

    public void setEnviarPdv(String enviarPdv) {
        this.enviarPdv = enviarPdv;
    }

    public Double getPeso() {
        return peso;
    }

    /**
     * Accepts NaN or infinity. Gson with default settings refuses to write those values and throws
     * IllegalArgumentException from toJson.
     */
    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public Double getTaraPeso() {
        return taraPeso;
    }

    public void setTaraPeso(Double taraPeso) {
        this.taraPeso = taraPeso;
    }

    public Double getQtdeCaixa() {
        return qtdeCaixa;
    }

    public void setQtdeCaixa(Double qtdeCaixa) {
        this.qtdeCaixa = qtdeCaixa;
    }

    /**
     * Returns the stored Date object itself, not a copy, so calling setTime on the result also
     * changes this record.
     */
    public Date getDtRevisao() {
        return dtRevisao;
    }

    /**
     * Stores the caller's Date reference. Later changes the caller makes to that same object show
     * up in this record.
     */
    public void setDtRevisao(Date dtRevisao) {
        this.dtRevisao = dtRevisao;
    }

    public String getIndModif() {
        return indModif;
    }

    public void setIndModif(String indModif) {
        this.indModif = indModif;
    }

    public String getCsr() {
        return csr;
    }

    public void setCsr(String csr) {
        this.csr = csr;
    }

    public String getCamFigura() {
        return camFigura;
    }

    public void setCamFigura(String camFigura) {
        this.camFigura = camFigura;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getCodEvento() {
        return codEvento;
    }

    public void setCodEvento(String codEvento) {
        this.codEvento = codEvento;
    }

    public String getInstrucoes() {
        return instrucoes;
    }

    public void setInstrucoes(String instrucoes) {
        this.instrucoes = instrucoes;
    }

    public String getPedirCadClie() {
        return pedirCadClie;
    }

    public void setPedirCadClie(String pedirCadClie) {
        this.pedirCadClie = pedirCadClie;
    }

    public String getPedirVendedor() {
        return pedirVendedor;
    }

    public void setPedirVendedor(String pedirVendedor) {
        this.pedirVendedor = pedirVendedor;
    }

    public String getGerarRecibo() {
        return gerarRecibo;
    }

    public void setGerarRecibo(String gerarRecibo) {
        this.gerarRecibo = gerarRecibo;
    }

    /**
     * Returns the same Date instance each time, just as getDtRevisao does, so mutating it affects
     * every holder of this record.
     */
    public Date getDtIncAlt() {
        return dtIncAlt;
    }

    public void setDtIncAlt(Date dtIncAlt) {
        this.dtIncAlt = dtIncAlt;
    }

    public String getDiferido() {
        return diferido;
    }

    public void setDiferido(String diferido) {
        this.diferido = diferido;
    }

    public Date getDtExporta() {
        return dtExporta;
    }

    public void setDtExporta(Date dtExporta) {
        this.dtExporta = dtExporta;
    }

    public String getExportado() {
        return exportado;
    }

    public void setExportado(String exportado) {
        this.exportado = exportado;
    }

    public Double getDescMaximo() {
        return descMaximo;
    }

    public void setDescMaximo(Double descMaximo) {
        this.descMaximo = descMaximo;
    }

    public String getTesMicrosiga() {
        return tesMicrosiga;
    }

    public void setTesMicrosiga(String tesMicrosiga) {
        this.tesMicrosiga = tesMicrosiga;
    }

    public String getKit() {
        return kit;
    }

    public void setKit(String kit) {
        this.kit = kit;
    }

    /**
     * Flag strings like this one have no fixed vocabulary here. Comparisons in callers must match
     * whatever case and spelling the source sends.
     */
    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public Double getPrecoStVlr() {
        return precoStVlr;
    }

    public void setPrecoStVlr(Double precoStVlr) {
        this.precoStVlr = precoStVlr;
    }

    /**
     * Returns 0 both for an explicit 0 and for a key that never arrived.
     */
    public int getOrdemons() {
        return ordemons;
    }

    /**
     * Takes a primitive, so null cannot be stored. Passing a null Integer here throws
     * NullPointerException at the call site while unboxing.
     */
    public void setOrdemons(int ordemons) {
        this.ordemons = ordemons;
    }

    public String getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(String embalagem) {
        this.embalagem = embalagem;
    }

    public String getCodSimilar() {
        return codSimilar;
    }

    public void setCodSimilar(String codSimilar) {
        this.codSimilar = codSimilar;
    }

    public String getEnviaPalm() {
        return enviaPalm;
    }

    public void setEnviaPalm(String enviaPalm) {
        this.enviaPalm = enviaPalm;
    }

    public String getNomeFornece() {
        return nomeFornece;
    }

    public void setNomeFornece(String nomeFornece) {
        this.nomeFornece = nomeFornece;
    }

    public String getDadCompl1() {
        return dadCompl1;
    }

    public void setDadCompl1(String dadCompl1) {
        this.dadCompl1 = dadCompl1;
    }

    public String getDadCompl2() {
        return dadCompl2;
    }

    public void setDadCompl2(String dadCompl2) {
        this.dadCompl2 = dadCompl2;
    }

    /**
     * Hands out the live Date held in the field. Copy it before changing it if this record must
     * keep its value.
     */
    public Date getDtCadastro() {
        return dtCadastro;
    }

    public void setDtCadastro(Date dtCadastro) {
        this.dtCadastro = dtCadastro;
    }

    public String getClassABC() {
        return classABC;
    }

    public void setClassABC(String classABC) {
        this.classABC = classABC;
    }

    public String getCodFerramental() {
        return codFerramental;
    }

    public void setCodFerramental(String codFerramental) {
        this.codFerramental = codFerramental;
    }

    public String getTempoEstuf() {
        return tempoEstuf;
    }

    public void setTempoEstuf(String tempoEstuf) {
        this.tempoEstuf = tempoEstuf;
    }

    public String getMpHora() {
        return mpHora;
    }

    public void setMpHora(String mpHora) {
        this.mpHora = mpHora;
    }

    public String getCodTRibutEnt() {
        return codTRibutEnt;
    }

    public void setCodTRibutEnt(String codTRibutEnt) {
        this.codTRibutEnt = codTRibutEnt;
    }

    public String getReferenciaAnt() {
        return referenciaAnt;
    }

    public void setReferenciaAnt(String referenciaAnt) {
        this.referenciaAnt = referenciaAnt;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getSubTitulo() {
        return subTitulo;
    }

    public void setSubTitulo(String subTitulo) {
        this.subTitulo = subTitulo;
    }

    public String getCodAssunto() {
        return codAssunto;
    }

    public void setCodAssunto(String codAssunto) {
        this.codAssunto = codAssunto;
    }

    public String getNomeAssunto() {
        return nomeAssunto;
    }

    public void setNomeAssunto(String nomeAssunto) {
        this.nomeAssunto = nomeAssunto;
    }

    public String getCodEditora() {
        return codEditora;
    }

    public void setCodEditora(String codEditora) {
        this.codEditora = codEditora;
    }

    public String getNomeEditora() {
        return nomeEditora;
    }

    public void setNomeEditora(String nomeEditora) {
        this.nomeEditora = nomeEditora;
    }

    public String getCodAutor() {
        return codAutor;
    }

    public void setCodAutor(String codAutor) {
        this.codAutor = codAutor;
    }

    public String getNomeAutor() {
        return nomeAutor;
    }

    public void setNomeAutor(String nomeAutor) {
        this.nomeAutor = nomeAutor;
    }

    public String getEdicao() {
        return edicao;
    }

    public void setEdicao(String edicao) {
        this.edicao = edicao;
    }

    /**
     * Returns 0 when the source sent no year, so a check like getAno() > 0 is the only way to spot
     * an unset value.
     */
    public int getAno() {
        return ano;
    }

    public void setAno(int ano) {
        this.ano = ano;
    }

    public int getNumPaginas() {
        return numPaginas;
    }

    public void setNumPaginas(int numPaginas) {
        this.numPaginas = numPaginas;
    }

    public int getTiragem() {
        return tiragem;
    }

    public void setTiragem(int tiragem) {
        this.tiragem = tiragem;
    }

    /**
     * Simple text getter. Null means the key was absent or was sent as JSON null, and the two
     * cannot be told apart after parsing.
     */
    public String getLivro() {
        return livro;
    }

    public void setLivro(String livro) {
        this.livro = livro;
    }

    public String getCodNofabricante() {
        return codNofabricante;
    }

    public void setCodNofabricante(String codNofabricante) {
        this.codNofabricante = codNofabricante;
    }

    public String getTemSerial() {
        return temSerial;
    }

    public void setTemSerial(String temSerial) {
        this.temSerial = temSerial;
    }

    public String getTributacao() {
        return tributacao;
    }

    public void setTributacao(String tributacao) {
        this.tributacao = tributacao;
    }

    public String getCodMaterial() {
        return codMaterial;
    }

    public void setCodMaterial(String codMaterial) {
        this.codMaterial = codMaterial;
    }

    public int getGrtKm() {
        return grtKm;
    }

    public void setGrtKm(int grtKm) {
        this.grtKm = grtKm;
    }

    public int getGrtDias() {
        return grtDias;
    }

    public void setGrtDias(int grtDias) {
        this.grtDias = grtDias;
    }

    public int getTrocaKm() {
        return trocaKm;
    }

    public void setTrocaKm(int trocaKm) {
        this.trocaKm = trocaKm;
    }

    public int getTrocaDias() {
        return trocaDias;
    }

    public void setTrocaDias(int trocaDias) {
        this.trocaDias = trocaDias;
    }

    public String getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(String centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getSetorApliq() {
        return setorApliq;
    }

    public void setSetorApliq(String setorApliq) {
        this.setorApliq = setorApliq;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    /**
     * Null-check before comparing against a stock quantity, because the boxed value is null when
     * the key was missing.
     */
    public Double getEstoqueReposicao() {
        return estoqueReposicao;
    }

    public void setEstoqueReposicao(Double estoqueReposicao) {
        this.estoqueReposicao = estoqueReposicao;
    }

    public String getContPos() {
        return contPos;
    }

    public void setContPos(String contPos) {
        this.contPos = contPos;
    }

    public String getObstecnica() {
        return obstecnica;
    }

    public void setObstecnica(String obstecnica) {
        this.obstecnica = obstecnica;
    }

    public String getAplicDireta() {
        return aplicDireta;
    }

    public void setAplicDireta(String aplicDireta) {
        this.aplicDireta = aplicDireta;
    }

    public String getAtivoPermanente() {
        return ativoPermanente;
    }

    public void setAtivoPermanente(String ativoPermanente) {
        this.ativoPermanente = ativoPermanente;
    }

    public String getInventariar() {
        return inventariar;
    }

    public void setInventariar(String inventariar) {
        this.inventariar = inventariar;
    }

    public String getUsuarioCad() {
        return usuarioCad;
    }

    public void setUsuarioCad(String usuarioCad) {
        this.usuarioCad = usuarioCad;
    }

    public String getCodClasse() {
        return codClasse;
    }

    public void setCodClasse(String codClasse) {
        this.codClasse = codClasse;
    }

    public Double getPrecoUs() {
        return precoUs;
    }

    public void setPrecoUs(Double precoUs) {
        this.precoUs = precoUs;
    }

    public String getTipoProc() {
        return tipoProc;
    }

    public void setTipoProc(String tipoProc) {
        this.tipoProc = tipoProc;
    }

    public Double getQuantciclo() {
        return quantciclo;
    }

    public void setQuantciclo(Double quantciclo) {
        this.quantciclo = quantciclo;
    }

    public String getGrupoMolde() {
        return grupoMolde;
    }

    public void setGrupoMolde(String grupoMolde) {
        this.grupoMolde = grupoMolde;
    }

    public String getProdFinal() {
        return prodFinal;
    }

    public void setProdFinal(String prodFinal) {
        this.prodFinal = prodFinal;
    }

    /**
     * Setup and Ciclo come back as separate nullable Doubles. Any time total built from them must
     * handle a null in either.
     */
    public Double getSetup() {
        return setup;
    }

    public void setSetup(Double setup) {
        this.setup = setup;
    }

    public Double getCiclo() {
        return ciclo;
    }

    public void setCiclo(Double ciclo) {
        this.ciclo = ciclo;
    }

    public String getEstrutok() {
        return estrutok;
    }

    public void setEstrutok(String estrutok) {
        this.estrutok = estrutok;
    }

    public String getLinha() {
        return linha;
    }

    public void setLinha(String linha) {
        this.linha = linha;
    }

    public String getDescricaoFAT() {
        return descricaoFAT;
    }

    public void setDescricaoFAT(String descricaoFAT) {
        this.descricaoFAT = descricaoFAT;
    }

    public String getCodMolde() {
        return codMolde;
    }

    public void setCodMolde(String codMolde) {
        this.codMolde = codMolde;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getCodGeneroItem() {
        return codGeneroItem;
    }

    public void setCodGeneroItem(String codGeneroItem) {
        this.codGeneroItem = codGeneroItem;
    }

    /**
     * The double get prefix follows the field name getCodGeneroServ. Bean tools that derive
     * property names from accessors will see a property named getCodGeneroServ, while Gson still
     * uses the key CODGENEROSERV.
     */
    public String getGetCodGeneroServ() {
        return getCodGeneroServ;
    }

    public void setGetCodGeneroServ(String getCodGeneroServ) {
        this.getCodGeneroServ = getCodGeneroServ;
    }

    public String getCodExIpi() {
        return codExIpi;
    }

    public void setCodExIpi(String codExIpi) {
        this.codExIpi = codExIpi;
    }

    public String getNumeroDesenho() {
        return numeroDesenho;
    }

    public void setNumeroDesenho(String numeroDesenho) {
        this.numeroDesenho = numeroDesenho;
    }

    public String getForneceQualificado() {
        return forneceQualificado;
    }

    public void setForneceQualificado(String forneceQualificado) {
        this.forneceQualificado = forneceQualificado;
    }

    public String getCertificadoQualidade() {
        return certificadoQualidade;
    }

    public void setCertificadoQualidade(String certificadoQualidade) {
        this.certificadoQualidade = certificadoQualidade;
    }

    public String getNomeFabricante() {
        return nomeFabricante;
    }

    public void setNomeFabricante(String nomeFabricante) {
        this.nomeFabricante = nomeFabricante;
    }

    public String getNomeAplicacao() {
        return nomeAplicacao;
    }

    public void setNomeAplicacao(String nomeAplicacao) {
        this.nomeAplicacao = nomeAplicacao;
    }

    public String getCodEtapa() {
        return codEtapa;
    }

    public void setCodEtapa(String codEtapa) {
        this.codEtapa = codEtapa;
    }

    public String getCodEtapa02() {
        return codEtapa02;
    }

    public void setCodEtapa02(String codEtapa02) {
        this.codEtapa02 = codEtapa02;
    }

    public String getProdutoFichaTc() {
        return produtoFichaTc;
    }

    public void setProdutoFichaTc(String produtoFichaTc) {
        this.produtoFichaTc = produtoFichaTc;
    }

    /**
     * Returns the value exactly as sent, with no scaling. Whether it is a fraction or a
     * whole-number percentage depends on the source, not on this class.
     */
    public Double getPercRentMinProd() {
        return percRentMinProd;
    }

    public void setPercRentMinProd(Double percRentMinProd) {
        this.percRentMinProd = percRentMinProd;
    }

    public String getIdPatrimonio() {
        return idPatrimonio;
    }

    public void setIdPatrimonio(String idPatrimonio) {
        this.idPatrimonio = idPatrimonio;
    }

    public String getCodCCus() {
        return codCCus;
    }

    public void setCodCCus(String codCCus) {
        this.codCCus = codCCus;
    }

    public String getContaContSped() {
        return contaContSped;
    }

    public void setContaContSped(String contaContSped) {
        this.contaContSped = contaContSped;
    }

    public int getNumParcProp() {
        return numParcProp;
    }

    public void setNumParcProp(int numParcProp) {
        this.numParcProp = numParcProp;
    }

    public int getVidaUtil() {
        return vidaUtil;
    }

    public void setVidaUtil(int vidaUtil) {
        this.vidaUtil = vidaUtil;
    }

    public String getDescFuncBem() {
        return descFuncBem;
    }

    public void setDescFuncBem(String descFuncBem) {
        this.descFuncBem = descFuncBem;
    }

    public String getCodTributarioCons() {
        return codTributarioCons;
    }

    public void setCodTributarioCons(String codTributarioCons) {
        this.codTributarioCons = codTributarioCons;
    }

    /**
     * Returns 0 when absent, like every int getter here.
     */
    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getForadelinha() {
        return foradelinha;
    }

    public void setForadelinha(String foradelinha) {
        this.foradelinha = foradelinha;
    }

    public String getCodAnp() {
        return codAnp;
    }

    public void setCodAnp(String codAnp) {
        this.codAnp = codAnp;
    }

    public String getForaLinha() {
        return foraLinha;
    }

    public void setForaLinha(String foraLinha) {
        this.foraLinha = foraLinha;
    }

    public String getCodSubCategoria() {
        return codSubCategoria;
    }

    public void setCodSubCategoria(String codSubCategoria) {
        this.codSubCategoria = codSubCategoria;
    }

    public String getEnviaVirtual() {
        return enviaVirtual;
    }

    public void setEnviaVirtual(String enviaVirtual) {
        this.enviaVirtual = enviaVirtual;
    }

    public String getCodDeposito() {
        return codDeposito;
    }

    public void setCodDeposito(String codDeposito) {
        this.codDeposito = codDeposito;
    }

    public String getAnvisa() {
        return anvisa;
    }

    public void setAnvisa(String anvisa) {
        this.anvisa = anvisa;
    }

    public String getCodMolde2() {
        return codMolde2;
    }

    public void setCodMolde2(String codMolde2) {
        this.codMolde2 = codMolde2;
    }

    public String getCodMolde3() {
        return codMolde3;
    }

    public void setCodMolde3(String codMolde3) {
        this.codMolde3 = codMolde3;
    }

    public String getUtilizaFIFO() {
        return utilizaFIFO;
    }

    public void setUtilizaFIFO(String utilizaFIFO) {
        this.utilizaFIFO = utilizaFIFO;
    }

    public String getUtilLoca() {
        return utilLoca;
    }

    public void setUtilLoca(String utilLoca) {
        this.utilLoca = utilLoca;
    }

    public String getProdPadrao() {
        return prodPadrao;
    }

    public void setProdPadrao(String prodPadrao) {
        this.prodPadrao = prodPadrao;
    }

    public String getInventario() {
        return inventario;
    }

    public void setInventario(String inventario) {
        this.inventario = inventario;
    }

    /**
     * Boxed, so a missing STSUBS key gives null here rather than zero.
     */
    public Double getStSubs() {
        return stSubs;
    }

    public void setStSubs(Double stSubs) {
        this.stSubs = stSubs;
    }

    public Double getEindComp() {
        return eindComp;
    }

    public void setEindComp(Double eindComp) {
        this.eindComp = eindComp;
    }

    public Double getEindLarg() {
        return eindLarg;
    }

    public void setEindLarg(Double eindLarg) {
        this.eindLarg = eindLarg;
    }

    public Double getEindAlt() {
        return eindAlt;
    }

    public void setEindAlt(Double eindAlt) {
        this.eindAlt = eindAlt;
    }

    /**
     * The eCol accessors keep the field's lowercase e, giving geteColComp rather than getEColComp.
     * Gson reads fields, not accessors, so this naming matters only to callers and bean tools.
     */
    public Double geteColComp() {
        return eColComp;
    }

    public void seteColComp(Double eColComp) {
        this.eColComp = eColComp;
    }

    public Double geteColLarg() {
        return eColLarg;
    }

    public void seteColLarg(Double eColLarg) {
        this.eColLarg = eColLarg;
    }

    public Double geteColAlt() {
        return eColAlt;
    }

    public void seteColAlt(Double eColAlt) {
        this.eColAlt = eColAlt;
    }

    /**
     * Returns the stored value for key EColCubagem. It is not recalculated from the three eCol
     * dimensions, so it may disagree with them.
     */
    public Double geteColCubagem() {
        return eColCubagem;
    }

    public void seteColCubagem(Double eColCubagem) {
        this.eColCubagem = eColCubagem;
    }

    public Double getEindTaraPeso() {
        return eindTaraPeso;
    }

    public void setEindTaraPeso(Double eindTaraPeso) {
        this.eindTaraPeso = eindTaraPeso;
    }

    public Double geteColTaraPeso() {
        return eColTaraPeso;
    }

    public void seteColTaraPeso(Double eColTaraPeso) {
        this.eColTaraPeso = eColTaraPeso;
    }

    public String getModCaixaInd() {
        return modCaixaInd;
    }

    public void setModCaixaInd(String modCaixaInd) {
        this.modCaixaInd = modCaixaInd;
    }

    public Double getQtdeEmbCol() {
        return qtdeEmbCol;
    }

    public void setQtdeEmbCol(Double qtdeEmbCol) {
        this.qtdeEmbCol = qtdeEmbCol;
    }

    public String getColEAN() {
        return colEAN;
    }

    public void setColEAN(String colEAN) {
        this.colEAN = colEAN;
    }

    public String getModCaixaCol() {
        return modCaixaCol;
    }

    public void setModCaixaCol(String modCaixaCol) {
        this.modCaixaCol = modCaixaCol;
    }

    public String getCodTpVendaProd() {
        return codTpVendaProd;
    }

    public void setCodTpVendaProd(String codTpVendaProd) {
        this.codTpVendaProd = codTpVendaProd;
    }

    /**
     * Plain pass-through getter. The value is not validated against any code format.
     */
    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    /**
     * Returns the raw text exactly as received. Callers that need a date must parse it themselves
     * and handle a null or malformed value.
     */
    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    /**
     * Accepts any String without validation, so a later toJson writes back whatever was set here.
     */
    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * Models the top-level JSON object whose "cadprods" key holds an array of product objects:
     * parse the whole body as this class, then call getCadProds. It is static, so Gson can create
     * it without an enclosing CadProd instance.
     */
    public static class JsonCadProd {

        /**
         * Gson calls this constructor, which leaves cadProds null until the key is read.
         */
        public JsonCadProd() {
        }

        /**
         * The key is all lowercase, unlike the mixed-case keys inside each record. A body that
         * spells it in another case is not matched and the array stays null. Each element is read
         * with CadProd's own field mappings.
         */
        @SerializedName("cadprods")
        private CadProd[] cadProds;

        /**
         * Returns the array field itself, so writing into its slots changes what later callers
         * see. It returns null when the body had no "cadprods" key and a zero-length array for [].
         * There is no setter, so only Gson's reflective fill sets it.
         */
        public CadProd[] getCadProds() {
            return cadProds;
        }
    }

    /**
     * Holds the JSON keys as String constants, so callers can name a column without repeating the
     * literal. Each value must stay equal to the SerializedName on the matching field, since
     * nothing checks that the two agree.
     */
    public static final class CadProds {

        /**
         * Constant names are the keys upper-cased with the same underscores, while each value
         * keeps the original case. For example "Cod_CCus" becomes COD_CCUS and "Dt_Revisao"
         * becomes DT_REVISAO.
         */
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODPRODUTO = "CodProduto";
        public static final String CODBARRA = "CodBarra";
        public static final String CODFABRICANTE = "CodFabricante";
        public static final String NOME = "Nome";
        public static final String CODAPLICACAO = "CodAplicacao";
        public static final String UNIDADEENTRADA = "UnidadeEntrada";
        public static final String UNIDADESAIDA = "UnidadeSaida";
        public static final String GRUPO = "Grupo";
        public static final String SUBGRUPO = "SubGrupo";
        public static final String MENSUFEMPRESA = "MensUfEmpresa";
        public static final String TIPODEPRODUTO = "TipoDeProduto";
        public static final String CODIGOFABRICANTE = "CodigoFabricante";
        public static final String VARIASUNIDADE = "VariasUnidade";
        public static final String NUMERACAO = "Numeracao";
        public static final String CODFORNECE = "CodFornece";
        public static final String LOCALIZACAO = "Localizacao";
        public static final String PESAVEL = "Pesavel";
        public static final String DIMENSAO = "Dimensao";
        public static final String CARENCIAANTES = "CarenciaAntes";
        public static final String CARENCIADEPOIS = "CarenciaDepois";
        public static final String ENVIARPDV = "EnviarPdv";
        public static final String PESO = "Peso";
        public static final String COMPLEMENTO = "Complemento";
        public static final String TARAPESO = "TaraPeso";
        public static final String QTDECAIXA = "QtdeCaixa";
        /**
         * The constant is plain text and carries no type. Code reading columns by these names must
         * itself know which ones hold dates, Doubles or ints.
         */
        public static final String DT_REVISAO = "Dt_Revisao";
        public static final String INDMODIF = "IndModif";
        public static final String CSR = "CSR";
        public static final String CAMFIGURA = "CamFigura";
        public static final String OBSERVACAO = "Observacao";
        public static final String CODEVENTO = "CodEvento";
        public static final String INSTRUCOES = "Instrucoes";
        public static final String PEDIRCADCLIE = "PedirCadClie";
        public static final String PEDIRVENDEDOR = "PedirVendedor";
        public static final String GERARRECIBO = "GerarRecibo";
        public static final String DT_INC_ALT = "Dt_Inc_Alt";
        public static final String DIFERIDO = "Diferido";
        public static final String DT_EXPORTA = "Dt_Exporta";
        public static final String EXPORTADO = "Exportado";
        public static final String DESCMAXIMO = "DescMaximo";
        public static final String TES_MICROSIGA = "TES_Microsiga";
        public static final String KIT = "KIT";
        public static final String ATIVO = "ATIVO";
        public static final String PRECOSTVLR = "PRECOSTVLR";
        /**
         * Named after the key ORDDEMONS, not after the Java field ordemons, so lookups by key name
         * and by field name differ for this entry.
         */
        public static final String ORDDEMONS = "ORDDEMONS";
        public static final String EMBALAGEM = "EMBALAGEM";
        public static final String CODSIMILAR = "CodSimilar";
        public static final String ENVIAPALM = "EnviaPalm";
        public static final String NOMEFORNECE = "NomeFornece";
        public static final String DADCOMPL1 = "DadCompl1";
        public static final String DADCOMPL2 = "DadCompl2";
        public static final String DT_CADASTRO = "Dt_Cadastro";
        public static final String CLASSABC = "ClassABC";
        public static final String CODFERRAMENTAL = "CODFERRAMENTAL";
        public static final String TEMPOESTUF = "TempoEstuf";
        public static final String MPHORA = "MPHORA";
        public static final String CODTRIBUTENT = "CodTRibutEnt";
        public static final String REFERENCIAANT = "REFERENCIAANT";
        public static final String TITULO = "Titulo";
        public static final String SUBTITULO = "SubTitulo";
        public static final String CODASSUNTO = "CodAssunto";
        public static final String NOMEASSUNTO = "NomeAssunto";
        public static final String CODEDITORA = "CodEditora";
        public static final String NOMEEDITORA = "NomeEditora";
        public static final String CODAUTOR = "CodAutor";
        public static final String NOMEAUTOR = "NomeAutor";
        public static final String EDICAO = "Edicao";
        public static final String ANO = "Ano";
        public static final String NUMPAGINAS = "NumPaginas";
        public static final String TIRAGEM = "Tiragem";
        public static final String LIVRO = "Livro";
        public static final String CODNOFABRICANTE = "CODNOFABRICANTE";
        public static final String TEMSERIAL = "TemSerial";
        public static final String TRIBUTACAO = "Tributacao";
        public static final String CODMATERIAL = "CodMaterial";
        public static final String GRTKM = "GRTKM";
        public static final String GRTDIAS = "GRTDIAS";
        public static final String TROCAKM = "TROCAKM";
        public static final String TROCADIAS = "TROCADIAS";
        public static final String CENTROCUSTO = "CentroCusto";
        public static final String SETORAPLIQ = "SetorApliq";
        public static final String POSICAO = "POSICAO";
        public static final String ESTOQUEREPOSICAO = "EstoqueReposicao";
        public static final String CONTPOS = "ContPos";
        public static final String OBSTECNICA = "OBSTECNICA";
        public static final String APLICDIRETA = "AplicDireta";
        public static final String ATIVOPERMANENTE = "AtivoPermanente";
        public static final String INVENTARIAR = "INVENTARIAR";
        public static final String USUARIOCAD = "USUARIOCAD";
        public static final String CODCLASSE = "CodClasse";
        public static final String PRECOUS = "PRECOUS";
        public static final String COLEAN = "ColEAN";
        public static final String TIPOPROC = "TipoProc";
        public static final String QUANTCICLO = "Quantciclo";
        public static final String GRUPOMOLDE = "GrupoMolde";
        public static final String PRODFINAL = "ProdFinal";
        public static final String SETUP = "Setup";
        public static final String CICLO = "Ciclo";
        public static final String ESTRUTOK = "Estrutok";
        public static final String LINHA = "Linha";
        public static final String DESCRICAOFAT = "DescricaoFAT";
        public static final String CODMOLDE = "CodMolde";
        public static final String CODCLIENTE = "CodCliente";
        public static final String CODGENEROITEM = "CODGENEROITEM";
        /**
         * This is the key for the field named getCodGeneroServ. Search by this constant rather
         * than the field name when tracing where the value travels.
         */
        public static final String CODGENEROSERV = "CODGENEROSERV";
        public static final String CODEXIPI = "CODEXIPI";
        public static final String NUMERODESENHO = "NUMERODESENHO";
        public static final String FORNECEQUALIFICADO = "FORNECEQUALIFICADO";
        public static final String CERTIFICADOQUALIDADE = "CERTIFICADOQUALIDADE";
        public static final String NOMEFABRICANTE = "NOMEFABRICANTE";
        public static final String NOMEAPLICACAO = "NomeAplicacao";
        public static final String CODETAPA = "CodEtapa";
        public static final String CODETAPA02 = "CodEtapa02";
        public static final String PRODUTOFICHATC = "PRODUTOFICHATC";
        public static final String PERCRENTMINPROD = "PercRentMinProd";
        public static final String IDPATRIMONIO = "IdPatrimonio";
        public static final String COD_CCUS = "Cod_CCus";
        public static final String CONTACONT_SPED = "ContaCont_SPED";
        public static final String NUMPARCPROP = "NumParcProp";
        public static final String VIDAUTIL = "VidaUtil";
        public static final String DESCFUNCBEM = "DescFuncBem";
        public static final String CODTRIBUTARIOCONS = "CodTributarioCons";
        public static final String VOLUME = "Volume";
        /**
         * FORADELINHA and FORALINHA hold keys that differ only in case, so a lookup that ignores
         * case would merge them into one column.
         */
        public static final String FORADELINHA = "Foradelinha";
        public static final String CODANP = "CodAnp";
        public static final String FORALINHA = "ForaLinha";
        public static final String CODSUBCATEGORIA = "CodSubCategoria";
        public static final String ENVIAVIRTUAL = "EnviaVirtual";
        public static final String CODDEPOSITO = "CodDeposito";
        public static final String ANVISA = "ANVISA";
        public static final String CODMOLDE2 = "CodMolde2";
        public static final String CODMOLDE3 = "CodMolde3";
        public static final String UTILIZAFIFO = "UtilizaFIFO";
        public static final String UTILLOCA = "UtilLoca";
        public static final String PRODPADRAO = "PRODPADRAO";
        public static final String INVENTARIO = "INVENTARIO";
        public static final String STSUBS = "STSUBS";
        public static final String EINDCOMP = "EindComp";
        public static final String EINDLARG = "EindLarg";
        public static final String EINDALT = "EindAlt";
        /**
         * The ECOL constants keep the capital E of the key ("EColComp"), even though the matching
         * Java fields start with a lowercase e.
         */
        public static final String ECOLCOMP = "EColComp";
        public static final String ECOLLARG = "EColLarg";
        public static final String ECOLALT = "EColAlt";
        public static final String ECOLCUBAGEM = "EColCubagem";
        public static final String EINDTARAPESO = "EindTaraPeso";
        public static final String ECOLTARAPESO = "EColTaraPeso";
        public static final String MODCAIXAIND = "ModCaixaInd";
        public static final String QTDEEMBCOL = "QtdeEmbCol";
        public static final String MODCAIXACOL = "ModCaixaCol";
        public static final String CODTPVENDAPROD = "CodTpVendaProd";
        public static final String CNAE = "Cnae";
        /**
         * This is the only key in CadProds written in lowercase with underscores. Re-casing key
         * names, for example to match upper-case database columns, would miss it.
         */
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";
        /**
         * Lists the key constants in one fixed order that follows field declaration order, except
         * that COLEAN sits between QTDEEMBCOL and MODCAIXACOL. Code that pairs these names with
         * values by index must use this same order. The final modifier fixes only the array
         * reference, so its elements can still be reassigned by any caller.
         */
        public static final String[] COLUNAS = new String[]{CODREGISTRO, CODPRODUTO, CODBARRA, CODFABRICANTE, NOME,
                CODAPLICACAO, UNIDADEENTRADA, UNIDADESAIDA, GRUPO, SUBGRUPO, MENSUFEMPRESA, TIPODEPRODUTO, CODIGOFABRICANTE,
                VARIASUNIDADE, NUMERACAO, CODFORNECE, LOCALIZACAO, PESAVEL, DIMENSAO, CARENCIAANTES, CARENCIADEPOIS, ENVIARPDV,
                PESO, COMPLEMENTO, TARAPESO, QTDECAIXA, DT_REVISAO, INDMODIF, CSR, CAMFIGURA, OBSERVACAO, CODEVENTO, INSTRUCOES,
                PEDIRCADCLIE, PEDIRVENDEDOR, GERARRECIBO, DT_INC_ALT, DIFERIDO, DT_EXPORTA, EXPORTADO, DESCMAXIMO, TES_MICROSIGA,
                KIT, ATIVO, PRECOSTVLR, ORDDEMONS, EMBALAGEM, CODSIMILAR, ENVIAPALM, NOMEFORNECE, DADCOMPL1, DADCOMPL2,
                DT_CADASTRO, CLASSABC, CODFERRAMENTAL, TEMPOESTUF, MPHORA, CODTRIBUTENT, REFERENCIAANT, TITULO, SUBTITULO,
                CODASSUNTO, NOMEASSUNTO, CODEDITORA, NOMEEDITORA, CODAUTOR, NOMEAUTOR, EDICAO, ANO, NUMPAGINAS, TIRAGEM,
                LIVRO, CODNOFABRICANTE, TEMSERIAL, TRIBUTACAO, CODMATERIAL, GRTKM, GRTDIAS, TROCAKM, TROCADIAS, CENTROCUSTO,
                SETORAPLIQ, POSICAO, ESTOQUEREPOSICAO, CONTPOS, OBSTECNICA, APLICDIRETA, ATIVOPERMANENTE, INVENTARIAR,
                USUARIOCAD, CODCLASSE, PRECOUS, TIPOPROC, QUANTCICLO, GRUPOMOLDE, PRODFINAL, SETUP, CICLO, ESTRUTOK, LINHA,
                DESCRICAOFAT, CODMOLDE, CODCLIENTE, CODGENEROITEM, CODGENEROSERV, CODEXIPI, NUMERODESENHO, FORNECEQUALIFICADO,
                CERTIFICADOQUALIDADE, NOMEFABRICANTE, NOMEAPLICACAO, CODETAPA, CODETAPA02, PRODUTOFICHATC, PERCRENTMINPROD,
                IDPATRIMONIO, COD_CCUS, CONTACONT_SPED, NUMPARCPROP, VIDAUTIL, DESCFUNCBEM, CODTRIBUTARIOCONS, VOLUME, FORADELINHA,
                CODANP, FORALINHA, CODSUBCATEGORIA, ENVIAVIRTUAL, CODDEPOSITO, ANVISA, CODMOLDE2, CODMOLDE3, UTILIZAFIFO, UTILLOCA,
                PRODPADRAO, INVENTARIO, STSUBS, EINDCOMP, EINDLARG, EINDALT, ECOLCOMP, ECOLLARG, ECOLALT,
                ECOLCUBAGEM, EINDTARAPESO, ECOLTARAPESO, MODCAIXAIND, QTDEEMBCOL, COLEAN, MODCAIXACOL, CODTPVENDAPROD, CNAE,
                ULTIMA_DATA_ATUALIZACAO};
    }
}
