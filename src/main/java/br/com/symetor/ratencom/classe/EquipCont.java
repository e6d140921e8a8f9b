/*
 * Holds one equipment record as a plain data object that Gson fills from JSON, each
 * @SerializedName giving the exact key read or written for its field. A JSON object carrying an
 * array under "equipconts" is read through JsonEquipCont, and each element of that array becomes
 * one EquipCont. EquipConts repeats every key as a constant and gathers them in COLUNAS, so other
 * code can use the same spelling as the annotations. Apart from getters and setters the class has
 * no logic, and nothing here validates or links the values.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings({"ALL", "DefaultFileTemplate"})
public class EquipCont  implements Serializable {

    // The JSON key must match the incoming spelling exactly, including case. The Java field name
    // can be renamed freely, but editing this string also means editing the matching EquipConts
    // constant.
    @SerializedName("CodRegistro")
    private String codRegistro;
    // Declared int, so when the key is absent Gson leaves it at 0 rather than null. That 0 cannot
    // be told apart from a real code of zero, and the same holds for codTpEquip and numPlacaFot.
    @SerializedName("CodEquipamento")
    private int codEquipamento;
    @SerializedName("Descricao")
    private String descricao;
    @SerializedName("CodTpEquip")
    private int codTpEquip;
    @SerializedName("Ativo")
    private String ativo;
    @SerializedName("NumeroSerie")
    private String numeroSerie;
    @SerializedName("Apelido")
    private String apelido;
    @SerializedName("Numpatrimonio")
    private String numpatrimonio;
    // Read from the all-capitals key NORDEM, while its accessors keep the lower-case n as
    // getnOrdem and setnOrdem.
    @SerializedName("NORDEM")
    private int nOrdem;
    @SerializedName("Fabricante")
    private String fabricante;
    // The only Date field. Gson converts the DataFabri text with the date handling of whichever
    // Gson instance parses it, so text in another format makes the parse fail instead of being
    // stored.
    @SerializedName("DataFabri")
    private Date dataFabri;
    @SerializedName("Modelo")
    private String modelo;
    @SerializedName("CodModelo")
    private String codModelo;
    @SerializedName("Tensaosaida")
    private String tensaosaida;
    @SerializedName("TensaoEntrada")
    private String tensaoEntrada;
    @SerializedName("FabricanteBat")
    private String fabricanteBat;
    @SerializedName("PatrBancoBat")
    private String patrBancoBat;
    @SerializedName("ObsFotovoltaico")
    private String obsFotovoltaico;
    @SerializedName("NumPlacaFot")
    private int numPlacaFot;
    // Kept as raw text with no date parsing, unlike dataFabri, so any ordering or comparison done
    // on it works on the string and not on a date.
    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodEquipamento() {
        return codEquipamento;
    }

    public void setCodEquipamento(int codEquipamento) {
        this.codEquipamento = codEquipamento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getCodTpEquip() {
        return codTpEquip;
    }

    public void setCodTpEquip(int codTpEquip) {
        this.codTpEquip = codTpEquip;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    public String getApelido() {
        return apelido;
    }

    public void setApelido(String apelido) {
        this.apelido = apelido;
    }

    public String getNumpatrimonio() {
        return numpatrimonio;
    }

    public void setNumpatrimonio(String numpatrimonio) {
        this.numpatrimonio = numpatrimonio;
    }

    public int getnOrdem() {
        return nOrdem;
    }

    public void setnOrdem(int nOrdem) {
        this.nOrdem = nOrdem;
    }

    public String getFabricante() {
        return fabricante;
    }

    public void setFabricante(String fabricante) {
        this.fabricante = fabricante;
    }

    // Returns the stored Date object itself, and Date is mutable, so a caller that changes it also
    // changes this record.
    public Date getDataFabri() {
        return dataFabri;
    }

    public void setDataFabri(Date dataFabri) {
        this.dataFabri = dataFabri;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getCodModelo() {
        return codModelo;
    }

    public void setCodModelo(String codModelo) {
        this.codModelo = codModelo;
    }

    public String getTensaosaida() {
        return tensaosaida;
    }

    public void setTensaosaida(String tensaosaida) {
        this.tensaosaida = tensaosaida;
    }

    public String getTensaoEntrada() {
        return tensaoEntrada;
    }

    public void setTensaoEntrada(String tensaoEntrada) {
        this.tensaoEntrada = tensaoEntrada;
    }

    public String getFabricanteBat() {
        return fabricanteBat;
    }

    public void setFabricanteBat(String fabricanteBat) {
        this.fabricanteBat = fabricanteBat;
    }

    public String getPatrBancoBat() {
        return patrBancoBat;
    }

    public void setPatrBancoBat(String patrBancoBat) {
        this.patrBancoBat = patrBancoBat;
    }

    public String getObsFotovoltaico() {
        return obsFotovoltaico;
    }

    public void setObsFotovoltaico(String obsFotovoltaico) {
        this.obsFotovoltaico = obsFotovoltaico;
    }

    public int getNumPlacaFot() {
        return numPlacaFot;
    }

    public void setNumPlacaFot(int numPlacaFot) {
        this.numPlacaFot = numPlacaFot;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    // Matches a JSON object whose "equipconts" member is an array, and Gson fills it without a
    // setter. getEquipConts returns that same array, which is null when the member is absent and
    // empty when the array is empty.
    public static class JsonEquipCont{

        @SerializedName("equipconts")
        private EquipCont[] equipConts;

        public EquipCont[] getEquipConts() {
            return equipConts;
        }
    }

    // Each constant equals the @SerializedName of the field with the same name. COLUNAS lists all
    // 20 in the order the fields are declared, so code that reads it by position depends on that
    // order staying in step with the field list.
    public static final class EquipConts {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODEQUIPAMENTO = "CodEquipamento";
        public static final String DESCRICAO = "Descricao";
        public static final String CODTPEQUIP = "CodTpEquip";
        public static final String ATIVO = "Ativo";
        public static final String NUMEROSERIE = "NumeroSerie";
        public static final String APELIDO = "Apelido";
        public static final String NUMPATRIMONIO = "Numpatrimonio";
        public static final String NORDEM = "NORDEM";
        public static final String FABRICANTE = "Fabricante";
        public static final String DATAFABRI = "DataFabri";
        public static final String MODELO = "Modelo";
        public static final String CODMODELO = "CodModelo";
        public static final String TENSAOSAIDA = "Tensaosaida";
        public static final String TENSAOENTRADA = "TensaoEntrada";
        public static final String FABRICANTEBAT = "FabricanteBat";
        public static final String PATRBANCOBAT = "PatrBancoBat";
        public static final String OBSFOTOVOLTAICO = "ObsFotovoltaico";
        public static final String NUMPLACAFOT = "NumPlacaFot";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        public static final String[] COLUNAS = new String[]
                {
                    CODREGISTRO, CODEQUIPAMENTO, DESCRICAO, CODTPEQUIP, ATIVO, NUMEROSERIE, APELIDO, NUMPATRIMONIO,
                    NORDEM, FABRICANTE, DATAFABRI, MODELO, CODMODELO, TENSAOSAIDA, TENSAOENTRADA, FABRICANTEBAT,
                    PATRBANCOBAT, OBSFOTOVOLTAICO, NUMPLACAFOT, ULTIMA_DATA_ATUALIZACAO
                };
    }
}
