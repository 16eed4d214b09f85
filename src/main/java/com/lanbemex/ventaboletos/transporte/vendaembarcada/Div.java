/*
 * Holds plain data with no logic of its own: identifiers for an operator, a fiscal printer, a
 * line, a sale point and a run, plus numDiv, three dates, a counter, a device identifier, origin
 * and destination localities, a time string, a printer series, coo and a list of OperacaoVO
 * entries. Nothing is computed or validated. Callers fill an instance either through the
 * all-arguments constructor or through the no-argument constructor followed by setters, and read
 * it back through the matching getters. Each of the 19 fields has exactly one getter and one
 * setter, and toString renders the state as text.
 */
package com.lanbemex.ventaboletos.transporte.vendaembarcada;

import java.util.Date;
import java.util.List;

public class Div {

    /**
     * Assigns each of the 19 arguments straight to the field of the same name with no checks, so
     * nulls are stored as given; a null numDiv here replaces the -1 that the field initializer set
     * just before this body runs.
     */
    public Div(String divId, Long operadorAberturaId, String operadorAberturaNome, String impressoraFiscalId, Long linhaId, Long puntoventaId, Long corridaId, Long numDiv, Date dataAberturaDiv,
               Date dataFechamentoDiv, Date dataEnvioNumDiv, Integer contadorEmbarqueAtual, String IMEI, Localidade localidadeDestino, Localidade localidadeOrigem, String horaHorario,
               String serieImpressoraFiscal, Integer coo, List<OperacaoVO> listOperacao) {
        this.divId = divId;
        this.operadorAberturaId = operadorAberturaId;
        this.operadorAberturaNome = operadorAberturaNome;
        this.impressoraFiscalId = impressoraFiscalId;
        this.linhaId = linhaId;
        this.puntoventaId = puntoventaId;
        this.corridaId = corridaId;
        this.numDiv = numDiv;
        this.dataAberturaDiv = dataAberturaDiv;
        this.dataFechamentoDiv = dataFechamentoDiv;
        this.dataEnvioNumDiv = dataEnvioNumDiv;
        this.contadorEmbarqueAtual = contadorEmbarqueAtual;
        this.IMEI = IMEI;
        this.localidadeDestino = localidadeDestino;
        this.localidadeOrigem = localidadeOrigem;
        this.horaHorario = horaHorario;
        this.serieImpressoraFiscal = serieImpressoraFiscal;
        this.coo = coo;
        this.listOperacao = listOperacao;
    }

    /**
     * Leaves every field null except numDiv, which keeps its initializer value of -1 until
     * setNumDiv is called.
     */
    public Div() {
    }

    private String divId;

    private Long operadorAberturaId;

    private String operadorAberturaNome;

    private String impressoraFiscalId;

    private Long linhaId;
    private Long puntoventaId;
    private Long corridaId;

    /**
     * The -1 default holds only while nothing overwrites it; both the full constructor and
     * setNumDiv replace it, including with null.
     */
    private Long numDiv = -1L;
    private Date dataAberturaDiv;

    private Date dataFechamentoDiv;

    private Date dataEnvioNumDiv;
    private Integer contadorEmbarqueAtual;

    private String IMEI;
    private Localidade localidadeDestino;
    private Localidade localidadeOrigem;
    private String horaHorario;
    private String serieImpressoraFiscal;
    private Integer coo;
    /**
     * The list passed to the constructor or setter is kept by reference, not copied, so later
     * additions or removals made by the caller show up in this object.
     */
    private List<OperacaoVO> listOperacao;

    public Integer getCoo() {
        return coo;
    }

    public void setCoo(Integer coo) {
        this.coo = coo;
    }

    public String getSerieImpressoraFiscal() {
        return serieImpressoraFiscal;
    }

    public void setSerieImpressoraFiscal(String serieImpressoraFiscal) {
        this.serieImpressoraFiscal = serieImpressoraFiscal;
    }


    public Localidade getLocalidadeDestino() {
        return localidadeDestino;
    }

    public void setLocalidadeDestino(Localidade localidadeDestino) {
        this.localidadeDestino = localidadeDestino;
    }

    public Localidade getLocalidadeOrigem() {
        return localidadeOrigem;
    }

