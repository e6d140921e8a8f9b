/*
 * Holds one cliente record as Gson reads it from JSON. Every field's @SerializedName takes its key
 * from the nested Clientes class, and Gson fills the fields by reflection, so the getters and
 * setters play no part in parsing and their names never affect the JSON. A response is read
 * through the nested JsonCliente wrapper, whose "clientes" array becomes Cliente objects one by
 * one. Clientes.COLUNAS repeats every key string in field order. No equals or hashCode is
 * declared, so instances compare by identity.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe responsável por mapear a entidade 'cliente'.
 */
public class Cliente implements Serializable {

    /**
     * Gson matches each key exactly, with case; an absent key or a JSON null leaves a reference
     * field such as this one null. Cliente is Serializable without a declared serialVersionUID, so
     * the JVM derives that id from the class shape, and adding or removing a field changes it for
     * Java serialization.
     */
    @SerializedName(Clientes.CODREGISTRO)
    private String codRegistro;
    @SerializedName(Clientes.CODCLIENTE)
    private String codCliente;
    /**
     * The key is "NOME" in capitals, unlike "Nome" in the cadfunc and cadobcl mappings; a cliente
     * payload that sends "Nome" leaves this field null.
     */
    @SerializedName(Clientes.NOME)
    private String nome;
    @SerializedName(Clientes.NOMEFANTASIA)
    private String nomeFantasia;
    /**
     * "E_mail" has a lower-case m while email2 below reads "E_Mail2"; each must match the payload
     * exactly, so a member named "E_Mail" fills neither field.
     */
    @SerializedName(Clientes.E_MAIL)
    private String email;
    @SerializedName(Clientes.HOMEPAGE)
    private String homePage;
    @SerializedName(Clientes.FAX)
    private String fax;
    @SerializedName(Clientes.CELULAR)
    private String celular;
    @SerializedName(Clientes.CLASSIFICACAO)
    private String classificacao;
    /**
     * Primitive int: an absent key or a JSON null leaves 0, so 0 cannot be told apart from no
     * value. A fraction such as 1.5 or non-numeric text makes Gson throw JsonSyntaxException,
     * which aborts the whole clientes array.
     */
    @SerializedName(Clientes.CODCONTATO)
    private int codContato;
    @SerializedName(Clientes.CGC_CPF)
    private String cgcCpf;
    @SerializedName(Clientes.INSC_EST)
    private String inscEst;
    @SerializedName(Clientes.IDENTIDADE)
    private String identidade;
    @SerializedName(Clientes.ESTADOCIVIL)
    private String estadoCivil;
    @SerializedName(Clientes.PAI)
    private String pai;
    @SerializedName(Clientes.MAE)
    private String mae;
    /**
     * First of many boxed Double fields: absent or null gives null, not 0.0, so an expression such
     * as getLimiteCredito() > 0 throws NullPointerException on auto-unboxing for that record.
     */
    @SerializedName(Clientes.LIMITE_CREDITO)
    private Double limiteCredito;
    @SerializedName(Clientes.SPC)
    private String spc;
    @SerializedName(Clientes.SEXO)
    private String sexo;
    /**
     * Held as a String, so whatever text the payload sends is kept unchanged; nothing in this
     * class converts it to a boolean or checks its value.
     */
    @SerializedName(Clientes.ATIVO)
    private String ativo;
    @SerializedName(Clientes.OBSERVACAO)
    private String observacao;
    @SerializedName(Clientes.RAMOATIVIDADE)
    private String ramoAtividade;
    @SerializedName(Clientes.STATUS)
    private String status;
    @SerializedName(Clientes.CONSUMIDORFINAL)
    private String consumidorFinal;
    /**
     * Date fields go through the Date adapter of the Gson instance that parses the wrapper; text
     * it cannot parse throws JsonSyntaxException, and no Cliente from that response is returned.
     * The same rule applies to every Date field below.
     */
    @SerializedName(Clientes.DT_VALIDADE)
    private Date dtValidade;
    @SerializedName(Clientes.DT_NASCIMENTO)
    private Date dtNascimento;
    @SerializedName(Clientes.OBSSOCIO)
    private String obsSocio;
    /**
     * The keys "DataUltComp" and "DataPriComp" start with Data instead of the Dt_ prefix of the
     * other date keys; they still go through the Date adapter because the field type is Date, not
     * because of the key.
     */
    @SerializedName(Clientes.DATAULTCOMP)
    private Date dataUltComp;
    @SerializedName(Clientes.DATAPRICOMP)
    private Date dataPriComp;
    @SerializedName(Clientes.DT_CADASTRO)
    private Date dtCadastro;
    @SerializedName(Clientes.COB_CONTATO)
    private String cobContato;
    @SerializedName(Clientes.BANCO)
    private String banco;
    /**
     * Text fields keep leading zeros, e.g. "0012" stays "0012"; if the payload sends an unquoted
     * number such as 12, Gson's String adapter still accepts it and stores "12".
     */
    @SerializedName(Clientes.AGENCIA)
    private String agencia;
    @SerializedName(Clientes.CONTA)
    private String conta;
    /**
     * Typed as Date like dtValidade, so it uses the same adapter and fails the same way on text
     * that adapter cannot parse.
     */
    @SerializedName(Clientes.DIAPAGAMENTO)
    private Date diaPagamento;
    @SerializedName(Clientes.FAVORECIDO)
    private String favorecido;
    /**
     * Sums built from these Double fields carry binary rounding, e.g. 0.1 + 0.2 yields
     * 0.30000000000000004, so comparing such results with == can fail.
     */
    @SerializedName(Clientes.TAXAADM)
    private Double taxaAdm;
    @SerializedName(Clientes.CODPAG)
    private String codPag;
    /**
     * CodVendedor, CodVendedor1 and CodVendedor2 are three separate keys filling three separate
     * fields; none falls back to another when absent.
     */
    @SerializedName(Clientes.CODVENDEDOR)
    private String codVendedor;
    @SerializedName(Clientes.CODTPCL)
    private String codTpCl;
    @SerializedName(Clientes.DT_ULT_CONTATO)
    private Date dtUltContato;
    @SerializedName(Clientes.ULTIMOCONTATO)
    private String ultimoContato;
    @SerializedName(Clientes.CODPROJETO)
    private String codProjeto;
    @SerializedName(Clientes.CODCONTA)
    private String codConta;
    @SerializedName(Clientes.CODINTERNO)
    private String codInterno;
    @SerializedName(Clientes.ETIQ)
    private String etiq;
    @SerializedName(Clientes.ENVIARPDV)
    private String enviarPdv;
    @SerializedName(Clientes.COMISSAO)
    private Double comissao;
    @SerializedName(Clientes.PAIS)
    private String pais;
    @SerializedName(Clientes.E_MAIL2)
    private String email2;
    @SerializedName(Clientes.PROFISSAO)
    private String profissao;
    @SerializedName(Clientes.CODPROFISSAO)
    private String codProfissao;
    @SerializedName(Clientes.CODINSTITUICAO)
    private String codInstituicao;
    @SerializedName(Clientes.CODCURSO)
    private String codCurso;
    @SerializedName(Clientes.DT_INC_ALT)
    private Date dtIncAlt;
    @SerializedName(Clientes.CODROTA)
    private String codRota;
    @SerializedName(Clientes.DT_EXPORTA)
    private Date dtExporta;
    @SerializedName(Clientes.EXPORTADO)
    private String exportado;
    @SerializedName(Clientes.FRETECLI)
    private Double freteCli;
    @SerializedName(Clientes.ATENDIMENTO)
    private String atendimento;
    /**
     * Key "Fone_2" has an underscore that the Java name fone2 lacks; fone3 reads "Fone_3" the same
     * way.
     */
    @SerializedName(Clientes.FONE_2)
    private String fone2;
    @SerializedName(Clientes.FONE_3)
    private String fone3;
    @SerializedName(Clientes.BLOQFINANCEIRO)
    private String bloqFinanceiro;
    @SerializedName(Clientes.SENHASUPORTE)
    private String senhaSuporte;
    @SerializedName(Clientes.DIRBACKUP)
    private String dirBackup;
    @SerializedName(Clientes.GRUPOCLIENTE)
    private String grupoCliente;
    @SerializedName(Clientes.PARTICULARIDADES)
    private String particularidades;
    @SerializedName(Clientes.CODATENDENTE)
    private String codAtendente;
    @SerializedName(Clientes.LINHASTEL)
    private String linhasTel;
    /**
     * "CodBanco" is a separate key from "Banco" above; both are kept as sent and neither is
     * derived from the other here.
     */
    @SerializedName(Clientes.CODBANCO)
    private String codBanco;
    @SerializedName(Clientes.CODVENDEDOR1)
    private String codVendedor1;
    @SerializedName(Clientes.CODFORNECE)
    private String codFornece;
    @SerializedName(Clientes.CODCARTEIRA)
    private String codCarteira;
    /**
     * Second primitive int: a missing key means 0, as with codContato, and since an int cannot
     * hold null, setCodConjugue cannot clear it.
     */
    @SerializedName(Clientes.CODCONJUGUE)
    private int codConjugue;
    /**
     * "CODTRANSP" is all capitals while nearby keys such as "CodCarteira" and "CamFigura" are
     * mixed case; the payload must use capitals for this field to fill.
     */
    @SerializedName(Clientes.CODTRANSP)
    private String codTransp;
    @SerializedName(Clientes.CAMFIGURA)
    private String camFigura;
    /**
     * JSON numbers land in these Double fields as doubles even when whole, so 150 in the payload
     * reads as 150.0.
     */
    @SerializedName(Clientes.PERCDESC)
    private Double percDesc;
    @SerializedName(Clientes.PONTOS)
    private Double pontos;
    @SerializedName(Clientes.LIMCREDCONSIG)
    private Double limCredConsig;
    @SerializedName(Clientes.CONSIGATUAL)
    private Double consigAtual;
    @SerializedName(Clientes.CODVENDEDOR2)
    private String codVendedor2;
    /**
     * The Java name erp is paired with the key "EPP" and the constant EPP; the payload and COLUNAS
     * carry the value under EPP, while code reads it through getErp.
     */
    @SerializedName(Clientes.EPP)
    private String erp;
    /**
     * The keys "COMVEND", "COMVEND1" and "COMVEND2" are all capitals while the Java names are
     * comVend, comVend1 and comVend2.
     */
    @SerializedName(Clientes.COMVEND)
    private Double comVend;
    @SerializedName(Clientes.COMVEND1)
    private Double comVend1;
    @SerializedName(Clientes.COMVEND2)
    private Double comVend2;
    /**
     * Key "Tcomp"; the accessors gettComp and settComp keep the field's lower-case t, and Gson
     * never calls them, so their names have no bearing on the key.
     */
    @SerializedName(Clientes.TCOMP)
    private String tComp;
    @SerializedName(Clientes.DESTPISCOF)
    private String destPisCof;
    @SerializedName(Clientes.CONDVEND)
    private String condVend;
    @SerializedName(Clientes.CODPRECO)
    private String codPreco;
    @SerializedName(Clientes.INSCMUNI)
    private String inscMuni;
    @SerializedName(Clientes.CODSUFRAMA)
    private String codSuFrama;
    @SerializedName(Clientes.CODINSS)
    private String codInss;
    @SerializedName(Clientes.NUMIDTRAB)
    private String numIdTrab;
    /**
     * The three SMTP keys differ in case, "SMTP", "usuarioSMTP" with a lower-case u, and
     * "SenhaSMTP", and each must be matched exactly.
     */
    @SerializedName(Clientes.SMTP)
    private String smtp;
    @SerializedName(Clientes.USUARIOSMTP)
    private String usuarioSmtp;
    @SerializedName(Clientes.SENHASMTP)
    private String senhaSmtp;
    /**
     * From "RETEMINSS" through "PERCDESCCONTRATO2" every key is in capitals except "Protestar", so
     * payload members for these fields must use the same case.
     */
    @SerializedName(Clientes.RETEMINSS)
    private String retemInss;
    @SerializedName(Clientes.RETEMISSQN)
    private String retemIssqn;
    @SerializedName(Clientes.CODTIPOPG)
    private String codTipoPg;
    @SerializedName(Clientes.PROTESTAR)
    private String protestar;
    @SerializedName(Clientes.TIPOVENCIMENTO)
    private String tipovencimento;
    /**
     * Double, so a payload value of 10 reads as 10.0 and an absent key gives null; diaVencimento2
     * and diaVencimento3 follow the same rule.
     */
    @SerializedName(Clientes.DIAVENCIMENTO)
    private Double diaVencimento;
    @SerializedName(Clientes.DIAVENCIMENTO2)
    private Double diaVencimento2;
    @SerializedName(Clientes.DIAVENCIMENTO3)
    private Double diaVencimento3;
    @SerializedName(Clientes.PRAZO)
    private String prazo;
    @SerializedName(Clientes.TIPOVENDACLIE)
    private String tipovendaClie;
    /**
     * The field name has no digit, but it reads key "PERCDESCCONTRATO1" through the constant
     * PERCDESCCONTRATO1, pairing with percDescContrato2 and "PERCDESCCONTRATO2".
     */
    @SerializedName(Clientes.PERCDESCCONTRATO1)
    private Double percDescContrato;
    @SerializedName(Clientes.PERCDESCCONTRATO2)
    private Double percDescContrato2;
    @SerializedName(Clientes.EMAILNFE)
    private String emailNfe;
    @SerializedName(Clientes.VLRMESCLI)
    private Double vlrMesCli;
    @SerializedName(Clientes.PROVCLIE)
    private String provClie;
    @SerializedName(Clientes.OBSINST)
    private String obsInst;
    @SerializedName(Clientes.PERCDESCONTOCOMISSAO)
    private Double percDescontoComissao;
    @SerializedName(Clientes.TIPOBAIRRO)
    private String tipoBairro;
    @SerializedName(Clientes.ESTATAL)
    private String estatal;
    @SerializedName(Clientes.DESCONTOCLIENTE)
    private Double descontoCliente;
    @SerializedName(Clientes.DIASTOLCLIENTE)
    private Double diasTolCliente;
    @SerializedName(Clientes.USUARIO)
    private String usuario;
    @SerializedName(Clientes.SENHA)
    private String senha;
    @SerializedName(Clientes.NFMENSAL)
    private String nfMensal;
    /**
     * "INSMUNIC" is a different key from "InscMuni", which fills inscMuni above; they feed
     * separate fields, and a payload carrying only one leaves the other null.
     */
    @SerializedName(Clientes.INSMUNIC)
    private String insMunic;
    /**
     * Ref1, TelRef1, GrauRef1 and EmpRef1, and the matching set ending in 2, are flat separate
     * fields; nothing ties them together beyond the digit in each name.
     */
    @SerializedName(Clientes.REF1)
    private String ref1;
    @SerializedName(Clientes.REF2)
    private String ref2;
    @SerializedName(Clientes.TELREF1)
    private String telRef1;
    @SerializedName(Clientes.TELREF2)
    private String telRef2;
    @SerializedName(Clientes.GRAUREF1)
    private String grauRef1;
    @SerializedName(Clientes.GRAUREF2)
    private String grauRef2;
    @SerializedName(Clientes.RENDAF)
    private Double rendaF;
    @SerializedName(Clientes.EMPREF1)
    private String empRef1;
    @SerializedName(Clientes.EMPREF2)
    private String empRef2;
    @SerializedName(Clientes.EMPTRAB)
    private String empTrab;
    @SerializedName(Clientes.TELTRAB)
    private String telTrab;
    @SerializedName(Clientes.PERCDESCLIQ)
    private Double percDescLiq;
    @SerializedName(Clientes.RENDAPROP)
    private Double rendaProp;
    @SerializedName(Clientes.OUTRENDA)
    private Double outRenda;
    @SerializedName(Clientes.SERASA)
    private String serasa;
    /**
     * Key "NRetemIRRF" with a capital N; the accessors getnRetemIrrf and setnRetemIrrf are not
     * used by Gson.
     */
    @SerializedName(Clientes.NRETEMIRRF)
    private String nRetemIrrf;
    @SerializedName(Clientes.IMOVEL)
    private String imovel;
    @SerializedName(Clientes.RESSARCIRICMS)
    private String ressarcirIcms;
    /**
     * "descontocondicionado" is entirely lower case, unlike its neighbours, so
     * "DescontoCondicionado" in a payload leaves this field null.
     */
    @SerializedName(Clientes.DESCONTOCONDICIONADO)
    private String descontoCondicionado;
    @SerializedName(Clientes.CODCLIIMP)
    private String codClimp;
    @SerializedName(Clientes.REFERENCIA)
    private String referencia;
    /**
     * "Ent_Cnpj" and "Ent_ie" differ in case after the underscore, and each is matched exactly.
     */
    @SerializedName(Clientes.ENT_CNPJ)
    private String entCnpj;
    @SerializedName(Clientes.ENT_IE)
    private String entIe;
    @SerializedName(Clientes.EMPFATURA)
    private String empFatura;
    @SerializedName(Clientes.DEBCRED)
    private String debCred;
    @SerializedName(Clientes.PASSAPORTE)
    private String passaporte;
    @SerializedName(Clientes.ALIQISSRET)
    private Double aliqIssRet;
    @SerializedName(Clientes.CONTRIBUINTEICMS)
    private String contribuinteIcms;
    @SerializedName(Clientes.CNAE)
    private String cnae;
    @SerializedName(Clientes.SIMPLES)
    private String simples;
    /**
     * Key "TaxadeBoleto" has a lower-case d in the middle.
     */
    @SerializedName(Clientes.TAXADEBOLETO)
    private String taxadeBoleto;
    @SerializedName(Clientes.ENVIADONUVEM)
    private String enviadoNuvem;
    /**
     * Primitive long under a snake_case key "cod_exportacao", like "hash_exportacao" below: an
     * absent key gives 0L, and a fraction or a number past the long range such as
     * 9223372036854775808 throws JsonSyntaxException.
     */
    @SerializedName(Clientes.COD_EXPORTACAO)
    private long codExportacao;
    @SerializedName(Clientes.HASH_EXPORTACAO)
    private String hashExportacao;
    @SerializedName(Clientes.RATTABLET)
    private String ratTablet;
    /**
     * Kept as a String, so the Date adapter is not applied and the text stays exactly as sent;
     * compareTo on two such values orders them character by character.
     */
    @SerializedName(Clientes.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

    /**
     * Classe para espelhar o objeto retornado do Json
     */
    public static class JsonCliente {
        /**
         * Expects a top-level object like {"clientes":[...]}; when the member is absent the array
         * stays null, an empty JSON array gives length 0, and each element becomes a new Cliente.
         */
        @SerializedName("clientes")
        private Cliente[] clientes;

        /**
         * Returns the wrapper's own array, so writes into it are seen through every reference to
         * the same wrapper.
         */
        public Cliente[] getClientes() {
            return clientes;
        }
    }

    /**
     * The accessors below do plain reads and writes with no checks or defaults; a null passed to a
     * setter is stored, and Gson's toJson leaves null fields out unless its instance was built
     * with serializeNulls.
     */
    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getClassificacao() {
        return classificacao;
    }

    public void setClassificacao(String classificacao) {
        this.classificacao = classificacao;
    }

    /**
     * Returns 0 both when the payload sent 0 and when it had no CodContato key.
     */
    public int getCodContato() {
        return codContato;
    }

    public void setCodContato(int codContato) {
        this.codContato = codContato;
    }

    public String getCgcCpf() {
        return cgcCpf;
    }

    public void setCgcCpf(String cgcCpf) {
        this.cgcCpf = cgcCpf;
    }

    public String getInscEst() {
        return inscEst;
    }

    public void setInscEst(String inscEst) {
        this.inscEst = inscEst;
    }

    public String getIdentidade() {
        return identidade;
    }

    public void setIdentidade(String identidade) {
        this.identidade = identidade;
    }

    public String getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(String estadoCivil) {
        this.estadoCivil = estadoCivil;
    }

    public String getPai() {
        return pai;
    }

    public void setPai(String pai) {
        this.pai = pai;
    }

    public String getMae() {
        return mae;
    }

    public void setMae(String mae) {
        this.mae = mae;
    }

    /**
     * May return null for records whose payload lacked Limite_Credito; check before unboxing.
     */
    public Double getLimiteCredito() {
        return limiteCredito;
    }

    public void setLimiteCredito(Double limiteCredito) {
        this.limiteCredito = limiteCredito;
    }

    public String getSpc() {
        return spc;
    }

    public void setSpc(String spc) {
        this.spc = spc;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getRamoAtividade() {
        return ramoAtividade;
    }

    public void setRamoAtividade(String ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConsumidorFinal() {
        return consumidorFinal;
    }

    public void setConsumidorFinal(String consumidorFinal) {
        this.consumidorFinal = consumidorFinal;
    }

    /**
     * Hands out the stored Date itself; Date is mutable, so calling setTime on the result changes
     * this record too.
     */
    public Date getDtValidade() {
        return dtValidade;
    }

    /**
     * Stores the caller's Date reference, so later setTime calls on that object show up here.
     */
    public void setDtValidade(Date dtValidade) {
        this.dtValidade = dtValidade;
    }

    public Date getDtNascimento() {
        return dtNascimento;
    }

    public void setDtNascimento(Date dtNascimento) {
        this.dtNascimento = dtNascimento;
    }

    public String getObsSocio() {
        return obsSocio;
    }

    public void setObsSocio(String obsSocio) {
        this.obsSocio = obsSocio;
    }

    public Date getDataUltComp() {
        return dataUltComp;
    }

    public void setDataUltComp(Date dataUltComp) {
        this.dataUltComp = dataUltComp;
    }

    public Date getDataPriComp() {
        return dataPriComp;
    }

    public void setDataPriComp(Date dataPriComp) {
        this.dataPriComp = dataPriComp;
    }

    public Date getDtCadastro() {
        return dtCadastro;
    }

    public void setDtCadastro(Date dtCadastro) {
        this.dtCadastro = dtCadastro;
    }

    public String getCobContato() {
        return cobContato;
    }

    public void setCobContato(String cobContato) {
        this.cobContato = cobContato;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getConta() {
        return conta;
    }

    public void setConta(String conta) {
        this.conta = conta;
    }

    public Date getDiaPagamento() {
        return diaPagamento;
    }

    public void setDiaPagamento(Date diaPagamento) {
        this.diaPagamento = diaPagamento;
    }

    public String getFavorecido() {
        return favorecido;
    }

    public void setFavorecido(String favorecido) {
        this.favorecido = favorecido;
    }

    public Double getTaxaAdm() {
        return taxaAdm;
    }

    public void setTaxaAdm(Double taxaAdm) {
        this.taxaAdm = taxaAdm;
    }

    public String getCodPag() {
        return codPag;
    }

    public void setCodPag(String codPag) {
        this.codPag = codPag;
    }

    public String getCodVendedor() {
        return codVendedor;
    }

    public void setCodVendedor(String codVendedor) {
        this.codVendedor = codVendedor;
    }

    public String getCodTpCl() {
        return codTpCl;
    }

    public void setCodTpCl(String codTpCl) {
        this.codTpCl = codTpCl;
    }

    public Date getDtUltContato() {
        return dtUltContato;
    }

    public void setDtUltContato(Date dtUltContato) {
        this.dtUltContato = dtUltContato;
    }

    public String getUltimoContato() {
        return ultimoContato;
    }

    public void setUltimoContato(String ultimoContato) {
        this.ultimoContato = ultimoContato;
    }

    public String getCodProjeto() {
        return codProjeto;
    }

    public void setCodProjeto(String codProjeto) {
        this.codProjeto = codProjeto;
    }

    public String getCodConta() {
        return codConta;
    }

    public void setCodConta(String codConta) {
        this.codConta = codConta;
    }

    public String getCodInterno() {
        return codInterno;
    }

    public void setCodInterno(String codInterno) {
        this.codInterno = codInterno;
    }

    public String getEtiq() {
        return etiq;
    }

    public void setEtiq(String etiq) {
        this.etiq = etiq;
    }

    public String getEnviarPdv() {
        return enviarPdv;
    }

    public void setEnviarPdv(String enviarPdv) {
        this.enviarPdv = enviarPdv;
    }

    public Double getComissao() {
        return comissao;
    }

    public void setComissao(Double comissao) {
        this.comissao = comissao;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public String getProfissao() {
        return profissao;
    }

    public void setProfissao(String profissao) {
        this.profissao = profissao;
    }

    public String getCodProfissao() {
        return codProfissao;
    }

    public void setCodProfissao(String codProfissao) {
        this.codProfissao = codProfissao;
    }

    public String getCodInstituicao() {
        return codInstituicao;
    }

    public void setCodInstituicao(String codInstituicao) {
        this.codInstituicao = codInstituicao;
    }

    public String getCodCurso() {
        return codCurso;
    }

    public void setCodCurso(String codCurso) {
        this.codCurso = codCurso;
    }

    public Date getDtIncAlt() {
        return dtIncAlt;
    }

    public void setDtIncAlt(Date dtIncAlt) {
        this.dtIncAlt = dtIncAlt;
    }

    public String getCodRota() {
        return codRota;
    }

    public void setCodRota(String codRota) {
        this.codRota = codRota;
    }

    public Date getDtExporta() {
        return dtExporta;
    }

    public void setDtExporta(Date dtExporta) {
        this.dtExporta = dtExporta;
    }

    public String getExportado() {
        return exportado;
    }

    public void setExportado(String exportado) {
        this.exportado = exportado;
    }

    public Double getFreteCli() {
        return freteCli;
    }

    public void setFreteCli(Double freteCli) {
        this.freteCli = freteCli;
    }

    public String getAtendimento() {
        return atendimento;
    }

    public void setAtendimento(String atendimento) {
        this.atendimento = atendimento;
    }

    public String getFone2() {
        return fone2;
    }

    public void setFone2(String fone2) {
        this.fone2 = fone2;
    }

    public String getFone3() {
        return fone3;
    }

    public void setFone3(String fone3) {
        this.fone3 = fone3;
    }

    public String getBloqFinanceiro() {
        return bloqFinanceiro;
    }

    public void setBloqFinanceiro(String bloqFinanceiro) {
        this.bloqFinanceiro = bloqFinanceiro;
    }

    public String getSenhaSuporte() {
        return senhaSuporte;
    }

    public void setSenhaSuporte(String senhaSuporte) {
        this.senhaSuporte = senhaSuporte;
    }

    public String getDirBackup() {
        return dirBackup;
    }

    public void setDirBackup(String dirBackup) {
        this.dirBackup = dirBackup;
    }

    public String getGrupoCliente() {
        return grupoCliente;
    }

    public void setGrupoCliente(String grupoCliente) {
        this.grupoCliente = grupoCliente;
    }

    public String getParticularidades() {
        return particularidades;
    }

    public void setParticularidades(String particularidades) {
        this.particularidades = particularidades;
    }

    public String getCodAtendente() {
        return codAtendente;
    }

    public void setCodAtendente(String codAtendente) {
        this.codAtendente = codAtendente;
    }

    public String getLinhasTel() {
        return linhasTel;
    }

    public void setLinhasTel(String linhasTel) {
        this.linhasTel = linhasTel;
    }

    public String getCodBanco() {
        return codBanco;
    }

    public void setCodBanco(String codBanco) {
        this.codBanco = codBanco;
    }

    public String getCodVendedor1() {
        return codVendedor1;
    }

    public void setCodVendedor1(String codVendedor1) {
        this.codVendedor1 = codVendedor1;
    }

    public String getCodFornece() {
        return codFornece;
    }

    public void setCodFornece(String codFornece) {
        this.codFornece = codFornece;
    }

    public String getCodCarteira() {
        return codCarteira;
    }

    public void setCodCarteira(String codCarteira) {
        this.codCarteira = codCarteira;
    }

    public int getCodConjugue() {
        return codConjugue;
    }

    public void setCodConjugue(int codConjugue) {
        this.codConjugue = codConjugue;
    }

    public String getCodTransp() {
        return codTransp;
    }

    public void setCodTransp(String codTransp) {
        this.codTransp = codTransp;
    }

    public String getCamFigura() {
        return camFigura;
    }

    public void setCamFigura(String camFigura) {
        this.camFigura = camFigura;
    }

    public Double getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(Double percDesc) {
        this.percDesc = percDesc;
    }

    public Double getPontos() {
        return pontos;
    }

    public void setPontos(Double pontos) {
        this.pontos = pontos;
    }

    public Double getLimCredConsig() {
        return limCredConsig;
    }

    public void setLimCredConsig(Double limCredConsig) {
        this.limCredConsig = limCredConsig;
    }

    public Double getConsigAtual() {
        return consigAtual;
    }

    public void setConsigAtual(Double consigAtual) {
        this.consigAtual = consigAtual;
    }

    public String getCodVendedor2() {
        return codVendedor2;
    }

    public void setCodVendedor2(String codVendedor2) {
        this.codVendedor2 = codVendedor2;
    }

    /**
     * Reads the value that arrived under the key "EPP".
     */
    public String getErp() {
        return erp;
    }

    public void setErp(String erp) {
        this.erp = erp;
    }

    public Double getComVend() {
        return comVend;
    }

    public void setComVend(Double comVend) {
        this.comVend = comVend;
    }

    public Double getComVend1() {
        return comVend1;
    }

    public void setComVend1(Double comVend1) {
        this.comVend1 = comVend1;
    }

    public Double getComVend2() {
        return comVend2;
    }

    public void setComVend2(Double comVend2) {
        this.comVend2 = comVend2;
    }

    public String gettComp() {
        return tComp;
    }

    public void settComp(String tComp) {
        this.tComp = tComp;
    }

    public String getDestPisCof() {
        return destPisCof;
    }

    public void setDestPisCof(String destPisCof) {
        this.destPisCof = destPisCof;
    }

    public String getCondVend() {
        return condVend;
    }

    public void setCondVend(String condVend) {
        this.condVend = condVend;
    }

    public String getCodPreco() {
        return codPreco;
    }

    public void setCodPreco(String codPreco) {
        this.codPreco = codPreco;
    }

    public String getInscMuni() {
        return inscMuni;
    }

    public void setInscMuni(String inscMuni) {
        this.inscMuni = inscMuni;
    }

    public String getCodSuFrama() {
        return codSuFrama;
    }

    public void setCodSuFrama(String codSuFrama) {
        this.codSuFrama = codSuFrama;
    }

    public String getCodInss() {
        return codInss;
    }

    public void setCodInss(String codInss) {
        this.codInss = codInss;
    }

    public String getNumIdTrab() {
        return numIdTrab;
    }

    public void setNumIdTrab(String numIdTrab) {
        this.numIdTrab = numIdTrab;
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

    public String getRetemInss() {
        return retemInss;
    }

    public void setRetemInss(String retemInss) {
        this.retemInss = retemInss;
    }

    public String getRetemIssqn() {
        return retemIssqn;
    }

    public void setRetemIssqn(String retemIssqn) {
        this.retemIssqn = retemIssqn;
    }

    public String getCodTipoPg() {
        return codTipoPg;
    }

    public void setCodTipoPg(String codTipoPg) {
        this.codTipoPg = codTipoPg;
    }

    public String getProtestar() {
        return protestar;
    }

    public void setProtestar(String protestar) {
        this.protestar = protestar;
    }

    public String getTipovencimento() {
        return tipovencimento;
    }

    public void setTipovencimento(String tipovencimento) {
        this.tipovencimento = tipovencimento;
    }

    public Double getDiaVencimento() {
        return diaVencimento;
    }

    public void setDiaVencimento(Double diaVencimento) {
        this.diaVencimento = diaVencimento;
    }

    public Double getDiaVencimento2() {
        return diaVencimento2;
    }

    public void setDiaVencimento2(Double diaVencimento2) {
        this.diaVencimento2 = diaVencimento2;
    }

    public Double getDiaVencimento3() {
        return diaVencimento3;
    }

    public void setDiaVencimento3(Double diaVencimento3) {
        this.diaVencimento3 = diaVencimento3;
    }

    public String getPrazo() {
        return prazo;
    }

    public void setPrazo(String prazo) {
        this.prazo = prazo;
    }

    public String getTipovendaClie() {
        return tipovendaClie;
    }

    public void setTipovendaClie(String tipovendaClie) {
        this.tipovendaClie = tipovendaClie;
    }

    public Double getPercDescContrato() {
        return percDescContrato;
    }

    public void setPercDescContrato(Double percDescContrato) {
        this.percDescContrato = percDescContrato;
    }

    public Double getPercDescContrato2() {
        return percDescContrato2;
    }

    public void setPercDescContrato2(Double percDescContrato2) {
        this.percDescContrato2 = percDescContrato2;
    }

    public String getEmailNfe() {
        return emailNfe;
    }

    public void setEmailNfe(String emailNfe) {
        this.emailNfe = emailNfe;
    }

    public Double getVlrMesCli() {
        return vlrMesCli;
    }

    public void setVlrMesCli(Double vlrMesCli) {
        this.vlrMesCli = vlrMesCli;
    }

    public String getProvClie() {
        return provClie;
    }

    public void setProvClie(String provClie) {
        this.provClie = provClie;
    }

    public String getObsInst() {
        return obsInst;
    }

    public void setObsInst(String obsInst) {
        this.obsInst = obsInst;
    }

    public Double getPercDescontoComissao() {
        return percDescontoComissao;
    }

    public void setPercDescontoComissao(Double percDescontoComissao) {
        this.percDescontoComissao = percDescontoComissao;
    }

    public String getTipoBairro() {
        return tipoBairro;
    }

    public void setTipoBairro(String tipoBairro) {
        this.tipoBairro = tipoBairro;
    }

    public String getEstatal() {
        return estatal;
    }

    public void setEstatal(String estatal) {
        this.estatal = estatal;
    }

    public Double getDescontoCliente() {
        return descontoCliente;
    }

    public void setDescontoCliente(Double descontoCliente) {
        this.descontoCliente = descontoCliente;
    }

    public Double getDiasTolCliente() {
        return diasTolCliente;
    }

    public void setDiasTolCliente(Double diasTolCliente) {
        this.diasTolCliente = diasTolCliente;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getNfMensal() {
        return nfMensal;
    }

    public void setNfMensal(String nfMensal) {
        this.nfMensal = nfMensal;
    }

    public String getInsMunic() {
        return insMunic;
    }

    public void setInsMunic(String insMunic) {
        this.insMunic = insMunic;
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getTelRef1() {
        return telRef1;
    }

    public void setTelRef1(String telRef1) {
        this.telRef1 = telRef1;
    }

    public String getTelRef2() {
        return telRef2;
    }

    public void setTelRef2(String telRef2) {
        this.telRef2 = telRef2;
    }

    public String getGrauRef1() {
        return grauRef1;
    }

    public void setGrauRef1(String grauRef1) {
        this.grauRef1 = grauRef1;
    }

    public String getGrauRef2() {
        return grauRef2;
    }

    public void setGrauRef2(String grauRef2) {
        this.grauRef2 = grauRef2;
    }

    public Double getRendaF() {
        return rendaF;
    }

    public void setRendaF(Double rendaF) {
        this.rendaF = rendaF;
    }

    public String getEmpRef1() {
        return empRef1;
    }

    public void setEmpRef1(String empRef1) {
        this.empRef1 = empRef1;
    }

    public String getEmpRef2() {
        return empRef2;
    }

    public void setEmpRef2(String empRef2) {
        this.empRef2 = empRef2;
    }

    public String getEmpTrab() {
        return empTrab;
    }

    public void setEmpTrab(String empTrab) {
        this.empTrab = empTrab;
    }

    public String getTelTrab() {
        return telTrab;
    }

    public void setTelTrab(String telTrab) {
        this.telTrab = telTrab;
    }

    public Double getPercDescLiq() {
        return percDescLiq;
    }

    public void setPercDescLiq(Double percDescLiq) {
        this.percDescLiq = percDescLiq;
    }

    public Double getRendaProp() {
        return rendaProp;
    }

    public void setRendaProp(Double rendaProp) {
        this.rendaProp = rendaProp;
    }

    public Double getOutRenda() {
        return outRenda;
    }

    public void setOutRenda(Double outRenda) {
        this.outRenda = outRenda;
    }

    public String getSerasa() {
        return serasa;
    }

    public void setSerasa(String serasa) {
        this.serasa = serasa;
    }

    public String getnRetemIrrf() {
        return nRetemIrrf;
    }

    public void setnRetemIrrf(String nRetemIrrf) {
        this.nRetemIrrf = nRetemIrrf;
    }

    public String getImovel() {
        return imovel;
    }

    public void setImovel(String imovel) {
        this.imovel = imovel;
    }

    public String getRessarcirIcms() {
        return ressarcirIcms;
    }

    public void setRessarcirIcms(String ressarcirIcms) {
        this.ressarcirIcms = ressarcirIcms;
    }

    public String getDescontoCondicionado() {
        return descontoCondicionado;
    }

    public void setDescontoCondicionado(String descontoCondicionado) {
        this.descontoCondicionado = descontoCondicionado;
    }

    public String getCodClimp() {
        return codClimp;
    }

    public void setCodClimp(String codClimp) {
        this.codClimp = codClimp;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getEntCnpj() {
        return entCnpj;
    }

    public void setEntCnpj(String entCnpj) {
        this.entCnpj = entCnpj;
    }

    public String getEntIe() {
        return entIe;
    }

    public void setEntIe(String entIe) {
        this.entIe = entIe;
    }

    public String getEmpFatura() {
        return empFatura;
    }

    public void setEmpFatura(String empFatura) {
        this.empFatura = empFatura;
    }

    public String getDebCred() {
        return debCred;
    }

    public void setDebCred(String debCred) {
        this.debCred = debCred;
    }

    public String getPassaporte() {
        return passaporte;
    }

    public void setPassaporte(String passaporte) {
        this.passaporte = passaporte;
    }

    public Double getAliqIssRet() {
        return aliqIssRet;
    }

    public void setAliqIssRet(Double aliqIssRet) {
        this.aliqIssRet = aliqIssRet;
    }

    public String getContribuinteIcms() {
        return contribuinteIcms;
    }

    public void setContribuinteIcms(String contribuinteIcms) {
        this.contribuinteIcms = contribuinteIcms;
    }

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    public String getSimples() {
        return simples;
    }

    public void setSimples(String simples) {
        this.simples = simples;
    }

    public String getTaxadeBoleto() {
        return taxadeBoleto;
    }

    public void setTaxadeBoleto(String taxadeBoleto) {
        this.taxadeBoleto = taxadeBoleto;
    }

    public String getEnviadoNuvem() {
        return enviadoNuvem;
    }

    public void setEnviadoNuvem(String enviadoNuvem) {
        this.enviadoNuvem = enviadoNuvem;
    }

    /**
     * Never null: a record whose payload had no cod_exportacao key returns 0.
     */
    public long getCodExportacao() {
        return codExportacao;
    }

    public void setCodExportacao(long codExportacao) {
        this.codExportacao = codExportacao;
    }

    public String getHashExportacao() {
        return hashExportacao;
    }

    public void setHashExportacao(String hashExportacao) {
        this.hashExportacao = hashExportacao;
    }

    public String getRatTablet() {
        return ratTablet;
    }

    public void setRatTablet(String ratTablet) {
        this.ratTablet = ratTablet;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * Static members, so Gson ignores them on read and write; changing one string renames the JSON
     * member for its annotation and for COLUNAS at once.
     */
    public static final class Clientes {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODCLIENTE = "CodCliente";
        public static final String NOME = "NOME";
        public static final String NOMEFANTASIA = "NOMEFANTASIA";
        public static final String E_MAIL = "E_mail";
        public static final String HOMEPAGE = "HomePage";
        public static final String FAX = "Fax";
        public static final String CELULAR = "Celular";
        public static final String CLASSIFICACAO = "Classificacao";
        public static final String CODCONTATO = "CodContato";
        public static final String CGC_CPF = "CGC_CPF";
        public static final String INSC_EST = "Insc_Est";
        public static final String IDENTIDADE = "Identidade";
        public static final String ESTADOCIVIL = "EstadoCivil";
        public static final String PAI = "Pai";
        public static final String MAE = "Mae";
        public static final String LIMITE_CREDITO = "Limite_Credito";
        public static final String SPC = "SPC";
        public static final String SEXO = "Sexo";
        public static final String ATIVO = "Ativo";
        public static final String OBSERVACAO = "Observacao";
        public static final String RAMOATIVIDADE = "RamoAtividade";
        public static final String STATUS = "Status";
        public static final String CONSUMIDORFINAL = "ConsumidorFinal";
        public static final String DT_VALIDADE = "Dt_Validade";
        public static final String DT_NASCIMENTO = "Dt_Nascimento";
        public static final String OBSSOCIO = "ObsSocio";
        public static final String DATAULTCOMP = "DataUltComp";
        public static final String DATAPRICOMP = "DataPriComp";
        public static final String DT_CADASTRO = "Dt_Cadastro";
        public static final String COB_CONTATO = "Cob_Contato";
        public static final String BANCO = "Banco";
        public static final String AGENCIA = "Agencia";
        public static final String CONTA = "Conta";
        public static final String DIAPAGAMENTO = "DiaPagamento";
        public static final String FAVORECIDO = "Favorecido";
        public static final String TAXAADM = "TaxaADM";
        public static final String CODPAG = "CodPag";
        public static final String CODVENDEDOR = "CodVendedor";
        public static final String CODTPCL = "CodTpCl";
        public static final String DT_ULT_CONTATO = "Dt_Ult_Contato";
        public static final String ULTIMOCONTATO = "UltimoContato";
        public static final String CODPROJETO = "CodProjeto";
        public static final String CODCONTA = "CodConta";
        public static final String CODINTERNO = "CodInterno";
        public static final String ETIQ = "Etiq";
        public static final String ENVIARPDV = "EnviarPdv";
        public static final String COMISSAO = "Comissao";
        public static final String PAIS = "Pais";
        public static final String E_MAIL2 = "E_Mail2";
        public static final String PROFISSAO = "Profissao";
        public static final String CODPROFISSAO = "CodProfissao";
        public static final String CODINSTITUICAO = "CodInstituicao";
        public static final String CODCURSO = "CodCurso";
        public static final String DT_INC_ALT = "Dt_Inc_Alt";
        public static final String CODROTA = "CodRota";
        public static final String DT_EXPORTA = "Dt_Exporta";
        public static final String EXPORTADO = "Exportado";
        public static final String FRETECLI = "FreteCli";
        public static final String ATENDIMENTO = "Atendimento";
        public static final String FONE_2 = "Fone_2";
        public static final String FONE_3 = "Fone_3";
        public static final String BLOQFINANCEIRO = "BloqFinanceiro";
        public static final String SENHASUPORTE = "SenhaSuporte";
        public static final String DIRBACKUP = "DirBackup";
        public static final String GRUPOCLIENTE = "GrupoCliente";
        public static final String PARTICULARIDADES = "Particularidades";
        public static final String CODATENDENTE = "CodAtendente";
        public static final String LINHASTEL = "LinhasTel";
        public static final String CODBANCO = "CodBanco";
        public static final String CODVENDEDOR1 = "CodVendedor1";
        public static final String CODFORNECE = "CodFornece";
        public static final String CODCARTEIRA = "CodCarteira";
        public static final String CODCONJUGUE = "CodConjugue";
        public static final String CODTRANSP = "CODTRANSP";
        public static final String CAMFIGURA = "CamFigura";
        public static final String PERCDESC = "PercDesc";
        public static final String PONTOS = "Pontos";
        public static final String LIMCREDCONSIG = "LimCredConsig";
        public static final String CONSIGATUAL = "ConsigAtual";
        public static final String CODVENDEDOR2 = "CodVendedor2";
        /**
         * The constant is named after the key, not after the field erp that it feeds.
         */
        public static final String EPP = "EPP";
        public static final String COMVEND = "COMVEND";
        public static final String COMVEND1 = "COMVEND1";
        public static final String COMVEND2 = "COMVEND2";
        public static final String TCOMP = "Tcomp";
        public static final String DESTPISCOF = "DestPisCof";
        public static final String CONDVEND = "CondVend";
        public static final String CODPRECO = "CodPreco";
        public static final String INSCMUNI = "InscMuni";
        public static final String CODSUFRAMA = "CodSuFrama";
        public static final String CODINSS = "CodINSS";
        public static final String NUMIDTRAB = "NumIdTrab";
        public static final String SMTP = "SMTP";
        public static final String USUARIOSMTP = "usuarioSMTP";
        public static final String SENHASMTP = "SenhaSMTP";
        public static final String RETEMINSS = "RETEMINSS";
        public static final String RETEMISSQN = "RETEMISSQN";
        public static final String CODTIPOPG = "CODTIPOPG";
        public static final String PROTESTAR = "Protestar";
        public static final String TIPOVENCIMENTO = "TIPOVENCIMENTO";
        public static final String DIAVENCIMENTO = "DIAVENCIMENTO";
        public static final String DIAVENCIMENTO2 = "DIAVENCIMENTO2";
        public static final String DIAVENCIMENTO3 = "DIAVENCIMENTO3";
        public static final String PRAZO = "PRAZO";
        public static final String TIPOVENDACLIE = "TIPOVENDACLIE";
        public static final String PERCDESCCONTRATO1 = "PERCDESCCONTRATO1";
        public static final String PERCDESCCONTRATO2 = "PERCDESCCONTRATO2";
        public static final String EMAILNFE = "EmailNfe";
        public static final String VLRMESCLI = "VlrMesCli";
        public static final String PROVCLIE = "ProvClie";
        public static final String OBSINST = "ObsInst";
        public static final String PERCDESCONTOCOMISSAO = "PERCDESCONTOCOMISSAO";
        public static final String TIPOBAIRRO = "TIPOBAIRRO";
        public static final String ESTATAL = "Estatal";
        public static final String DESCONTOCLIENTE = "DescontoCliente";
        public static final String DIASTOLCLIENTE = "DiasTolCliente";
        public static final String USUARIO = "USUARIO";
        public static final String SENHA = "SENHA";
        public static final String NFMENSAL = "NfMensal";
        public static final String INSMUNIC = "INSMUNIC";
        public static final String REF1 = "Ref1";
        public static final String REF2 = "Ref2";
        public static final String TELREF1 = "TelRef1";
        public static final String TELREF2 = "TelRef2";
        public static final String GRAUREF1 = "GrauRef1";
        public static final String GRAUREF2 = "GrauRef2";
        public static final String RENDAF = "RendaF";
        public static final String EMPREF1 = "EmpRef1";
        public static final String EMPREF2 = "EmpRef2";
        public static final String EMPTRAB = "EmpTrab";
        public static final String TELTRAB = "TelTrab";
        public static final String PERCDESCLIQ = "PercDescLiq";
        public static final String RENDAPROP = "RendaProp";
        public static final String OUTRENDA = "OutRenda";
        public static final String SERASA = "Serasa";
        public static final String NRETEMIRRF = "NRetemIRRF";
        public static final String IMOVEL = "Imovel";
        public static final String RESSARCIRICMS = "RessarcirICMS";
        public static final String DESCONTOCONDICIONADO = "descontocondicionado";
        public static final String CODCLIIMP = "CODCLIIMP";
        public static final String REFERENCIA = "Referencia";
        public static final String ENT_CNPJ = "Ent_Cnpj";
        public static final String ENT_IE = "Ent_ie";
        public static final String EMPFATURA = "EmpFatura";
        public static final String DEBCRED = "DebCred";
        public static final String PASSAPORTE = "Passaporte";
        public static final String ALIQISSRET = "AliqIssRet";
        public static final String CONTRIBUINTEICMS = "ContribuinteICMS";
        public static final String CNAE = "Cnae";
        public static final String SIMPLES = "Simples";
        public static final String TAXADEBOLETO = "TaxadeBoleto";
        public static final String ENVIADONUVEM = "EnviadoNuvem";
        /**
         * COD_EXPORTACAO and HASH_EXPORTACAO hold lower-case snake_case keys while the constant
         * names are upper case; Gson uses the string value, not the constant's name.
         */
        public static final String COD_EXPORTACAO = "cod_exportacao";
        public static final String HASH_EXPORTACAO = "hash_exportacao";
        public static final String RATTABLET = "RatTablet";
        /**
         * Same string as the ultima_data_atualizacao constants of the cadfunc and cadobcl
         * mappings, so one payload key name feeds all three classes.
         */
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * Entries follow the field declaration order from CodRegistro through
         * ultima_data_atualizacao; a new field needs its constant, its annotation and an entry
         * here in the matching position.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, CODCLIENTE, NOME, NOMEFANTASIA, E_MAIL, HOMEPAGE, FAX, CELULAR,
                CLASSIFICACAO, CODCONTATO, CGC_CPF, INSC_EST, IDENTIDADE, ESTADOCIVIL, PAI, MAE,
                LIMITE_CREDITO, SPC, SEXO, ATIVO, OBSERVACAO, RAMOATIVIDADE, STATUS,
                CONSUMIDORFINAL, DT_VALIDADE, DT_NASCIMENTO, OBSSOCIO, DATAULTCOMP, DATAPRICOMP,
                DT_CADASTRO, COB_CONTATO, BANCO, AGENCIA, CONTA, DIAPAGAMENTO, FAVORECIDO, TAXAADM,
                CODPAG, CODVENDEDOR, CODTPCL, DT_ULT_CONTATO, ULTIMOCONTATO, CODPROJETO, CODCONTA,
                CODINTERNO, ETIQ, ENVIARPDV, COMISSAO, PAIS, E_MAIL2, PROFISSAO, CODPROFISSAO,
                CODINSTITUICAO, CODCURSO, DT_INC_ALT, CODROTA, DT_EXPORTA, EXPORTADO, FRETECLI,
                ATENDIMENTO, FONE_2, FONE_3, BLOQFINANCEIRO, SENHASUPORTE, DIRBACKUP, GRUPOCLIENTE,
                PARTICULARIDADES, CODATENDENTE, LINHASTEL, CODBANCO, CODVENDEDOR1, CODFORNECE,
                CODCARTEIRA, CODCONJUGUE, CODTRANSP, CAMFIGURA, PERCDESC, PONTOS, LIMCREDCONSIG,
                CONSIGATUAL, CODVENDEDOR2, EPP, COMVEND, COMVEND1, COMVEND2, TCOMP, DESTPISCOF,
                CONDVEND, CODPRECO, INSCMUNI, CODSUFRAMA, CODINSS, NUMIDTRAB, SMTP, USUARIOSMTP,
                SENHASMTP, RETEMINSS, RETEMISSQN, CODTIPOPG, PROTESTAR, TIPOVENCIMENTO,
                DIAVENCIMENTO, DIAVENCIMENTO2, DIAVENCIMENTO3, PRAZO, TIPOVENDACLIE,
                PERCDESCCONTRATO1, PERCDESCCONTRATO2, EMAILNFE, VLRMESCLI, PROVCLIE, OBSINST,
                PERCDESCONTOCOMISSAO, TIPOBAIRRO, ESTATAL, DESCONTOCLIENTE, DIASTOLCLIENTE, USUARIO,
                SENHA, NFMENSAL, INSMUNIC, REF1, REF2, TELREF1, TELREF2, GRAUREF1, GRAUREF2, RENDAF,
                EMPREF1, EMPREF2, EMPTRAB, TELTRAB, PERCDESCLIQ, RENDAPROP, OUTRENDA, SERASA,
                NRETEMIRRF, IMOVEL, RESSARCIRICMS, DESCONTOCONDICIONADO, CODCLIIMP, REFERENCIA,
                ENT_CNPJ, ENT_IE, EMPFATURA, DEBCRED, PASSAPORTE, ALIQISSRET, CONTRIBUINTEICMS,
                CNAE, SIMPLES, TAXADEBOLETO, ENVIADONUVEM, COD_EXPORTACAO, HASH_EXPORTACAO,
                RATTABLET, ULTIMA_DATA_ATUALIZACAO};
    }
}
