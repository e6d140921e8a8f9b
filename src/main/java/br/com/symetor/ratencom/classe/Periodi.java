/*
 * Holds one record made of a code, DESCRICAO text, a Dias count and a Cor value, as a data object
 * Gson fills by @SerializedName key. JsonPeriodi reads the array under "periodis", and each
 * element of that array becomes one Periodi. Periodis repeats the six keys as constants and lists
 * them in COLUNAS in field order.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings({"DefaultFileTemplate", "ALL"})
public class Periodi implements Serializable {

    @SerializedName("CodRegistro")
    private String codRegistro;
    @SerializedName("CodPeriodi")
    private int codPeriodi;
    // The key is DESCRICAO in capitals, unlike EquipCont's Descricao. Gson matches case exactly,
    // so a Descricao key would leave this field null.
    @SerializedName("DESCRICAO")
    private String descricao;
    // dias and cor are int, so missing keys leave them at 0. Nothing here checks their range, so a
    // negative Dias is stored exactly as given.
    @SerializedName("Dias")
    private int dias;
    @SerializedName("Cor")
    private int cor;
    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodPeriodi() {
        return codPeriodi;
    }

    public void setCodPeriodi(int codPeriodi) {
        this.codPeriodi = codPeriodi;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getDias() {
        return dias;
    }

    public void setDias(int dias) {
        this.dias = dias;
    }

    public int getCor() {
        return cor;
    }

    public void setCor(int cor) {
        this.cor = cor;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }


    // Matches a JSON object whose "periodis" member is an array. getPeriodis returns that same
    // array, which is null when the member is absent.
    public static class JsonPeriodi{

        @SerializedName("periodis")
        private Periodi[] periodis;

        public Periodi[] getPeriodis() {
            return periodis;
        }
    }

    // Each constant equals the @SerializedName of the field with the same name, including the
    // capitalised DESCRICAO. COLUNAS keeps all six in declaration order.
    public static final class Periodis {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODPERIODI = "CodPeriodi";
        public static final String DESCRICAO = "DESCRICAO";
        public static final String DIAS = "Dias";
        public static final String COR = "Cor";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        public static final String[] COLUNAS = new String[]
                {
                        CODREGISTRO, CODPERIODI, DESCRICAO, DIAS, COR, ULTIMA_DATA_ATUALIZACAO
                };
    }
}
