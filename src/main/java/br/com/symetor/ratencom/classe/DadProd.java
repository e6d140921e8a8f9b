/*
 * Holds one product-style record as a plain data object whose 76 fields are filled from JSON
 * through Gson's @SerializedName mapping, with a getter and setter for each field. The nested
 * JsonDadProd is the outer JSON shape: an object whose "dadprods" key carries an array of these
 * records, so a whole response can be read in one call. The nested DadProds repeats every JSON key
 * as a string constant and lists all of them, in accessor order, in COLUNAS. No method holds logic
 * beyond reading or writing a field, so every rule about the values lives in the JSON they come
 * from and in the code that uses them.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Gson builds instances through the implicit no-argument constructor and sets fields by
 * reflection, so the getters and setters are skipped during parsing. Each field starts as null,
 * and a key missing from the JSON leaves its field null. Every field type (String, Double, Date)
 * is Serializable, so a whole instance can go through Java object serialization.
 */
public class DadProd implements Serializable {

    /**
     * Gson matches the annotation text exactly, including case, so "ATIVO" and "Ativo" count as
     * different keys. The value is kept as a String, so whatever text the JSON sends is stored as
     * it stands, with no mapping to a boolean.
     */
    @SerializedName("ATIVO")
    private String ativo;

    @SerializedName("CodBarra")
    private String codBarra;

    @SerializedName("CodCampanha")
    private String codCampanha;

    /**
     * Codes such as codEmpresa are held as Strings even when they look numeric, so comparisons on
     * them are textual. "10" sorts before "9", and "007" and "7" are different values.
     */
    @SerializedName("CodEmpresa")
    private String codEmpresa;

    @SerializedName("CodEvento")
    private String codEvento;

    @SerializedName("CodFabricante")
    private String codFabricante;

    @SerializedName("CodFornece")
    private String codFornece;

    @SerializedName("CodMaterial")
    private String codMaterial;

    /**
     * Gson's String adapter accepts a JSON number as well as a JSON string. A body with
     * CodProduto: 123 stores the text "123", and "123" in quotes gives the same result.
     */
    @SerializedName("CodProduto")
    private String codProduto;

    @SerializedName("CodRegistro")
    private String codRegistro;

    @SerializedName("CodigoFabricante")
    private String codigoFabricante;

    @SerializedName("CodigoInt")
    private String codigoInt;

    /**
     * codigoIntOrd is a Double while its neighbour codigoInt is a String. The two are filled from
     * separate keys, and setting one never changes the other.
     */
    @SerializedName("CodigoIntOrd")
    private Double codigoIntOrd;

    /**
     * The Java field name differs in case from the key "CODPRODCLIE". Renaming the field does not
     * affect parsing, because only the annotation text is matched, but editing the annotation
     * breaks the mapping for any JSON that still uses the old key.
     */
    @SerializedName("CODPRODCLIE")
    private String codprodClie;

    /**
     * The numeric fields use boxed Double, so an absent key or a JSON null stays null instead of
     * becoming 0.0. Code that unboxes one of these values into a primitive double throws
     * NullPointerException when the key was missing.
     */
    @SerializedName("ComisRepre")
    private Double comisRepre;

    @SerializedName("Comissao")
    private Double comissao;

    @SerializedName("ComissaoAtac")
    private Double comissaoAtac;

    @SerializedName("Complemento")
    private String complemento;

    /**
     * The three Date fields are parsed by the Gson instance's date handling. Text that does not
     * fit the format that instance accepts makes the parse fail with an exception for the whole
     * document, not just for this field.
     */
    @SerializedName("DT_alterapreco")
    private Date dTAlterapreco;

    @SerializedName("DataReducao")
    private Date dataReducao;

    @SerializedName("Dt_Ult_Ent")
    private Date dtUltEnt;

    @SerializedName("EmCampanha")
    private String emCampanha;

    @SerializedName("EnviarPdv")
    private String enviarPdv;

