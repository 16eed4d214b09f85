/*
 * Persists one section of a channel restriction and gives it value semantics for collections and
 * audit logs. Equality ignores the id, the owning restriction and the bookkeeping columns. It
 * compares the point-of-sale type, both stops, the allowed time and the seven day flags, while
 * hashCode covers only the first four, so equal objects still hash alike. clonar keeps a shallow
 * snapshot in a transient field that getCloneObject returns. toString supplies both the display
 * text and the audit inclusion/exclusion text.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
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

/**
 * The persistent class for the CONF_RESTRICAO_TRAMO database table: one restricted section
 * (point-of-sale type, origin, destination, time allowed and week days) of a channel restriction.
 * Equality rests on those values, so the same section is not added twice to a configuration.
 */
@AuditarClasse(nome = "ConfRestricaoTramo", tela = "auditarClasse.ConfRestricaoTramo")
@Entity
@SequenceGenerator(name = "CONF_RESTRICAO_TRAMO_SEQ", sequenceName = "CONF_RESTRICAO_TRAMO_SEQ", allocationSize = 1)
@Table(name = "CONF_RESTRICAO_TRAMO")
public class ConfRestricaoTramo implements Serializable, Auditavel<ConfRestricaoTramo> {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_RESTRICAO_TRAMO_SEQ")
	@Column(name = "CONFRESTRICAOTRAMO_ID")
	private Long confRestricaoTramoId;

	/**
	 * Many sections point to one restriction. This reference is left out of equals and hashCode,
	 * so identical sections under different restrictions compare equal.
	 */
	@JoinColumn(name = "CONFRESTRICAOCANALVENTA_ID", referencedColumnName = "CONFRESTRICAOCANALVENTA_ID")
	@ManyToOne
	private ConfRestricaoCanalVenta confRestricaoCanalVenta;

	@OneToOne
	@JoinColumn(name = "TIPOPTOVTA_ID")
	private TipoPuntoVenta tipoPuntoVenta;

	@OneToOne
	@JoinColumn(name = "ORIGEN_ID")
	private Parada origem;

	@OneToOne
	@JoinColumn(name = "DESTINO_ID")
	private Parada destino;

	/**
	 * Stored as a full TIMESTAMP. Date.equals and Date.hashCode compare milliseconds, so two times
	 * that differ only in seconds or in the date part make sections unequal.
	 */
	@Column(name = "TEMPOPERMITIR")
	@Temporal(TemporalType.TIMESTAMP)
	private Date tempoPermitir;

	@Column(name = "SEGUNDA")
	private Boolean segunda;

	@Column(name = "TERCA")
	private Boolean terca;

	@Column(name = "QUARTA")
	private Boolean quarta;

	@Column(name = "QUINTA")
	private Boolean quinta;

	@Column(name = "SEXTA")
	private Boolean sexta;

	@Column(name = "SABADO")
	private Boolean sabado;

	@Column(name = "DOMINGO")
	private Boolean domingo;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Transient and excluded from auditing: it lives only in memory, holds the snapshot taken by
	 * clonar and is null until clonar runs.
	 */
	@Transient
	@NaoAuditar
	private ConfRestricaoTramo confRestricaoTramoClone;

	public Long getConfRestricaoTramoId() {
		return confRestricaoTramoId;
	}

	public void setConfRestricaoTramoId(Long confRestricaoTramoId) {
		this.confRestricaoTramoId = confRestricaoTramoId;
	}

	public ConfRestricaoCanalVenta getConfRestricaoCanalVenta() {
		return confRestricaoCanalVenta;
	}

	public void setConfRestricaoCanalVenta(ConfRestricaoCanalVenta confRestricaoCanalVenta) {
		this.confRestricaoCanalVenta = confRestricaoCanalVenta;
	}

	public TipoPuntoVenta getTipoPuntoVenta() {
		return tipoPuntoVenta;
	}

