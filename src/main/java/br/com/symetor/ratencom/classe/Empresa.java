/*
 * Holds one company record as a plain bean that Gson reads and writes through the @SerializedName
 * keys on its 113 fields, while the nested Empresas class keeps those key strings as constants and
 * the COLUNAS list. A JSON body is parsed into JsonEmpresa, and each element of its empresas array
 * becomes one Empresa; callers then read or change values through getter and setter pairs that
 * only return or store the field. Every key used in an annotation is also listed in COLUNAS, so
 * changing a constant's string changes the JSON key and the listed column together. No method
 * depends on another or on call order.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Classe responsável por mapear a entidade 'empresa'.
 * ComplemEnd e ultima_data_atualizacao ficam só em COLUNAS: o repositório grava e lê ComplemEnd
 * por getComplemento/setComplemento e não mapeia ultima_data_atualizacao.
 */
public class Empresa implements Serializable {

    /**
     * Gson matches each field by the exact, case-sensitive string in its annotation, not by the
     * Java field name, so this field is read from "CodRegistro" only. A key missing from the
     * payload leaves the field null. With Gson's default settings, a null field is left out when
     * the object is written back to JSON.
     */
    @SerializedName(Empresas.CODREGISTRO)
    private String codRegistro;
    @SerializedName(Empresas.CODEMPRESA)
    private String codEmpresa;
    @SerializedName(Empresas.NOME)
    private String nome;
    @SerializedName(Empresas.ENDERECO)
    private String endereco;
    @SerializedName(Empresas.BAIRRO)
    private String bairro;
    @SerializedName(Empresas.ESTADO)
    private String estado;
    @SerializedName(Empresas.CODCIDADE)
    private String codCidade;
    @SerializedName(Empresas.CEP)
    private String cep;
    @SerializedName(Empresas.FONE)
    private String fone;
    @SerializedName(Empresas.FAX)
    private String fax;
    @SerializedName(Empresas.HOMEPAGE)
    private String homePage;
    /**
     * cgc ("CGC") and cgcCod ("CgcCod") further down are separate fields with separate keys, and
     * nothing here derives one from the other.
     */
    @SerializedName(Empresas.CGC)
    private String cgc;
    @SerializedName(Empresas.IE)
    private String ie;
    @SerializedName(Empresas.RAMO)
    private String ramo;
    @SerializedName(Empresas.RESPONSAVEL)
    private String responsavel;
    @SerializedName(Empresas.EMPRESACABEC)
    private String empresaCabec;
    /**
     * empCod ("EmpCod"), codEmpresa ("CodEmpresa") and codEmpresaCont ("CODEMPRESACONT") are
     * unrelated slots, and no code in this class keeps them equal; setting one leaves the others
     * as they were.
     */
    @SerializedName(Empresas.EMPCOD)
    private String empCod;
    @SerializedName(Empresas.RAZAOSOCIAL)
    private String razaoSocial;
    @SerializedName(Empresas.RAZAOCOD)
    private String razaoCod;
    @SerializedName(Empresas.CGCCOD)
    private String cgcCod;
    @SerializedName(Empresas.INSCMUNICIPAL)
    private String inscMunicipal;
    /**
     * irrf is the first of ten Double fields (with baseIrrf, iss, inss, caixaPostal, creditoIcms,
     * valorCesta, encargoSocial, imptrib and impnTrib). Gson reads a JSON number into them, so
     * "IRRF": 1.5 gives 1.5, and a missing or null key gives null rather than 0. When writing
     * back, Gson prints the Double form, so a whole value read as 2 goes out as 2.0.
     */
    @SerializedName(Empresas.IRRF)
    private Double irrf;
    @SerializedName(Empresas.BASEIRRF)
    private Double baseIrrf;
    @SerializedName(Empresas.ISS)
    private Double iss;
    /**
     * Stays a String although it sits among Double fields. Gson's String reading also accepts a
     * bare JSON number and keeps its text, so "ACESSO": 3 becomes "3".
     */
    @SerializedName(Empresas.ACESSO)
    private String acesso;
    @SerializedName(Empresas.INSS)
    private Double inss;
    /**
     * numeroEnd ("NumeroEnd") and numero ("Numero") are independent fields under different keys;
     * setting one never updates the other.
     */
    @SerializedName(Empresas.NUMEROEND)
    private String numeroEnd;
    @SerializedName(Empresas.CP_CAIXAPOSTAL)
    private String cpCaixaPostal;
    /**
     * Unlike cpCaixaPostal just above, this is a Double, so the payload must carry "CaixaPostal"
     * as a number or a numeric string. A non-numeric value such as "ABC" makes the Gson parse
     * throw instead of leaving the field null, which aborts the whole JsonEmpresa read.
     */
    @SerializedName(Empresas.CAIXAPOSTAL)
    private Double caixaPostal;
    @SerializedName(Empresas.CODCONTADOR)
    private String codContador;
    @SerializedName(Empresas.CODTECNICO)
    private String codTecnico;
    @SerializedName(Empresas.CPFRESPEMPRESA)
    private String cpfRespEmpresa;
    @SerializedName(Empresas.ENDCOB)
    private String endCob;
    @SerializedName(Empresas.IDCLIENTE)
    private String idCliente;
    @SerializedName(Empresas.REGISTRO)
    private String registro;
    /**
     * Kept as raw text with no date parsing, so whatever format the payload carries is what
     * getDataValida returns, and an empty string stays empty rather than turning into null.
     */
    @SerializedName(Empresas.DATAVALIDA)
    private String dataValida;
    @SerializedName(Empresas.CODEMPRESACONT)
    private String codEmpresaCont;
    @SerializedName(Empresas.CONTAFORNEC)
    private String contaFornec;
    @SerializedName(Empresas.CONTACLIENTE)
    private String contaCliente;
    @SerializedName(Empresas.CONTACLIENTEPRAZO)
    private String contaClientePrazo;
    @SerializedName(Empresas.CODPIS)
    private String codPis;
    @SerializedName(Empresas.CODSUFRAMA)
    private String codSuframa;
    @SerializedName(Empresas.CO_BF_ICMS)
    private String coBfIcms;
    @SerializedName(Empresas.COD_BF_ISS)
    private String coBfIss;
    @SerializedName(Empresas.NOMECONT)
    private String nomeCont;
    @SerializedName(Empresas.CNPJ_CPF)
    private String cnpjCpf;
    @SerializedName(Empresas.CRC)
    private String crc;
    @SerializedName(Empresas.UF)
    private String uf;
    /**
     * ende ("Ende") and compl ("Compl") are distinct from endereco and complemento; each has its
     * own key and its own accessor pair, and filling one pair leaves the other null.
     */
    @SerializedName(Empresas.ENDE)
    private String ende;
    @SerializedName(Empresas.COMPL)
    private String compl;
    @SerializedName(Empresas.BAIRROCONT)
    private String bairroCont;
    @SerializedName(Empresas.FONECONT)
    private String foneCont;
    @SerializedName(Empresas.FAXCONT)
    private String faxCont;
    @SerializedName(Empresas.EMAIL)
    private String email;
    @SerializedName(Empresas.NOMETEC)
    private String nomeTec;
    @SerializedName(Empresas.CNPJEMPT)
    private String cnpjEmpt;
    /**
     * cpf, cpfCont and cpfRespEmpresa are three independent fields under "CPF", "CPFCONT" and
     * "CpfRespEmpresa"; none is copied from another.
     */
    @SerializedName(Empresas.CPF)
    private String cpf;
    @SerializedName(Empresas.FONEEMPTEC)
    private String foneEmpTec;
    @SerializedName(Empresas.FAXEMPTEC)
    private String faxEmpTec;
    @SerializedName(Empresas.EMAILEMPTEC)
    private String emailEmpTec;
    @SerializedName(Empresas.CEPCONT)
    private String cepCont;
    @SerializedName(Empresas.CODFORNECE)
    private String codFornece;
    /**
     * The three SMTP fields here and the NFe set further down (smtpNfe, usuarioSmtpNfe,
     * senhaSmtpNfe, emailNfe, portaSmtpNfe and the SSL and TSL values) are separate groups;
     * nothing in this class copies one group into the other.
     */
    @SerializedName(Empresas.SMTP)
    private String smtp;
    @SerializedName(Empresas.USUARIOSMTP)
    private String usuarioSmtp;
    @SerializedName(Empresas.SENHASMTP)
    private String senhaSmtp;
    @SerializedName(Empresas.TIPOEMPRESA)
    private String tipoEmpresa;
    @SerializedName(Empresas.CNAE)
    private String cnae;
    @SerializedName(Empresas.IEST)
    private String ieSt;
    @SerializedName(Empresas.NUMEROCONT)
    private String numeroCont;
    @SerializedName(Empresas.DADCOMPCONT)
    private String dadCompCont;
    @SerializedName(Empresas.NUMERO)
    private String numero;
    /**
     * Its JSON key is "Complemento", not "ComplemEnd". A payload that carries only "ComplemEnd"
     * leaves this field null, because no field is annotated with that key.
     */
    @SerializedName(Empresas.COMPLEMENTO)
    private String complemento;
    @SerializedName(Empresas.CODCIDCONTABIL)
    private String codCidContabil;
    @SerializedName(Empresas.CODCLASSEENERGIA)
    private String codClasseEnergia;
    @SerializedName(Empresas.CPFCONT)
    private String cpfCont;
    /**
     * indPerfil, indAtividade and superSimples are Strings. Gson's String reading turns a JSON
     * boolean into text, so a payload value of true lands here as "true", not as a Boolean.
     */
    @SerializedName(Empresas.INDPERFIL)
    private String indPerfil;
    @SerializedName(Empresas.INDATIVIDADE)
    private String indAtividade;
    @SerializedName(Empresas.SUPERSIMPLES)
    private String superSimples;
    @SerializedName(Empresas.CREDITOICMS)
    private Double creditoIcms;
    @SerializedName(Empresas.SMTPNFE)
    private String smtpNfe;
    @SerializedName(Empresas.USUARIOSMTPNFE)
    private String usuarioSmtpNfe;
    @SerializedName(Empresas.SENHASMTPNFE)
    private String senhaSmtpNfe;
    @SerializedName(Empresas.EMAILNFE)
    private String emailNfe;
    @SerializedName(Empresas.CODATIVIDADE)
    private String codAtividade;
    @SerializedName(Empresas.ENDCOLETA)
    private String endColeta;
    @SerializedName(Empresas.CNAEMUNICIPAL)
    private String cnaeMunicipal;
    @SerializedName(Empresas.CODSUBITEMSERVICO)
    private String codSubItemServico;
    @SerializedName(Empresas.REGIMEESPTRIBUTACAO)
    private String regimeEspTributacao;
    @SerializedName(Empresas.RODAPERLMOD4)
    private String rodapeRlMod4;
    @SerializedName(Empresas.CRT)
    private String crt;
    @SerializedName(Empresas.COMERCIO)
    private String comercio;
    @SerializedName(Empresas.EMAILCOMPRAS)
    private String emailCompras;
    @SerializedName(Empresas.INDNATPJ)
    private String indNatPj;
    /**
     * Held as plain text; nothing in this class computes the value or compares it with anything.
     */
    @SerializedName(Empresas.MD5LISTA)
    private String md5Lista;
    @SerializedName(Empresas.NFETPSERV)
    private String nfeTpServ;
    @SerializedName(Empresas.COD_INC_TRIB)
    private String codIncTrib;
    @SerializedName(Empresas.IND_APRO_CRED)
    private String indAproCred;
    @SerializedName(Empresas.COD_TIPO_CONT)
    private String codTipoCont;
    @SerializedName(Empresas.IND_REG_CUM)
    private String indRegCum;
    @SerializedName(Empresas.VALORCESTA)
    private Double valorCesta;
    @SerializedName(Empresas.ENCARGOSSOCIAL)
    private Double encargoSocial;
    /**
     * Sits between Double fields but is a String, so the JSON type expected changes from field to
     * field; check each field's declared type, not its neighbours, when building a payload.
     */
    @SerializedName(Empresas.IPINRECUPERAVEL)
    private String ipiNrecuperavel;
    @SerializedName(Empresas.IMPTRIB)
    private Double imptrib;
    @SerializedName(Empresas.IMPNTRIB)
    private Double impnTrib;
    @SerializedName(Empresas.EMAILSSLSMTPNFE)
    private String emailSslSmtpNfe;
    /**
     * Held as text, not a number. Code that needs an integer port must parse it, and
     * Integer.parseInt throws NumberFormatException on null or on non-digit text.
     */
    @SerializedName(Empresas.PORTASMTPNFE)
    private String portaSmtpNfe;
    @SerializedName(Empresas.EMAILTSLSMTPNFE)
    private String emailTslSmtpNfe;
    @SerializedName(Empresas.CEL_RESP)
    private String celResp;
    @SerializedName(Empresas.E_MAIL_CC_REC)
    private String emailCcRec;
    @SerializedName(Empresas.EMAILTESOURARIA)
    private String emailTesouraria;
    @SerializedName(Empresas.URLLJV)
    private String urlLjv;
    @SerializedName(Empresas.USERLJV)
    private String userLjv;
    @SerializedName(Empresas.SENHALJV)
    private String senhaLjv;

