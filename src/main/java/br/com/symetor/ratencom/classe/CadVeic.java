package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Classe responsável por mapear a entidade 'cadveic'.
 *
 */
public class CadVeic implements Serializable {

    /**
     * Código do veículo no banco.
     */
    @SerializedName("CodRegistro")
    private String codRegistro;

    /**
     * Código do veículo informado no formulário.
     */
    @SerializedName("CodVeiculo")
    private  String codVeiculo;

    /**
     * Placa do veículo.
     */
    @SerializedName("Placa")
    private String placa;

    /**
     * Modelo do veículo.
     */
    @SerializedName("Modelo")
    private String modelo;

    /**
     * Marca do veículo.
     */
    @SerializedName("Marca")
    private String marca;

    /**
     * Cor do veículo.
     */
    @SerializedName("COR")
    private String cor;

    /**
     * Chassi do veículo.
     */
    @SerializedName("Chassi")
    private String chassi;

    /**
     * Ano de fabricação do veículo.
     */
    @SerializedName("AnoFab")
    private String anoFab;

    /**
     * Ano modelo do veículo.
     */
    @SerializedName("AnoMod")
    private String anoMod;

    /**
     * Quilometragem atual do veículo.
     */
    @SerializedName("KmAtual")
    private String kmAtual;

    /**
     * Tipo de aquisição do veículo.
     */
    @SerializedName("TipoAquisicao")
    private String tipoAquisicao;

    /**
     * Acessórios instalados no veículo.
     */
    @SerializedName("Acessorios")
    private int acessorios;

    /**
     * Veículo está ativo.
     */
    @SerializedName("Ativo")
    private String ativo;

    /**
     * Código do comprador do veículo.
     */
    @SerializedName("CodComprador")
    private String codComprador;

    /**
     * Código do vendedor do veículo.
     */
    @SerializedName("CodVendedor")
    private String codVendedor;

    /**
     * Valor da compra do veículo.
     */
    @SerializedName("PrecoCompra")
    private Double precoCompra;

    /**
     * Preço de venda do veículo.
     */
    @SerializedName("PrecoVenda")
    private Double precoVenda;

    /**
     * Data da aquisição do veículo.
     */
    @SerializedName("Dt_Aquisicao")
    private Timestamp dtAquisicao;

    /**
     * Data da venda do veículo.
     */
    @SerializedName("Dt_Venda")
    private Timestamp dtVenda;

    /**
     * Código do veículo na venda.
     */
    @SerializedName("CodVeiculoVenda")
    private String codVeiculoVenda;

    /**
     * Código do cliente no qual a venda foi efetuada.
     */
    @SerializedName("CodCliente")
    private String codCliente;

    /**
     * Código do fonecedor do veículo.
     */
    @SerializedName("CodFornece")
    private String codFornece;

    /**
     * Valor da venda do veículo.
     */
    @SerializedName("ValorVenda")
    private Double valorVenda;

    /**
     * Valor parcelar da compra do veículo.
     */
    @SerializedName("VlrParcelarCompra")
    private Double vlrParcelarCompra;

    /**
     * Código da forma de pagamento da compra do veículo.
     */
    @SerializedName("CodPagCompra")
    private String codPagCompra;

    /**
     * Código da conta caixa da compra do veículo.
     */
    @SerializedName("ContaCaixaCompra")
    private String contaCaixaCompra;

    /**
     * NumeroSis.
     */
    @SerializedName("NumeroSis")
    private String numeroSis;

    /**
     * Combustível do veículo.
     */
    @SerializedName("Combustivel")
    private String combustivel;

    /**
     * NumeroSisLiq.
     */
    @SerializedName("NumeroSisLiq")
    private String numeroSisLiq;

    /**
     * Código do veículo usado na troca.
     */
    @SerializedName("CodVeiculoTroca")
    private String codVeiculoTroca;

    /**
     * Data do custo de venda do veículo.
     */
    @SerializedName("Dt_CustoVd")
    private Timestamp dtCustoVd;

