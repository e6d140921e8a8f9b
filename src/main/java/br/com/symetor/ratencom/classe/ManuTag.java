/*
 * Holds one maintenance record as a plain data object whose fields Gson binds to JSON keys taken
 * from the string constants of the nested ManuTags class. The nested JsonManuTag mirrors a whole
 * response, an array of these records plus one string, so a caller deserializes that wrapper and
 * then reads each record through the getters. ManuTags also gathers every key into COLUNAS in
 * field order, giving one ordered list of the names this record uses. Each getter returns its
 * field and each setter overwrites it without checks. The class is Serializable with no declared
 * serialVersionUID, so the JVM derives one from the class shape, and adding, removing or retyping
 * a field makes instances serialized earlier unreadable.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.sql.Time;
import java.util.Date;

/**
 * Classe responsável por mapear a entidade 'manutag'.
 */
public class ManuTag implements Serializable {

    /**
     * Each key comes from a ManuTags constant rather than a literal, so editing a constant's value
     * changes at once the JSON key Gson reads and writes for that field and the matching COLUNAS
     * entry. Gson matches keys by exact text: a payload with "codregistro" or "CODREGISTRO" would
     * leave codRegistro null, and the record would still deserialize without any error.
     */
    @SerializedName(ManuTags.CODREGISTRO)
    private String codRegistro;
    @SerializedName(ManuTags.CODEMPRESA)
    private String codEmpresa;
    /**
     * codOs is bound to "CodOS", with both final letters upper-case, while codOsOrigem nearby is
     * bound to "CodOsOrigem"; each key must match the payload letter for letter.
     */
    @SerializedName(ManuTags.CODOS)
    private String codOs;
    @SerializedName(ManuTags.CODCLIENTE)
    private String codCliente;
    @SerializedName(ManuTags.CODCONTRATO)
    private String codContrato;
    /**
     * codEquipamento is a primitive int among String codes: when its key is absent or null, Gson
     * leaves the default 0, so 0 cannot be told apart from a missing value, and a JSON string that
     * is not a whole number, such as "12A", makes the whole deserialization throw.
     */
    @SerializedName(ManuTags.CODEQUIPAMENTO)
    private int codEquipamento;
    @SerializedName(ManuTags.CODOSORIGEM)
    private String codOsOrigem;
    @SerializedName(ManuTags.TPOSORIGEM)
    private String tpOsOrigem;
    /**
     * Date fields like this one are produced by the date handling of the Gson instance in use, so
     * the JSON text must be in a form it accepts; a single value it cannot parse aborts
     * deserialization of the whole payload, not just this field.
     */
    @SerializedName(ManuTags.DT_ORIGINALAGEND)
    private Date dtOriginalAgend;
    @SerializedName(ManuTags.DATAAGENDAMENTO)
    private Date dataAgendamento;
    @SerializedName(ManuTags.USUARIOABERTURA)
    private String usuarioAbertura;
    /**
     * manutPreventiva, manutAvulsa and manutCorretiva are three separate String values; nothing
     * here makes them exclusive, so a record can carry any mix of them exactly as the payload sent
     * it.
     */
    @SerializedName(ManuTags.MANUTPREVENTIVA)
    private String manutPreventiva;
    @SerializedName(ManuTags.MANUTAVULSA)
    private String manutAvulsa;
    @SerializedName(ManuTags.MANUTCORRETIVA)
    private String manutCorretiva;
    @SerializedName(ManuTags.CODOBRA)
    private String codObra;
    @SerializedName(ManuTags.ENDERECO)
    private String endereco;
    @SerializedName(ManuTags.END_NUMERO)
    private String endNumero;
    @SerializedName(ManuTags.BAIRRO)
    private String bairro;
    @SerializedName(ManuTags.ESTADO)
    private String estado;
    @SerializedName(ManuTags.CEP)
    private String cep;
    @SerializedName(ManuTags.E_MAIL)
    private String email;
    @SerializedName(ManuTags.TELEFONE)
    private String telefone;
    @SerializedName(ManuTags.SOLICITANTE)
    private String solicitante;
    @SerializedName(ManuTags.ATENDENTE)
    private String atendente;
    @SerializedName(ManuTags.TELATENDENTE)
    private String telAtendente;
    /**
     * dataAbertura and horarioAbertura are kept as String, not Date: they pass through exactly as
     * sent, with no parsing or validation, so an empty or malformed value reaches callers
     * unchanged and any format check is theirs. The same holds for horaPrevisoAgenda, horaCancel,
     * dataContato and ultimaDataAtualizacao.
     */
    @SerializedName(ManuTags.DATAABERTURA)
    private String dataAbertura;
    @SerializedName(ManuTags.HORARIOABERTURA)
    private String horarioAbertura;
    @SerializedName(ManuTags.PROTOCOLOGOCLIENTE)
    private String protocologoCliente;
    @SerializedName(ManuTags.PROBLEMAINFORMADO)
    private String problemaInformado;
    @SerializedName(ManuTags.CODDEFEITOPREVISTO)
    private String codDefeitoPrevisto;
    @SerializedName(ManuTags.EQUIPE)
    private String equipe;
    /**
     * dataPrevistaAgenda is a Date while its partner horaPrevisoAgenda is text, so combining the
     * two into one instant needs a caller to parse the string and merge it by hand.
     */
    @SerializedName(ManuTags.DATAPREVISTAAGENDA)
    private Date dataPrevistaAgenda;
    @SerializedName(ManuTags.HORAPREVISOAGENDA)
    private String horaPrevisoAgenda;
    @SerializedName(ManuTags.FUNCCLIENTELIBEROU)
    private String funcClienteLiberou;
    @SerializedName(ManuTags.MATFUNCCLILIB)
    private String matFuncCliLib;
    @SerializedName(ManuTags.CODDEFEITOCONSTATO)
    private String codDefeitoConstato;
    @SerializedName(ManuTags.SOLUCAOAPRESENTADA)
    private String solucaoApresentada;
    @SerializedName(ManuTags.CAMINHODOC)
    private String caminhoDoc;
    @SerializedName(ManuTags.GEROUPENDENCIA)
    private String gerouPendencia;
    @SerializedName(ManuTags.DESCRICAOPENDENCIA)
    private String descricaoPendencia;
    /**
     * registro and codRegistro are bound to the distinct keys "Registro" and "CodRegistro", so
     * each is filled separately and one never stands in for the other.
     */
    @SerializedName(ManuTags.REGISTRO)
    private String registro;
    @SerializedName(ManuTags.RAT)
    private String rat;
    /**
     * codPeriodi is a primitive int; as with codEquipamento, an absent key yields 0 rather than
     * null.
     */
    @SerializedName(ManuTags.CODPERIODI)
    private int codPeriodi;
    /**
     * codCidade is a String while codEquipamento and codPeriodi are ints, so the codes here do not
     * share one type; compare each with the type it actually has.
     */
    @SerializedName(ManuTags.CODCIDADE)
    private String codCidade;
    @SerializedName(ManuTags.RESPONSAVEL)
    private String responsavel;
    @SerializedName(ManuTags.SITUACAO)
    private String situacao;
    @SerializedName(ManuTags.END_COMP)
    private String endComp;
    @SerializedName(ManuTags.RATAVULSO)
    private String ratAvulso;
    @SerializedName(ManuTags.CODFUNCIONARIO)
    private String codFuncionario;
    @SerializedName(ManuTags.CANCELADO)
    private String cancelado;
    @SerializedName(ManuTags.USUARIOCANCEL)
    private String usuarioCancel;
    /**
     * dataCancel is a Date but horaCancel beside it is a String, so the cancellation moment is
     * split across two types; cancelado and usuarioCancel are set independently and nothing here
     * ties them to these two values.
     */
    @SerializedName(ManuTags.DATACANCEL)
    private Date dataCancel;
    @SerializedName(ManuTags.HORACANCEL)
    private String horaCancel;
    @SerializedName(ManuTags.RATORIGEM)
    private String ratOrigem;
    @SerializedName(ManuTags.LAUDO)
    private String laudo;
    @SerializedName(ManuTags.FINALIZADO)
    private String finalizado;
    @SerializedName(ManuTags.NUMEROPROPOSTAINATIVA)
    private String numeroPropostaInativa;
    @SerializedName(ManuTags.DATAINATIVACAO)
    private Date dataInativacao;
    @SerializedName(ManuTags.PROPOSTAORC)
    private String propostaOrc;
    @SerializedName(ManuTags.PROPOSTA)
    private String proposta;
    @SerializedName(ManuTags.RESCINDIDO)
    private String rescindido;
    @SerializedName(ManuTags.SITE)
    private String site;
    @SerializedName(ManuTags.CODATENDIMENTO)
    private String codAtendimento;
    /**
     * dataFinalTb and horaFinalTb split one moment into a java.util.Date and a java.sql.Time;
     * horaFinalTb is the only Time field, every other time value here being a String. Since
     * java.sql.Time extends java.util.Date, its value still holds a full millisecond count, though
     * its toString shows only hh:mm:ss.
     */
    @SerializedName(ManuTags.DATAFINAL_TB)
    private Date dataFinalTb;
    @SerializedName(ManuTags.HORAFINAL_TB)
    private Time horaFinalTb;
    @SerializedName(ManuTags.CODTECNICO_TB)
    private String codTecnicoTb;
    /**
     * assinaturaCliente is a single String with no size limit here; a large value is kept whole in
     * memory and in every serialized copy of the record.
     */
    @SerializedName(ManuTags.ASSINATURACLIENTE)
    private String assinaturaCliente;
    @SerializedName(ManuTags.FINALIZADO_TB)
    private String finalizadoTb;
    /**
     * enviadoNuvem, like finalizado, cancelado and rescindido, is a String rather than a boolean,
     * so callers compare text, and whatever values the payload uses arrive unchanged.
     */
    @SerializedName(ManuTags.ENVIADONUVEM)
    private String enviadoNuvem;
    /**
     * codExportacao is the only long field: 64 bits, so identifiers above 2,147,483,647 fit, and
     * an absent key leaves 0. It is bound to the lower-case key "cod_exportacao", as
     * hashExportacao is to "hash_exportacao".
     */
    @SerializedName(ManuTags.COD_EXPORTACAO)
    private long codExportacao;
    @SerializedName(ManuTags.HASH_EXPORTACAO)
    private String hashExportacao;
    @SerializedName(ManuTags.DATACONTATO)
    private String dataContato;
    @SerializedName(ManuTags.CODFUNC_NUVEM)
    private String codFuncNuvem;
    @SerializedName(ManuTags.RATTABLET)
    private String ratTablet;
    /**
     * The field and its key keep the spelling "bloqeio"; changing the constant's value to any
     * other spelling would stop matching payloads sent with the current key, and the int would
     * then silently stay 0.
     */
    @SerializedName(ManuTags.BLOQEIO_FINALIZACAO)
    private int bloqeioFinalizacao;
    @SerializedName(ManuTags.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;
    @SerializedName(ManuTags.CODTECNICO_BLOQUEIO_FINALIZACAO)
    private String codtecnicoBloqueioFinalizacao;
    /**
     * imeiBloqueioFinalizacao and codtecnicoBloqueioFinalizacao also use lower-case snake keys;
     * they are set independently of bloqeioFinalizacao, so nothing here clears them when that int
     * changes.
     */
    @SerializedName(ManuTags.IMEI_BLOQUEIO_FINALIZACAO)
    private String imeiBloqueioFinalizacao;
    @SerializedName(ManuTags.RESPASSINATURA)
    private String respAssinatura;
    @SerializedName(ManuTags.MATRASSINATURA)
    private String matrAssinatura;
    @SerializedName(ManuTags.OBSTECNICOS)
    private String obsTecnicos;
    @SerializedName(ManuTags.POSSIVELSOLUCAO)
    private String possivelSolucao;
    /**
     * statusFinalizacao is an int, while finalizado and finalizadoTb are Strings; the three are
     * set independently and no setter here keeps them consistent.
     */
    @SerializedName(ManuTags.STATUS_FINALIZACAO)
    private int statusFinalizacao;
    @SerializedName(ManuTags.FONERESPONSAVEL)
    private String foneResponsavel;
    @SerializedName(ManuTags.RAT_EXTRATO_GERADO)
    private String ratExtratoGerado;
    /**
     * qtdeProced, a primitive int, reads as 0 both when sent as 0 and when absent.
     */
    @SerializedName(ManuTags.QTDEPROCED)
    private int qtdeProced;
    @SerializedName(ManuTags.ASSCONFCLI)
    private String assconfcli;

    /**
     * Classe para espelhar o objeto retornado do Json
     */
    public static class JsonManuTag {
        /**
         * JsonManuTag is a static nested class so Gson can build it with no enclosing ManuTag
         * instance, and its keys are literals, not ManuTags constants. If "manutags" is missing or
         * null the array stays null, while an empty JSON array gives a zero-length array, so
         * callers must handle both.
         */
        @SerializedName("manutags")
        private ManuTag[] manuTags;
        /**
         * Holds whatever single string the response carries; any list or structure inside it is
         * left for the caller to split or parse.
         */
        @SerializedName("rats_finalizados")
        private String ratsFinalizados;

        /**
         * Returns the deserialized array itself, not a copy, so writing into its slots changes
         * what every later caller sees; with no setters, the wrapper's contents come only from
         * Gson reflection.
         */
        public ManuTag[] getManuTags() {
            return manuTags;
        }

        /**
         * Null when the response lacked "rats_finalizados".
         */
        public String getRatsFinalizados() {
            return ratsFinalizados;
        }
    }

    /**
     * Like every getter here, this returns the stored value as is; codRegistro stays null until
     * set or deserialized.
     */
    public String getCodRegistro() {
        return codRegistro;
    }

    /**
     * Like every setter here, this accepts null or any text without checks, so validation has to
     * happen before the call.
     */
    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getCodOs() {
        return codOs;
    }

    public void setCodOs(String codOs) {
        this.codOs = codOs;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getCodContrato() {
        return codContrato;
    }

    public void setCodContrato(String codContrato) {
        this.codContrato = codContrato;
    }

    public int getCodEquipamento() {
        return codEquipamento;
    }

    public void setCodEquipamento(int codEquipamento) {
        this.codEquipamento = codEquipamento;
    }

    public String getCodOsOrigem() {
        return codOsOrigem;
    }

    public void setCodOsOrigem(String codOsOrigem) {
        this.codOsOrigem = codOsOrigem;
    }

    public String getTpOsOrigem() {
        return tpOsOrigem;
    }

    public void setTpOsOrigem(String tpOsOrigem) {
        this.tpOsOrigem = tpOsOrigem;
    }

    public Date getDtOriginalAgend() {
        return dtOriginalAgend;
    }

    public void setDtOriginalAgend(Date dtOriginalAgend) {
        this.dtOriginalAgend = dtOriginalAgend;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    /**
     * Stores the caller's Date reference, not a copy, and the getter returns that same object, so
     * calling setTime on either changes this record; the same holds for every Date and Time setter
     * in this class.
     */
    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public String getUsuarioAbertura() {
        return usuarioAbertura;
    }

    public void setUsuarioAbertura(String usuarioAbertura) {
        this.usuarioAbertura = usuarioAbertura;
    }

    public String getManutPreventiva() {
        return manutPreventiva;
    }

    public void setManutPreventiva(String manutPreventiva) {
        this.manutPreventiva = manutPreventiva;
    }

    public String getManutAvulsa() {
        return manutAvulsa;
    }

    public void setManutAvulsa(String manutAvulsa) {
        this.manutAvulsa = manutAvulsa;
    }

    public String getManutCorretiva() {
        return manutCorretiva;
    }

    public void setManutCorretiva(String manutCorretiva) {
        this.manutCorretiva = manutCorretiva;
    }

    public String getCodObra() {
        return codObra;
    }

    public void setCodObra(String codObra) {
        this.codObra = codObra;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getEndNumero() {
        return endNumero;
    }

    public void setEndNumero(String endNumero) {
        this.endNumero = endNumero;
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

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(String solicitante) {
        this.solicitante = solicitante;
    }

    public String getAtendente() {
        return atendente;
    }

    public void setAtendente(String atendente) {
        this.atendente = atendente;
    }

    public String getTelAtendente() {
        return telAtendente;
    }

    public void setTelAtendente(String telAtendente) {
        this.telAtendente = telAtendente;
    }

    public String getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(String dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public String getHorarioAbertura() {
        return horarioAbertura;
    }

    public void setHorarioAbertura(String horarioAbertura) {
        this.horarioAbertura = horarioAbertura;
    }

    public String getProtocologoCliente() {
        return protocologoCliente;
    }

    public void setProtocologoCliente(String protocologoCliente) {
        this.protocologoCliente = protocologoCliente;
    }

    public String getProblemaInformado() {
        return problemaInformado;
    }

    public void setProblemaInformado(String problemaInformado) {
        this.problemaInformado = problemaInformado;
    }

    public String getCodDefeitoPrevisto() {
        return codDefeitoPrevisto;
    }

    public void setCodDefeitoPrevisto(String codDefeitoPrevisto) {
        this.codDefeitoPrevisto = codDefeitoPrevisto;
    }

    public String getEquipe() {
        return equipe;
    }

    public void setEquipe(String equipe) {
        this.equipe = equipe;
    }

    public Date getDataPrevistaAgenda() {
        return dataPrevistaAgenda;
    }

    public void setDataPrevistaAgenda(Date dataPrevistaAgenda) {
        this.dataPrevistaAgenda = dataPrevistaAgenda;
    }

    public String getHoraPrevisoAgenda() {
        return horaPrevisoAgenda;
    }

    public void setHoraPrevisoAgenda(String horaPrevisoAgenda) {
        this.horaPrevisoAgenda = horaPrevisoAgenda;
    }

    public String getFuncClienteLiberou() {
        return funcClienteLiberou;
    }

    public void setFuncClienteLiberou(String funcClienteLiberou) {
        this.funcClienteLiberou = funcClienteLiberou;
    }

    public String getMatFuncCliLib() {
        return matFuncCliLib;
    }

    public void setMatFuncCliLib(String matFuncCliLib) {
        this.matFuncCliLib = matFuncCliLib;
    }

    public String getCodDefeitoConstato() {
        return codDefeitoConstato;
    }

    public void setCodDefeitoConstato(String codDefeitoConstato) {
        this.codDefeitoConstato = codDefeitoConstato;
    }

    public String getSolucaoApresentada() {
        return solucaoApresentada;
    }

    public void setSolucaoApresentada(String solucaoApresentada) {
        this.solucaoApresentada = solucaoApresentada;
    }

    public String getCaminhoDoc() {
        return caminhoDoc;
    }

    public void setCaminhoDoc(String caminhoDoc) {
        this.caminhoDoc = caminhoDoc;
    }

    public String getGerouPendencia() {
        return gerouPendencia;
    }

    public void setGerouPendencia(String gerouPendencia) {
        this.gerouPendencia = gerouPendencia;
    }

    public String getDescricaoPendencia() {
        return descricaoPendencia;
    }

    public void setDescricaoPendencia(String descricaoPendencia) {
        this.descricaoPendencia = descricaoPendencia;
    }

    public String getRegistro() {
        return registro;
    }

    public void setRegistro(String registro) {
        this.registro = registro;
    }

    public String getRat() {
        return rat;
    }

    public void setRat(String rat) {
        this.rat = rat;
    }

    public int getCodPeriodi() {
        return codPeriodi;
    }

    public void setCodPeriodi(int codPeriodi) {
        this.codPeriodi = codPeriodi;
    }

    public String getCodCidade() {
        return codCidade;
    }

    public void setCodCidade(String codCidade) {
        this.codCidade = codCidade;
    }

    public String getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(String responsavel) {
        this.responsavel = responsavel;
    }

    public String getSituacao() {
        return situacao;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    public String getEndComp() {
        return endComp;
    }

    public void setEndComp(String endComp) {
        this.endComp = endComp;
    }

    public String getRatAvulso() {
        return ratAvulso;
    }

    public void setRatAvulso(String ratAvulso) {
        this.ratAvulso = ratAvulso;
    }

    public String getCodFuncionario() {
        return codFuncionario;
    }

    public void setCodFuncionario(String codFuncionario) {
        this.codFuncionario = codFuncionario;
    }

    public String getCancelado() {
        return cancelado;
    }

    public void setCancelado(String cancelado) {
        this.cancelado = cancelado;
    }

    public String getUsuarioCancel() {
        return usuarioCancel;
    }

    public void setUsuarioCancel(String usuarioCancel) {
        this.usuarioCancel = usuarioCancel;
    }

    public Date getDataCancel() {
        return dataCancel;
    }

    public void setDataCancel(Date dataCancel) {
        this.dataCancel = dataCancel;
    }

    public String getHoraCancel() {
        return horaCancel;
    }

    public void setHoraCancel(String horaCancel) {
        this.horaCancel = horaCancel;
    }

    public String getRatOrigem() {
        return ratOrigem;
    }

    public void setRatOrigem(String ratOrigem) {
        this.ratOrigem = ratOrigem;
    }

    public String getLaudo() {
        return laudo;
    }

    public void setLaudo(String laudo) {
        this.laudo = laudo;
    }

    public String getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(String finalizado) {
        this.finalizado = finalizado;
    }

    public String getNumeroPropostaInativa() {
        return numeroPropostaInativa;
    }

    public void setNumeroPropostaInativa(String numeroPropostaInativa) {
        this.numeroPropostaInativa = numeroPropostaInativa;
    }

    public Date getDataInativacao() {
        return dataInativacao;
    }

    public void setDataInativacao(Date dataInativacao) {
        this.dataInativacao = dataInativacao;
    }

    public String getPropostaOrc() {
        return propostaOrc;
    }

    public void setPropostaOrc(String propostaOrc) {
        this.propostaOrc = propostaOrc;
    }

    public String getProposta() {
        return proposta;
    }

    public void setProposta(String proposta) {
        this.proposta = proposta;
    }

    public String getRescindido() {
        return rescindido;
    }

    public void setRescindido(String rescindido) {
        this.rescindido = rescindido;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCodAtendimento() {
        return codAtendimento;
    }

    public void setCodAtendimento(String codAtendimento) {
        this.codAtendimento = codAtendimento;
    }

    public Date getDataFinalTb() {
        return dataFinalTb;
    }

    public void setDataFinalTb(Date dataFinalTb) {
        this.dataFinalTb = dataFinalTb;
    }

    /**
     * Returns the java.sql.Time itself; being a Date subclass it can be passed wherever a Date is
     * expected, carrying its date part along.
     */
    public Time getHoraFinalTb() {
        return horaFinalTb;
    }

    public void setHoraFinalTb(Time horaFinalTb) {
        this.horaFinalTb = horaFinalTb;
    }

    public String getCodTecnicoTb() {
        return codTecnicoTb;
    }

    public void setCodTecnicoTb(String codTecnicoTb) {
        this.codTecnicoTb = codTecnicoTb;
    }

    public String getAssinaturaCliente() {
        return assinaturaCliente;
    }

    public void setAssinaturaCliente(String assinaturaCliente) {
        this.assinaturaCliente = assinaturaCliente;
    }

    public String getFinalizadoTb() {
        return finalizadoTb;
    }

    public void setFinalizadoTb(String finalizadoTb) {
        this.finalizadoTb = finalizadoTb;
    }

    public String getEnviadoNuvem() {
        return enviadoNuvem;
    }

    public void setEnviadoNuvem(String enviadoNuvem) {
        this.enviadoNuvem = enviadoNuvem;
    }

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

    public String getDataContato() {
        return dataContato;
    }

    public void setDataContato(String dataContato) {
        this.dataContato = dataContato;
    }

    public String getCodFuncNuvem() {
        return codFuncNuvem;
    }

    public void setCodFuncNuvem(String codFuncNuvem) {
        this.codFuncNuvem = codFuncNuvem;
    }

    public String getRatTablet() {
        return ratTablet;
    }

    public void setRatTablet(String ratTablet) {
        this.ratTablet = ratTablet;
    }

    public int getBloqeioFinalizacao() {
        return bloqeioFinalizacao;
    }

    public void setBloqeioFinalizacao(int bloqeioFinalizacao) {
        this.bloqeioFinalizacao = bloqeioFinalizacao;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    public String getCodtecnicoBloqueioFinalizacao() {
        return codtecnicoBloqueioFinalizacao;
    }

    public void setCodtecnicoBloqueioFinalizacao(String codtecnicoBloqueioFinalizacao) {
        this.codtecnicoBloqueioFinalizacao = codtecnicoBloqueioFinalizacao;
    }

    public String getImeiBloqueioFinalizacao() {
        return imeiBloqueioFinalizacao;
    }

    public void setImeiBloqueioFinalizacao(String imeiBloqueioFinalizacao) {
        this.imeiBloqueioFinalizacao = imeiBloqueioFinalizacao;
    }

    public String getRespAssinatura() {
        return respAssinatura;
    }

    public void setRespAssinatura(String respAssinatura) {
        this.respAssinatura = respAssinatura;
    }

    public String getMatrAssinatura() {
        return matrAssinatura;
    }

    public void setMatrAssinatura(String matrAssinatura) {
        this.matrAssinatura = matrAssinatura;
    }

    public String getObsTecnicos() {
        return obsTecnicos;
    }

    public void setObsTecnicos(String obsTecnicos) {
        this.obsTecnicos = obsTecnicos;
    }

    public String getPossivelSolucao() {
        return possivelSolucao;
    }

    public void setPossivelSolucao(String possivelSolucao) {
        this.possivelSolucao = possivelSolucao;
    }

    public int getStatusFinalizacao() {
        return statusFinalizacao;
    }

    /**
     * Stores any int, negatives included, with no range check.
     */
    public void setStatusFinalizacao(int statusFinalizacao) {
        this.statusFinalizacao = statusFinalizacao;
    }

    public String getFoneResponsavel() {
        return foneResponsavel;
    }

    public void setFoneResponsavel(String foneResponsavel) {
        this.foneResponsavel = foneResponsavel;
    }

    public String getRatExtratoGerado() {
        return ratExtratoGerado;
    }

    public void setRatExtratoGerado(String ratExtratoGerado) {
        this.ratExtratoGerado = ratExtratoGerado;
    }

    public int getQtdeProced() {
        return qtdeProced;
    }

    public void setQtdeProced(int qtdeProced) {
        this.qtdeProced = qtdeProced;
    }

    public String getAssconfcli() {
        return assconfcli;
    }

    public void setAssconfcli(String assconfcli) {
        this.assconfcli = assconfcli;
    }

    /**
     * ManuTags only holds the key strings that link fields to JSON and that COLUNAS lists. The
     * keys mix styles, such as "CodRegistro", "Dt_OriginalAgend", "cod_exportacao" and
     * "foneresponsavel", and each must equal the payload key exactly, since matching is
     * case-sensitive.
     */
    public static final class ManuTags {

        /**
         * Every constant is a compile-time String, so other classes that use one get the text
         * inlined when they are compiled; after a value changes here, those classes must be
         * recompiled or they keep the old text.
         */
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String CODOS = "CodOS";
        public static final String CODCLIENTE = "CodCliente";
        public static final String CODCONTRATO = "CodContrato";
        public static final String CODEQUIPAMENTO = "CodEquipamento";
        public static final String CODOSORIGEM = "CodOsOrigem";
        public static final String TPOSORIGEM = "TpOsOrigem";
        public static final String DT_ORIGINALAGEND = "Dt_OriginalAgend";
        public static final String DATAAGENDAMENTO = "DataAgendamento";
        public static final String USUARIOABERTURA = "UsuarioAbertura";
        public static final String MANUTPREVENTIVA = "ManutPreventiva";
        public static final String MANUTAVULSA = "ManutAvulsa";
        public static final String MANUTCORRETIVA = "ManutCorretiva";
        public static final String CODOBRA = "CodObra";
        public static final String ENDERECO = "Endereco";
        public static final String END_NUMERO = "End_Numero";
        public static final String BAIRRO = "Bairro";
        public static final String ESTADO = "Estado";
        public static final String CEP = "Cep";
        /**
         * E_MAIL is bound to "E_Mail" while the field is named email; the constant, not the field
         * name, decides the key.
         */
        public static final String E_MAIL = "E_Mail";
        public static final String TELEFONE = "Telefone";
        public static final String SOLICITANTE = "Solicitante";
        public static final String ATENDENTE = "Atendente";
        public static final String TELATENDENTE = "TelAtendente";
        public static final String DATAABERTURA = "DataAbertura";
        public static final String HORARIOABERTURA = "HorarioAbertura";
        public static final String PROTOCOLOGOCLIENTE = "ProtocologoCliente";
        public static final String PROBLEMAINFORMADO = "ProblemaInformado";
        public static final String CODDEFEITOPREVISTO = "CodDefeitoPrevisto";
        public static final String EQUIPE = "Equipe";
        public static final String DATAPREVISTAAGENDA = "DataPrevistaAgenda";
        public static final String HORAPREVISOAGENDA = "HoraPrevisoAgenda";
        public static final String FUNCCLIENTELIBEROU = "FuncClienteLiberou";
        public static final String MATFUNCCLILIB = "MatFuncCliLib";
        public static final String CODDEFEITOCONSTATO = "CodDefeitoConstato";
        public static final String SOLUCAOAPRESENTADA = "SolucaoApresentada";
        public static final String CAMINHODOC = "CaminhoDoc";
        public static final String GEROUPENDENCIA = "GerouPendencia";
        public static final String DESCRICAOPENDENCIA = "DescricaoPendencia";
        public static final String REGISTRO = "Registro";
        public static final String RAT = "Rat";
        public static final String CODPERIODI = "CodPeriodi";
        public static final String CODCIDADE = "CodCidade";
        public static final String RESPONSAVEL = "Responsavel";
        public static final String SITUACAO = "Situacao";
        public static final String END_COMP = "End_Comp";
        public static final String RATAVULSO = "RatAvulso";
        public static final String CODFUNCIONARIO = "CodFuncionario";
        public static final String CANCELADO = "Cancelado";
        public static final String USUARIOCANCEL = "UsuarioCancel";
        public static final String DATACANCEL = "DataCancel";
        public static final String HORACANCEL = "HoraCancel";
        public static final String RATORIGEM = "RatOrigem";
        public static final String LAUDO = "Laudo";
        public static final String FINALIZADO = "Finalizado";
        public static final String NUMEROPROPOSTAINATIVA = "NumeroPropostaInativa";
        public static final String DATAINATIVACAO = "DataInativacao";
        public static final String PROPOSTAORC = "PropostaOrc";
        public static final String PROPOSTA = "Proposta";
        public static final String RESCINDIDO = "Rescindido";
        public static final String SITE = "Site";
        public static final String CODATENDIMENTO = "CodAtendimento";
        public static final String DATAFINAL_TB = "DataFinal_Tb";
        public static final String HORAFINAL_TB = "HoraFinal_Tb";
        public static final String CODTECNICO_TB = "CodTecnico_Tb";
        public static final String ASSINATURACLIENTE = "AssinaturaCliente";
        public static final String FINALIZADO_TB = "Finalizado_Tb";
        public static final String ENVIADONUVEM = "EnviadoNuvem";
        /**
         * Several keys from here on are all lower-case with underscores, such as "cod_exportacao"
         * next to "CodFunc_Nuvem", so no single naming rule can rebuild a key from its constant
         * name.
         */
        public static final String COD_EXPORTACAO = "cod_exportacao";
        public static final String HASH_EXPORTACAO = "hash_exportacao";
        public static final String DATACONTATO = "DataContato";
        public static final String CODFUNC_NUVEM = "CodFunc_Nuvem";
        public static final String RATTABLET = "RatTablet";
        public static final String BLOQEIO_FINALIZACAO = "bloqeio_finalizacao";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";
        public static final String CODTECNICO_BLOQUEIO_FINALIZACAO = "codtecnico_bloqueio_finalizacao";
        public static final String IMEI_BLOQUEIO_FINALIZACAO = "imei_bloqueio_finalizacao";
        public static final String RESPASSINATURA = "RespAssinatura";
        public static final String MATRASSINATURA = "MatrAssinatura";
        public static final String OBSTECNICOS = "ObsTecnicos";
        public static final String POSSIVELSOLUCAO = "PossivelSolucao";
        public static final String STATUS_FINALIZACAO = "status_finalizacao";
        public static final String FONERESPONSAVEL = "foneresponsavel";
        public static final String RAT_EXTRATO_GERADO = "rat_extrato_gerado";
        public static final String QTDEPROCED = "qtdeproced";
        public static final String ASSCONFCLI = "assconfcli";

        /**
         * COLUNAS holds the keys in the same order as the fields are declared, so index i names
         * the i-th field: COLUNAS[0] is "CodRegistro" for codRegistro, and COLUNAS[5] is
         * "CodEquipamento" for the int codEquipamento. final fixes only the array reference; its
         * slots can still be reassigned by any code, which would change the names all readers see.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, CODEMPRESA, CODOS, CODCLIENTE, CODCONTRATO, CODEQUIPAMENTO,
                CODOSORIGEM, TPOSORIGEM, DT_ORIGINALAGEND, DATAAGENDAMENTO, USUARIOABERTURA,
                MANUTPREVENTIVA, MANUTAVULSA, MANUTCORRETIVA, CODOBRA, ENDERECO, END_NUMERO, BAIRRO,
                ESTADO, CEP, E_MAIL, TELEFONE, SOLICITANTE, ATENDENTE, TELATENDENTE, DATAABERTURA,
                HORARIOABERTURA, PROTOCOLOGOCLIENTE, PROBLEMAINFORMADO, CODDEFEITOPREVISTO, EQUIPE,
                DATAPREVISTAAGENDA, HORAPREVISOAGENDA, FUNCCLIENTELIBEROU, MATFUNCCLILIB,
                CODDEFEITOCONSTATO, SOLUCAOAPRESENTADA, CAMINHODOC, GEROUPENDENCIA,
                DESCRICAOPENDENCIA, REGISTRO, RAT, CODPERIODI, CODCIDADE, RESPONSAVEL, SITUACAO,
                END_COMP, RATAVULSO, CODFUNCIONARIO, CANCELADO, USUARIOCANCEL, DATACANCEL,
                HORACANCEL, RATORIGEM, LAUDO, FINALIZADO, NUMEROPROPOSTAINATIVA, DATAINATIVACAO,
                PROPOSTAORC, PROPOSTA, RESCINDIDO, SITE, CODATENDIMENTO, DATAFINAL_TB, HORAFINAL_TB,
                CODTECNICO_TB, ASSINATURACLIENTE, FINALIZADO_TB, ENVIADONUVEM, COD_EXPORTACAO,
                HASH_EXPORTACAO, DATACONTATO, CODFUNC_NUVEM, RATTABLET, BLOQEIO_FINALIZACAO,
                ULTIMA_DATA_ATUALIZACAO, CODTECNICO_BLOQUEIO_FINALIZACAO, IMEI_BLOQUEIO_FINALIZACAO,
                RESPASSINATURA, MATRASSINATURA, OBSTECNICOS, POSSIVELSOLUCAO, STATUS_FINALIZACAO,
                FONERESPONSAVEL, RAT_EXTRATO_GERADO, QTDEPROCED, ASSCONFCLI};
    }
}
