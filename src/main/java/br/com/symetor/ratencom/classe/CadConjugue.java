/*
 * Holds one spouse record as a plain data object that Gson fills from JSON, or writes to JSON,
 * through the key name on each field. The key strings are constants in the nested CadConjugues
 * class, and both the field annotations and its COLUNAS array read them, so each key is spelled in
 * one place. There is no logic beyond getters and setters. A value the JSON lacks stays at its
 * Java default: 0 for the int codes and null for the strings and the date.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is an int, a String or a Date, all of which are serializable, so an instance can go
 * through Java serialization as a whole without extra handling.
 */
public class CadConjugue implements Serializable {

    /**
     * codRegistro is an int here, so the JSON value for CodRegistro must be numeric. A missing key
     * leaves it at 0, which looks the same as a real 0.
     */
    @SerializedName(CadConjugues.CODREGISTRO)
    private int codRegistro;
    @SerializedName(CadConjugues.CODCONJUGUE)
    private int codConjugue;
    @SerializedName(CadConjugues.CONJUGUE)
    private String conjugue;
    @SerializedName(CadConjugues.TELEFONE_CONJUGUE)
    private String telefoneConjugue;
    @SerializedName(CadConjugues.IDENTIDADE_CONJUGUE)
    private String identidadeConjugue;
    @SerializedName(CadConjugues.ORGAOEMISSOR_CONJUGUE)
    private String orgaoEmissorConjugue;
    @SerializedName(CadConjugues.CPF_CONJUGUE)
    private String cpfConjugue;
    @SerializedName(CadConjugues.SEXOCONJUGUE)
    private String sexoConjugue;
    /**
     * Gson builds this Date using whatever date handling the parsing Gson instance has, so the
     * JSON text must match a date format that instance accepts.
     */
    @SerializedName(CadConjugues.NASCCONJUGUE)
    private Date nascConjugue;
    @SerializedName(CadConjugues.ESTADOCIVILCONJUGUE)
    private String estadoCivilConjugue;
    @SerializedName(CadConjugues.PAICONJUGUE)
    private String paiConjugue;
    @SerializedName(CadConjugues.MAECONJUGUE)
    private String maeConjugue;

    public int getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(int codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodConjugue() {
        return codConjugue;
    }

    public void setCodConjugue(int codConjugue) {
        this.codConjugue = codConjugue;
    }

    public String getConjugue() {
        return conjugue;
    }

    public void setConjugue(String conjugue) {
        this.conjugue = conjugue;
    }

    public String getTelefoneConjugue() {
        return telefoneConjugue;
    }

    public void setTelefoneConjugue(String telefoneConjugue) {
        this.telefoneConjugue = telefoneConjugue;
    }

    public String getIdentidadeConjugue() {
        return identidadeConjugue;
    }

    public void setIdentidadeConjugue(String identidadeConjugue) {
        this.identidadeConjugue = identidadeConjugue;
    }

    public String getOrgaoEmissorConjugue() {
        return orgaoEmissorConjugue;
    }

    public void setOrgaoEmissorConjugue(String orgaoEmissorConjugue) {
        this.orgaoEmissorConjugue = orgaoEmissorConjugue;
    }

    public String getCpfConjugue() {
        return cpfConjugue;
    }

    public void setCpfConjugue(String cpfConjugue) {
        this.cpfConjugue = cpfConjugue;
    }

    public String getSexoConjugue() {
        return sexoConjugue;
    }

    public void setSexoConjugue(String sexoConjugue) {
        this.sexoConjugue = sexoConjugue;
    }

    public Date getNascConjugue() {
        return nascConjugue;
    }

    public void setNascConjugue(Date nascConjugue) {
        this.nascConjugue = nascConjugue;
    }

    public String getEstadoCivilConjugue() {
        return estadoCivilConjugue;
    }

    public void setEstadoCivilConjugue(String estadoCivilConjugue) {
        this.estadoCivilConjugue = estadoCivilConjugue;
    }

    public String getPaiConjugue() {
        return paiConjugue;
    }

    public void setPaiConjugue(String paiConjugue) {
        this.paiConjugue = paiConjugue;
    }

    public String getMaeConjugue() {
        return maeConjugue;
    }

    public void setMaeConjugue(String maeConjugue) {
        this.maeConjugue = maeConjugue;
    }

    public static final class CadConjugues {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODCONJUGUE = "CodConjugue";
        public static final String CONJUGUE = "Conjugue";
        public static final String TELEFONE_CONJUGUE = "Telefone_Conjugue";
        public static final String IDENTIDADE_CONJUGUE = "Identidade_Conjugue";
        public static final String ORGAOEMISSOR_CONJUGUE = "OrgaoEmissor_Conjugue";
        public static final String CPF_CONJUGUE = "CPF_Conjugue";
        /**
         * Gson matches keys case-sensitively, so these constants must match the JSON exactly. That
         * holds for mixed-case keys such as CodConjugue and all-caps keys such as SEXOCONJUGUE
         * alike.
         */
        public static final String SEXOCONJUGUE = "SEXOCONJUGUE";
        public static final String NASCCONJUGUE = "NASCCONJUGUE";
        public static final String ESTADOCIVILCONJUGUE = "EstadoCivilConjugue";
        public static final String PAICONJUGUE = "PAICONJUGUE";
        public static final String MAECONJUGUE = "MAECONJUGUE";

        /**
         * COLUNAS lists every key in the same order as the fields are declared. Adding a field
         * means adding its constant, its annotation and its entry here, or the array falls out of
         * step.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, CODCONJUGUE, CONJUGUE, TELEFONE_CONJUGUE, IDENTIDADE_CONJUGUE,
                ORGAOEMISSOR_CONJUGUE, CPF_CONJUGUE, SEXOCONJUGUE, NASCCONJUGUE,
                ESTADOCIVILCONJUGUE, PAICONJUGUE, MAECONJUGUE};
    }

}
