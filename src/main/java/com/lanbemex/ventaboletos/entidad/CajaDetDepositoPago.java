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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps one row of CAJA_DET_DEPOSITO_PAGO: a bank deposit that pays a cash payment form
 * (CAJA_FORMAPAGO) or a sundry payment (CAJA_DIVERSOS_PAGO), with its identification, amount and
 * date. The cash and package searches read it by native SQL.
 */
@Entity
@SequenceGenerator(name = "CAJA_DET_DEPOSITO_PAGO_SEQ", sequenceName = "CAJA_DET_DEPOSITO_PAGO_SEQ", allocationSize = 1)
@Table(name = "CAJA_DET_DEPOSITO_PAGO")
public class CajaDetDepositoPago implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Long id taken from CAJA_DET_DEPOSITO_PAGO_SEQ. allocationSize 1 means one sequence value per
	 * insert.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CAJA_DET_DEPOSITO_PAGO_SEQ")
	@Column(name = "CAJADETDEPOSITOPAGO_ID")
	private Long cajaDetDepositoPagoId;
	/**
	 * Neither link cascades, so the CajaFormaPago or CajaDiversosPago must already be persisted
	 * before this row is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "CAJAFORMAPAGO_ID")
	private CajaFormaPago cajaFormaPago;
	@ManyToOne
	@JoinColumn(name = "CAJADIVERSOSPAGO_ID")
	private CajaDiversosPago cajaDiversosPago;
	@Column(name = "IDENTIFICACAO_DEPOSITO")
	private String identificacaoDeposito;
	@Column(name = "IMPORTE")
	private BigDecimal importe;
	/**
	 * DATE keeps only the day. Any time of day set on this Date is dropped when it is stored.
	 */
	@Column(name = "FECDEPOSITO")
	@Temporal(TemporalType.DATE)
	private Date fecdeposito;
	@Column(name = "ACTIVO")
	private Boolean activo;
}
