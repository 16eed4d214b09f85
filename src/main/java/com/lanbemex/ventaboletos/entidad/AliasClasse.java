/*
 * Maps a row of ALIAS_CLASSE_SERVICO that links one ClaseServicio (classe) to another (alias).
 * Each row is scoped by an OrgaoConcedente, a Ruta and an Empresa, and carries a message, an
 * active flag, an indSomenteImpressao flag and a comfort enum value. Fields are read and written
 * only through plain accessors. Equality and hashing depend only on aliasClasseId and require both
 * objects to have exactly the same runtime class.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.enums.EnumClasseServicoConfortoMonitrip;

import java.io.Serializable;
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

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@Entity
@SequenceGenerator(name = "ALIAS_CLASSE_SEQ", sequenceName = "ALIAS_CLASSE_SEQ", allocationSize = 1)
@Table(name = "ALIAS_CLASSE_SERVICO")
public class AliasClasse implements Serializable {
		
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator="ALIAS_CLASSE_SEQ")
    @Column(name = "ALIASCLASSE_ID")
    private Integer aliasClasseId;
	/**
	 * classe and alias both point at ClaseServicio rows, one through CLASSE_ID and one through
	 * ALIAS_ID, so the same table is joined twice.
	 */
	@OneToOne
	@JoinColumn(name = "CLASSE_ID")
	private ClaseServicio classe;
	@OneToOne
	@JoinColumn(name = "ALIAS_ID")
	private ClaseServicio alias;
	@OneToOne
	@JoinColumn(name = "ORGAOCONCEDENTE_ID")
	private OrgaoConcedente orgaoConcedente;
	@OneToOne
	@JoinColumn(name = "RUTA_ID")
	private Ruta ruta;
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;
	@Column(name = "MENSAGEM")
	private String mensagem;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@Column(name = "INDSOMENTEIMPRESSAO")
	private Boolean indSomenteImpressao;
	/**
	 * The enum is stored through the custom Hibernate type named here. The parameters give that
	 * type the enum class, the JDBC type code 12 (java.sql.Types.VARCHAR) and the enumName option,
	 * and the conversion between column and enum happens inside that type.
	 */
	@Type(type = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate", parameters = {
			@Parameter(name = "type", value = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate")
			, @Parameter(name = "class", value = "com.lanbemex.ventaboletos.enums.EnumClasseServicoConfortoMonitrip")
			, @Parameter(name = "sqlType", value = "12")
			, @Parameter(name = "enumName", value = "true")})
	@Column(name = "CLASSE_CONFORTO_MONITRIP")
	private EnumClasseServicoConfortoMonitrip classeConfortoMonitrip;

	@Override
	public int hashCode() {
		// Standard 31-based hash over the id alone: id 10 gives 31 * 1 + 10 = 41, and a null id
		// gives 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((aliasClasseId == null) ? 0 : aliasClasseId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// This is an exact class comparison, so an instance of any subclass is never equal to a
		// plain AliasClasse, even when the ids match.
		if (getClass() != obj.getClass())return false;
		AliasClasse other = (AliasClasse) obj;
		// Two instances with null ids are equal, and a null id never equals a non-null one.
		if (aliasClasseId == null) {
			if (other.aliasClasseId != null) return false;
		} else if (!aliasClasseId.equals(other.aliasClasseId)) return false;
		return true;
	}


	public Integer getAliasClasseId() {
		return aliasClasseId;
	}


	public void setAliasClasseId(Integer aliasClasseId) {
		this.aliasClasseId = aliasClasseId;
	}


	public ClaseServicio getClasse() {
		return classe;
	}


	public void setClasse(ClaseServicio classe) {
		this.classe = classe;
	}


	public ClaseServicio getAlias() {
		return alias;
	}


	public void setAlias(ClaseServicio alias) {
		this.alias = alias;
	}


	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}


	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}


	public String getMensagem() {
		return mensagem;
	}


	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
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


	public EnumClasseServicoConfortoMonitrip getClasseConfortoMonitrip() {
		return classeConfortoMonitrip;
	}


	public void setClasseConfortoMonitrip(EnumClasseServicoConfortoMonitrip classeConfortoMonitrip) {
		this.classeConfortoMonitrip = classeConfortoMonitrip;
	}

	
	public Ruta getRuta() {
		return ruta;
	}


	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}


	public Empresa getEmpresa() {
		return empresa;
	}


	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}


	public Boolean getIndSomenteImpressao() {
		return indSomenteImpressao;
	}


	public void setIndSomenteImpressao(Boolean indSomenteImpressao) {
		this.indSomenteImpressao = indSomenteImpressao;
	}

}
