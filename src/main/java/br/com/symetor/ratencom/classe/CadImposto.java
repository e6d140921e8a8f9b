/*
 * Holds one record of thirty-six values that Gson maps to and from JSON, each field bound by
 * @SerializedName to a key whose case and suffix vary, such as TipoCFOP beside TIPOCFOP1. Apart
 * from the int codImposto, every numeric value is a nullable Double, and the rest are Strings kept
 * exactly as received. CadImpostos repeats every key as a constant and lists them in getter order
 * in COLUNAS. JsonCadImposto wraps a JSON object that carries an array of these records under one
 * key, which is how a whole list is read in a single Gson call.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived one and breaks
 * reading instances serialized before the change.
 */
public class CadImposto implements Serializable {

    /**
     * The field is named pisCofins, but its key and constant are PISCONFINS; search for the key
     * text, not the field name.
     */
    @SerializedName("PISCONFINS")
    private String pisCofins;

    /**
     * Every numeric field except codImposto is a boxed Double that stays null when its key is
     * missing, so check for null before arithmetic because unboxing null throws
     * NullPointerException.
     */
    @SerializedName("PRECOBASEST")
    private Double precoBaseSt;

    @SerializedName("IPI")
    private Double ipi;

    /**
     * The key ALIQST1 keeps its trailing 1 in the constant name as well, unlike most suffixed keys
     * here.
     */
    @SerializedName("ALIQST1")
    private Double aliqSt;

    @SerializedName("CODPRECIFICACAO")
    private String codPrecificacao;

    /**
     * This is kept as a String here, while CadExpediente and CadFerra hold CodRegistro as an int.
     */
    @SerializedName("CodRegistro")
    private String codRegistro;

    @SerializedName("TipoCFOPCons")
    private String tipoCfopCons;

    @SerializedName("TipoCFOP")
    private String tipoCfop;

    /**
     * TIPOCFOP1 is a separate key from TipoCFOP; Gson matches keys exactly, case included, so both
     * can arrive in one record and fill different fields.
     */
    @SerializedName("TIPOCFOP1")
    private String tipoCfop1;

    /**
     * The key is ESTADOS1, while the constant that names it is ESTADOS.
     */
    @SerializedName("ESTADOS1")
    private String estados;

    @SerializedName("CODTRIBUTARIOIPICONS")
    private String codTributarioIpiCons;

    @SerializedName("CSOSN")
    private String csosn;

    /**
     * This is stored as raw text with no date parsing, so any ordering or comparison on it works
     * on the characters unless the caller converts it.
     */
    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    @SerializedName("TipoCFOPEnt")
    private String tipoCfopEnt;

    @SerializedName("CodTributario")
    private String codTributario;

    /**
     * CODTRIBUT1 and CodTributario are two distinct keys filling two fields; mixing up their
     * getters returns the other value silently.
     */
    @SerializedName("CODTRIBUT1")
    private String codTribut;

    @SerializedName("IcmsSubstituicao")
    private Double icmsSubstituicao;

    @SerializedName("ClasFiscal")
    private String clasFiscal;

    @SerializedName("TipoCFOPDev")
    private String tipoCfopDev;

    @SerializedName("Substituicao")
    private String substituicao;

    @SerializedName("BaseIcmsUfEmpresa")
    private Double baseIcmsUfEmpresa;

    /**
     * BaseSt1 is its own key, separate from PRECOBASEST and BaseIcmsSubstituicao, and its constant
     * is named BASEST.
     */
    @SerializedName("BaseSt1")
    private Double baseSt1;

    @SerializedName("CODTRIBUTARIOIPI")
    private String codTributarioIpi;

    /**
     * CSOSN1 is separate from CSOSN above, and both are kept as Strings.
     */
    @SerializedName("CSOSN1")
    private String csosn1;

