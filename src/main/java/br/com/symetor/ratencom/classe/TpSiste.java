/*
 * Holds one TpSiste record whose four fields Gson binds to JSON keys through @SerializedName, each
 * with a getter and setter. TpSistes restates the four keys and lists them in COLUNAS in field
 * order. This file defines no wrapper type for an array of these records and has no
 * ultima_data_atualizacao field.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TpSiste implements Serializable {

    @SerializedName("CodRegistro")
    private String codRegistro;

    @SerializedName("CodTpEquip")
    private int codTpEquip;

    /**
     * The key is written "DESCRICAO" in upper case, as in Procedim, so a payload sending
     * "Descricao" leaves this field null.
     */
    @SerializedName("DESCRICAO")
    private String descricao;

    /**
     * The value is kept as the raw string received, because this class does no conversion.
     */
    @SerializedName("FotoVoltaico")
    private String fotoVoltaico;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodTpEquip() {
        return codTpEquip;
    }

    public void setCodTpEquip(int codTpEquip) {
        this.codTpEquip = codTpEquip;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFotoVoltaico() {
        return fotoVoltaico;
    }

    public void setFotoVoltaico(String fotoVoltaico) {
        this.fotoVoltaico = fotoVoltaico;
    }

    public static final class TpSistes {
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODTPEQUIP = "CodTpEquip";
        public static final String DESCRICAO = "DESCRICAO";
        public static final String FOTOVOLTAICO = "FotoVoltaico";
        public static final String[] COLUNAS = new String[]{CODREGISTRO,
                CODTPEQUIP,
                DESCRICAO,
                FOTOVOLTAICO
        };
    }
}
