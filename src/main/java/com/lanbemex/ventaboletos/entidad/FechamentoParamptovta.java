/*
 * Maps one row of FECHAMENTO_PARAMPTOVTA, linking a PuntoVenta and an Empresa to
 * intervalofechamento, diasemtransito and tipopagamento, plus audit fields. Mapping annotations
 * sit on the getters, so JPA uses property access and reads and writes each column through its
 * getter and setter. clonar stores a shallow copy of the current state in
 * fechamentoParamptovtaClone, and getCloneObject hands it back so the earlier values can be set
 * beside the changed ones.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.NaoAuditar;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Transient;

/**
 * The persistent class for the FECHAMENTO_PARAMPTOVTA database table.
 * 
 */
@Entity
@Table(name = "FECHAMENTO_PARAMPTOVTA")
public class FechamentoParamptovta implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	
	private Long fechamentoparamptovtaId;
	private PuntoVenta puntoventa;
	private Empresa empresa;
	private Integer intervalofechamento;
	private Date fecmodif;
	private Integer usuarioId;
	private Boolean activo;
	private Integer diasemtransito;
	private String tipopagamento;	
	/**
	 * Holds the snapshot that clonar takes; it is not mapped and left out of the audit.
	 */
	@NaoAuditar
	private FechamentoParamptovta fechamentoParamptovtaClone;
	
	public FechamentoParamptovta() {
	}

	/**
	 * Starts an active record stamped with the current time. The id, intervalofechamento,
	 * diasemtransito and tipopagamento stay null.
	 */
	public FechamentoParamptovta(PuntoVenta puntoventa, Empresa empresa, Integer usuarioId) {
		this.puntoventa = puntoventa;
		this.empresa = empresa;
		this.fecmodif = new Date();
		this.usuarioId = usuarioId;
		this.activo = true;
	}

	
	/**
	 * The caller supplies fecmodif and activo directly; diasemtransito, tipopagamento and the id
	 * stay null.
	 */
	public FechamentoParamptovta(PuntoVenta puntoventa, Empresa empresa,
			Integer intervalofechamento, Date fecmodif, Integer usuarioId,
			Boolean activo) {
		this.puntoventa = puntoventa;
		this.empresa = empresa;
		this.intervalofechamento = intervalofechamento;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.activo = activo;
	}

	/**
	 * With allocationSize 1, each insert takes one value from FECHAMENTO_PARAMPTOVTA_SEQ.
	 */
	@Id
	@SequenceGenerator(name = "FECHAMENTO_PARAMPTOVTA_SEQ", sequenceName = "FECHAMENTO_PARAMPTOVTA_SEQ", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "FECHAMENTO_PARAMPTOVTA_SEQ")
	@Column(name = "FECHAMENTOPARAMPTOVTA_ID", unique = true, nullable = false, precision = 15, scale = 0)
	public Long getFechamentoparamptovtaId() {
		return fechamentoparamptovtaId;
	}

	public void setFechamentoparamptovtaId(Long fechamentoparamptovtaId) {
		this.fechamentoparamptovtaId = fechamentoparamptovtaId;
	}

	public void setIntervalofechamento(Integer intervalofechamento) {
		this.intervalofechamento = intervalofechamento;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF", length = 7)
	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	@Column(name = "USUARIO_ID", precision = 7, scale = 0)
	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	@Column(name = "ACTIVO", precision = 1, scale = 0)
	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	@JoinColumn(name = "PUNTOVENTA_ID")
	@ManyToOne
	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
	}

	@JoinColumn(name = "EMPRESA_ID")
	@ManyToOne
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "INTERVALOFECHAMENTO", length = 2)
	public Integer getIntervalofechamento() {
		return intervalofechamento;
	}

	@Column(name = "DIASEMTRANSITO", length = 2)
	public Integer getDiasemtransito() {
		return diasemtransito;
	}

	public void setDiasemtransito(Integer diasemtransito) {
		this.diasemtransito = diasemtransito;
	}

	/**
	 * Prints the id, both associations through their own toString, the interval, the audit fields
	 * and diasemtransito; tipopagamento and the snapshot are not included.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("FechamentoParamptovta [fechamentoparamptovtaId=")
				.append(fechamentoparamptovtaId).append(", puntoventa=")
				.append(puntoventa).append(", empresa=").append(empresa)
				.append(", intervalofechamento=").append(intervalofechamento)
				.append(", fecmodif=").append(fecmodif).append(", usuarioId=")
				.append(usuarioId).append(", activo=").append(activo)
				.append(", diasemtransito=").append(diasemtransito).append("]");
		return builder.toString();
	}

    @Column(name = "TIPOPAGAMENTO", length = 1)
	public String getTipopagamento() {
		return tipopagamento;
	}

	public void setTipopagamento(String tipopagamento) {
		this.tipopagamento = tipopagamento;
	}

	/**
	 * Snapshot for the audit of an update. Call it before making changes.
	 */
	public void clonar() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so the snapshot shares the same PuntoVenta, Empresa
		// and Date objects. Changing one of those objects in place also shows in the snapshot,
		// while replacing a field through a setter does not. Because the class implements
		// Cloneable, the declared exception does not arise here. The copy also carries any
		// snapshot taken earlier.
		fechamentoParamptovtaClone = (FechamentoParamptovta) clone();
	}

	@Transient
	public FechamentoParamptovta getCloneObject() {
		return fechamentoParamptovtaClone;
	}
    
}
