/*
 * Holds one cadfunc record as Gson reads it from JSON. Each field's @SerializedName takes its key
 * string from the nested CadFuncs class, so the JSON member names are fixed there and not by the
 * Java field names. A response is parsed through the nested JsonCadFunc wrapper, and Gson fills
 * each array element by setting fields through reflection, without calling the setters. equals and
 * hashCode look only at codFuncionario and nome.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe responsável por mapear a entidade 'cadfunc'.
 */
public class CadFunc implements Serializable {

    /**
     * Gson matches each key exactly, including case; an absent key or a JSON null leaves a
     * reference field such as codRegistro null.
     */
    @SerializedName(CadFuncs.CODREGISTRO)
    private String codRegistro;
    @SerializedName(CadFuncs.CODFUNCIONARIO)
    private String codFuncionario;
    @SerializedName(CadFuncs.NOME)
    private String nome;
    @SerializedName(CadFuncs.ENDERECO)
    private String endereco;
    @SerializedName(CadFuncs.BAIRRO)
    private String bairro;
    @SerializedName(CadFuncs.CODCIDADE)
    private String codCidade;
    @SerializedName(CadFuncs.ESTADO)
    private String estado;
    @SerializedName(CadFuncs.CEP)
    private String cep;
    @SerializedName(CadFuncs.TELEFONE1)
    private String telefone1;
    @SerializedName(CadFuncs.CPF)
    private String cpf;
    /**
     * The Date fields (this one, dtInicAfast and dtFimAfast) are parsed by the Date adapter of the
     * Gson instance in use; text it cannot parse throws JsonSyntaxException, and fromJson then
     * returns no record from the response at all.
     */
    @SerializedName(CadFuncs.DT_DEMISSAO)
    private Date dtDemissao;
    @SerializedName(CadFuncs.CLASFUNC)
    private String clasFunc;
    @SerializedName(CadFuncs.DT_INICAFAST)
    private Date dtInicAfast;
    @SerializedName(CadFuncs.DT_FIMAFAST)
    private Date dtFimAfast;
    @SerializedName(CadFuncs.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

    /**
     * Classe para espelhar o objeto retornado do Json
     */
    public static class JsonCadFunc {
        /**
         * Expects a top-level object such as {"cadfuncs":[{...},{...}]}; if that member is missing
         * the array stays null, and an empty JSON array gives a length-0 array.
         */
        @SerializedName("cadfuncs")
        private CadFunc[] cadFuncs;

        public CadFunc[] getCadFuncs() {
            return cadFuncs;
        }
    }

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public String getCodFuncionario() {
        return codFuncionario;
    }

    public void setCodFuncionario(String codFuncionario) {
        this.codFuncionario = codFuncionario;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCodCidade() {
        return codCidade;
    }

    public void setCodCidade(String codCidade) {
        this.codCidade = codCidade;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getTelefone1() {
        return telefone1;
    }

    public void setTelefone1(String telefone1) {
        this.telefone1 = telefone1;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDtDemissao() {
        return dtDemissao;
    }

    public void setDtDemissao(Date dtDemissao) {
        this.dtDemissao = dtDemissao;
    }

    public String getClasFunc() {
        return clasFunc;
    }

    public void setClasFunc(String clasFunc) {
        this.clasFunc = clasFunc;
    }

    public Date getDtInicAfast() {
        return dtInicAfast;
    }

    public void setDtInicAfast(Date dtInicAfast) {
        this.dtInicAfast = dtInicAfast;
    }

    public Date getDtFimAfast() {
        return dtFimAfast;
    }

    public void setDtFimAfast(Date dtFimAfast) {
        this.dtFimAfast = dtFimAfast;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * Igualdade pela chave da tabela (CodFuncionario, Nome), para que List.contains/remove achem o
     * mesmo funcionário vindo de consultas diferentes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CadFunc)) return false;
        CadFunc outro = (CadFunc) o;
        // Both key parts are compared null-safely and case-sensitively, so "Ana" and "ana" with
        // the same codFuncionario are different records, while two records with both fields null
        // are equal. Both fields have setters, so changing either after the object is put in a
        // HashSet or used as a HashMap key leaves it filed under its old hash.
        return (codFuncionario == null ? outro.codFuncionario == null : codFuncionario.equals(outro.codFuncionario))
                && (nome == null ? outro.nome == null : nome.equals(outro.nome));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with 0 for null, so equal records hash alike;
        // codFuncionario "1" (hash 49) and nome "A" (hash 65) give 31*49+65 = 1584, and larger
        // products wrap on int overflow.
        return 31 * (codFuncionario == null ? 0 : codFuncionario.hashCode()) + (nome == null ? 0 : nome.hashCode());
    }

    /**
     * Static members, so Gson neither reads nor writes them; changing a string here renames the
     * JSON key for the annotation that uses it.
     */
    public static final class CadFuncs {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODFUNCIONARIO = "CodFuncionario";
        public static final String NOME = "Nome";
        public static final String ENDERECO = "Endereco";
        public static final String BAIRRO = "Bairro";
        public static final String CODCIDADE = "CodCidade";
        public static final String ESTADO = "Estado";
        public static final String CEP = "CEP";
        public static final String TELEFONE1 = "Telefone1";
        public static final String CPF = "CPF";
        public static final String DT_DEMISSAO = "Dt_Demissao";
        public static final String CLASFUNC = "ClasFunc";
        public static final String DT_INICAFAST = "Dt_InicAfast";
        public static final String DT_FIMAFAST = "Dt_FimAfast";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * Lists the key strings in field declaration order; a new field needs its constant, its
         * annotation and an entry here.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, CODFUNCIONARIO, NOME, ENDERECO, BAIRRO, CODCIDADE, ESTADO, CEP,
                TELEFONE1, CPF, DT_DEMISSAO, CLASFUNC, DT_INICAFAST, DT_FIMAFAST,
                ULTIMA_DATA_ATUALIZACAO};
    }
}