    /**
     * Data da última alteração no veíclo na nuvem.
     */
    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    /**
     * Obtem o CodRegistro.
     *
     * @return String - CodRegistro
     */
    public String getCodRegistro() {
        // Returned as stored. Nothing here ties CodRegistro to CodVeiculo, so the two codes can
        // differ, and this class generates neither.
        return codRegistro;
    }

    /**
     * Atribui um valor ao CodRegistro.
     *
     * @param codRegistro
     */
    public void setCodRegistro(String codRegistro) {
        // Gson fills fields by reflection, not through setters. Logic added to any setter here
        // does not run when a record is parsed from JSON.
        this.codRegistro = codRegistro;
    }

    /**
     * Obtem o CodVeiculo.
     *
     * @return String - CodVeiculo
     */
    public String getCodVeiculo() {
        return codVeiculo;
    }

    /**
     * Atribui um valor ao CodVeiculo.
     *
     * @param codVeiculo
     */
    public void setCodVeiculo(String codVeiculo) {
        this.codVeiculo = codVeiculo;
    }

    /**
     * Obtem o Placa.
     *
     * @return String - Placa
     */
    public String getPlaca() {
        return placa;
    }

    /**
     * Atribui um valor ao Placa.
     *
     * @param placa
     */
    public void setPlaca(String placa) {
        this.placa = placa;
    }

    /**
     * Obtem o Modelo.
     *
     * @return String - Modelo
     */
    public String getModelo() {
        return modelo;
    }

    /**
     * Atribui um valor ao Modelo.
     *
     * @param modelo
     */
    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    /**
     * Obtem o Marca.
     *
     * @return String - Marca
     */
    public String getMarca() {
        return marca;
    }

    /**
     * Atribui um valor ao Marca.
     *
     * @param marca
     */
    public void setMarca(String marca) {
        this.marca = marca;
    }

    /**
     * Obtem o Cor.
     *
     * @return String - Cor
     */
    public String getCor() {
        return cor;
    }

    /**
     * Atribui um valor ao Cor.
     *
     * @param cor
     */
    public void setCor(String cor) {
        this.cor = cor;
    }

    /**
     * Obtem o Chassi.
     *
     * @return String - Chassi
     */
    public String getChassi() {
        return chassi;
    }

    /**
     * Atribui um valor ao Chassi.
     *
     * @param chassi
     */
    public void setChassi(String chassi) {
        this.chassi = chassi;
    }

    /**
     * Obtem o AnoFab.
     *
     * @return String - AnoFab
     */
    public String getAnoFab() {
        // The year is held as text with no numeric or range check. Callers parsing it must handle
        // null, empty or non-numeric values.
        return anoFab;
    }

    /**
     * Atribui um valor ao AnoFab.
     *
     * @param anoFab
     */
    public void setAnoFab(String anoFab) {
        this.anoFab = anoFab;
    }

    /**
     * Obtem o AnoMod.
     *
     * @return String - AnoMod
     */
    public String getAnoMod() {
        // Independent of AnoFab; nothing here relates the two years.
        return anoMod;
    }

    /**
     * Atribui um valor ao AnoMod.
     *
     * @param anoMod
     */
    public void setAnoMod(String anoMod) {
        this.anoMod = anoMod;
    }

    /**
     * Obtem o KmAtual.
     *
     * @return String - KmAtual
     */
    public String getKmAtual() {
        // Mileage is text, not a number, so comparing two values as strings goes digit by digit
        // from the left: "900" sorts after "1000".
        return kmAtual;
    }

    /**
     * Atribui um valor ao KmAtual.
     *
     * @param kmAtual
     */
    public void setKmAtual(String kmAtual) {
        this.kmAtual = kmAtual;
    }

    /**
     * Obtem o TipoAquisicao.
     *
     * @return String - TipoAquisicao
     */
    public String getTipoAquisicao() {
        return tipoAquisicao;
    }

    /**
     * Atribui um valor ao TipoAquisicao.
     *
     * @param tipoAquisicao
     */
    public void setTipoAquisicao(String tipoAquisicao) {
        this.tipoAquisicao = tipoAquisicao;
    }