    /**
     * The key is MENSTRIBUT1, while the constant is MENSTRIBUT.
     */
    @SerializedName("MENSTRIBUT1")
    private String mensTribut;

    @SerializedName("CREDITO1")
    private Double credito;

    @SerializedName("CALCISSPERCECF")
    private Double calcIsspercecf;

    @SerializedName("ISS")
    private Double iss;

    @SerializedName("BaseIcmsSubstituicao")
    private Double baseIcmsSubstituicao;

    @SerializedName("CALCICMSPERCECF")
    private Double calcIcmspercecf;

    @SerializedName("IcmsUfEmpresa")
    private Double icmsUfEmpresa;

    /**
     * This is the only int field in the class, so a missing key gives 0 instead of null.
     */
    @SerializedName("CodImposto")
    private int codImposto;

    @SerializedName("TipoCFOPConsF")
    private String tipoCfopConsF;

    @SerializedName("BASE1")
    private Double base;

    @SerializedName("GTIN")
    private String gtin;

    /**
     * The key is ICMS1, distinct from IcmsUfEmpresa and IcmsSubstituicao; its constant is named
     * ICMS.
     */
    @SerializedName("ICMS1")
    private Double icms;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodImposto() {
        return codImposto;
    }

    public void setCodImposto(int codImposto) {
        this.codImposto = codImposto;
    }

    public String getClasFiscal() {
        return clasFiscal;
    }

    public void setClasFiscal(String clasFiscal) {
        this.clasFiscal = clasFiscal;
    }

    public String getCodTributario() {
        return codTributario;
    }

    public void setCodTributario(String codTributario) {
        this.codTributario = codTributario;
    }

    public Double getIcmsUfEmpresa() {
        return icmsUfEmpresa;
    }

    public void setIcmsUfEmpresa(Double icmsUfEmpresa) {
        this.icmsUfEmpresa = icmsUfEmpresa;
    }

    public Double getBaseIcmsUfEmpresa() {
        return baseIcmsUfEmpresa;
    }

    public void setBaseIcmsUfEmpresa(Double baseIcmsUfEmpresa) {
        this.baseIcmsUfEmpresa = baseIcmsUfEmpresa;
    }

    public Double getIpi() {
        return ipi;
    }

    public void setIpi(Double ipi) {
        this.ipi = ipi;
    }

    public Double getIss() {
        return iss;
    }

    public void setIss(Double iss) {
        this.iss = iss;
    }

    public String getSubstituicao() {
        return substituicao;
    }

    public void setSubstituicao(String substituicao) {
        this.substituicao = substituicao;
    }

    public Double getIcmsSubstituicao() {
        return icmsSubstituicao;
    }

    public void setIcmsSubstituicao(Double icmsSubstituicao) {
        this.icmsSubstituicao = icmsSubstituicao;
    }

    public String getTipoCfop() {
        return tipoCfop;
    }

    public void setTipoCfop(String tipoCfop) {
        this.tipoCfop = tipoCfop;
    }

    public Double getPrecoBaseSt() {
        return precoBaseSt;
    }

    public void setPrecoBaseSt(Double precoBaseSt) {
        this.precoBaseSt = precoBaseSt;
    }

    public String getPisCofins() {
        return pisCofins;
    }

    public void setPisCofins(String pisCofins) {
        this.pisCofins = pisCofins;
    }

    public String getCodPrecificacao() {
        return codPrecificacao;
    }

    public void setCodPrecificacao(String codPrecificacao) {
        this.codPrecificacao = codPrecificacao;
    }

    public String getEstados() {
        return estados;
    }

    public void setEstados(String estados) {
        this.estados = estados;
    }

    public Double getIcms() {
        return icms;
    }

    public void setIcms(Double icms) {
        this.icms = icms;
    }

    public Double getBase() {
        return base;
    }

    public void setBase(Double base) {
        this.base = base;
    }

    public String getCodTribut() {
        return codTribut;
    }

