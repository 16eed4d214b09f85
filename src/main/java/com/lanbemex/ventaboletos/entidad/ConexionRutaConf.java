/*
 * Maps one row of CONEXION_RUTA_CONF to a JPA entity holding a connection configuration: an active
 * flag, an audit timestamp and user id, a description, minimum and maximum times, a discount,
 * three blocking flags, an occupancy percentage and a minutes-before-departure value. The
 * persistence provider fills the id from a database sequence on insert and reads and writes every
 * other field through its mapped column. equals and hashCode rest only on the id, so none of the
 * other fields ever takes part in comparisons or in hash-based collections.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * allocationSize = 1 makes each insert draw exactly one value from CONEXION_RUTA_CONF_SEQ, so no
 * block of ids is held in memory between inserts.
 */
@Entity
@SequenceGenerator(name = "CONEXION_RUTA_CONF_SEQ", sequenceName = "CONEXION_RUTA_CONF_SEQ", allocationSize = 1)
@Table(name = "CONEXION_RUTA_CONF")
public class ConexionRutaConf implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the row is persisted, and equals and hashCode read it, so an unsaved instance
	 * hashes to 31 and then to a different value once the id is assigned.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXION_RUTA_CONF_SEQ")
	@Column(name = "CONEXIONRUTACONF_ID")
	private Integer conexionRutaConfId;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps both date and time of day in the column, not just the date.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "DESCRICAO")
	private String descricao;
	
	@Column(name = "TIEMPOMIN")
	private Integer tiempoMin;
	
	@Column(name = "TIEMPOMAX")
	private Integer tiempoMax;
	
	@Column(name = "DESCUENTO")
	private BigDecimal descuento;
	
	@Column(name = "ISBLOQUEIOTRECHO_A")
	private Boolean isBloqueioTrechoA;

	@Column(name = "ISBLOQUEIOTRECHO_B")
	private Boolean isBloqueioTrechoB;
	
	@Column(name = "ISBLOQUEIOTRECHO_C")
	private Boolean isBloqueioTrechoC;
	
	@Column(name = "PORCENTAGEM_OCUPACAO")
	private Integer porcentagemOcupacao;

	@Column(name = "MINUTOS_ANTES_PARTIDA")
	private Integer minutosAntesPartida;
	
	public Boolean getActivo() {
		return activo;
	}

	public Integer getConexionRutaConfId() {
		return conexionRutaConfId;
	}

	public void setConexionRutaConfId(Integer conexionRutaConfId) {
		this.conexionRutaConfId = conexionRutaConfId;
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

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getTiempoMin() {
		return tiempoMin;
	}

	public void setTiempoMin(Integer tiempoMin) {
		this.tiempoMin = tiempoMin;
	}

	public Integer getTiempoMax() {
		return tiempoMax;
	}

	public void setTiempoMax(Integer tiempoMax) {
		this.tiempoMax = tiempoMax;
	}

	@Override
	public String toString() {
		return "ConexionRutaConf [descricao=" + descricao + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With prime 31 and a start of 1 the result is 31 plus the id's hash, so id 5 gives 36 and
		// a null id gives 31.
		result = prime * result + ((getConexionRutaConfId() == null) ? 0 : getConexionRutaConfId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof rather than a class comparison, so an instance of a subclass with the same id
		// also counts as equal.
		if (!(obj instanceof ConexionRutaConf))
			return false;
		ConexionRutaConf other = (ConexionRutaConf) obj;
		// Two instances whose ids are both null compare equal; otherwise the ids must match by
		// Integer.equals.
		if (getConexionRutaConfId() == null) {
			if (other.getConexionRutaConfId() != null)
				return false;
		} else if (!getConexionRutaConfId().equals(other.getConexionRutaConfId()))
			return false;
		return true;
	}

	public BigDecimal getDescuento() {
		return descuento;
	}

	public void setDescuento(BigDecimal descuento) {
		this.descuento = descuento;
	}

	/**
	 * A null column reads as false, so the three blocking getters never hand null to callers,
	 * while the setters still store null as given.
	 */
	public Boolean getIsBloqueioTrechoA() {
		return isBloqueioTrechoA == null ? false : isBloqueioTrechoA;
	}

	public void setIsBloqueioTrechoA(Boolean isBloqueioTrechoA) {
		this.isBloqueioTrechoA = isBloqueioTrechoA;
	}

	public Boolean getIsBloqueioTrechoB() {
		return isBloqueioTrechoB == null ? false : isBloqueioTrechoB;
	}

	public void setIsBloqueioTrechoB(Boolean isBloqueioTrechoB) {
		this.isBloqueioTrechoB = isBloqueioTrechoB;
	}

	public Boolean getIsBloqueioTrechoC() {
		return isBloqueioTrechoC == null ? false : isBloqueioTrechoC;
	}

	public void setIsBloqueioTrechoC(Boolean isBloqueioTrechoC) {
		this.isBloqueioTrechoC = isBloqueioTrechoC;
	}

	public Integer getPorcentagemOcupacao() {
		return porcentagemOcupacao;
	}

	public void setPorcentagemOcupacao(Integer porcentagemOcupacao) {
		this.porcentagemOcupacao = porcentagemOcupacao;
	}

	public Integer getMinutosAntesPartida() {
		return minutosAntesPartida;
	}

	public void setMinutosAntesPartida(Integer minutosAntesPartida) {
		this.minutosAntesPartida = minutosAntesPartida;
	}
	
	
}
