/*
 * Holds the data of one fiscal coupon row, as read by ExportacaoECF to build its CFC, CCF, ICF and
 * PRC summaries. Each field has a plain getter and setter; only the base-reduction getter replaces
 * a null with zero. Amounts and percentages are BigDecimal, and counters and codes are Integer, so
 * any of them may be null unless the caller sets them.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;

import java.math.BigDecimal;

/**
 * Mutable holder with no validation; setters store whatever is given, including null.
 */
public class ExportacaoECFBase {

    private String estabelecimento;
    /**
     * Kept as text; ExportacaoECF uses it in grouping keys and sorts it as a string, so a
     * year-first layout is needed for chronological order.
     */
    private String dataEmissao;

    /**
     * Part of the CFC key and sort; a null sorts there as "000".
     */
    private String numeroIdentificacaoECF;
    private Integer cooReducaoZ;
    private Integer cooInicial;
    private Integer cooFinal;
    private Integer contadorReducao;
    private Integer cro;
    private String estabelecimentoECF;

    private String ecf;
    private String numeroSerie;
    /**
     * CCF sort key, padded to six digits, where COO 1 is placed last.
     */
    private Integer coo;
    private String numFolioSistema;
    /**
     * Compared with ufDestino to choose CFOP 5357 (same state) or 6357 (different states);
     * ExportacaoECF calls equals on this value, so it needs to be set.
     */
    private String ufOrigem;
    /**
     * Part of the ICF and PRC grouping keys.
     */
    private Integer municipioOrigem;
    private String ufDestino;
    private Integer municipioDestino;
    /**
     * Percentage of the value removed from the ICMS base: 20 leaves 80 of 100.
     */
    private BigDecimal reducaoBaseCalcICMS;
    /**
     * These two are copied unchanged into ICF records and take no part in any calculation.
     */
    private BigDecimal porcReducaoMunicipal;
    private BigDecimal porcReducaoEstadual;
    /**
     * ICMS rate as a percentage, divided by 100 before use: 12 means 0.12 of the base.
     */
    private BigDecimal tributacaoImportacao;
    private String infoPadraoBilhetePassagem;

    /**
     * ExportacaoECF treats exactly 1 as exempt; any other value means taxed. Its comparison
     * unboxes the value, so it needs to be set.
     */
    private Integer isenta;
    /**
     * The amount every ExportacaoECF summary totals and taxes.
     */
    private BigDecimal valorTributado;
    private BigDecimal valorTotal;

    public String getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(String estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(String dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getNumeroIdentificacaoECF() {
        return numeroIdentificacaoECF;
    }

    public void setNumeroIdentificacaoECF(String numeroIdentificacaoECF) {
        this.numeroIdentificacaoECF = numeroIdentificacaoECF;
    }

    public Integer getCooReducaoZ() {
        return cooReducaoZ;
    }

    public void setCooReducaoZ(Integer cooReducaoZ) {
        this.cooReducaoZ = cooReducaoZ;
    }

    public Integer getCooInicial() {
        return cooInicial;
    }

    public void setCooInicial(Integer cooInicial) {
        this.cooInicial = cooInicial;
    }

    public Integer getCooFinal() {
        return cooFinal;
    }

    public void setCooFinal(Integer cooFinal) {
        this.cooFinal = cooFinal;
    }

    public Integer getContadorReducao() {
        return contadorReducao;
    }

    public void setContadorReducao(Integer contadorReducao) {
        this.contadorReducao = contadorReducao;
    }

    public Integer getCro() {
        return cro;
    }

    public void setCro(Integer cro) {
        this.cro = cro;
    }

    public String getEstabelecimentoECF() {
        return estabelecimentoECF;
    }

    public void setEstabelecimentoECF(String estabelecimentoECF) {
        this.estabelecimentoECF = estabelecimentoECF;
    }

    public String getEcf() {
        return ecf;
    }

    public void setEcf(String ecf) {
        this.ecf = ecf;
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    public Integer getCoo() {
        return coo;
    }

    public void setCoo(Integer coo) {
        this.coo = coo;
    }

    public String getNumFolioSistema() {
        return numFolioSistema;
    }

    public void setNumFolioSistema(String numFolioSistema) {
        this.numFolioSistema = numFolioSistema;
    }

    public String getUfOrigem() {
        return ufOrigem;
    }

    public void setUfOrigem(String ufOrigem) {
        this.ufOrigem = ufOrigem;
    }

    public Integer getMunicipioOrigem() {
        return municipioOrigem;
    }

    public void setMunicipioOrigem(Integer municipioOrigem) {
        this.municipioOrigem = municipioOrigem;
    }

    public String getUfDestino() {
        return ufDestino;
    }

    public void setUfDestino(String ufDestino) {
        this.ufDestino = ufDestino;
    }

    public Integer getMunicipioDestino() {
        return municipioDestino;
    }

    public void setMunicipioDestino(Integer municipioDestino) {
        this.municipioDestino = municipioDestino;
    }

    public BigDecimal getReducaoBaseCalcICMS() {
        // Returning zero for a missing reduction lets callers call compareTo without a null check,
        // so an unset reduction gives tax code 0 instead of 20.
        return reducaoBaseCalcICMS == null ? BigDecimal.ZERO : reducaoBaseCalcICMS;
    }

    public void setReducaoBaseCalcICMS(BigDecimal reducaoBaseCalcICMS) {
        this.reducaoBaseCalcICMS = reducaoBaseCalcICMS;
    }

    public BigDecimal getPorcReducaoMunicipal() {
        return porcReducaoMunicipal;
    }

    public void setPorcReducaoMunicipal(BigDecimal porcReducaoMunicipal) {
        this.porcReducaoMunicipal = porcReducaoMunicipal;
    }

    public BigDecimal getPorcReducaoEstadual() {
        return porcReducaoEstadual;
    }

    public void setPorcReducaoEstadual(BigDecimal porcReducaoEstadual) {
        this.porcReducaoEstadual = porcReducaoEstadual;
    }

    public BigDecimal getTributacaoImportacao() {
        return tributacaoImportacao;
    }

    public void setTributacaoImportacao(BigDecimal tributacaoImportacao) {
        this.tributacaoImportacao = tributacaoImportacao;
    }

    public String getInfoPadraoBilhetePassagem() {
        return infoPadraoBilhetePassagem;
    }

    public void setInfoPadraoBilhetePassagem(String infoPadraoBilhetePassagem) {
        this.infoPadraoBilhetePassagem = infoPadraoBilhetePassagem;
    }

    public Integer getIsenta() {
        return isenta;
    }

    public void setIsenta(Integer isenta) {
        this.isenta = isenta;
    }

    public BigDecimal getValorTributado() {
        return valorTributado;
    }

    public void setValorTributado(BigDecimal valorTributado) {
        this.valorTributado = valorTributado;
    }

    public BigDecimal getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(BigDecimal valorTotal) {
        this.valorTotal = valorTotal;
    }
}
