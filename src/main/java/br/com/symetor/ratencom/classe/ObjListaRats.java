/*
 * Carries one entry of a RAT listing: identifiers, two address groups (plain and
 * Cliente-suffixed), contact and phone values, maintenance flags, finalization state, and start
 * and end dates and times. Its fields carry no @SerializedName, so nothing binds the names in
 * ObjListaRatss to them; code that builds an entry must read each named value and call the
 * matching setter, and Gson by default would use the Java field names instead. COLUNAS lists those
 * names in field order, and each getter and setter just reads or overwrites one field. No
 * serialVersionUID is declared, so changing the fields changes the derived one.
 */
package br.com.symetor.ratencom.classe;

import java.io.Serializable;
import java.util.Date;

/**
 * Uma linha da lista de RATs (SELECT com joins de RepositorioManuTag); não é tabela nem Json.
 */
public class ObjListaRats implements Serializable {

    /**
     * nome pairs with the column "NOME", all capitals, whereas most other columns here are mixed
     * case, such as "RatTablet".
     */
    private String nome;
    private String ratTablet;
    private String gmgs;
    private String endereco;
    private String bairro;
    private String estado;
    private String numero;
    private String nomeCidade;
    /**
     * The Cliente-suffixed group repeats endereco, bairro, estado, numero and nomeCidade under
     * separate column names, so filling one group never touches the other and either may be null
     * on its own.
     */
    private String enderecoCliente;
    private String bairroCliente;
    private String estadoCliente;
    private String numeroCliente;
    private String nomeCidadeCliente;
    /**
     * fone and telefone are separate fields named "Fone" and "Telefone"; setting one leaves the
     * other unchanged.
     */
    private String fone;
    private String telefone;
    private String codContrato;
    /**
     * contato pairs with the column "Contato_1", not "Contato", so code that derives a column name
     * from the field name would miss it.
     */
    private String contato;
    /**
     * site pairs with lower-case "site", whereas ManuTag uses "Site"; a case-sensitive lookup
     * using one text for both classes would find only one of them.
     */
    private String site;
    private String rat;
    private String dataContato;
    private String finalizadoTb;
    /**
     * statusFinalizacao is a primitive int and reads 0 until set, so an entry whose value was
     * never copied looks the same as one holding 0.
     */
    private int statusFinalizacao;
    /**
     * The three maintenance fields appear here as preventiva, corretiva, avulsa, while ManuTag
     * orders them preventiva, avulsa, corretiva, so copying values by position between the two
     * COLUNAS arrays would swap two of them.
     */
    private String manutPreventiva;
    private String manutCorretiva;
    private String manutAvulsa;
    /**
     * nOrdem has accessors getnOrdem and setnOrdem, with a lower-case n after get and set, and its
     * column is "NORDEM"; a search for getNOrdem finds nothing.
     */
    private String nOrdem;
    private String solucaoApresentada;
    private String possivelSolucao;
    private String descricaoPendencia;
    private String obsTecnicos;
    /**
     * The dates are Date while horaInicial and horaFinal are Strings, so an instant needs both
     * halves combined by the caller.
     */
    private Date dataInicial;
    private Date dataFinal;
    private String horaInicial;
    private String horaFinal;
    /**
     * codEquipamento is an int, as in ManuTag, and defaults to 0.
     */
    private int codEquipamento;
    /**
     * codRegistro, codEmpresa and codCliente use the same column texts and String type as
     * ManuTag's CODREGISTRO, CODEMPRESA and CODCLIENTE, so values read from an entry compare
     * directly with a ManuTag's getters.
     */
    private String codRegistro;
    private String codEmpresa;
    private String codCliente;
    private String proposta;
    private String laudo;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getRatTablet() {
        return ratTablet;
    }

    public void setRatTablet(String ratTablet) {
        this.ratTablet = ratTablet;
    }

    public String getGmgs() {
        return gmgs;
    }

