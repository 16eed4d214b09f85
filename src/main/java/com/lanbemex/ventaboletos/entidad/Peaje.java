/*
 * Maps one row of the PEAJE table as a JPA entity: a sequence-generated key, one-to-one links to a
 * Ruta, two Parada rows, an OrgaoConcedente and a CasetaPeaje, four BigDecimal amounts, an active
 * flag and a modification stamp. The class holds no logic. Each field is read and written only
 * through its plain getter and setter, and the persistence provider fills and flushes the fields
 * from the mapped columns.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "PEAJE_SEQ", sequenceName = "PEAJE_SEQ", allocationSize = 1)
@Table(name = "PEAJE")
public class Peaje implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * The key comes from the database sequence PEAJE_SEQ. With allocationSize 1 the provider fetches
   * one sequence value per insert instead of reserving a block, so a new instance keeps a null
   * pejaeId until it is persisted.
   */
  @Id
  @Basic(optional = false)
  @GeneratedValue(strategy = GenerationType.AUTO, generator = "PEAJE_SEQ")
  @Column(name = "PEAJE_ID")
  private Integer pejaeId;

  @OneToOne
  @JoinColumn(name = "RUTA_ID")
  private Ruta ruta;

  /**
   * Both origem and destino join to PARADA_ID of Parada, through the separate columns ORIGEN_ID
   * and DESTINO_ID, so the two may point to the same stop or to different ones. JPQL must use the
   * attribute name origem, not the column name.
   */
  @OneToOne
  @JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
  private Parada origem;

  @OneToOne
  @JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
  private Parada destino;

  @OneToOne
  @JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
  private OrgaoConcedente orgaoConcedente;

  @OneToOne
  @JoinColumn(name = "CASETAPEAJE_ID", referencedColumnName = "CASETAPEAJE_ID")
  private CasetaPeaje casetaPeaje;

  /**
   * Counts are mapped as BigDecimal, so comparisons need compareTo: 2 and 2.0 are unequal under
   * equals.
   */
  @Column(name = "CANTASIENTOS")
  private BigDecimal cantAsientos;

  @Column(name = "CANTEIXOS")
  private BigDecimal cantEixos;

  @Column(name = "IMPORTEPEAJE")
  private BigDecimal importePeaje;

  @Column(name = "INDICEPEAJE")
  private BigDecimal indicePeaje;

  /**
   * The wrapper types here accept null, which is what an empty column loads as.
   */
  @Column(name = "ACTIVO")
  private Boolean activo;

  @Column(name = "FECMODIF")
  @Temporal(TemporalType.TIMESTAMP)
  private Date fecmodif;

  @Column(name = "USUARIO_ID")
  private Integer usuarioId;

  /**
   * JPA needs this no-argument constructor to build instances when loading rows.
   */
  public Peaje() {
  }

  public Integer getPejaeId() {
    return pejaeId;
  }

  public void setPejaeId(Integer pejaeId) {
    this.pejaeId = pejaeId;
  }

  public Ruta getRuta() {
    return ruta;
  }

  public void setRuta(Ruta ruta) {
    this.ruta = ruta;
  }

  public Parada getOrigem() {
    return origem;
  }

  public void setOrigem(Parada origem) {
    this.origem = origem;
  }

  public Parada getDestino() {
    return destino;
  }

  public void setDestino(Parada destino) {
    this.destino = destino;
  }

  public OrgaoConcedente getOrgaoConcedente() {
    return orgaoConcedente;
  }

  public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
    this.orgaoConcedente = orgaoConcedente;
  }

  public CasetaPeaje getCasetaPeaje() {
    return casetaPeaje;
  }

  public void setCasetaPeaje(CasetaPeaje casetaPeaje) {
    this.casetaPeaje = casetaPeaje;
  }

  public BigDecimal getCantAsientos() {
    return cantAsientos;
  }

  public void setCantAsientos(BigDecimal cantAsientos) {
    this.cantAsientos = cantAsientos;
  }

  public BigDecimal getCantEixos() {
    return cantEixos;
  }

  public void setCantEixos(BigDecimal cantEixos) {
    this.cantEixos = cantEixos;
  }

  public BigDecimal getImportePeaje() {
    return importePeaje;
  }

  public void setImportePeaje(BigDecimal importePeaje) {
    this.importePeaje = importePeaje;
  }

  public BigDecimal getIndicePeaje() {
    return indicePeaje;
  }

  public void setIndicePeaje(BigDecimal indicePeaje) {
    this.indicePeaje = indicePeaje;
  }

  public Boolean getActivo() {
    return activo;
  }

  public void setActivo(Boolean activo) {
    this.activo = activo;
  }

  public Date getFecmodif() {
    return fecmodif;
  }

  public void setFecmodif(Date fecmodif) {
    this.fecmodif = fecmodif;
  }

  public Integer getUsuarioId() {
    return usuarioId;
  }

  public void setUsuarioId(Integer usuarioId) {
    this.usuarioId = usuarioId;
  }

}
