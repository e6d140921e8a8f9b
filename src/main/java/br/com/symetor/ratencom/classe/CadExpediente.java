/*
 * Holds one record of five values that Gson reads from and writes to JSON. Each field is bound to
 * its exact JSON key by @SerializedName, and the getters and setters only read and write that
 * field, with no checks. The nested CadExpedientes class repeats the same five keys as constants,
 * so a key renamed in an annotation must be renamed in its constant too.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CadExpediente implements Serializable {

    @SerializedName("HrAlmoco1")
    private String hrAlmoco;

    @SerializedName("HrFim1")
    private String hrFim;

    /**
     * This is a primitive int, so a JSON record without this key leaves it at 0 rather than null.
     */
    @SerializedName("CodExpediente")
    private int codExpediente;

    @SerializedName("HrIncio1")
    private String hrIncio;

    @SerializedName("CodRegistro")
    private int codRegistro;

    public int getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(int codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodExpediente() {
        return codExpediente;
    }

    public void setCodExpediente(int codExpediente) {
        this.codExpediente = codExpediente;
    }

    public String getHrIncio() {
        return hrIncio;
    }

    public void setHrIncio(String hrIncio) {
        this.hrIncio = hrIncio;
    }

    public String getHrFim() {
        return hrFim;
    }

    public void setHrFim(String hrFim) {
        this.hrFim = hrFim;
    }

    public String getHrAlmoco() {
        return hrAlmoco;
    }

    public void setHrAlmoco(String hrAlmoco) {
        this.hrAlmoco = hrAlmoco;
    }

    public static final class CadExpedientes {

        public static final String CODEXPEDIENTE = "CodExpediente";
        public static final String HRINCIO1 = "HrIncio1";
        public static final String CODREGISTRO = "CodRegistro";
        public static final String HRFIM1 = "HrFim1";
        public static final String HRALMOCO1 = "HrAlmoco1";
        /**
         * COLUNAS follows the getter order, not the field order, and code that reads it by
         * position depends on that order.
         */
        public static final String[] COLUNAS = new String[]{CODREGISTRO, CODEXPEDIENTE, HRINCIO1, HRFIM1, HRALMOCO1};

    }
        }