	public void setTipoPuntoVenta(TipoPuntoVenta tipoPuntoVenta) {
		this.tipoPuntoVenta = tipoPuntoVenta;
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

	public Date getTempoPermitir() {
		return tempoPermitir;
	}

	public void setTempoPermitir(Date tempoPermitir) {
		this.tempoPermitir = tempoPermitir;
	}

	public Boolean getSegunda() {
		return segunda;
	}

	public void setSegunda(Boolean segunda) {
		this.segunda = segunda;
	}

	public Boolean getTerca() {
		return terca;
	}

	public void setTerca(Boolean terca) {
		this.terca = terca;
	}

	public Boolean getQuarta() {
		return quarta;
	}

	public void setQuarta(Boolean quarta) {
		this.quarta = quarta;
	}

	public Boolean getQuinta() {
		return quinta;
	}

	public void setQuinta(Boolean quinta) {
		this.quinta = quinta;
	}

	public Boolean getSexta() {
		return sexta;
	}

	public void setSexta(Boolean sexta) {
		this.sexta = sexta;
	}

	public Boolean getSabado() {
		return sabado;
	}

	public void setSabado(Boolean sabado) {
		this.sabado = sabado;
	}

	public Boolean getDomingo() {
		return domingo;
	}

	public void setDomingo(Boolean domingo) {
		this.domingo = domingo;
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

	/**
	 * Starts at 1 and computes result = 31*result + hash for type, origin, destination and time,
	 * counting null as 0. The day flags are left out, so sections differing only in days share a
	 * hash but stay unequal. Changing any of these four fields while the object sits in a hash set
	 * or map leaves it under its old hash, where lookups miss it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tipoPuntoVenta == null) ? 0 : tipoPuntoVenta.hashCode());
		result = prime * result + ((origem == null) ? 0 : origem.hashCode());
		result = prime * result + ((destino == null) ? 0 : destino.hashCode());
		result = prime * result + ((tempoPermitir == null) ? 0 : tempoPermitir.hashCode());
		return result;
	}

	/**
	 * Example: two sections with the same type, stops and time, where one allows Monday and the
	 * other does not, reach the same hash, but igual(segunda, other.segunda) is false, so equals
	 * returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ConfRestricaoTramo))
			return false;
		ConfRestricaoTramo other = (ConfRestricaoTramo) obj;
		return igual(tipoPuntoVenta, other.tipoPuntoVenta) && igual(origem, other.origem) && igual(destino, other.destino)
				&& igual(tempoPermitir, other.tempoPermitir) && igual(segunda, other.segunda) && igual(terca, other.terca)
				&& igual(quarta, other.quarta) && igual(quinta, other.quinta) && igual(sexta, other.sexta)
				&& igual(sabado, other.sabado) && igual(domingo, other.domingo);
	}

	/**
	 * Two nulls are equal and a null and a value are not; otherwise the first argument's own
	 * equals decides.
	 */
	private static boolean igual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Text shown for the section in the exception and point-of-sale lists and combos.
	 */
	@Override
	public String toString() {
		// Example: type X, origin A and no destination give "X : A - -"; without a type the prefix
		// is dropped, giving "A - -".
		StringBuilder sb = new StringBuilder();
		if (tipoPuntoVenta != null) {
			sb.append(tipoPuntoVenta.getDesctipo()).append(" : ");
		}
		sb.append(origem == null ? "-" : origem.getDescparada());
		sb.append(" - ");
		sb.append(destino == null ? "-" : destino.getDescparada());
		return sb.toString();
	}

	/**
	 * Object.clone copies fields shallowly, so the snapshot shares its stops, type and restriction
	 * with this instance. Hibernate.initialize then forces that shared restriction to load if it
	 * is still a proxy, so the snapshot carries its data.
	 */
	@Override
	public void clonar() throws CloneNotSupportedException {
		confRestricaoTramoClone = (ConfRestricaoTramo) this.clone();
		Hibernate.initialize(confRestricaoTramoClone.getConfRestricaoCanalVenta());
	}

	@Override
	public ConfRestricaoTramo getCloneObject() throws CloneNotSupportedException {
		return confRestricaoTramoClone;
	}

	/**
	 * Wraps the display text, not the numeric id, e.g. "ID [X : A - B]", so a section that is not
	 * yet saved still gets a readable name.
	 */
	@Override
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", toString());
	}
}