    public void setCodTribut(String codTribut) {
        this.codTribut = codTribut;
    }

    public String getMensTribut() {
        return mensTribut;
    }

    public void setMensTribut(String mensTribut) {
        this.mensTribut = mensTribut;
    }

    public Double getCredito() {
        return credito;
    }

    public void setCredito(Double credito) {
        this.credito = credito;
    }

    public Double getCalcIcmspercecf() {
        return calcIcmspercecf;
    }

    public void setCalcIcmspercecf(Double calcIcmspercecf) {
        this.calcIcmspercecf = calcIcmspercecf;
    }

    public Double getCalcIsspercecf() {
        return calcIsspercecf;
    }

    public void setCalcIsspercecf(Double calcIsspercecf) {
        this.calcIsspercecf = calcIsspercecf;
    }

    public String getTipoCfopCons() {
        return tipoCfopCons;
    }

    public void setTipoCfopCons(String tipoCfopCons) {
        this.tipoCfopCons = tipoCfopCons;
    }

    public String getTipoCfopEnt() {
        return tipoCfopEnt;
    }

    public void setTipoCfopEnt(String tipoCfopEnt) {
        this.tipoCfopEnt = tipoCfopEnt;
    }

    public String getTipoCfopConsF() {
        return tipoCfopConsF;
    }

    public void setTipoCfopConsF(String tipoCfopConsF) {
        this.tipoCfopConsF = tipoCfopConsF;
    }

    public Double getAliqSt() {
        return aliqSt;
    }

    public void setAliqSt(Double aliqSt) {
        this.aliqSt = aliqSt;
    }

    public String getTipoCfop1() {
        return tipoCfop1;
    }

    public void setTipoCfop1(String tipoCfop1) {
        this.tipoCfop1 = tipoCfop1;
    }

    public String getCsosn() {
        return csosn;
    }

    public void setCsosn(String csosn) {
        this.csosn = csosn;
    }

    public String getCsosn1() {
        return csosn1;
    }

    public void setCsosn1(String csosn1) {
        this.csosn1 = csosn1;
    }

    public Double getBaseIcmsSubstituicao() {
        return baseIcmsSubstituicao;
    }

    public void setBaseIcmsSubstituicao(Double baseIcmsSubstituicao) {
        this.baseIcmsSubstituicao = baseIcmsSubstituicao;
    }

    public Double getBaseSt1() {
        return baseSt1;
    }

    public void setBaseSt1(Double baseSt1) {
        this.baseSt1 = baseSt1;
    }

    public String getCodTributarioIpi() {
        return codTributarioIpi;
    }

    public void setCodTributarioIpi(String codTributarioIpi) {
        this.codTributarioIpi = codTributarioIpi;
    }

    public String getCodTributarioIpiCons() {
        return codTributarioIpiCons;
    }

    public void setCodTributarioIpiCons(String codTributarioIpiCons) {
        this.codTributarioIpiCons = codTributarioIpiCons;
    }

    public String getGtin() {
        return gtin;
    }

    public void setGtin(String gtin) {
        this.gtin = gtin;
    }

    public String getTipoCfopDev() {
        return tipoCfopDev;
    }

    public void setTipoCfopDev(String tipoCfopDev) {
        this.tipoCfopDev = tipoCfopDev;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;

    }

    /**
     * Constant names do not always match their values: CODTRIBUT, BASEST, CREDITO, BASE, ESTADOS,
     * MENSTRIBUT and ICMS drop the trailing 1 that their strings carry, while TIPOCFOP1, CSOSN1
     * and ALIQST1 keep it.
     */
    public static final class CadImpostos {