    /**
     * The Estoque* fields are independent values read from separate keys. Nothing here derives one
     * from another or checks that they add up.
     */
    @SerializedName("Estoque")
    private Double estoque;

    @SerializedName("ESTOQUEENCOMENDA")
    private Double estoqueEncomenda;

    @SerializedName("EstoqueForaUF")
    private Double estoqueForaUf;

    @SerializedName("EstoqueFuturo")
    private Double estoqueFuturo;

    @SerializedName("EstoqueMaximo")
    private Double estoqueMaximo;

    @SerializedName("EstoqueMinimo")
    private Double estoqueMinimo;

    @SerializedName("EstoqueReservado")
    private Double estoqueReservado;

    @SerializedName("EstoqueUF")
    private Double estoqueUf;

    /**
     * Keeping gtin as a String preserves leading zeros exactly as sent, so "00123" stays "00123".
     * A Double field would reduce it to 123.0.
     */
    @SerializedName("GTIN")
    private String gtin;

    @SerializedName("Loc_Numero")
    private String locNumero;

    @SerializedName("Loc_Quadra")
    private String locQuadra;

    @SerializedName("Loc_Rua")
    private String locRua;

    @SerializedName("Localizacao")
    private String localizacao;

    /**
     * The field name starts with a single lower-case letter followed by an upper-case one, so its
     * accessors are getmLucroPrazo and setmLucroPrazo rather than getMLucroPrazo.
     */
    @SerializedName("MLucroPrazo")
    private Double mLucroPrazo;

    @SerializedName("MARGEMLOJA")
    private Double margemLoja;

    @SerializedName("MargemLucro")
    private Double margemLucro;

    /**
     * medida1 to medida4 are free text and are stored separately from the numeric medidaOrdem1 to
     * medidaOrdem4 fields below. A change to one member of a pair leaves the other untouched.
     */
    @SerializedName("Medida1")
    private String medida1;

    @SerializedName("Medida2")
    private String medida2;

    @SerializedName("Medida3")
    private String medida3;

    @SerializedName("Medida4")
    private String medida4;

    @SerializedName("MedidaOrdem1")
    private Double medidaOrdem1;

    @SerializedName("MedidaOrdem2")
    private Double medidaOrdem2;

    @SerializedName("MedidaOrdem3")
    private Double medidaOrdem3;

    @SerializedName("MedidaOrdem4")
    private Double medidaOrdem4;

    @SerializedName("NfeTpServ")
    private String nfeTpServ;

    @SerializedName("Nome")
    private String nome;

    @SerializedName("NomeAplicacao")
    private String nomeAplicacao;

    @SerializedName("NOMEFABRICANTE")
    private String nomeFabricante;

    @SerializedName("NomeFornece")
    private String nomeFornece;

    /**
     * numeracao is text, while numeroAtual, seqIni and seqFim are Doubles. Nothing in this class
     * relates them, so ranges or counters built on them have to be checked by the caller.
     */
    @SerializedName("Numeracao")
    private String numeracao;

    @SerializedName("NumeroAtual")
    private Double numeroAtual;

    @SerializedName("Obs")
    private String obs;

    @SerializedName("PercMinPrecoMin")
    private Double percMinPrecoMin;

    @SerializedName("PercMinPrecoPont")
    private Double percMinPrecoPont;

    @SerializedName("Pr_Ult_Ent")
    private Double prUltEnt;

    @SerializedName("PrUltEntNf")
    private Double prUltEntNf;

    @SerializedName("Preco")
    private Double preco;

    @SerializedName("PrecoBasePont")
    private Double precoBasePont;

    @SerializedName("PrecoCusto")
    private Double precoCusto;

    @SerializedName("PrecoCustoCont")
    private Double precoCustoCont;

    @SerializedName("PrecoFabrica")
    private Double precoFabrica;

    @SerializedName("PrecoMedio")
    private Double precoMedio;

    @SerializedName("PrecoMinimo")
    private Double precoMinimo;

    @SerializedName("PrecoPauta")
    private Double precoPauta;