    /**
     * Obtem o Acessorios.
     *
     * @return int - Acessorios
     */
    public int getAcessorios() {
        // Primitive int, so a record whose JSON lacks "Acessorios" reads as 0 rather than null. A
        // real 0 cannot be told apart from a missing key.
        return acessorios;
    }

    /**
     * Atribui um valor ao Acessorios.
     *
     * @param acessorios
     */
    public void setAcessorios(int acessorios) {
        this.acessorios = acessorios;
    }

    /**
     * Obtem o Ativo.
     *
     * @return String - Ativo
     */
    public String getAtivo() {
        // The flag is kept as text with no normalization. Callers comparing it must match the
        // exact representation used in the data.
        return ativo;
    }

    /**
     * Atribui um valor ao Ativo.
     *
     * @param ativo
     */
    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    /**
     * Obtem o CodComprador.
     *
     * @return String - CodComprador
     */
    public String getCodComprador() {
        return codComprador;
    }

    /**
     * Atribui um valor ao CodComprador.
     *
     * @param codComprador
     */
    public void setCodComprador(String codComprador) {
        this.codComprador = codComprador;
    }

    /**
     * Obtem o CodVendedor.
     *
     * @return String - CodVendedor
     */
    public String getCodVendedor() {
        return codVendedor;
    }

    /**
     * Atribui um valor ao CodVendedor.
     *
     * @param codVendedor
     */
    public void setCodVendedor(String codVendedor) {
        this.codVendedor = codVendedor;
    }

    /**
     * Obtem o PrecoCompra.
     *
     * @return Double - PrecoCompra
     */
    public Double getPrecoCompra() {
        // Boxed Double that is null when the JSON omits the key or holds null. Unboxing it into a
        // primitive double throws NullPointerException, so check it before arithmetic.
        return precoCompra;
    }

    /**
     * Atribui um valor ao PrecoCompra.
     *
     * @param precoCompra
     */
    public void setPrecoCompra(Double precoCompra) {
        // Gson leaves null fields out of its output unless serializeNulls is set, so a null stored
        // here disappears from the serialized JSON.
        this.precoCompra = precoCompra;
    }

    /**
     * Obtem o PrecoVenda.
     *
     * @return Double - PrecoVenda
     */
    public Double getPrecoVenda() {
        // May be null, like PrecoCompra. Nothing here relates it to PrecoCompra or ValorVenda.
        return precoVenda;
    }

    /**
     * Atribui um valor ao PrecoVenda.
     *
     * @param precoVenda
     */
    public void setPrecoVenda(Double precoVenda) {
        this.precoVenda = precoVenda;
    }

    /**
     * Obtem o DtAquisicao.
     *
     * @return Timestamp - DtAquisicao
     */
    public Timestamp getDtAquisicao() {
        // Returns the same mutable Timestamp instance this object holds, so calling setTime on the
        // result changes this record too.
        return dtAquisicao;
    }

    /**
     * Atribui um valor ao DtAquisicao.
     *
     * @param dtAquisicao
     */
    public void setDtAquisicao(Timestamp dtAquisicao) {
        // The argument is stored by reference, so later changes to the caller's Timestamp show up
        // in this record.
        this.dtAquisicao = dtAquisicao;
    }

    /**
     * Obtem o DtVenda.
     *
     * @return Timestamp - DtVenda
     */
    public Timestamp getDtVenda() {
        // May be null. Nothing here orders it relative to Dt_Aquisicao.
        return dtVenda;
    }

    /**
     * Atribui um valor ao DtVenda.
     *
     * @param dtVenda
     */
    public void setDtVenda(Timestamp dtVenda) {
        this.dtVenda = dtVenda;
    }

    /**
     * Obtem o CodVeiculoVenda.
     *
     * @return String - CodVeiculoVenda
     */
    public String getCodVeiculoVenda() {
        return codVeiculoVenda;
    }

    /**
     * Atribui um valor ao CodVeiculoVenda.
     *
     * @param codVeiculoVenda
     */
    public void setCodVeiculoVenda(String codVeiculoVenda) {
        this.codVeiculoVenda = codVeiculoVenda;
    }