    public void setGmgs(String gmgs) {
        this.gmgs = gmgs;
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

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getNomeCidade() {
        return nomeCidade;
    }

    public void setNomeCidade(String nomeCidade) {
        this.nomeCidade = nomeCidade;
    }

    public String getEnderecoCliente() {
        return enderecoCliente;
    }

    public void setEnderecoCliente(String enderecoCliente) {
        this.enderecoCliente = enderecoCliente;
    }

    public String getBairroCliente() {
        return bairroCliente;
    }

    public void setBairroCliente(String bairroCliente) {
        this.bairroCliente = bairroCliente;
    }

    public String getEstadoCliente() {
        return estadoCliente;
    }

    public void setEstadoCliente(String estadoCliente) {
        this.estadoCliente = estadoCliente;
    }

    public String getNumeroCliente() {
        return numeroCliente;
    }

    public void setNumeroCliente(String numeroCliente) {
        this.numeroCliente = numeroCliente;
    }

    public String getNomeCidadeCliente() {
        return nomeCidadeCliente;
    }

    public void setNomeCidadeCliente(String nomeCidadeCliente) {
        this.nomeCidadeCliente = nomeCidadeCliente;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getCodContrato() {
        return codContrato;
    }

    public void setCodContrato(String codContrato) {
        this.codContrato = codContrato;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getRat() {
        return rat;
    }

    public void setRat(String rat) {
        this.rat = rat;
    }

    public String getDataContato() {
        return dataContato;
    }

    public void setDataContato(String dataContato) {
        this.dataContato = dataContato;
    }

    public String getFinalizadoTb() {
        return finalizadoTb;
    }

    public void setFinalizadoTb(String finalizadoTb) {
        this.finalizadoTb = finalizadoTb;
    }

    public int getStatusFinalizacao() {
        return statusFinalizacao;
    }

    public void setStatusFinalizacao(int statusFinalizacao) {
        this.statusFinalizacao = statusFinalizacao;
    }

    public String getManutPreventiva() {
        return manutPreventiva;
    }

    public void setManutPreventiva(String manutPreventiva) {
        this.manutPreventiva = manutPreventiva;
    }

    public String getManutCorretiva() {
        return manutCorretiva;
    }

    public void setManutCorretiva(String manutCorretiva) {
        this.manutCorretiva = manutCorretiva;
    }

    public String getManutAvulsa() {
        return manutAvulsa;
    }

    public void setManutAvulsa(String manutAvulsa) {
        this.manutAvulsa = manutAvulsa;
    }

    public String getnOrdem() {
        return nOrdem;
    }

    public void setnOrdem(String nOrdem) {
        this.nOrdem = nOrdem;
    }

    public String getSolucaoApresentada() {
        return solucaoApresentada;
    }

    public void setSolucaoApresentada(String solucaoApresentada) {
        this.solucaoApresentada = solucaoApresentada;
    }

    public String getPossivelSolucao() {
        return possivelSolucao;
    }

    public void setPossivelSolucao(String possivelSolucao) {
        this.possivelSolucao = possivelSolucao;
    }

    public String getDescricaoPendencia() {
        return descricaoPendencia;
    }

    public void setDescricaoPendencia(String descricaoPendencia) {
        this.descricaoPendencia = descricaoPendencia;
    }

    public String getObsTecnicos() {
        return obsTecnicos;
    }

    public void setObsTecnicos(String obsTecnicos) {
        this.obsTecnicos = obsTecnicos;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    /**
     * Stores the caller's Date reference rather than a copy; the same holds for setDataFinal, and
     * both getters return those same objects.
     */
    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public String getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(String horaInicial) {
        this.horaInicial = horaInicial;
    }

    public String getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(String horaFinal) {
        this.horaFinal = horaFinal;
    }

    public int getCodEquipamento() {
        return codEquipamento;
    }

    public void setCodEquipamento(int codEquipamento) {
        this.codEquipamento = codEquipamento;
    }

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getProposta() {
        return proposta;
    }

    public void setProposta(String proposta) {
        this.proposta = proposta;
    }

    public String getLaudo() {
        return laudo;
    }

    public void setLaudo(String laudo) {
        this.laudo = laudo;
    }

    /**
     * ObjListaRatss only holds column-name strings; as compile-time constants they are inlined
     * into classes that use them, so a changed value takes effect there only after recompiling.
     */
    public static final class ObjListaRatss {

        public static final String NOME = "NOME";
        public static final String RATTABLET = "RatTablet";
        public static final String GMGS = "GMGS";
        public static final String ENDERECO = "Endereco";
        public static final String BAIRRO = "Bairro";
        public static final String ESTADO = "Estado";
        public static final String NUMERO = "Numero";
        public static final String NOMECIDADE = "NomeCidade";
        public static final String ENDERECOCLIENTE = "EnderecoCliente";
        public static final String BAIRROCLIENTE = "BairroCliente";
        public static final String ESTADOCLIENTE = "EstadoCliente";
        public static final String NUMEROCLIENTE = "NumeroCliente";
        public static final String NOMECIDADECLIENTE = "NomeCidadeCliente";
        public static final String FONE = "Fone";
        public static final String TELEFONE = "Telefone";
        public static final String CODCONTRATO = "CodContrato";
        public static final String CONTATO_1 = "Contato_1";
        /**
         * Lower-case "site", unlike the mixed-case names around it.
         */
        public static final String SITE = "site";
        public static final String RAT = "Rat";
        public static final String DATACONTATO = "DataContato";
        public static final String FINALIZADO_TB = "Finalizado_Tb";
        public static final String STATUS_FINALIZACAO = "status_finalizacao";
        public static final String MANUTPREVENTIVA = "ManutPreventiva";
        public static final String MANUTCORRETIVA = "ManutCorretiva";
        public static final String MANUTAVULSA = "ManutAvulsa";
        /**
         * NORDEM, like NOME, is all capitals; the text must match the source column name exactly.
         */
        public static final String NORDEM = "NORDEM";
        public static final String SOLUCAOAPRESENTADA = "SolucaoApresentada";
        public static final String POSSIVELSOLUCAO = "PossivelSolucao";
        public static final String DESCRICAOPENDENCIA = "DescricaoPendencia";
        public static final String OBSTECNICOS = "ObsTecnicos";
        public static final String DATAINICIAL = "DataInicial";
        public static final String DATAFINAL = "DataFinal";
        public static final String HORAINICIAL = "HoraInicial";
        public static final String HORAFINAL = "HoraFinal";
        public static final String CODEQUIPAMENTO = "CodEquipamento";
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String CODCLIENTE = "CodCliente";
        public static final String PROPOSTA = "Proposta";
        public static final String LAUDO = "Laudo";

        /**
         * COLUNAS keeps the field order, so index i names the i-th field: COLUNAS[16] is
         * "Contato_1", the column for contato, and COLUNAS[25] is "NORDEM" for nOrdem. Only the
         * array reference is final; its slots can still be reassigned.
         */
        public static final String[] COLUNAS = {
                NOME, RATTABLET, GMGS, ENDERECO, BAIRRO, ESTADO, NUMERO, NOMECIDADE,
                ENDERECOCLIENTE, BAIRROCLIENTE, ESTADOCLIENTE, NUMEROCLIENTE, NOMECIDADECLIENTE,
                FONE, TELEFONE, CODCONTRATO, CONTATO_1, SITE, RAT, DATACONTATO, FINALIZADO_TB,
                STATUS_FINALIZACAO, MANUTPREVENTIVA, MANUTCORRETIVA, MANUTAVULSA, NORDEM,
                SOLUCAOAPRESENTADA, POSSIVELSOLUCAO, DESCRICAOPENDENCIA, OBSTECNICOS, DATAINICIAL,
                DATAFINAL, HORAINICIAL, HORAFINAL, CODEQUIPAMENTO, CODREGISTRO, CODEMPRESA,
                CODCLIENTE, PROPOSTA, LAUDO};
    }
}