    @SerializedName("PrecoSugestao")
    private Double precoSugestao;

    @SerializedName("Qtde_Ult_Ent")
    private Double qtdeUltEnt;

    @SerializedName("REFERENCIAANT")
    private String referenciaAnt;

    @SerializedName("RessarcirICMS")
    private String ressarcirIcms;

    /**
     * seqFim comes before seqIni only because the fields are ordered by key name. No code here
     * checks that seqIni is at or below seqFim, and either one may be null.
     */
    @SerializedName("SeqFim")
    private Double seqFim;

    @SerializedName("SeqIni")
    private Double seqIni;

    @SerializedName("TES")
    private String tes;

    @SerializedName("UltPrecoProd")
    private Double ultPrecoProd;

    /**
     * Unlike the Date fields, ultimaDataAtualizacao is kept as raw text. Gson does no date parsing
     * on it, so a value in any format is accepted, and a caller that needs a date must parse it
     * itself.
     */
    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    /**
     * Each accessor reads or writes its field directly, with no copy, validation or conversion.
     * The getters appear in the same order as the keys in DadProds.COLUNAS, starting with this
     * one.
     */
    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCodBarra() {
        return codBarra;
    }

    public void setCodBarra(String codBarra) {
        this.codBarra = codBarra;
    }

    public String getCodProduto() {
        return codProduto;
    }

    public void setCodProduto(String codProduto) {
        this.codProduto = codProduto;
    }

    public String getCodFabricante() {
        return codFabricante;
    }

    public void setCodFabricante(String codFabricante) {
        this.codFabricante = codFabricante;
    }

    /**
     * getEstoque may return null when the JSON omitted Estoque, so arithmetic on the result needs
     * a null check before unboxing.
     */
    public Double getEstoque() {
        return estoque;
    }

    public void setEstoque(Double estoque) {
        this.estoque = estoque;
    }

    public Double getPreco() {
        return preco;
    }

    public void setPreco(Double preco) {
        this.preco = preco;
    }

    public Double getPrecoCusto() {
        return precoCusto;
    }

    public void setPrecoCusto(Double precoCusto) {
        this.precoCusto = precoCusto;
    }

    public Double getPrecoMedio() {
        return precoMedio;
    }

    public void setPrecoMedio(Double precoMedio) {
        this.precoMedio = precoMedio;
    }

    public Double getEstoqueMinimo() {
        return estoqueMinimo;
    }

    /**
     * setEstoqueMinimo and setEstoqueMaximo store any pair, including nulls or a minimum above the
     * maximum. No cross-field rule is enforced here.
     */
    public void setEstoqueMinimo(Double estoqueMinimo) {
        this.estoqueMinimo = estoqueMinimo;
    }

    public Double getEstoqueMaximo() {
        return estoqueMaximo;
    }