    /**
     * Obtem o CodCliente.
     *
     * @return String - CodCliente
     */
    public String getCodCliente() {
        return codCliente;
    }

    /**
     * Atribui um valor ao CodCliente.
     *
     * @param codCliente
     */
    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    /**
     * Obtem o CodFornece.
     *
     * @return String - CodFornece
     */
    public String getCodFornece() {
        return codFornece;
    }

    /**
     * Atribui um valor ao CodFornece.
     *
     * @param codFornece
     */
    public void setCodFornece(String codFornece) {
        this.codFornece = codFornece;
    }

    /**
     * Obtem o ValorVenda.
     *
     * @return Double - ValorVenda
     */
    public Double getValorVenda() {
        // Kept separate from PrecoVenda; nothing here keeps the two values equal.
        return valorVenda;
    }

    /**
     * Atribui um valor ao ValorVenda.
     *
     * @param valorVenda
     */
    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    /**
     * Obtem o VlrParcelarCompra.
     *
     * @return Double - VlrParcelarCompra
     */
    public Double getVlrParcelarCompra() {
        return vlrParcelarCompra;
    }

    /**
     * Atribui um valor ao VlrParcelarCompra.
     *
     * @param vlrParcelarCompra
     */
    public void setVlrParcelarCompra(Double vlrParcelarCompra) {
        this.vlrParcelarCompra = vlrParcelarCompra;
    }

    /**
     * Obtem o CodPagCompra.
     *
     * @return String - CodPagCompra
     */
    public String getCodPagCompra() {
        return codPagCompra;
    }

    /**
     * Atribui um valor ao CodPagCompra.
     *
     * @param codPagCompra
     */
    public void setCodPagCompra(String codPagCompra) {
        this.codPagCompra = codPagCompra;
    }

    /**
     * Obtem o ContaCaixaCompra.
     *
     * @return String - ContaCaixaCompra
     */
    public String getContaCaixaCompra() {
        return contaCaixaCompra;
    }

    /**
     * Atribui um valor ao ContaCaixaCompra.
     *
     * @param contaCaixaCompra
     */
    public void setContaCaixaCompra(String contaCaixaCompra) {
        this.contaCaixaCompra = contaCaixaCompra;
    }

    /**
     * Obtem o NumeroSis.
     *
     * @return String - NumeroSis
     */
    public String getNumeroSis() {
        return numeroSis;
    }

    /**
     * Atribui um valor ao NumeroSis.
     *
     * @param numeroSis
     */
    public void setNumeroSis(String numeroSis) {
        this.numeroSis = numeroSis;
    }

    /**
     * Obtem o Combustivel.
     *
     * @return String - Combustivel
     */
    public String getCombustivel() {
        return combustivel;
    }

    /**
     * Atribui um valor ao Combustivel.
     *
     * @param combustivel
     */
    public void setCombustivel(String combustivel) {
        this.combustivel = combustivel;
    }

    /**
     * Obtem o NumeroSisLiq.
     *
     * @return String - NumeroSisLiq
     */
    public String getNumeroSisLiq() {
        return numeroSisLiq;
    }

    /**
     * Atribui um valor ao NumeroSisLiq.
     *
     * @param numeroSisLiq
     */
    public void setNumeroSisLiq(String numeroSisLiq) {
        this.numeroSisLiq = numeroSisLiq;
    }

    /**
     * Obtem o CodVeiculoTroca.
     *
     * @return String - CodVeiculoTroca
     */
    public String getCodVeiculoTroca() {
        return codVeiculoTroca;
    }

    /**
     * Atribui um valor ao CodVeiculoTroca.
     *
     * @param codVeiculoTroca
     */
    public void setCodVeiculoTroca(String codVeiculoTroca) {
        this.codVeiculoTroca = codVeiculoTroca;
    }

    /**
     * Obtem o DtCustoVd.
     *
     * @return Timestamp - DtCustoVd
     */
    public Timestamp getDtCustoVd() {
        // Same shared-instance rule as the other Timestamp getters: the held object is returned,
        // not a copy.
        return dtCustoVd;
    }

