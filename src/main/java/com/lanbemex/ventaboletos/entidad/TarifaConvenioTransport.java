/*
 * JPA entity for one row of TARIFA_CONVENIO_TRANSP: a fare amount for an origin and destination
 * Parada pair under a ConvenioTransportadora, with the user id, active flag and modification date.
 * Lombok generates every getter and setter from the fields.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "TARIFA_CONVENIO_TRANSP")
@Getter
@Setter
public class TarifaConvenioTransport implements Serializable {

  /**
   * Fixed so that serialized instances stay readable after the class changes; altering it breaks
   * deserialization of older copies.
   */
  private static final long       serialVersionUID = 4117896818436639147L;

  /**
   * With allocationSize 1, each insert takes the next value straight from the database sequence,
   * with no block of ids reserved in memory.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TARIFA_GRUPO_CONTRATO_SEQ")
  @SequenceGenerator(name = "TARIFA_GRUPO_CONTRATO_SEQ", sequenceName = "TARIFA_GRUPO_CONTRATO_SEQ", allocationSize = 1)
  @Column(name = "TARIFACONVENIO_ID")
  private Long                    tarifaConvenioId;

  /**
   * This side owns the agreement's fares (ConvenioTransportadora maps them by this field), so the
   * agreement, origin and destination ids are written from here.
   */
  @OneToOne
  @JoinColumn(name = "CONVENIOTRANSPORTADORA_ID", referencedColumnName = "CONVENIOTRANSPORTADORA_ID")
  private ConvenioTransportadora convenioTransportadora;

  /**
   * Origin and destination both point at Parada's PARADA_ID through separate columns, so one stop
   * can be both ends.
   */
  @OneToOne
  @JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
  private Parada                  origem;

  @OneToOne
  @JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
  private Parada                  destino;

  /**
   * BigDecimal keeps the fare as an exact decimal, with no binary rounding.
   */
  @Column(name = "TARIFA")
  private BigDecimal              tarifa;

  @Column(name = "USUARIO_ID")
  private Integer                 usuarioId;

  @Column(name = "ACTIVO")
  private boolean                 activo;

  /**
   * TemporalType.DATE stores only the calendar day, so any time of day set here is dropped on
   * save.
   */
  @Column(name = "FECMODIF")
  @Temporal(TemporalType.DATE)
  private Date                    fecModif;

}