        public static final String CLASFISCAL = "ClasFiscal";
        public static final String BASEICMSUFEMPRESA = "BaseIcmsUfEmpresa";
        public static final String BASEICMSSUBSTITUICAO = "BaseIcmsSubstituicao";
        public static final String TIPOCFOP1 = "TIPOCFOP1";
        public static final String CSOSN = "CSOSN";
        public static final String CODTRIBUT = "CODTRIBUT1";
        public static final String PISCONFINS = "PISCONFINS";
        public static final String TIPOCFOPCONSF = "TipoCFOPConsF";
        public static final String TIPOCFOPDEV = "TipoCFOPDev";
        public static final String TIPOCFOPCONS = "TipoCFOPCons";
        public static final String BASEST = "BaseSt1";
        public static final String PRECOBASEST = "PRECOBASEST";
        public static final String ALIQST1 = "ALIQST1";
        public static final String CODIMPOSTO = "CodImposto";
        public static final String CODPRECIFICACAO = "CODPRECIFICACAO";
        public static final String CSOSN1 = "CSOSN1";
        public static final String TIPOCFOP = "TipoCFOP";
        public static final String ICMSUFEMPRESA = "IcmsUfEmpresa";
        public static final String CREDITO = "CREDITO1";
        public static final String TIPOCFOPENT = "TipoCFOPEnt";
        public static final String IPI = "IPI";
        public static final String CALCISSPERCECF = "CALCISSPERCECF";
        public static final String CODTRIBUTARIO = "CodTributario";
        public static final String ISS = "ISS";
        public static final String CODTRIBUTARIOIPICONS = "CODTRIBUTARIOIPICONS";
        public static final String SUBSTITUICAO = "Substituicao";
        public static final String CALCICMSPERCECF = "CALCICMSPERCECF";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";
        public static final String CODREGISTRO = "CodRegistro";
        public static final String BASE = "BASE1";
        public static final String ESTADOS = "ESTADOS1";
        public static final String CODTRIBUTARIOIPI = "CODTRIBUTARIOIPI";
        public static final String GTIN = "GTIN";
        public static final String MENSTRIBUT = "MENSTRIBUT1";
        public static final String ICMSSUBSTITUICAO = "IcmsSubstituicao";
        public static final String ICMS = "ICMS1";
        /**
         * Lists thirty-six keys, one per field, in getter order from CODREGISTRO to
         * ULTIMA_DATA_ATUALIZACAO; a new field needs its key added here at the matching position
         * if callers read the array by index.
         */
        public static final String[] COLUNAS = new String[]{CODREGISTRO, CODIMPOSTO, CLASFISCAL, CODTRIBUTARIO, ICMSUFEMPRESA, BASEICMSUFEMPRESA, IPI, ISS, SUBSTITUICAO, ICMSSUBSTITUICAO, TIPOCFOP, PRECOBASEST, PISCONFINS, CODPRECIFICACAO, ESTADOS, ICMS, BASE, CODTRIBUT, MENSTRIBUT, CREDITO, CALCICMSPERCECF, CALCISSPERCECF, TIPOCFOPCONS, TIPOCFOPENT, TIPOCFOPCONSF, ALIQST1, TIPOCFOP1, CSOSN, CSOSN1, BASEICMSSUBSTITUICAO, BASEST, CODTRIBUTARIOIPI, CODTRIBUTARIOIPICONS, GTIN, TIPOCFOPDEV, ULTIMA_DATA_ATUALIZACAO};

    }
        /**
         * It is declared in CadImposto itself, not inside CadImpostos, and is static so Gson can
         * build it without an enclosing instance; a JSON object whose cadimpostos key holds two
         * records yields an array of length 2.
         */
        public static class JsonCadImposto {

            /**
             * Only Gson fills this, through reflection, since there is no setter; it stays null
             * when the JSON lacks the cadimpostos key.
             */
            @SerializedName("cadimpostos")
            private CadImposto[] cadImpostos;

            /**
             * Returns the field itself rather than a copy, so a caller that changes a slot of the
             * array changes it for every holder of this wrapper.
             */
            public CadImposto[] getCadImpostos() {
                return cadImpostos;
            }
        }
                }