    /**
     * Atribui um valor ao DtCustoVd.
     *
     * @param dtCustoVd
     */
    public void setDtCustoVd(Timestamp dtCustoVd) {
        this.dtCustoVd = dtCustoVd;
    }

    /**
     * Obtem o UltimaDataAtualizacao.
     *
     * @return String - UltimaDataAtualizacao
     */
    public String getUltimaDataAtualizacao() {
        // This is a String, unlike the Dt_ fields, so no date conversion happens when it is read
        // or written.
        return ultimaDataAtualizacao;
    }

    /**
     * Atribui um valor ao UltimaDataAtualizacao.
     *
     * @param ultimaDataAtualizacao
     */
    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * Classe de utilidades para a conversão de cadveics em JSON.
     *
     */
    public static class JsonCadVeic {
        /**
         * Gson matches the key "cadveics" exactly and case-sensitively. If the key is missing the
         * array stays null; an empty JSON array gives a length-0 array.
         */
        @SerializedName("cadveics")
        private CadVeic[] cadVeics;

        /**
         * Obtem os registros de CadVeic.
         *
         * @return CadVeic[] - registros de CadVeic
         */
        public CadVeic[] getCadVeics() {
            // Returns the held array itself, not a copy, and may return null.
            return cadVeics;
        }
    }

    /**
     * Classe de utilidades para a manipulação do nome dos atributos de CadVeic.
     *
     */
    public static final class CadVeics {
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODVEICULO = "CodVeiculo";
        public static final String PLACA = "Placa";
        public static final String MODELO = "Modelo";
        public static final String MARCA = "Marca";
        public static final String COR = "COR";
        public static final String CHASSI = "Chassi";
        public static final String ANOFAB = "AnoFab";
        public static final String ANOMOD = "AnoMod";
        public static final String KMATUAL = "KmAtual";
        public static final String TIPOAQUISICAO = "TipoAquisicao";
        public static final String ACESSORIOS = "Acessorios";
        public static final String ATIVO = "Ativo";
        public static final String CODCOMPRADOR = "CodComprador";
        public static final String CODVENDEDOR = "CodVendedor";
        public static final String PRECOCOMPRA = "PrecoCompra";
        public static final String PRECOVENDA = "PrecoVenda";
        public static final String DT_AQUISICAO = "Dt_Aquisicao";
        public static final String DT_VENDA = "Dt_Venda";
        public static final String CODVEICULOVENDA = "CodVeiculoVenda";
        public static final String CODCLIENTE = "CodCliente";
        public static final String CODFORNECE = "CodFornece";
        public static final String VALORVENDA = "ValorVenda";
        public static final String VLRPARCELARCOMPRA = "VlrParcelarCompra";
        public static final String CODPAGCOMPRA = "CodPagCompra";
        public static final String CONTACAIXACOMPRA = "ContaCaixaCompra";
        public static final String NUMEROSIS = "NumeroSis";
        public static final String COMBUSTIVEL = "Combustivel";
        public static final String NUMEROSISLIQ = "NumeroSisLiq";
        public static final String CODVEICULOTROCA = "CodVeiculoTroca";
        public static final String DT_CUSTOVD = "Dt_CustoVd";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        public static final String[] COLUNAS = {
                CODREGISTRO,
                CODVEICULO,
                PLACA,
                MODELO,
                MARCA,
                COR,
                CHASSI,
                ANOFAB,
                ANOMOD,
                KMATUAL,
                TIPOAQUISICAO,
                ACESSORIOS,
                ATIVO,
                CODCOMPRADOR,
                CODVENDEDOR,
                PRECOCOMPRA,
                PRECOVENDA,
                DT_AQUISICAO,
                DT_VENDA,
                CODVEICULOVENDA,
                CODCLIENTE,
                CODFORNECE,
                VALORVENDA,
                VLRPARCELARCOMPRA,
                CODPAGCOMPRA,
                CONTACAIXACOMPRA,
                NUMEROSIS,
                COMBUSTIVEL,
                NUMEROSISLIQ,
                CODVEICULOTROCA,
                DT_CUSTOVD,
                ULTIMA_DATA_ATUALIZACAO
        };
    }
}
