/*
 * Serializable parameter bundle for an automatic check-in. It carries the check-in, original and
 * new ticket ids, origin and destination, the sale, cancel and rebooking dates, the user, station
 * and point-of-sale ids, three status flags, the run id and the run date. Every accessor except
 * getFeccorrida stores and returns its field as given. getFeccorrida returns the run date with its
 * time of day cleared and leaves the stored value untouched.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParametroCheckinAutomatico implements Serializable {

  private static final long serialVersionUID = 1L;

  private Long boletoCheckinId;

  private Long boletoOriginalId;

  private Integer origem;

  private Integer destino;

  private String numFolioOriginal;

  private Date dataVenda;

  private Date dataCancelado;

  private Date dataReMarcacao;

  private Long boletoNovoId;

  private Integer usuarioId;

  private Integer estacionId;

  private Integer puntoVentaId;

  private Boolean indCheckinCerrado;

  private Boolean indLiberado;

  private Boolean indConfirmado;

  /**
   * A primitive int, so an unset run id reads as 0 rather than null.
   */
  private int corridaId;

  private Date feccorrida;

  private Long origemUsuario;

  public Long getBoletoCheckinId() {
    return boletoCheckinId;
  }

  public void setBoletoCheckinId(Long boletoCheckinId) {
    this.boletoCheckinId = boletoCheckinId;
  }

  public Long getBoletoOriginalId() {
    return boletoOriginalId;
  }

  public void setBoletoOriginalId(Long boletoOriginalId) {
    this.boletoOriginalId = boletoOriginalId;
  }

  public Integer getOrigem() {
    return origem;
  }

  public void setOrigem(Integer origem) {
    this.origem = origem;
  }

  public Integer getDestino() {
    return destino;
  }

  public void setDestino(Integer destino) {
    this.destino = destino;
  }

  public String getNumFolioOriginal() {
    return numFolioOriginal;
  }

  public void setNumFolioOriginal(String numFolioOriginal) {
    this.numFolioOriginal = numFolioOriginal;
  }

  public Date getDataVenda() {
    return dataVenda;
  }

  public void setDataVenda(Date dataVenda) {
    this.dataVenda = dataVenda;
  }

  public Date getDataCancelado() {
    return dataCancelado;
  }

  public void setDataCancelado(Date dataCancelado) {
    this.dataCancelado = dataCancelado;
  }

  public Date getDataReMarcacao() {
    return dataReMarcacao;
  }

  public void setDataReMarcacao(Date dataReMarcacao) {
    this.dataReMarcacao = dataReMarcacao;
  }

  public Long getBoletoNovoId() {
    return boletoNovoId;
  }

  public void setBoletoNovoId(Long boletoNovoId) {
    this.boletoNovoId = boletoNovoId;
  }

  public Integer getUsuarioId() {
    return usuarioId;
  }

  public void setUsuarioId(Integer usuarioId) {
    this.usuarioId = usuarioId;
  }

  public Integer getEstacionId() {
    return estacionId;
  }

  public void setEstacionId(Integer estacionId) {
    this.estacionId = estacionId;
  }

  public Integer getPuntoVentaId() {
    return puntoVentaId;
  }

  public void setPuntoVentaId(Integer puntoVentaId) {
    this.puntoVentaId = puntoVentaId;
  }

  public Boolean getIndCheckinCerrado() {
    return indCheckinCerrado;
  }

  public void setIndCheckinCerrado(Boolean indCheckinCerrado) {
    this.indCheckinCerrado = indCheckinCerrado;
  }

  public Boolean getIndLiberado() {
    return indLiberado;
  }

  public void setIndLiberado(Boolean indLiberado) {
    this.indLiberado = indLiberado;
  }

  public Boolean getIndConfirmado() {
    return indConfirmado;
  }

  public void setIndConfirmado(Boolean indConfirmado) {
    this.indConfirmado = indConfirmado;
  }

  public int getCorridaId() {
    return corridaId;
  }

  public void setCorridaId(int corridaId) {
    this.corridaId = corridaId;
  }

  /**
   * Clears the time by formatting the date as dd/MM/yyyy and parsing it back in the default time
   * zone, so a stored value at 14:30 comes back as midnight of the same calendar day. Each call
   * returns a new Date, so changing the result does not change the field, and a null field gives
   * null.
   */
  public Date getFeccorrida() {
    // Reconstrucción de la fecha sin hora
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    String feccorridaStr = this.feccorrida != null ? sdf.format(this.feccorrida) : null;
    try {
      return feccorridaStr != null ? sdf.parse(feccorridaStr) : null;
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  public void setFeccorrida(Date feccorrida) {
    this.feccorrida = feccorrida;
  }

  public Long getOrigemUsuario() {
    return origemUsuario;
  }

  public void setOrigemUsuario(Long origemUsuario) {
    this.origemUsuario = origemUsuario;
  }

}
