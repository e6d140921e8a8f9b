/*
 * Holds one defect record, a code with its description and solution text tied to an equipment
 * type, as a plain object that Gson maps through the key constants in CadDefeitos. The nested
 * JsonCadDefeito class reads a batch of these records from a JSON object holding an array under
 * the key caddefeitos.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CadDefeito implements Serializable {

    @SerializedName(CadDefeitos.CODREGISTRO)
    private String codRegistro;
    /**
     * chave and codTpEquip are ints, so missing keys leave them at 0. codDefeito is a String and
     * may hold non-numeric codes.
     */
    @SerializedName(CadDefeitos.CHAVE)
    private int chave;
    @SerializedName(CadDefeitos.CODDEFEITO)
    private String codDefeito;
    @SerializedName(CadDefeitos.DESCRICAO)
    private String descricao;
    @SerializedName(CadDefeitos.CODTPEQUIP)
    private int codTpEquip;
    @SerializedName(CadDefeitos.DESCRICAOSOLUCAO)
    private String descricaoSolucao;
    /**
     * Unlike the other records in this package, this one has no export or cloud keys. It ends at
     * ultima_data_atualizacao, which is kept as raw text.
     */
    @SerializedName(CadDefeitos.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getChave() {
        return chave;
    }

    public void setChave(int chave) {
        this.chave = chave;
    }

    public String getCodDefeito() {
        return codDefeito;
    }

    public void setCodDefeito(String codDefeito) {
        this.codDefeito = codDefeito;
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

    public String getDescricaoSolucao() {
        return descricaoSolucao;
    }

    public void setDescricaoSolucao(String descricaoSolucao) {
        this.descricaoSolucao = descricaoSolucao;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    public static class JsonCadDefeito {

        @SerializedName("caddefeitos")
        private CadDefeito[] cadDefeitos;

        /**
         * Gson leaves this null when caddefeitos is missing from the payload, so check for null
         * before iterating.
         */
        public CadDefeito[] getCadDefeitos() {
            return cadDefeitos;
        }
    }

    public static final class CadDefeitos {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CHAVE = "Chave";
        public static final String CODDEFEITO = "CodDefeito";
        public static final String DESCRICAO = "Descricao";
        public static final String CODTPEQUIP = "CodTpEquip";
        public static final String DESCRICAOSOLUCAO = "DescricaoSolucao";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * COLUNAS lists all seven keys in field order and must grow with any new field.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, CHAVE, CODDEFEITO, DESCRICAO, CODTPEQUIP, DESCRICAOSOLUCAO, ULTIMA_DATA_ATUALIZACAO
        };
    }

}
