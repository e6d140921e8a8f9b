/*
 * Holds one record of CodRegistro, Chave, CodEmpresa, RAT, CodFerramenta, CodTecnico and CODOS
 * values, as a data object Gson fills through the @SerializedName keys. Unlike the other record
 * classes beside it, it has no JSON array wrapper, and its CodRegistro is an int rather than a
 * String. Ferramrats repeats each key as a constant and lists all seven in COLUNAS in field order.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings({"ALL", "DefaultFileTemplate"})
public class Ferramrat implements Serializable {

    // Both codRegistro and chave are int, so when their keys are missing Gson leaves them at 0.
    @SerializedName("CodRegistro")
    private int codRegistro;
    @SerializedName("Chave")
    private int chave;
    @SerializedName("CodEmpresa")
    private String codEmpresa;
    @SerializedName("RAT")
    private String rat;
    @SerializedName("CodFerramenta")
    private String codFerramenta;
    @SerializedName("CodTecnico")
    private String codTecnico;
    // The key here is CODOS in capitals, while OsProced and PecasRat read CodOS. JSON keys are
    // case-sensitive, so the two spellings cannot be swapped.
    @SerializedName("CODOS")
    private String codOs;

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

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getRat() {
        return rat;
    }

    public void setRat(String rat) {
        this.rat = rat;
    }

    public String getCodFerramenta() {
        return codFerramenta;
    }

    public void setCodFerramenta(String codFerramenta) {
        this.codFerramenta = codFerramenta;
    }

    public String getCodTecnico() {
        return codTecnico;
    }

    public void setCodTecnico(String codTecnico) {
        this.codTecnico = codTecnico;
    }

    public String getCodOs() {
        return codOs;
    }

    public void setCodOs(String codOs) {
        this.codOs = codOs;
    }

    // Each constant equals the @SerializedName of the field with the same name, and COLUNAS keeps
    // the seven in declaration order. A key changed in one place must be changed in the other.
    public static final class Ferramrats {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CHAVE = "Chave";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String RAT = "RAT";
        public static final String CODFERRAMENTA = "CodFerramenta";
        public static final String CODTECNICO = "CodTecnico";
        public static final String CODOS = "CODOS";

        public static final String[] COLUNAS = new String[]
                {
                        CODREGISTRO, CHAVE, CODEMPRESA, RAT, CODFERRAMENTA, CODTECNICO, CODOS
                };
    }
}
