/*
 * JPA entity for the COBRANCA_ADC_PUNTO_VENTA table. It holds a description and a BigDecimal
 * amount tied to a PuntoVenta and an Empresa, a group of Boolean flags and a start and end
 * timestamp. Most flag getters pass through getBoolean, so an empty column reads as false, while
 * descontarProximoCiclo, descontarProximoDia and the dates come back as stored. For the auditing
 * library it implements Auditavel. clonar has to run before getCloneObject, because getCloneObject
 * only returns what clonar left in a transient field, and getTextoInclusaoExclusao formats the id
 * as a short label.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@Entity
@Table(name="COBRANCA_ADC_PUNTO_VENTA")
@AuditarClasse(nome = "CobrancaAdcPuntoVenta", tela = "auditarClasse.CobrancaAdcPuntoVenta")
@SequenceGenerator(name="COBRANCA_ADC_SEQ", sequenceName="COBRANCA_ADC_SEQ", allocationSize=1)
public class CobrancaAdcPuntoVenta implements Serializable, Auditavel<CobrancaAdcPuntoVenta> {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The annotations sit on fields, so the provider reads and writes fields directly; the
	 * getters' null-to-false mapping never changes what is stored.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "COBRANCA_ADC_SEQ")
	@Column(name="COBRANCAADDPUNTOVENTA_ID")
	private Integer cobrancaAddPuntoVenta_id;
	
	@JoinColumn(name="PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoVenta;
	
	@Column(name="DESCRICAO")
	private String descricao;
	
	@Column(name="VALOR")
	private BigDecimal valor;
	
	@OneToOne
	@JoinColumn(name="EMPRESA_ID")
	private Empresa empresa;
	
	@Column(name="DIARIO")
	private Boolean diario;
	
	@Column(name="SEMANAL")
	private Boolean semanal;
	
	@Column(name="MENSAL")
	private Boolean mensal;
	
	@Column(name="SEGUNDA")
	private Boolean segunda;
	
	@Column(name="TERCA")
	private Boolean terca;
	
	@Column(name="QUARTA")
	private Boolean quarta;
	
	@Column(name="QUINTA")
	private Boolean quinta;
	
	@Column(name="SEXTA")
	private Boolean sexta;
	
	@Column(name="PRIMEIRO_DIA_UTIL")
	private Boolean primeiroDiaUtil;
	
	@Column(name="ULTIMO_DIA_UTIL")
	private Boolean ultimoDiaUtil;
	
	/**
	 * Unlike the day flags, these two are not routed through getBoolean, so their getters return
	 * null for an empty column.
	 */
	@Column(name="DESCONTO_PROXIMO_CICLO")
	private Boolean descontarProximoCiclo;
	
	@Column(name="DESCONTO_PROXIMO_DIA")
	private Boolean descontarProximoDia;
	
	/**
	 * Both dates are TIMESTAMP, so the time of day is kept; no code here checks that dataInicial
	 * precedes dataFinal.
	 */
	@Column(name="DATAINICIAL")
    @Temporal(TemporalType.TIMESTAMP)
	private Date dataInicial;
	
	@Column(name="DATAFINAL")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataFinal;
	
	@Column(name="ACTIVO")
	private Boolean activo;
	
	@Column(name="FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	
	@Transient
	@NaoAuditar
	private CobrancaAdcPuntoVenta cobrancaAdcPuntoVentaClone;

	/**
	 * Maps null to Boolean.FALSE and passes true or false through, so an empty DIARIO column makes
	 * getDiario() return false instead of null. Only getters call it, so a null field is still
	 * written back as null.
	 */
	private Boolean getBoolean(Boolean valor) {
		return valor == null ? Boolean.FALSE : valor;
	}


	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * @return the cobrancaAddPuntoVenta_id
	 */
	public Integer getCobrancaAddPuntoVenta_id() {
		return cobrancaAddPuntoVenta_id;
	}

	/**
	 * @param cobrancaAddPuntoVenta_id the cobrancaAddPuntoVenta_id to set
	 */
	public void setCobrancaAddPuntoVenta_id(Integer cobrancaAddPuntoVenta_id) {
		this.cobrancaAddPuntoVenta_id = cobrancaAddPuntoVenta_id;
	}

	/**
	 * @return the puntoVenta
	 */
	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	/**
	 * @param puntoVenta the puntoVenta to set
	 */
	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the valor
	 */
	public BigDecimal getValor() {
		return valor;
	}

	/**
	 * @param valor the valor to set
	 */
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * @return the empresa
	 */
	public Empresa getEmpresa() {
		return empresa;
	}

	/**
	 * @param empresa the empresa to set
	 */
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * @return the diario
	 */
	public Boolean getDiario() {
		return getBoolean(diario);
	}

	/**
	 * @param diario the diario to set
	 */
	public void setDiario(Boolean diario) {
		this.diario = diario;
	}

	/**
	 * @return the semanal
	 */
	public Boolean getSemanal() {
		return getBoolean(semanal);
	}

	/**
	 * @param semanal the semanal to set
	 */
	public void setSemanal(Boolean semanal) {
		this.semanal = semanal;
	}

	/**
	 * @return the mensal
	 */
	public Boolean getMensal() {
		return getBoolean(mensal);
	}

	/**
	 * @param mensal the mensal to set
	 */
	public void setMensal(Boolean mensal) {
		this.mensal = mensal;
	}

	/**
	 * @return the segunda
	 */
	public Boolean getSegunda() {
		return getBoolean(segunda);
	}

	/**
	 * @param segunda the segunda to set
	 */
	public void setSegunda(Boolean segunda) {
		this.segunda = segunda;
	}

	/**
	 * @return the terca
	 */
	public Boolean getTerca() {
		return getBoolean(terca);
	}

	/**
	 * @param terca the terca to set
	 */
	public void setTerca(Boolean terca) {
		this.terca = terca;
	}

	/**
	 * @return the quarta
	 */
	public Boolean getQuarta() {
		return getBoolean(quarta);
	}

	/**
	 * @param quarta the quarta to set
	 */
	public void setQuarta(Boolean quarta) {
		this.quarta = quarta;
	}

	/**
	 * @return the quinta
	 */
	public Boolean getQuinta() {
		return getBoolean(quinta);
	}

	/**
	 * @param quinta the quinta to set
	 */
	public void setQuinta(Boolean quinta) {
		this.quinta = quinta;
	}

	/**
	 * @return the sexta
	 */
	public Boolean getSexta() {
		return getBoolean(sexta);
	}

	/**
	 * @param sexta the sexta to set
	 */
	public void setSexta(Boolean sexta) {
		this.sexta = sexta;
	}

	/**
	 * @return the primeiroDiaUtil
	 */
	public Boolean getPrimeiroDiaUtil() {
		return getBoolean(primeiroDiaUtil);
	}


	/**
	 * @param primeiroDiaUtil the primeiroDiaUtil to set
	 */
	public void setPrimeiroDiaUtil(Boolean primeiroDiaUtil) {
		this.primeiroDiaUtil = primeiroDiaUtil;
	}

	/**
	 * @return the ultimoDiaUtil
	 */
	public Boolean getUltimoDiaUtil() {
		return getBoolean(ultimoDiaUtil);
	}


	/**
	 * @param ultimoDiaUtil the ultimoDiaUtil to set
	 */
	public void setUltimoDiaUtil(Boolean ultimoDiaUtil) {
		this.ultimoDiaUtil = ultimoDiaUtil;
	}

	/**
	 * @return the activo
	 */
	public Boolean getActivo() {
		// activo also passes through getBoolean, so a null column reads as false here while the
		// field itself stays null.
		return getBoolean(activo);
	}

	/**
	 * @param activo the activo to set
	 */
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	/**
	 * @return the fecmodif
	 */
	public Date getFecmodif() {
		return fecmodif;
	}

	/**
	 * @param fecmodif the fecmodif to set
	 */
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	
	public Boolean getDescontarProximoCiclo() {
		return descontarProximoCiclo;
	}

	public void setDescontarProximoCiclo(Boolean descontarProximoCiclo) {
		this.descontarProximoCiclo = descontarProximoCiclo;
	}
	
	public Boolean getDescontarProximoDia() {
		return descontarProximoDia;
	}

	public void setDescontarProximoDia(Boolean descontarProximoDia) {
		this.descontarProximoDia = descontarProximoDia;
	}
	
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The usual 31-based form over the id alone: id 5 gives 31*1+5 = 36 and a null id gives
		// 31, so every unsaved instance shares one hash code.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((cobrancaAddPuntoVenta_id == null) ? 0
						: cobrancaAddPuntoVenta_id.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass() rather than using instanceof means only objects of exactly this
		// runtime class can be equal; a subclass instance with the same id never is.
		if (getClass() != obj.getClass())
			return false;
		CobrancaAdcPuntoVenta other = (CobrancaAdcPuntoVenta) obj;
		// Null ids match each other, so two unsaved instances are equal; otherwise Integer.equals
		// compares the values, so ids 12 and 12 are equal.
		if (cobrancaAddPuntoVenta_id == null) {
			if (other.cobrancaAddPuntoVenta_id != null)
				return false;
		} else if (!cobrancaAddPuntoVenta_id
				.equals(other.cobrancaAddPuntoVenta_id))
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Returns the description alone, so a record with a null descricao yields null here, and
		// string concatenation then shows the word null.
		return getDescricao();
	}
	
	

	/**
	 * Stores the result of clone() in cobrancaAdcPuntoVentaClone, then calls Hibernate.initialize
	 * on the copy's PuntoVenta so that the reference is loaded now rather than left as an
	 * uninitialized proxy. That requires an open Hibernate session, and any
	 * CloneNotSupportedException passes to the caller.
	 */
	public void clonar() throws CloneNotSupportedException {
		cobrancaAdcPuntoVentaClone = new CobrancaAdcPuntoVenta();
		cobrancaAdcPuntoVentaClone = (CobrancaAdcPuntoVenta) clone();
		Hibernate.initialize(cobrancaAdcPuntoVentaClone.getPuntoVenta());
	}

	@Override
	public CobrancaAdcPuntoVenta getCloneObject() throws CloneNotSupportedException {
		return cobrancaAdcPuntoVentaClone;
	}

	public String getTextoInclusaoExclusao() {
		// String.format turns the id into a label with %s, so id 8 gives "ID [8]" and an unsaved
		// record gives "ID [null]".
		return String.format("ID [%s]", getCobrancaAddPuntoVenta_id());
	}

}
