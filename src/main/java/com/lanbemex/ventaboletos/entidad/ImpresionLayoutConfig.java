/*
 * Maps one row of IMPRESION_LAYOUT_CONFIG: a described layout text, the printing language it is
 * written in, plus an active flag, last-change time and user id. The language column goes through
 * a custom Hibernate type, so getLinguagem and setLinguagem only ever deal with an
 * EnumLinguagemImpresion. The id from sequence IMPRESION_LAYOUT_CONFIG_SEQ is the only field that
 * equals and hashCode read, while toString uses the description and language.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.enums.EnumLinguagemImpresion;

import java.io.Serializable;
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

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@Entity
@SequenceGenerator(name = "IMPRESION_LAYOUT_CONFIG_SEQ", sequenceName = "IMPRESION_LAYOUT_CONFIG_SEQ", allocationSize = 1)
@Table(name = "IMPRESION_LAYOUT_CONFIG")
public class ImpresionLayoutConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="IMPRESION_LAYOUT_CONFIG_SEQ")
	@Column(name = "IMPRESIONLAYOUTCONFIG_ID")
	private Integer impresionLayoutConfigId;
	
	@Column(name = "DESCRICAO")
	private String descricao;
	
	@Column(name = "TEXTO")
	private String texto; 
	
	/**
	 * The parameters pass CustomEnumTypeHibernate the enum class and the name of the lookup method
	 * getLinguagemImpresionByValor, with enumName set to false. Changing the enum class or
	 * renaming that method means changing these strings too, since nothing checks them at compile
	 * time.
	 */
	@SuppressWarnings("deprecation")
	@Type(type = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate", parameters = {              
            @Parameter(name = "type", value = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate"),
            @Parameter(name = "class", value = "com.lanbemex.ventaboletos.enums.EnumLinguagemImpresion"),                        
            @Parameter(name = "sqlType", value = "4"),
            @Parameter(name = "enumName", value = "false"),
            @Parameter(name = "enumMethod", value = "getLinguagemImpresionByValor")
    })
	@Column(name = "LINGUAGEM")
	private EnumLinguagemImpresion linguagem;
	
	@Column(name = "ACTIVO")
	private Boolean activo; 
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getImpresionLayoutConfigId() {
		return impresionLayoutConfigId;
	}

	public void setImpresionLayoutConfigId(Integer impresionLayoutConfigId) {
		this.impresionLayoutConfigId = impresionLayoutConfigId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public EnumLinguagemImpresion getLinguagem() {
		return linguagem;
	}

	public void setLinguagem(EnumLinguagemImpresion linguagem) {
		this.linguagem = linguagem;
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

	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is the id's hash, or 0 while unsaved, so it changes when the id is assigned. An
		// instance put into a hash set before saving will not be found there afterwards by hash.
		hash += (impresionLayoutConfigId != null ? impresionLayoutConfigId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ImpresionLayoutConfig)) {
			return false;
		}
		ImpresionLayoutConfig other = (ImpresionLayoutConfig) object;
		// Two instances that both lack an id are equal; otherwise the ids must match. For example,
		// ids 3 and 3 are equal whatever their text or language.
		if ((this.impresionLayoutConfigId == null && other.impresionLayoutConfigId != null) || (this.impresionLayoutConfigId != null && !this.impresionLayoutConfigId.equals(other.impresionLayoutConfigId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Builds "description - language", joining the description with the language's own
		// toString. When neither description nor id is set, it returns the description itself,
		// which is null at that point. If only the description is missing, the word null is joined
		// in.
		return getDescricao() == null && getImpresionLayoutConfigId() == null ? getDescricao() : getDescricao() + " - " + getLinguagem();
	}
	
}
