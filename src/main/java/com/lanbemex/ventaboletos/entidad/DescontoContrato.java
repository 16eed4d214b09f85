/*
 * Maps a row of DESCONTO_CONTRATO to a JPA entity that ties a percentage to a contract id over a
 * start and end date. It also carries a boolean discount flag and the usual active,
 * modification-time and user columns. Several fields carry the @Renderizado marker, and the flag's
 * marker names EnumDesconto as its converter. The class keeps Object's equals and hashCode, so two
 * separately loaded instances with the same id are still distinct in sets and maps.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.anotacao.Renderizado;
import com.lanbemex.ventaboletos.enums.EnumDesconto;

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

@Entity
@SequenceGenerator(name = "DESCONTO_CONTRATO_SEQ", sequenceName = "DESCONTO_CONTRATO_SEQ", allocationSize = 1)
@Table(name = "DESCONTO_CONTRATO")
public class DescontoContrato implements Serializable {

	private static final long serialVersionUID = -3684489881654368314L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "DESCONTO_CONTRATO_SEQ")
	@Column(name = "DESCONTOCONTRATO_ID")
	private Long descontoContratoId;

	@Column(name = "CONTRATO_ID")
	private Long contratoId;

	@Renderizado
	@Column(name = "DATA_INICIAL")
	private Date dataInicial;

	@Renderizado
	@Column(name = "DATA_FINAL")
	private Date dataFinal;

	@Renderizado
	@Column(name = "PORCENTAGEM")
	private BigDecimal porcentagem;

	@Renderizado(conversor = EnumDesconto.class)
	@Column(name = "INDDESCONTO")
	private boolean indDesconto;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Long getDescontoContratoId() {
		return this.descontoContratoId;
	}

	public Long getContratoId() {
		return this.contratoId;
	}

	public Date getDataInicial() {
		return this.dataInicial;
	}

	public Date getDataFinal() {
		return this.dataFinal;
	}

	public BigDecimal getPorcentagem() {
		return this.porcentagem;
	}

	public boolean isIndDesconto() {
		return this.indDesconto;
	}

	public Boolean getActivo() {
		return this.activo;
	}

	public Date getFecModif() {
		return this.fecModif;
	}

	public Integer getUsuarioId() {
		return this.usuarioId;
	}

	public void setDescontoContratoId(Long descontoContratoId) {
		this.descontoContratoId = descontoContratoId;
	}

	public void setContratoId(Long contratoId) {
		this.contratoId = contratoId;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public void setPorcentagem(BigDecimal porcentagem) {
		this.porcentagem = porcentagem;
	}

	public void setIndDesconto(boolean indDesconto) {
		this.indDesconto = indDesconto;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
}
