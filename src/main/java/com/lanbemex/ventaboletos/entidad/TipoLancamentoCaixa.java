/*
 * JPA entity for one row of TIPO_LANCAMENTO_CAIXA: a named entry type with an IND_ACRESCIMO flag,
 * the user id, an active flag and a modification timestamp. Its accessors are written by hand
 * rather than generated.
 */
package com.lanbemex.ventaboletos.entidad;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TIPO_LANCAMENTO_CAIXA")
@SequenceGenerator(name = "TIPO_LANCAMENTO_CAIXA_SEQ", sequenceName = "TIPO_LANCAMENTO_CAIXA_SEQ", allocationSize = 1)
public class TipoLancamentoCaixa {

  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TIPO_LANCAMENTO_CAIXA_SEQ")
  @Column(name = "TIPO_LANCAMENTO_ID")
  private Long    tipoLancamentoId;

  @Column(name = "NOME_LANCAMENTO")
  private String  nomeLancamento;

  /**
   * A primitive boolean, so a new instance starts as false until it is set.
   */
  @Column(name = "IND_ACRESCIMO")
  private boolean indAcrescimo;

  @Column(name = "USUARIO_ID")
  private Integer usuarioId;

  @Column(name = "ACTIVO")
  private boolean activo;

  /**
   * TIMESTAMP keeps the time of day, unlike the date-only FECMODIF mapping in
   * TarifaConvenioTransport.
   */
  @Column(name = "FECMODIF")
  @Temporal(TemporalType.TIMESTAMP)
  private Date    fecModif;

  public Long getTipoLancamentoId() {
    return tipoLancamentoId;
  }

  public String getNomeLancamento() {
    return nomeLancamento;
  }

  public boolean isIndAcrescimo() {
    return indAcrescimo;
  }

  public Integer getUsuarioId() {
    return usuarioId;
  }

  public boolean isActivo() {
    return activo;
  }

  public Date getFecModif() {
    return fecModif;
  }

  public void setTipoLancamentoId(Long tipoLancamentoId) {
    this.tipoLancamentoId = tipoLancamentoId;
  }

  public void setNomeLancamento(String nomeLancamento) {
    this.nomeLancamento = nomeLancamento;
  }

  public void setIndAcrescimo(boolean indAcrescimo) {
    this.indAcrescimo = indAcrescimo;
  }

  public void setUsuarioId(Integer usuarioId) {
    this.usuarioId = usuarioId;
  }

  public void setActivo(boolean activo) {
    this.activo = activo;
  }

  public void setFecModif(Date fecModif) {
    this.fecModif = fecModif;
  }

}