    public void setLocalidadeOrigem(Localidade localidadeOrigem) {
        this.localidadeOrigem = localidadeOrigem;
    }

    public String getHoraHorario() {
        return horaHorario;
    }

    public void setHoraHorario(String horaHorario) {
        this.horaHorario = horaHorario;
    }

    public String getDivId() {
        return divId;
    }

    public void setDivId(String divId) {
        this.divId = divId;
    }

    public Long getOperadorAberturaId() {
        return operadorAberturaId;
    }

    public void setOperadorAberturaId(Long operadorAberturaId) {
        this.operadorAberturaId = operadorAberturaId;
    }

    public String getOperadorAberturaNome() {
        return operadorAberturaNome;
    }

    public void setOperadorAberturaNome(String operadorAberturaNome) {
        this.operadorAberturaNome = operadorAberturaNome;
    }

    public String getImpressoraFiscalId() {
        return impressoraFiscalId;
    }

    public void setImpressoraFiscalId(String impressoraFiscalId) {
        this.impressoraFiscalId = impressoraFiscalId;
    }

    public Long getLinhaId() {
        return linhaId;
    }

    public void setLinhaId(Long linhaId) {
        this.linhaId = linhaId;
    }

    public Long getPuntoventaId() {
        return puntoventaId;
    }

    public void setPuntoventaId(Long puntoventaId) {
        this.puntoventaId = puntoventaId;
    }

    public Long getCorridaId() {
        return corridaId;
    }

    public void setCorridaId(Long corridaId) {
        this.corridaId = corridaId;
    }

    public Long getNumDiv() {
        return numDiv;
    }

    public void setNumDiv(Long numDiv) {
        this.numDiv = numDiv;
    }

    public Date getDataAberturaDiv() {
        return dataAberturaDiv;
    }

    public void setDataAberturaDiv(Date dataAberturaDiv) {
        this.dataAberturaDiv = dataAberturaDiv;
    }

    public Date getDataFechamentoDiv() {
        return dataFechamentoDiv;
    }

    public void setDataFechamentoDiv(Date dataFechamentoDiv) {
        this.dataFechamentoDiv = dataFechamentoDiv;
    }

    public Date getDataEnvioNumDiv() {
        return dataEnvioNumDiv;
    }

    public void setDataEnvioNumDiv(Date dataEnvioNumDiv) {
        this.dataEnvioNumDiv = dataEnvioNumDiv;
    }

    public Integer getContadorEmbarqueAtual() {
        return contadorEmbarqueAtual;
    }

    public void setContadorEmbarqueAtual(Integer contadorEmbarqueAtual) {
        this.contadorEmbarqueAtual = contadorEmbarqueAtual;
    }


    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    /**
     * Returns the stored list instance itself, so changes made through the returned list alter
     * this object; it is null unless one was supplied.
     */
    public List<OperacaoVO> getListOperacao() {
        return listOperacao;
    }

    public void setListOperacao(List<OperacaoVO> listOperacao) {
        this.listOperacao = listOperacao;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so null fields appear as the word null; String
        // fields are wrapped in single quotes while numbers, dates, localities and the list use
        // their own toString. serieImpressoraFiscal does not appear in the output.
        return "Div{" +
                "divId='" + divId + '\'' +
                ", operadorAberturaId=" + operadorAberturaId +
                ", operadorAberturaNome='" + operadorAberturaNome + '\'' +
                ", impressoraFiscalId='" + impressoraFiscalId + '\'' +
                ", linhaId=" + linhaId +
                ", puntoventaId=" + puntoventaId +
                ", corridaId=" + corridaId +
                ", numDiv=" + numDiv +
                ", dataAberturaDiv=" + dataAberturaDiv +
                ", dataFechamentoDiv=" + dataFechamentoDiv +
                ", dataEnvioNumDiv=" + dataEnvioNumDiv +
                ", contadorEmbarqueAtual=" + contadorEmbarqueAtual +
                ", IMEI='" + IMEI + '\'' +
                ", localidadeDestino=" + localidadeDestino +
                ", localidadeOrigem=" + localidadeOrigem +
                ", horaHorario='" + horaHorario + '\'' +
                ", coo=" + coo +
                ", listOperacao=" + listOperacao +
                '}';
    }
}
