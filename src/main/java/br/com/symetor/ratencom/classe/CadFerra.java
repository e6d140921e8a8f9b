/*
 * Carries one record of fifteen values that Gson maps to and from JSON. Each field is tied to its
 * exact, case-sensitive key by @SerializedName, and the getters and setters do nothing beyond
 * reading and writing the field. The nested CadFerras class holds the same fifteen keys as
 * constants and lists them in getter order in COLUNAS, so the annotation text and the constant
 * text must change together. The int, Double and Date fields each behave differently when a key is
 * missing from the JSON.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized earlier unreadable.
 */
public class CadFerra implements Serializable {

    @SerializedName("Estado")
    private String estado;

    @SerializedName("CodRegistro")
    private int codRegistro;

    @SerializedName("CodFerramenta")
    private String codFerramenta;

    /**
     * This is a primitive int, so Gson leaves it at 0 when the key is absent, and a stored 0
     * cannot be told apart from a missing value; codRegistro and expectativaVidautil work the same
     * way.
     */
    @SerializedName("Chave")
    private int chave;

    @SerializedName("Descricao")
    private String descricao;

    @SerializedName("Serial")
    private String serial;

    @SerializedName("Ativo")
    private String ativo;

    @SerializedName("Patrimonio")
    private String patrimonio;

    @SerializedName("Localizacao")
    private String localizacao;

    @SerializedName("TipoFerramenta")
    private String tipoFerramenta;

    @SerializedName("Unidade")
    private String unidade;

    /**
     * This is a boxed Double, so a missing key leaves it null; getValorEstimado then returns null,
     * and unboxing that to double throws NullPointerException.
     */
    @SerializedName("ValorEstimado")
    private Double valorEstimado;

    /**
     * Gson must turn the JSON text into a Date using whatever format its builder is given, because
     * this class declares none; dtUltAfericao depends on the same setting.
     */
    @SerializedName("DataAquisicao")
    private Date dataAquisicao;

    @SerializedName("ExpectativaVidautil")
    private int expectativaVidautil;

    @SerializedName("DtUltAfericao")
    private Date dtUltAfericao;

    public int getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(int codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getChave() {
        return chave;
    }

    public void setChave(int chave) {
        this.chave = chave;
    }

    public String getCodFerramenta() {
        return codFerramenta;
    }

    public void setCodFerramenta(String codFerramenta) {
        this.codFerramenta = codFerramenta;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public String getPatrimonio() {
        return patrimonio;
    }

    public void setPatrimonio(String patrimonio) {
        this.patrimonio = patrimonio;
    }

    public String getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(String localizacao) {
        this.localizacao = localizacao;
    }

    public String getTipoFerramenta() {
        return tipoFerramenta;
    }

    public void setTipoFerramenta(String tipoFerramenta) {
        this.tipoFerramenta = tipoFerramenta;
    }

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public Double getValorEstimado() {
        return valorEstimado;
    }

    public void setValorEstimado(Double valorEstimado) {
        this.valorEstimado = valorEstimado;
    }

    public Date getDataAquisicao() {
        return dataAquisicao;
    }

    public void setDataAquisicao(Date dataAquisicao) {
        this.dataAquisicao = dataAquisicao;
    }

    public int getExpectativaVidautil() {
        return expectativaVidautil;
    }

    public void setExpectativaVidautil(int expectativaVidautil) {
        this.expectativaVidautil = expectativaVidautil;
    }

    public Date getDtUltAfericao() {
        return dtUltAfericao;
    }

    public void setDtUltAfericao(Date dtUltAfericao) {
        this.dtUltAfericao = dtUltAfericao;
    }

    public static final class CadFerras {

        public static final String ATIVO = "Ativo";
        public static final String CHAVE = "Chave";
        public static final String ESTADO = "Estado";
        public static final String DESCRICAO = "Descricao";
        public static final String EXPECTATIVAVIDAUTIL = "ExpectativaVidautil";
        public static final String CODFERRAMENTA = "CodFerramenta";
        public static final String DATAAQUISICAO = "DataAquisicao";
        public static final String LOCALIZACAO = "Localizacao";
        public static final String CODREGISTRO = "CodRegistro";
        public static final String UNIDADE = "Unidade";
        public static final String TIPOFERRAMENTA = "TipoFerramenta";
        public static final String SERIAL = "Serial";
        public static final String DTULTAFERICAO = "DtUltAfericao";
        public static final String PATRIMONIO = "Patrimonio";
        public static final String VALORESTIMADO = "ValorEstimado";
        /**
         * Has fifteen entries, one per field, from CODREGISTRO to DTULTAFERICAO in getter order;
         * code that reads a column by index depends on this order.
         */
        public static final String[] COLUNAS = new String[]{CODREGISTRO, CHAVE, CODFERRAMENTA, DESCRICAO, ESTADO, SERIAL, ATIVO, PATRIMONIO, LOCALIZACAO, TIPOFERRAMENTA, UNIDADE, VALORESTIMADO, DATAAQUISICAO, EXPECTATIVAVIDAUTIL, DTULTAFERICAO};

    }
        }