    public void setEstoqueMaximo(Double estoqueMaximo) {
        this.estoqueMaximo = estoqueMaximo;
    }

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
    }

    public Double getPrecoSugestao() {
        return precoSugestao;
    }

    public void setPrecoSugestao(Double precoSugestao) {
        this.precoSugestao = precoSugestao;
    }

    public Double getComissao() {
        return comissao;
    }

    public void setComissao(Double comissao) {
        this.comissao = comissao;
    }

    public String getNumeracao() {
        return numeracao;
    }

    public void setNumeracao(String numeracao) {
        this.numeracao = numeracao;
    }

    public Double getPrUltEntNf() {
        return prUltEntNf;
    }

    public void setPrUltEntNf(Double prUltEntNf) {
        this.prUltEntNf = prUltEntNf;
    }

    public String getEnviarPdv() {
        return enviarPdv;
    }

    public void setEnviarPdv(String enviarPdv) {
        this.enviarPdv = enviarPdv;
    }

    /**
     * getDtUltEnt returns the stored Date object itself, and setDtUltEnt keeps the caller's
     * reference. Mutating that Date through either reference changes this record too. The same
     * holds for dataReducao and dTAlterapreco.
     */
    public Date getDtUltEnt() {
        return dtUltEnt;
    }

    public void setDtUltEnt(Date dtUltEnt) {
        this.dtUltEnt = dtUltEnt;
    }

    public Double getQtdeUltEnt() {
        return qtdeUltEnt;
    }

    public void setQtdeUltEnt(Double qtdeUltEnt) {
        this.qtdeUltEnt = qtdeUltEnt;
    }

    public Double getPrUltEnt() {
        return prUltEnt;
    }

    public void setPrUltEnt(Double prUltEnt) {
        this.prUltEnt = prUltEnt;
    }

    public Double getPrecoCustoCont() {
        return precoCustoCont;
    }

    public void setPrecoCustoCont(Double precoCustoCont) {
        this.precoCustoCont = precoCustoCont;
    }

    public Double getSeqIni() {
        return seqIni;
    }

    /**
     * The setter accepts null, which puts the field back in the state of a key absent from the
     * JSON.
     */
    public void setSeqIni(Double seqIni) {
        this.seqIni = seqIni;
    }

    public Double getSeqFim() {
        return seqFim;
    }

    public void setSeqFim(Double seqFim) {
        this.seqFim = seqFim;
    }

    public Double getNumeroAtual() {
        return numeroAtual;
    }

    public void setNumeroAtual(Double numeroAtual) {
        this.numeroAtual = numeroAtual;
    }

    public String getCodigoInt() {
        return codigoInt;
    }

    public void setCodigoInt(String codigoInt) {
        this.codigoInt = codigoInt;
    }

    public String getMedida1() {
        return medida1;
    }

    public void setMedida1(String medida1) {
        this.medida1 = medida1;
    }

    public String getMedida2() {
        return medida2;
    }

    public void setMedida2(String medida2) {
        this.medida2 = medida2;
    }

    public String getMedida3() {
        return medida3;
    }

    public void setMedida3(String medida3) {
        this.medida3 = medida3;
    }

    public String getMedida4() {
        return medida4;
    }

    public void setMedida4(String medida4) {
        this.medida4 = medida4;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getNomeAplicacao() {
        return nomeAplicacao;
    }

    public void setNomeAplicacao(String nomeAplicacao) {
        this.nomeAplicacao = nomeAplicacao;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public Double getMedidaOrdem1() {
        return medidaOrdem1;
    }

    public void setMedidaOrdem1(Double medidaOrdem1) {
        this.medidaOrdem1 = medidaOrdem1;
    }

    public Double getMedidaOrdem2() {
        return medidaOrdem2;
    }

    public void setMedidaOrdem2(Double medidaOrdem2) {
        this.medidaOrdem2 = medidaOrdem2;
    }

    public Double getMedidaOrdem3() {
        return medidaOrdem3;
    }

    public void setMedidaOrdem3(Double medidaOrdem3) {
        this.medidaOrdem3 = medidaOrdem3;
    }

    public Double getMedidaOrdem4() {
        return medidaOrdem4;
    }

    public void setMedidaOrdem4(Double medidaOrdem4) {
        this.medidaOrdem4 = medidaOrdem4;
    }

    public Double getCodigoIntOrd() {
        return codigoIntOrd;
    }

    public void setCodigoIntOrd(Double codigoIntOrd) {
        this.codigoIntOrd = codigoIntOrd;
    }

    public String getCodEvento() {
        return codEvento;
    }

    public void setCodEvento(String codEvento) {
        this.codEvento = codEvento;
    }

    public Double getEstoqueFuturo() {
        return estoqueFuturo;
    }

    public void setEstoqueFuturo(Double estoqueFuturo) {
        this.estoqueFuturo = estoqueFuturo;
    }

    /**
     * The accessor names follow the field name mLucroPrazo letter for letter, so callers must use
     * the lower-case m after get and set.
     */
    public Double getmLucroPrazo() {
        return mLucroPrazo;
    }

    public void setmLucroPrazo(Double mLucroPrazo) {
        this.mLucroPrazo = mLucroPrazo;
    }

    public Double getEstoqueReservado() {
        return estoqueReservado;
    }

    public void setEstoqueReservado(Double estoqueReservado) {
        this.estoqueReservado = estoqueReservado;
    }

    public String getTes() {
        return tes;
    }

    public void setTes(String tes) {
        this.tes = tes;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public String getEmCampanha() {
        return emCampanha;
    }

    public void setEmCampanha(String emCampanha) {
        this.emCampanha = emCampanha;
    }

    public String getCodCampanha() {
        return codCampanha;
    }

    public void setCodCampanha(String codCampanha) {
        this.codCampanha = codCampanha;
    }

    public Double getComisRepre() {
        return comisRepre;
    }

    public void setComisRepre(Double comisRepre) {
        this.comisRepre = comisRepre;
    }

    public Double getPrecoPauta() {
        return precoPauta;
    }

    public void setPrecoPauta(Double precoPauta) {
        this.precoPauta = precoPauta;
    }

    public Double getPrecoFabrica() {
        return precoFabrica;
    }

    public void setPrecoFabrica(Double precoFabrica) {
        this.precoFabrica = precoFabrica;
    }

    public String getNomeFornece() {
        return nomeFornece;
    }

    public void setNomeFornece(String nomeFornece) {
        this.nomeFornece = nomeFornece;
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

    public Double getEstoqueUf() {
        return estoqueUf;
    }

    public void setEstoqueUf(Double estoqueUf) {
        this.estoqueUf = estoqueUf;
    }

    public Double getEstoqueForaUf() {
        return estoqueForaUf;
    }

    public void setEstoqueForaUf(Double estoqueForaUf) {
        this.estoqueForaUf = estoqueForaUf;
    }

    public Double getComissaoAtac() {
        return comissaoAtac;
    }

    public void setComissaoAtac(Double comissaoAtac) {
        this.comissaoAtac = comissaoAtac;
    }

    /**
     * As with getmLucroPrazo, the name keeps the field's lower-case first letter, giving
     * getdTAlterapreco and setdTAlterapreco.
     */
    public Date getdTAlterapreco() {
        return dTAlterapreco;
    }

    public void setdTAlterapreco(Date dTAlterapreco) {
        this.dTAlterapreco = dTAlterapreco;
    }

    public Double getUltPrecoProd() {
        return ultPrecoProd;
    }

    public void setUltPrecoProd(Double ultPrecoProd) {
        this.ultPrecoProd = ultPrecoProd;
    }

    public String getReferenciaAnt() {
        return referenciaAnt;
    }

    public void setReferenciaAnt(String referenciaAnt) {
        this.referenciaAnt = referenciaAnt;
    }

    public String getCodMaterial() {
        return codMaterial;
    }

    public void setCodMaterial(String codMaterial) {
        this.codMaterial = codMaterial;
    }

    public String getCodigoFabricante() {
        return codigoFabricante;
    }

    public void setCodigoFabricante(String codigoFabricante) {
        this.codigoFabricante = codigoFabricante;
    }

    public String getNomeFabricante() {
        return nomeFabricante;
    }

    public void setNomeFabricante(String nomeFabricante) {
        this.nomeFabricante = nomeFabricante;
    }

    public String getCodprodClie() {
        return codprodClie;
    }

    public void setCodprodClie(String codprodClie) {
        this.codprodClie = codprodClie;
    }

    public Double getPrecoMinimo() {
        return precoMinimo;
    }

    public void setPrecoMinimo(Double precoMinimo) {
        this.precoMinimo = precoMinimo;
    }

    public Double getPrecoBasePont() {
        return precoBasePont;
    }

    public void setPrecoBasePont(Double precoBasePont) {
        this.precoBasePont = precoBasePont;
    }

    public Double getPercMinPrecoMin() {
        return percMinPrecoMin;
    }

    public void setPercMinPrecoMin(Double percMinPrecoMin) {
        this.percMinPrecoMin = percMinPrecoMin;
    }

    public Double getPercMinPrecoPont() {
        return percMinPrecoPont;
    }

    public void setPercMinPrecoPont(Double percMinPrecoPont) {
        this.percMinPrecoPont = percMinPrecoPont;
    }

    public String getGtin() {
        return gtin;
    }

    public void setGtin(String gtin) {
        this.gtin = gtin;
    }

    public Date getDataReducao() {
        return dataReducao;
    }

    public void setDataReducao(Date dataReducao) {
        this.dataReducao = dataReducao;
    }

    public String getNfeTpServ() {
        return nfeTpServ;
    }

    public void setNfeTpServ(String nfeTpServ) {
        this.nfeTpServ = nfeTpServ;
    }

    public String getLocRua() {
        return locRua;
    }

    public void setLocRua(String locRua) {
        this.locRua = locRua;
    }

    public String getLocQuadra() {
        return locQuadra;
    }

    public void setLocQuadra(String locQuadra) {
        this.locQuadra = locQuadra;
    }

    public String getLocNumero() {
        return locNumero;
    }

    public void setLocNumero(String locNumero) {
        this.locNumero = locNumero;
    }

    public String getRessarcirIcms() {
        return ressarcirIcms;
    }

    public void setRessarcirIcms(String ressarcirIcms) {
        this.ressarcirIcms = ressarcirIcms;
    }

    public Double getEstoqueEncomenda() {
        return estoqueEncomenda;
    }

    public void setEstoqueEncomenda(Double estoqueEncomenda) {
        this.estoqueEncomenda = estoqueEncomenda;
    }

    public Double getMargemLoja() {
        return margemLoja;
    }

    public void setMargemLoja(Double margemLoja) {
        this.margemLoja = margemLoja;
    }

    /**
     * The result is the raw key text, or null when the key was absent. Any ordering or date
     * comparison on it is up to the caller.
     */
    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * JsonDadProd is static, so Gson can create it without an enclosing DadProd instance. Parsing
     * the top-level JSON object into this type yields every record in one step.
     */
    public static class JsonDadProd {
        /**
         * The key is the all-lower-case "dadprods", matched exactly. A response using any other
         * spelling leaves the array null.
         */
        @SerializedName("dadprods")
        private DadProd[] dadProds;

        /**
         * getDadProds returns the stored array itself, not a copy. It is null when the key was
         * missing and has length zero when the JSON held an empty array. There is no setter, so
         * only Gson's reflection fills this field.
         */
        public DadProd[] getDadProds() {
            return dadProds;
        }
    }

    public static final class DadProds {
        /**
         * When a key changes, the constant and the field annotation must change together.
         * Otherwise code that looks values up by these names and the Gson mapping will disagree.
         */
        public static final String ATIVO = "ATIVO";
        public static final String CODBARRA = "CodBarra";
        public static final String CODCAMPANHA = "CodCampanha";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String CODEVENTO = "CodEvento";
        public static final String CODFABRICANTE = "CodFabricante";
        public static final String CODFORNECE = "CodFornece";
        public static final String CODIGOFABRICANTE = "CodigoFabricante";
        public static final String CODIGOINT = "CodigoInt";
        public static final String CODIGOINTORD = "CodigoIntOrd";
        public static final String CODMATERIAL = "CodMaterial";
        /**
         * "CODPRODCLIE", "ESTOQUEENCOMENDA", "MARGEMLOJA", "NOMEFABRICANTE" and "REFERENCIAANT"
         * are all upper case while most keys are mixed case. Each string has to match the JSON
         * exactly, so the case is kept as is.
         */
        public static final String CODPRODCLIE = "CODPRODCLIE";
        public static final String CODPRODUTO = "CodProduto";
        public static final String CODREGISTRO = "CodRegistro";
        public static final String COMISREPRE = "ComisRepre";
        public static final String COMISSAO = "Comissao";
        public static final String COMISSAOATAC = "ComissaoAtac";
        public static final String COMPLEMENTO = "Complemento";
        public static final String DATAREDUCAO = "DataReducao";
        /**
         * Some keys contain underscores, such as "DT_alterapreco", "Dt_Ult_Ent" and the three Loc_
         * keys. Each constant name drops or keeps the underscore as written, so the constant name
         * and its key are not always alike.
         */
        public static final String DT_ALTERAPRECO = "DT_alterapreco";
        public static final String DT_ULT_ENT = "Dt_Ult_Ent";
        public static final String EMCAMPANHA = "EmCampanha";
        public static final String ENVIARPDV = "EnviarPdv";
        public static final String ESTOQUE = "Estoque";
        public static final String ESTOQUEENCOMENDA = "ESTOQUEENCOMENDA";
        public static final String ESTOQUEFORAUF = "EstoqueForaUF";
        public static final String ESTOQUEFUTURO = "EstoqueFuturo";
        public static final String ESTOQUEMAXIMO = "EstoqueMaximo";
        public static final String ESTOQUEMINIMO = "EstoqueMinimo";
        public static final String ESTOQUERESERVADO = "EstoqueReservado";
        public static final String ESTOQUEUF = "EstoqueUF";
        public static final String GTIN = "GTIN";
        public static final String LOCALIZACAO = "Localizacao";
        public static final String LOC_NUMERO = "Loc_Numero";
        public static final String LOC_QUADRA = "Loc_Quadra";
        public static final String LOC_RUA = "Loc_Rua";
        public static final String MARGEMLOJA = "MARGEMLOJA";
        public static final String MARGEMLUCRO = "MargemLucro";
        public static final String MEDIDA1 = "Medida1";
        public static final String MEDIDA2 = "Medida2";
        public static final String MEDIDA3 = "Medida3";
        public static final String MEDIDA4 = "Medida4";
        public static final String MEDIDAORDEM1 = "MedidaOrdem1";
        public static final String MEDIDAORDEM2 = "MedidaOrdem2";
        public static final String MEDIDAORDEM3 = "MedidaOrdem3";
        public static final String MEDIDAORDEM4 = "MedidaOrdem4";
        public static final String MLUCROPRAZO = "MLucroPrazo";
        public static final String NFETPSERV = "NfeTpServ";
        public static final String NOME = "Nome";
        public static final String NOMEAPLICACAO = "NomeAplicacao";
        public static final String NOMEFABRICANTE = "NOMEFABRICANTE";
        public static final String NOMEFORNECE = "NomeFornece";
        public static final String NUMERACAO = "Numeracao";
        public static final String NUMEROATUAL = "NumeroAtual";
        public static final String OBS = "Obs";
        public static final String PERCMINPRECOMIN = "PercMinPrecoMin";
        public static final String PERCMINPRECOPONT = "PercMinPrecoPont";
        public static final String PRECO = "Preco";
        public static final String PRECOBASEPONT = "PrecoBasePont";
        public static final String PRECOCUSTO = "PrecoCusto";
        public static final String PRECOCUSTOCONT = "PrecoCustoCont";
        public static final String PRECOFABRICA = "PrecoFabrica";
        public static final String PRECOMEDIO = "PrecoMedio";
        public static final String PRECOMINIMO = "PrecoMinimo";
        public static final String PRECOPAUTA = "PrecoPauta";
        public static final String PRECOSUGESTAO = "PrecoSugestao";
        public static final String PRULTENTNF = "PrUltEntNf";
        public static final String PR_ULT_ENT = "Pr_Ult_Ent";
        public static final String QTDE_ULT_ENT = "Qtde_Ult_Ent";
        public static final String REFERENCIAANT = "REFERENCIAANT";
        public static final String RESSARCIRICMS = "RessarcirICMS";
        public static final String SEQFIM = "SeqFim";
        public static final String SEQINI = "SeqIni";
        public static final String TES = "TES";
        /**
         * This is the only key in snake case and fully lower case, and it maps to the String field
         * ultimaDataAtualizacao.
         */
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";
        public static final String ULTPRECOPROD = "UltPrecoProd";

        /**
         * COLUNAS lists each of the 76 constants exactly once, in the order of DadProd's getters,
         * not the order of the constants above. Position matters to anyone indexing it, for
         * example COLUNAS[0] is "CodRegistro", COLUNAS[2] is "Nome" and COLUNAS[6] is "Estoque".
         * Adding a field means adding its constant here at the intended index, which shifts every
         * later index by one. The array reference is final, but its entries can still be assigned,
         * so they should be left unchanged.
         */
        public static final String[] COLUNAS = new String[]{
                DadProds.CODREGISTRO,
                DadProds.CODEMPRESA,
                DadProds.NOME,
                DadProds.CODBARRA,
                DadProds.CODPRODUTO,
                DadProds.CODFABRICANTE,
                DadProds.ESTOQUE,
                DadProds.PRECO,
                DadProds.PRECOCUSTO,
                DadProds.PRECOMEDIO,
                DadProds.ESTOQUEMINIMO,
                DadProds.ESTOQUEMAXIMO,
                DadProds.MARGEMLUCRO,
                DadProds.PRECOSUGESTAO,
                DadProds.COMISSAO,
                DadProds.NUMERACAO,
                DadProds.PRULTENTNF,
                DadProds.ENVIARPDV,
                DadProds.DT_ULT_ENT,
                DadProds.QTDE_ULT_ENT,
                DadProds.PR_ULT_ENT,
                DadProds.PRECOCUSTOCONT,
                DadProds.SEQINI,
                DadProds.SEQFIM,
                DadProds.NUMEROATUAL,
                DadProds.CODIGOINT,
                DadProds.MEDIDA1,
                DadProds.MEDIDA2,
                DadProds.MEDIDA3,
                DadProds.MEDIDA4,
                DadProds.OBS,
                DadProds.NOMEAPLICACAO,
                DadProds.COMPLEMENTO,
                DadProds.MEDIDAORDEM1,
                DadProds.MEDIDAORDEM2,
                DadProds.MEDIDAORDEM3,
                DadProds.MEDIDAORDEM4,
                DadProds.CODIGOINTORD,
                DadProds.CODEVENTO,
                DadProds.ESTOQUEFUTURO,
                DadProds.MLUCROPRAZO,
                DadProds.ESTOQUERESERVADO,
                DadProds.TES,
                DadProds.ATIVO,
                DadProds.EMCAMPANHA,
                DadProds.CODCAMPANHA,
                DadProds.COMISREPRE,
                DadProds.PRECOPAUTA,
                DadProds.PRECOFABRICA,
                DadProds.NOMEFORNECE,
                DadProds.CODFORNECE,
                DadProds.LOCALIZACAO,
                DadProds.ESTOQUEUF,
                DadProds.ESTOQUEFORAUF,
                DadProds.COMISSAOATAC,
                DadProds.DT_ALTERAPRECO,
                DadProds.ULTPRECOPROD,
                DadProds.REFERENCIAANT,
                DadProds.CODMATERIAL,
                DadProds.CODIGOFABRICANTE,
                DadProds.NOMEFABRICANTE,
                DadProds.CODPRODCLIE,
                DadProds.PRECOMINIMO,
                DadProds.PRECOBASEPONT,
                DadProds.PERCMINPRECOMIN,
                DadProds.PERCMINPRECOPONT,
                DadProds.GTIN,
                DadProds.DATAREDUCAO,
                DadProds.NFETPSERV,
                DadProds.LOC_RUA,
                DadProds.LOC_QUADRA,
                DadProds.LOC_NUMERO,
                DadProds.RESSARCIRICMS,
                DadProds.ESTOQUEENCOMENDA,
                DadProds.MARGEMLOJA,
                DadProds.ULTIMA_DATA_ATUALIZACAO
        };
    }
}