    /**
     * Classe para espelhar o objeto retornado do Json
     */
    public static class JsonEmpresa {
        /**
         * Gson fills this array from the top-level "empresas" key. A body like
         * {"empresas":[{"CodEmpresa":"1","IRRF":1.5}]} gives one Empresa with codEmpresa "1", irrf
         * 1.5 and every other field null. If the key is absent, the array stays null; an empty
         * JSON array gives a zero-length array.
         */
        @SerializedName("empresas")
        private Empresa[] empresas;

        /**
         * Returns the array object itself, so changes made to its elements are seen by anyone else
         * holding this JsonEmpresa. The result can be null when the payload had no "empresas" key,
         * so check before looping.
         */
        public Empresa[] getEmpresas() {
            return empresas;
        }
    }

    /**
     * Each getter in this class only returns its field, and each setter only assigns it, with no
     * copy, trim, null check or format check. A setter therefore takes null or an empty string as
     * given, and the matching getter later returns exactly that.
     */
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

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCodCidade() {
        return codCidade;
    }

    public void setCodCidade(String codCidade) {
        this.codCidade = codCidade;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String getCgc() {
        return cgc;
    }

    public void setCgc(String cgc) {
        this.cgc = cgc;
    }

    public String getIe() {
        return ie;
    }

    public void setIe(String ie) {
        this.ie = ie;
    }

    public String getRamo() {
        return ramo;
    }

    public void setRamo(String ramo) {
        this.ramo = ramo;
    }

    public String getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(String responsavel) {
        this.responsavel = responsavel;
    }

    public String getEmpresaCabec() {
        return empresaCabec;
    }

    public void setEmpresaCabec(String empresaCabec) {
        this.empresaCabec = empresaCabec;
    }

    public String getEmpCod() {
        return empCod;
    }

    public void setEmpCod(String empCod) {
        this.empCod = empCod;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getRazaoCod() {
        return razaoCod;
    }

    public void setRazaoCod(String razaoCod) {
        this.razaoCod = razaoCod;
    }

    public String getCgcCod() {
        return cgcCod;
    }

    public void setCgcCod(String cgcCod) {
        this.cgcCod = cgcCod;
    }

    public String getInscMunicipal() {
        return inscMunicipal;
    }

    public void setInscMunicipal(String inscMunicipal) {
        this.inscMunicipal = inscMunicipal;
    }

    /**
     * Returns the boxed value, which is null whenever the key was missing. Assigning it to a
     * primitive double unboxes it and throws NullPointerException in that case, so test for null
     * first; the same holds for every Double getter here.
     */
    public Double getIrrf() {
        return irrf;
    }

    /**
     * Accepts null, which clears the value; on later JSON output, Gson then leaves "IRRF" out
     * under its default settings.
     */
    public void setIrrf(Double irrf) {
        this.irrf = irrf;
    }

    public Double getBaseIrrf() {
        return baseIrrf;
    }

    public void setBaseIrrf(Double baseIrrf) {
        this.baseIrrf = baseIrrf;
    }

    public Double getIss() {
        return iss;
    }

    public void setIss(Double iss) {
        this.iss = iss;
    }

    public String getAcesso() {
        return acesso;
    }

    public void setAcesso(String acesso) {
        this.acesso = acesso;
    }

    public Double getInss() {
        return inss;
    }

    public void setInss(Double inss) {
        this.inss = inss;
    }

    public String getNumeroEnd() {
        return numeroEnd;
    }

    public void setNumeroEnd(String numeroEnd) {
        this.numeroEnd = numeroEnd;
    }

    public String getCpCaixaPostal() {
        return cpCaixaPostal;
    }

    public void setCpCaixaPostal(String cpCaixaPostal) {
        this.cpCaixaPostal = cpCaixaPostal;
    }

    /**
     * Returns a Double even though the neighbouring cpCaixaPostal is text, so a JSON value of 12
     * comes back as 12.0.
     */
    public Double getCaixaPostal() {
        return caixaPostal;
    }

    public void setCaixaPostal(Double caixaPostal) {
        this.caixaPostal = caixaPostal;
    }

    public String getCodContador() {
        return codContador;
    }

    public void setCodContador(String codContador) {
        this.codContador = codContador;
    }

    public String getCodTecnico() {
        return codTecnico;
    }

    public void setCodTecnico(String codTecnico) {
        this.codTecnico = codTecnico;
    }

    public String getCpfRespEmpresa() {
        return cpfRespEmpresa;
    }

    public void setCpfRespEmpresa(String cpfRespEmpresa) {
        this.cpfRespEmpresa = cpfRespEmpresa;
    }

    public String getEndCob() {
        return endCob;
    }

    public void setEndCob(String endCob) {
        this.endCob = endCob;
    }

    public String getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(String idCliente) {
        this.idCliente = idCliente;
    }

    public String getRegistro() {
        return registro;
    }

    public void setRegistro(String registro) {
        this.registro = registro;
    }

    public String getDataValida() {
        return dataValida;
    }

    public void setDataValida(String dataValida) {
        this.dataValida = dataValida;
    }

    public String getCodEmpresaCont() {
        return codEmpresaCont;
    }

    public void setCodEmpresaCont(String codEmpresaCont) {
        this.codEmpresaCont = codEmpresaCont;
    }

    public String getContaFornec() {
        return contaFornec;
    }

    public void setContaFornec(String contaFornec) {
        this.contaFornec = contaFornec;
    }

    public String getContaCliente() {
        return contaCliente;
    }

    public void setContaCliente(String contaCliente) {
        this.contaCliente = contaCliente;
    }

    public String getContaClientePrazo() {
        return contaClientePrazo;
    }

    public void setContaClientePrazo(String contaClientePrazo) {
        this.contaClientePrazo = contaClientePrazo;
    }

    public String getCodPis() {
        return codPis;
    }

    public void setCodPis(String codPis) {
        this.codPis = codPis;
    }

    public String getCodSuframa() {
        return codSuframa;
    }

    public void setCodSuframa(String codSuframa) {
        this.codSuframa = codSuframa;
    }

    public String getCoBfIcms() {
        return coBfIcms;
    }

    public void setCoBfIcms(String coBfIcms) {
        this.coBfIcms = coBfIcms;
    }

    public String getCoBfIss() {
        return coBfIss;
    }

    public void setCoBfIss(String coBfIss) {
        this.coBfIss = coBfIss;
    }

    public String getNomeCont() {
        return nomeCont;
    }

    public void setNomeCont(String nomeCont) {
        this.nomeCont = nomeCont;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getEnde() {
        return ende;
    }

    public void setEnde(String ende) {
        this.ende = ende;
    }

    public String getCompl() {
        return compl;
    }

    public void setCompl(String compl) {
        this.compl = compl;
    }

    public String getBairroCont() {
        return bairroCont;
    }

    public void setBairroCont(String bairroCont) {
        this.bairroCont = bairroCont;
    }

    public String getFoneCont() {
        return foneCont;
    }

    public void setFoneCont(String foneCont) {
        this.foneCont = foneCont;
    }

    public String getFaxCont() {
        return faxCont;
    }

    public void setFaxCont(String faxCont) {
        this.faxCont = faxCont;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNomeTec() {
        return nomeTec;
    }

    public void setNomeTec(String nomeTec) {
        this.nomeTec = nomeTec;
    }

    public String getCnpjEmpt() {
        return cnpjEmpt;
    }

    public void setCnpjEmpt(String cnpjEmpt) {
        this.cnpjEmpt = cnpjEmpt;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getFoneEmpTec() {
        return foneEmpTec;
    }

    public void setFoneEmpTec(String foneEmpTec) {
        this.foneEmpTec = foneEmpTec;
    }

    public String getFaxEmpTec() {
        return faxEmpTec;
    }

    public void setFaxEmpTec(String faxEmpTec) {
        this.faxEmpTec = faxEmpTec;
    }

    public String getEmailEmpTec() {
        return emailEmpTec;
    }

    public void setEmailEmpTec(String emailEmpTec) {
        this.emailEmpTec = emailEmpTec;
    }

    public String getCepCont() {
        return cepCont;
    }

    public void setCepCont(String cepCont) {
        this.cepCont = cepCont;
    }

    public String getCodFornece() {
        return codFornece;
    }

    public void setCodFornece(String codFornece) {
        this.codFornece = codFornece;
    }

    public String getSmtp() {
        return smtp;
    }

    public void setSmtp(String smtp) {
        this.smtp = smtp;
    }

    public String getUsuarioSmtp() {
        return usuarioSmtp;
    }

    public void setUsuarioSmtp(String usuarioSmtp) {
        this.usuarioSmtp = usuarioSmtp;
    }

    public String getSenhaSmtp() {
        return senhaSmtp;
    }

    public void setSenhaSmtp(String senhaSmtp) {
        this.senhaSmtp = senhaSmtp;
    }

    public String getTipoEmpresa() {
        return tipoEmpresa;
    }

    public void setTipoEmpresa(String tipoEmpresa) {
        this.tipoEmpresa = tipoEmpresa;
    }

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    public String getIeSt() {
        return ieSt;
    }

    public void setIeSt(String ieSt) {
        this.ieSt = ieSt;
    }

    public String getNumeroCont() {
        return numeroCont;
    }

    public void setNumeroCont(String numeroCont) {
        this.numeroCont = numeroCont;
    }

    public String getDadCompCont() {
        return dadCompCont;
    }

    public void setDadCompCont(String dadCompCont) {
        this.dadCompCont = dadCompCont;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getCodCidContabil() {
        return codCidContabil;
    }

    public void setCodCidContabil(String codCidContabil) {
        this.codCidContabil = codCidContabil;
    }

    public String getCodClasseEnergia() {
        return codClasseEnergia;
    }

    public void setCodClasseEnergia(String codClasseEnergia) {
        this.codClasseEnergia = codClasseEnergia;
    }

    public String getCpfCont() {
        return cpfCont;
    }

    public void setCpfCont(String cpfCont) {
        this.cpfCont = cpfCont;
    }

    public String getIndPerfil() {
        return indPerfil;
    }

    public void setIndPerfil(String indPerfil) {
        this.indPerfil = indPerfil;
    }

    public String getIndAtividade() {
        return indAtividade;
    }

    public void setIndAtividade(String indAtividade) {
        this.indAtividade = indAtividade;
    }

    public String getSuperSimples() {
        return superSimples;
    }

    public void setSuperSimples(String superSimples) {
        this.superSimples = superSimples;
    }

    public Double getCreditoIcms() {
        return creditoIcms;
    }

    public void setCreditoIcms(Double creditoIcms) {
        this.creditoIcms = creditoIcms;
    }

    public String getSmtpNfe() {
        return smtpNfe;
    }

    public void setSmtpNfe(String smtpNfe) {
        this.smtpNfe = smtpNfe;
    }

    public String getUsuarioSmtpNfe() {
        return usuarioSmtpNfe;
    }

    public void setUsuarioSmtpNfe(String usuarioSmtpNfe) {
        this.usuarioSmtpNfe = usuarioSmtpNfe;
    }

    public String getSenhaSmtpNfe() {
        return senhaSmtpNfe;
    }

    public void setSenhaSmtpNfe(String senhaSmtpNfe) {
        this.senhaSmtpNfe = senhaSmtpNfe;
    }

    public String getEmailNfe() {
        return emailNfe;
    }

    public void setEmailNfe(String emailNfe) {
        this.emailNfe = emailNfe;
    }

    public String getCodAtividade() {
        return codAtividade;
    }

    public void setCodAtividade(String codAtividade) {
        this.codAtividade = codAtividade;
    }

    public String getEndColeta() {
        return endColeta;
    }

    public void setEndColeta(String endColeta) {
        this.endColeta = endColeta;
    }

    public String getCnaeMunicipal() {
        return cnaeMunicipal;
    }

    public void setCnaeMunicipal(String cnaeMunicipal) {
        this.cnaeMunicipal = cnaeMunicipal;
    }

    public String getCodSubItemServico() {
        return codSubItemServico;
    }

    public void setCodSubItemServico(String codSubItemServico) {
        this.codSubItemServico = codSubItemServico;
    }

    public String getRegimeEspTributacao() {
        return regimeEspTributacao;
    }

    public void setRegimeEspTributacao(String regimeEspTributacao) {
        this.regimeEspTributacao = regimeEspTributacao;
    }

    public String getRodapeRlMod4() {
        return rodapeRlMod4;
    }

    public void setRodapeRlMod4(String rodapeRlMod4) {
        this.rodapeRlMod4 = rodapeRlMod4;
    }

    public String getCrt() {
        return crt;
    }

    public void setCrt(String crt) {
        this.crt = crt;
    }

    public String getComercio() {
        return comercio;
    }

    public void setComercio(String comercio) {
        this.comercio = comercio;
    }

    public String getEmailCompras() {
        return emailCompras;
    }

    public void setEmailCompras(String emailCompras) {
        this.emailCompras = emailCompras;
    }

    public String getIndNatPj() {
        return indNatPj;
    }

    public void setIndNatPj(String indNatPj) {
        this.indNatPj = indNatPj;
    }

    public String getMd5Lista() {
        return md5Lista;
    }

    public void setMd5Lista(String md5Lista) {
        this.md5Lista = md5Lista;
    }

    public String getNfeTpServ() {
        return nfeTpServ;
    }

    public void setNfeTpServ(String nfeTpServ) {
        this.nfeTpServ = nfeTpServ;
    }

    public String getCodIncTrib() {
        return codIncTrib;
    }

    public void setCodIncTrib(String codIncTrib) {
        this.codIncTrib = codIncTrib;
    }

    public String getIndAproCred() {
        return indAproCred;
    }

    public void setIndAproCred(String indAproCred) {
        this.indAproCred = indAproCred;
    }

    public String getCodTipoCont() {
        return codTipoCont;
    }

    public void setCodTipoCont(String codTipoCont) {
        this.codTipoCont = codTipoCont;
    }

    public String getIndRegCum() {
        return indRegCum;
    }

    public void setIndRegCum(String indRegCum) {
        this.indRegCum = indRegCum;
    }

    public Double getValorCesta() {
        return valorCesta;
    }

    /**
     * Takes a boxed Double, so a primitive such as 10.5 is autoboxed on the call. Passing null
     * clears the value, and getValorCesta then returns null.
     */
    public void setValorCesta(Double valorCesta) {
        this.valorCesta = valorCesta;
    }

    public Double getEncargoSocial() {
        return encargoSocial;
    }

    public void setEncargoSocial(Double encargoSocial) {
        this.encargoSocial = encargoSocial;
    }

    public String getIpiNrecuperavel() {
        return ipiNrecuperavel;
    }

    public void setIpiNrecuperavel(String ipiNrecuperavel) {
        this.ipiNrecuperavel = ipiNrecuperavel;
    }

    public Double getImptrib() {
        return imptrib;
    }

    public void setImptrib(Double imptrib) {
        this.imptrib = imptrib;
    }

    public Double getImpnTrib() {
        return impnTrib;
    }

    public void setImpnTrib(Double impnTrib) {
        this.impnTrib = impnTrib;
    }

    public String getEmailSslSmtpNfe() {
        return emailSslSmtpNfe;
    }

    public void setEmailSslSmtpNfe(String emailSslSmtpNfe) {
        this.emailSslSmtpNfe = emailSslSmtpNfe;
    }

    public String getPortaSmtpNfe() {
        return portaSmtpNfe;
    }

    public void setPortaSmtpNfe(String portaSmtpNfe) {
        this.portaSmtpNfe = portaSmtpNfe;
    }

    public String getEmailTslSmtpNfe() {
        return emailTslSmtpNfe;
    }

    public void setEmailTslSmtpNfe(String emailTslSmtpNfe) {
        this.emailTslSmtpNfe = emailTslSmtpNfe;
    }

    public String getCelResp() {
        return celResp;
    }

    public void setCelResp(String celResp) {
        this.celResp = celResp;
    }

    public String getEmailCcRec() {
        return emailCcRec;
    }

    public void setEmailCcRec(String emailCcRec) {
        this.emailCcRec = emailCcRec;
    }

    public String getEmailTesouraria() {
        return emailTesouraria;
    }

    public void setEmailTesouraria(String emailTesouraria) {
        this.emailTesouraria = emailTesouraria;
    }

    public String getUrlLjv() {
        return urlLjv;
    }

    public void setUrlLjv(String urlLjv) {
        this.urlLjv = urlLjv;
    }

    public String getUserLjv() {
        return userLjv;
    }

    public void setUserLjv(String userLjv) {
        this.userLjv = userLjv;
    }

    public String getSenhaLjv() {
        return senhaLjv;
    }

    public void setSenhaLjv(String senhaLjv) {
        this.senhaLjv = senhaLjv;
    }

    public static final class Empresas {

        /**
         * Only the string value matters at runtime. The constant's name is just the Java handle,
         * so CODREGISTRO could be renamed freely, while changing "CodRegistro" changes what Gson
         * reads and writes and what COLUNAS lists.
         */
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String NOME = "Nome";
        public static final String ENDERECO = "Endereco";
        public static final String BAIRRO = "Bairro";
        public static final String ESTADO = "Estado";
        public static final String CODCIDADE = "CodCidade";
        public static final String CEP = "Cep";
        public static final String FONE = "Fone";
        public static final String FAX = "Fax";
        public static final String HOMEPAGE = "HomePage";
        public static final String CGC = "CGC";
        public static final String IE = "IE";
        public static final String RAMO = "Ramo";
        public static final String RESPONSAVEL = "Responsavel";
        public static final String EMPRESACABEC = "EmpresaCabec";
        public static final String EMPCOD = "EmpCod";
        public static final String RAZAOSOCIAL = "RazaoSocial";
        public static final String RAZAOCOD = "RazaoCod";
        public static final String CGCCOD = "CgcCod";
        public static final String INSCMUNICIPAL = "InscMunicipal";
        public static final String IRRF = "IRRF";
        public static final String BASEIRRF = "BASEIRRF";
        public static final String ISS = "ISS";
        public static final String ACESSO = "ACESSO";
        public static final String INSS = "INSS";
        public static final String NUMEROEND = "NumeroEnd";
        public static final String COMPLEMEND = "ComplemEnd";
        public static final String CP_CAIXAPOSTAL = "CP_CaixaPostal";
        public static final String CAIXAPOSTAL = "CaixaPostal";
        public static final String CODCONTADOR = "CodContador";
        public static final String CODTECNICO = "CodTecnico";
        public static final String CPFRESPEMPRESA = "CpfRespEmpresa";
        public static final String ENDCOB = "ENDCOB";
        public static final String IDCLIENTE = "IDCLIENTE";
        public static final String REGISTRO = "REGISTRO";
        public static final String DATAVALIDA = "DATAVALIDA";
        public static final String CODEMPRESACONT = "CODEMPRESACONT";
        public static final String CONTAFORNEC = "CONTAFORNEC";
        public static final String CONTACLIENTE = "CONTACLIENTE";
        public static final String CONTACLIENTEPRAZO = "CONTACLIENTEPRAZO";
        public static final String CODPIS = "CodPis";
        public static final String CODSUFRAMA = "CodSuframa";
        public static final String CO_BF_ICMS = "Co_Bf_ICMS";
        public static final String COD_BF_ISS = "Cod_Bf_ISS";
        public static final String NOMECONT = "NomeCont";
        public static final String CNPJ_CPF = "CNPJ_CPF";
        public static final String CRC = "CRC";
        public static final String UF = "UF";
        public static final String ENDE = "Ende";
        public static final String COMPL = "Compl";
        public static final String BAIRROCONT = "BairroCont";
        /**
         * The key is "FOneCont" with an upper-case O, and Gson compares keys letter for letter. A
         * payload sending "FoneCont" therefore leaves foneCont null, and output always uses
         * "FOneCont".
         */
        public static final String FONECONT = "FOneCont";
        public static final String FAXCONT = "FaxCont";
        public static final String EMAIL = "Email";
        public static final String NOMETEC = "NomeTec";
        public static final String CNPJEMPT = "CNPJEMPT";
        public static final String CPF = "CPF";
        public static final String FONEEMPTEC = "FoneEmpTec";
        public static final String FAXEMPTEC = "FaxEmpTec";
        public static final String EMAILEMPTEC = "EmailEmpTec";
        public static final String CEPCONT = "CepCont";
        public static final String CODFORNECE = "CodFornece";
        public static final String SMTP = "SMTP";
        /**
         * Key casing varies from constant to constant: "usuarioSMTP" starts in lower case and
         * "SenhaSMTp" ends with a lower-case p, and the NFe variants below follow the same
         * spellings. Any producer or consumer of the JSON must match them exactly.
         */
        public static final String USUARIOSMTP = "usuarioSMTP";
        public static final String SENHASMTP = "SenhaSMTp";
        public static final String TIPOEMPRESA = "TipoEmpresa";
        public static final String CNAE = "CNAE";
        public static final String IEST = "IeST";
        public static final String NUMEROCONT = "NumeroCont";
        public static final String DADCOMPCONT = "DadCompCont";
        public static final String NUMERO = "Numero";
        public static final String COMPLEMENTO = "Complemento";
        public static final String CODCIDCONTABIL = "CodCidContabil";
        public static final String CODCLASSEENERGIA = "CodClasseEnergia";
        public static final String CPFCONT = "CPFCONT";
        public static final String INDPERFIL = "IndPerfil";
        public static final String INDATIVIDADE = "IndAtividade";
        public static final String SUPERSIMPLES = "SuperSimples";
        public static final String CREDITOICMS = "CREDITOICMS";
        public static final String SMTPNFE = "SMTPNFe";
        public static final String USUARIOSMTPNFE = "usuarioSMTPNFe";
        public static final String SENHASMTPNFE = "SenhaSMTpNFe";
        public static final String EMAILNFE = "EmailNFe";
        public static final String CODATIVIDADE = "CodAtividade";
        public static final String ENDCOLETA = "EndColeta";
        public static final String CNAEMUNICIPAL = "CNAEMunicipal";
        public static final String CODSUBITEMSERVICO = "CodSubItemServico";
        public static final String REGIMEESPTRIBUTACAO = "RegimeEspTributacao";
        public static final String RODAPERLMOD4 = "RodapeRlMod4";
        public static final String CRT = "CRT";
        public static final String COMERCIO = "Comercio";
        public static final String EMAILCOMPRAS = "EMAILCOMPRAS";
        public static final String INDNATPJ = "INDNATPJ";
        public static final String MD5LISTA = "MD5LISTA";
        public static final String NFETPSERV = "NfeTpServ";
        public static final String COD_INC_TRIB = "Cod_Inc_Trib";
        public static final String IND_APRO_CRED = "Ind_Apro_Cred";
        public static final String COD_TIPO_CONT = "Cod_Tipo_Cont";
        public static final String IND_REG_CUM = "Ind_Reg_Cum";
        public static final String VALORCESTA = "VALORCESTA";
        public static final String ENCARGOSSOCIAL = "ENCARGOSSOCIAL";
        public static final String IPINRECUPERAVEL = "IPINRECUPERAVEL";
        public static final String IMPTRIB = "IMPTRIB";
        public static final String IMPNTRIB = "IMPNTRIB";
        public static final String EMAILSSLSMTPNFE = "EmailSSLSMTPNFe";
        public static final String PORTASMTPNFE = "PortaSMTPNFe";
        public static final String EMAILTSLSMTPNFE = "EmailTSLSMTPNFe";
        public static final String CEL_RESP = "Cel_resp";
        public static final String E_MAIL_CC_REC = "E_Mail_CC_REC";
        public static final String EMAILTESOURARIA = "EmailTesouraria";
        /**
         * These three keys end in "LjV" with a capital V; a payload using any other casing leaves
         * urlLjv, userLjv and senhaLjv null.
         */
        public static final String URLLJV = "URLLjV";
        public static final String USERLJV = "UserLjV";
        public static final String SENHALJV = "SenhaLjV";
        /**
         * No field carries this key. When a payload includes "ultima_data_atualizacao", Gson skips
         * it as an unknown property rather than failing.
         */
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * Lists all 115 constants in declaration order: the 113 field keys plus ComplemEnd and
         * ultima_data_atualizacao. COLUNAS.length is therefore two more than the number of
         * annotated fields. Any code that relies on positions in this array depends on that order,
         * and every annotated key is present here, so a new field's constant belongs in this list
         * too to keep that true.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, CODEMPRESA, NOME, ENDERECO, BAIRRO, ESTADO, CODCIDADE, CEP, FONE, FAX,
                HOMEPAGE, CGC, IE, RAMO, RESPONSAVEL, EMPRESACABEC, EMPCOD, RAZAOSOCIAL, RAZAOCOD,
                CGCCOD, INSCMUNICIPAL, IRRF, BASEIRRF, ISS, ACESSO, INSS, NUMEROEND, COMPLEMEND,
                CP_CAIXAPOSTAL, CAIXAPOSTAL, CODCONTADOR, CODTECNICO, CPFRESPEMPRESA, ENDCOB,
                IDCLIENTE, REGISTRO, DATAVALIDA, CODEMPRESACONT, CONTAFORNEC, CONTACLIENTE,
                CONTACLIENTEPRAZO, CODPIS, CODSUFRAMA, CO_BF_ICMS, COD_BF_ISS, NOMECONT, CNPJ_CPF,
                CRC, UF, ENDE, COMPL, BAIRROCONT, FONECONT, FAXCONT, EMAIL, NOMETEC, CNPJEMPT, CPF,
                FONEEMPTEC, FAXEMPTEC, EMAILEMPTEC, CEPCONT, CODFORNECE, SMTP, USUARIOSMTP,
                SENHASMTP, TIPOEMPRESA, CNAE, IEST, NUMEROCONT, DADCOMPCONT, NUMERO, COMPLEMENTO,
                CODCIDCONTABIL, CODCLASSEENERGIA, CPFCONT, INDPERFIL, INDATIVIDADE, SUPERSIMPLES,
                CREDITOICMS, SMTPNFE, USUARIOSMTPNFE, SENHASMTPNFE, EMAILNFE, CODATIVIDADE,
                ENDCOLETA, CNAEMUNICIPAL, CODSUBITEMSERVICO, REGIMEESPTRIBUTACAO, RODAPERLMOD4, CRT,
                COMERCIO, EMAILCOMPRAS, INDNATPJ, MD5LISTA, NFETPSERV, COD_INC_TRIB, IND_APRO_CRED,
                COD_TIPO_CONT, IND_REG_CUM, VALORCESTA, ENCARGOSSOCIAL, IPINRECUPERAVEL, IMPTRIB,
                IMPNTRIB, EMAILSSLSMTPNFE, PORTASMTPNFE, EMAILTSLSMTPNFE, CEL_RESP, E_MAIL_CC_REC,
                EMAILTESOURARIA, URLLJV, USERLJV, SENHALJV, ULTIMA_DATA_ATUALIZACAO};
    }
}
