/*
 * Maps one row of ESTACION_SITEF to a JPA entity that ties an Estacion and an Empresa to number
 * fields, a server address, a SENHA_CONFIG string, a serial number, a description, a CNPJ and an
 * integration type enum. Values pass between setters, getters and the mapped columns with no
 * validation. The Date is kept by reference, so changing a returned Date changes the entity. A
 * database sequence assigns the id on insert, and equals and hashCode compare that id only.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.enums.TipoIntegracaoTEF;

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

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "ESTACION_SITEF")
@SequenceGenerator(name = "ESTACION_SITEF_SEQ", sequenceName = "ESTACION_SITEF_SEQ", allocationSize = 1)
public class EstacionSitef implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ESTACION_SITEF_SEQ")
	@Column(name = "ESTACIONSITEF_ID")
	private Integer estacionsitefId;
	/**
	 * numempresa and numpdv are strings while numfilial is an Integer, so a leading zero survives
	 * only in the two string fields; for example, "007" stays "007" in numpdv, while numfilial
	 * holds 7.
	 */
	@Column(name = "NUMEMPRESA")
	private String numempresa;
	@Column(name = "NUMFILIAL")
	private Integer numfilial;
	@Column(name = "NUMPDV")
	private String numpdv;
	/**
	 * This table holds EMPRESA_ID, so this side owns the one-to-one link.
	 */
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;
	/**
	 * Several rows can reference one Estacion through ESTACION_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "ESTACION_ID", referencedColumnName = "ESTACION_ID")
	private Estacion estacion;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "IPSERVIDOR")
	private String ipServidor;
	@Column(name = "SENHA_CONFIG")
	private String senhaConfig;
	/**
	 * TIPO_INTEGRACAO goes through the CustomEnumTypeHibernate user type instead of standard enum
	 * mapping. Its parameters name TipoIntegracaoTEF as the enum class and pass the sqlType and
	 * enumName settings, so the stored form depends on that type and these values together.
	 */
	@Type(type="com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate",
		       parameters = {
		               @Parameter(name="type", 
		                          value="com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate"),
		               @Parameter(name="class", 
		                          value="com.lanbemex.ventaboletos.enums.TipoIntegracaoTEF"),
		               @Parameter(name="sqlType", value="12"),
		               @Parameter(name="enumName", value="true")})
	@Column(name = "TIPO_INTEGRACAO")
	private TipoIntegracaoTEF tipoIntegracao;
	@Column(name = "CNPJ")
	private String cnpj;
	@Column(name = "NUMERODESERIE")
	private String numeroDeSerie;
	@Column(name = "DESCRICAO")
	private String descricao;

	public EstacionSitef() {
	}

	/**
	 * Only the id is set; the remaining fields are null.
	 */
	public EstacionSitef(Integer estacionsitefId) {
		this.estacionsitefId = estacionsitefId;
	}

	public Integer getEstacionsitefId() {
		return estacionsitefId;
	}

	public void setEstacionsitefId(Integer estacionsitefId) {
		this.estacionsitefId = estacionsitefId;
	}

	public String getNumempresa() {
		return numempresa;
	}

	public void setNumempresa(String numempresa) {
		this.numempresa = numempresa;
	}

	public Integer getNumfilial() {
		return numfilial;
	}

	public void setNumfilial(Integer numfilial) {
		this.numfilial = numfilial;
	}

	public String getNumpdv() {
		return numpdv;
	}

	public void setNumpdv(String numpdv) {
		this.numpdv = numpdv;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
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

	/**
	 * Equal ids give equal hashes because both methods use only estacionsitefId; id 7 hashes to 7
	 * and a null id to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (estacionsitefId != null ? estacionsitefId.hashCode() : 0);
		return hash;
	}

	/**
	 * Returns false for null or another class, true when both ids are null, and otherwise the
	 * result of Integer.equals on the two ids.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof EstacionSitef)) {
			return false;
		}
		EstacionSitef other = (EstacionSitef) object;
		if ((this.estacionsitefId == null && other.estacionsitefId != null)
				|| (this.estacionsitefId != null && !this.estacionsitefId.equals(other.estacionsitefId))) {
			return false;
		}
		return true;
	}

	/**
	 * Prints the class path and id only, so every unsaved instance shows estacionsitefId=null.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.EstacionSitef[ estacionsitefId=" + estacionsitefId + " ]";
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Estacion getEstacion() {
		return estacion;
	}

	public void setEstacion(Estacion estacion) {
		this.estacion = estacion;
	}

	public String getIpServidor() {
		return ipServidor;
	}

	public void setIpServidor(String ipServidor) {
		this.ipServidor = ipServidor;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public TipoIntegracaoTEF getTipoIntegracao() {
		return tipoIntegracao;
	}

	public void setTipoIntegracao(TipoIntegracaoTEF tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}

	public String getSenhaConfig() {
		return senhaConfig;
	}

	public void setSenhaConfig(String senhaConfig) {
		this.senhaConfig = senhaConfig;
	}

	public String getNumeroDeSerie() {
		return numeroDeSerie;
	}

	public void setNumeroDeSerie(String numeroDeSerie) {
		this.numeroDeSerie = numeroDeSerie;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
