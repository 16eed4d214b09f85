/*
 * Maps one row of CONTRATO_CORPORATIVO to a JPA entity holding a corporate contract's dates,
 * amounts, type codes, flags and audit fields, plus a lazily loaded list of its active discount
 * rows. The id comes from a database sequence on first persist, so a new instance has a null id
 * until then. Equality, hash code and text form all key on that id, with toString falling back to
 * the contract number when no id is set. Two transient name fields ride along in memory only and
 * are never written to the table.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Where;

/**
 * Only the table name is given, with no schema, so the session's default schema applies.
 */
@Entity
@Table(name = "CONTRATO_CORPORATIVO")
public class ContratoCorporativo implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after recompiling, as long as the fields
	 * keep compatible types.
	 */
	private static final long serialVersionUID = 7463047540139255373L;

	// -------------------------------------------------------------------------
	// ATTRIBUTES
	// -------------------------------------------------------------------------

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "CONTRATO_CORPORATIVO_SEQ")
	@SequenceGenerator(name = "CONTRATO_CORPORATIVO_SEQ", sequenceName = "CONTRATO_CORPORATIVO_SEQ", allocationSize = 1)
	@Column(name = "CONTRATO_ID")
	private Long contratoId;
	
	/**
	 * Held as a plain id column rather than an association, so loading a contract never loads the
	 * client row.
	 */
	@Column(name = "CLIENTECORPORATIVO_ID")
	private Long clienteCorporativoId;
	
	@Column(name = "NUMCONTRATO")
	private String numContrato;
	
	@Column(name = "DATA_INICIAL")
	private Date dataInicial;
	
	@Column(name = "DATA_FINAL")
	private Date dataFinal;
	
	@Column(name = "VALOR_CONTRATO")
	private BigDecimal valorContrato;
	
	@Column(name = "PERCENTUAL_BONUS")
	private BigDecimal percentualBonus;
	
	@Column(name = "USUARIOREP_ID")
	private Integer usuarioRepId;
	
	@Column(name = "TIPO_CALCULO")
	private Integer tipoCalculo;
	
	@Column(name = "TIPO_TARIFA")
	private Integer tipoTarifa;
	
	@Column(name = "TIPO_CONTRATO")
	private Integer tipoContrato;
	
	@Column(name = "PUNTOVENTA_ID")
	private Long puntoVentaId;
	
	@Column(name = "OBSERVACAO")
	private String observacao;
	
	@Column(name = "DIVISAO")
	private String divisao;
	
	@Column(name = "STATUS_CONTRATO")
	private Integer statusContrato;
	
	@Column(name = "GRUPOCONTRATO_ID")
	private Long grupoContratoId;
	
	@Column(name = "DESCONTO_FATURA")
	private BigDecimal descontoFatura;
	
	/**
	 * Primitive flag, so it can never hold null in memory and a new instance starts as false; the
	 * same holds for the other boolean columns below.
	 */
	@Column(name = "IND_BILHETES_ABERTOS")
	private boolean indBilhetesAbertos;
	
	@Column(name = "IND_BILHETES_CONFIRMADOS")
	private boolean indBilhetesConfirmados;
	
	@Column(name = "IND_RESERVA_BILHETE")
	private boolean indReservaBilhete;
	
	@Column(name = "IND_MANIPULA_BONUS")
	private boolean indManipulaBonus;
	
	@Column(name = "IND_EXIGE_EXCEDENTE")
	private boolean indExigeExcedente;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * The discount list below filters on its own rows' ACTIVO column, not on this field, so an
	 * inactive contract still loads its active discounts.
	 */
	@Column(name = "ACTIVO")
	private boolean activo;
	
	/**
	 * Declared non-optional in the mapping, so it must be set before persisting; of the
	 * constructors, only the (Long, Date) one fills it.
	 */
	@Column(name = "FECMODIF")
	@Basic(optional = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;
	
	@OneToMany(mappedBy = "contratoId", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@Where(clause = "ACTIVO=1")
	private List<DescontoContrato> descontosContrato;
	
	/**
	 * Marked with the Java transient keyword, so JPA maps no column for it and serialization drops
	 * it; only its setter and the (Long, String) constructor fill it.
	 */
	private transient String nomeClienteCorp;
	
	/**
	 * Transient like the client name, and only its setter fills it.
	 */
	private transient String nomeGrupoContrato;
	
	// -------------------------------------------------------------------------
	// CONSTRUCTORS
	// -------------------------------------------------------------------------

	public ContratoCorporativo() {
		// POJO constructor
	}

	public ContratoCorporativo(Long clienteCorporativoId) {
		// Chains to the no-arg constructor before setting the client id, as the other constructors
		// do.
		this();
		this.clienteCorporativoId = clienteCorporativoId;
	}

	/**
	 * Builds a contract holding only its number, as read from a legalization file.
	 */
	public ContratoCorporativo(String numContrato) {
		this();
		this.numContrato = numContrato;
	}
	
	public ContratoCorporativo(Long clienteCorporativoId, String nomeCliente) {
		this();
		this.clienteCorporativoId = clienteCorporativoId;
		// The name lands in a transient field, so after a save and reload only the client id
		// remains.
		this.nomeClienteCorp = nomeCliente;
	}

	public ContratoCorporativo(Long clienteCorporativoId, Date fecModif) {
		this();
		this.clienteCorporativoId = clienteCorporativoId;
		// Filling the modification stamp here meets the non-optional mapping on fecModif.
		this.fecModif = fecModif;
	}

	// -------------------------------------------------------------------------
	// METHODS
	// -------------------------------------------------------------------------

	/**
	 * Implementation using PK value.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Exact class comparison, so an instance of any subclass is never equal to a plain
		// ContratoCorporativo, even with the same id.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final ContratoCorporativo other = (ContratoCorporativo) obj;

		// An unsaved argument or receiver equals only itself.
		if (this == other) {
			return true;
		}
		// Two distinct unsaved instances are unequal even when they carry the same contract
		// number, since only ids are compared.
		if (other.getContratoId() == null || this.getContratoId() == null) {
			return false;
		}
		return this.getContratoId().equals(other.getContratoId());
	}

	/**
	 * Implementation using PK value.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		// Worked example: with a null id the result is 59 * 7 + 0 = 413; with id 10 it is 413 + 10
		// = 423, so the value changes when the sequence assigns the id on persist.
		hash = 59 * hash + (this.getContratoId() != null ? this.getContratoId().hashCode() : 0);
		return hash;
	}

	/**
	 * Implementation using PK value.
	 */
	@Override
	public String toString() {
		// A contract known only by its number (a row of an imported legalization file) shows the number.
		return this.getContratoId() == null ? this.numContrato : this.getContratoId().toString();
	}

	// -------------------------------------------------------------------------
	// ACCESSOR METHODS
	// -------------------------------------------------------------------------

	public Long getContratoId() {
		return contratoId;
	}

	public Long getClienteCorporativoId() {
		return clienteCorporativoId;
	}

	public String getNumContrato() {
		return numContrato;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public BigDecimal getValorContrato() {
		return valorContrato;
	}

	public BigDecimal getPercentualBonus() {
		return percentualBonus;
	}

	public Integer getUsuarioRepId() {
		return usuarioRepId;
	}

	public Integer getTipoCalculo() {
		return tipoCalculo;
	}

	public Integer getTipoTarifa() {
		return tipoTarifa;
	}

	public Integer getTipoContrato() {
		return tipoContrato;
	}

	public Long getPuntoVentaId() {
		return puntoVentaId;
	}

	public String getObservacao() {
		return observacao;
	}

	public String getDivisao() {
		return divisao;
	}

	public Integer getStatusContrato() {
		return statusContrato;
	}

	public Long getGrupoContratoId() {
		return grupoContratoId;
	}

	public BigDecimal getDescontoFatura() {
		return descontoFatura;
	}

	public boolean isIndBilhetesAbertos() {
		return indBilhetesAbertos;
	}

	public boolean isIndBilhetesConfirmados() {
		return indBilhetesConfirmados;
	}

	public boolean isIndReservaBilhete() {
		return indReservaBilhete;
	}

	public boolean isIndManipulaBonus() {
		return indManipulaBonus;
	}

	public boolean isIndExigeExcedente() {
		return indExigeExcedente;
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

	public List<DescontoContrato> getDescontosContrato() {
		return descontosContrato;
	}

	public String getNomeClienteCorp() {
		return nomeClienteCorp;
	}

	public String getNomeGrupoContrato() {
		return nomeGrupoContrato;
	}

	public void setContratoId(Long contratoId) {
		this.contratoId = contratoId;
	}

	public void setClienteCorporativoId(Long clienteCorporativoId) {
		this.clienteCorporativoId = clienteCorporativoId;
	}

	public void setNumContrato(String numContrato) {
		this.numContrato = numContrato;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public void setValorContrato(BigDecimal valorContrato) {
		this.valorContrato = valorContrato;
	}

	public void setPercentualBonus(BigDecimal percentualBonus) {
		this.percentualBonus = percentualBonus;
	}

	public void setUsuarioRepId(Integer usuarioRepId) {
		this.usuarioRepId = usuarioRepId;
	}

	public void setTipoCalculo(Integer tipoCalculo) {
		this.tipoCalculo = tipoCalculo;
	}

	public void setTipoTarifa(Integer tipoTarifa) {
		this.tipoTarifa = tipoTarifa;
	}

	public void setTipoContrato(Integer tipoContrato) {
		this.tipoContrato = tipoContrato;
	}

	public void setPuntoVentaId(Long puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public void setDivisao(String divisao) {
		this.divisao = divisao;
	}

	public void setStatusContrato(Integer statusContrato) {
		this.statusContrato = statusContrato;
	}

	public void setGrupoContratoId(Long grupoContratoId) {
		this.grupoContratoId = grupoContratoId;
	}

	public void setDescontoFatura(BigDecimal descontoFatura) {
		this.descontoFatura = descontoFatura;
	}

	public void setIndBilhetesAbertos(boolean indBilhetesAbertos) {
		this.indBilhetesAbertos = indBilhetesAbertos;
	}

	public void setIndBilhetesConfirmados(boolean indBilhetesConfirmados) {
		this.indBilhetesConfirmados = indBilhetesConfirmados;
	}

	public void setIndReservaBilhete(boolean indReservaBilhete) {
		this.indReservaBilhete = indReservaBilhete;
	}

	public void setIndManipulaBonus(boolean indManipulaBonus) {
		this.indManipulaBonus = indManipulaBonus;
	}

	public void setIndExigeExcedente(boolean indExigeExcedente) {
		this.indExigeExcedente = indExigeExcedente;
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

	/**
	 * Replaces the whole collection reference, so the cascade on the mapping then applies to
	 * whatever list is set here.
	 */
	public void setDescontosContrato(List<DescontoContrato> descontosContrato) {
		this.descontosContrato = descontosContrato;
	}

	public void setNomeClienteCorp(String nomeClienteCorp) {
		this.nomeClienteCorp = nomeClienteCorp;
	}

	public void setNomeGrupoContrato(String nomeGrupoContrato) {
		this.nomeGrupoContrato = nomeGrupoContrato;
	}

}
