/*
 * Maps one row of RUTA_EMPRESA, which ties a Ruta to an Empresa and an optional authorizing
 * Empresa, with an active flag and modification stamps. Unlike the neighbouring entities, equals
 * and hashCode go by the ruta and empresa pair, not the id. Two rows for the same route and
 * company therefore compare equal even with different ids. clonar keeps a shallow copy that
 * getCloneObject returns, which is null before clonar runs.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.util.Date;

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

@AuditarClasse(nome="RutaEmpresa", tela="auditarClasse.RutaEmpresa")
@Entity
@SequenceGenerator(name="RUTA_EMPRESA_SEQ", sequenceName="RUTA_EMPRESA_SEQ", allocationSize=1)
@Table(name = "RUTA_EMPRESA")
public class RutaEmpresa implements Cloneable, Auditavel<RutaEmpresa> {

	@Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RUTA_EMPRESA_SEQ")
    @Column(name = "RUTAEMPRESA_ID")
    private Integer rutaEmpresaId;
	
	@OneToOne
	@JoinColumn(name="EMPRESA_ID")
	private Empresa empresa;
	
	@Column(name = "ACTIVO")
    private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)	
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
	@ManyToOne
	private Ruta ruta;
	
	/**
	 * A second one-to-one to Empresa through EMPRESA_AUTORIZADORA_ID. It plays no part in equals
	 * or hashCode.
	 */
	@OneToOne
	@JoinColumn(name="EMPRESA_AUTORIZADORA_ID")
	private Empresa empresaAutorizadora;
	
	@NaoAuditar
	@Transient
	private RutaEmpresa rutaEmpresaClone;
	
	public Integer getRutaEmpresaId() {
		return rutaEmpresaId;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public void setRutaEmpresaId(Integer rutaEmpresaId) {
		this.rutaEmpresaId = rutaEmpresaId;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	@Override
	public String toString() {
		return this.empresa.getNombempresa();
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	@Override
    public Object clone() throws CloneNotSupportedException{
		return super.clone();
	}

	public Empresa getEmpresaAutorizadora() {
		return empresaAutorizadora;
	}

	public void setEmpresaAutorizadora(Empresa empresaAutorizadora) {
		this.empresaAutorizadora = empresaAutorizadora;
	}
	
	public void clonar() throws CloneNotSupportedException {
		this.rutaEmpresaClone = new RutaEmpresa();
		this.rutaEmpresaClone = (RutaEmpresa) this.clone();		
		// The copy is shallow and holds the same Ruta. initialize loads it if it is still a proxy,
		// so the snapshot can read it later.
		org.hibernate.Hibernate.initialize(this.rutaEmpresaClone.getRuta());				
	}
	
	@Override
    public RutaEmpresa getCloneObject() throws CloneNotSupportedException {
		return this.rutaEmpresaClone;				
	}
	
	public String getTextoInclusaoExclusao() {
		String empresa = this.getEmpresa() != null ? this.getEmpresa().getNombempresa() : null;  
		
		// The company name falls back to null, while the route number is read from getRuta()
		// directly. For example, company X on route 12 gives Empresa/Num Ruta [X] [12].
		return String.format("Empresa/Num Ruta [%s] [%s]", empresa, this.getRuta().getNumRuta());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RutaEmpresa)) {
			return false;
		}
		
		RutaEmpresa outro = (RutaEmpresa)obj;
		
		// Another object missing ruta, empresa or activo is never equal. activo is only checked
		// for presence, never compared.
		if (outro.getRuta() == null || outro.getEmpresa() == null || outro.getActivo() == null) {
			return false;
		}
		
		// Ids, fecmodif, usuarioId and empresaAutorizadora are ignored, so rows that differ only
		// in those fields are equal.
		return this.getRuta().equals(outro.getRuta()) && this.getEmpresa().equals(outro.getEmpresa());
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields as equals, with 17 as the seed and 31 as the multiplier. A
		// null field adds 0. For example, ruta hash 5 and empresa hash 7 give (17*31+5)*31+7 =
		// 16499.
		int result = 17;
		result = 31 * result + (this.getRuta() == null ? 0 : this.getRuta().hashCode());
		result = 31 * result + (this.getEmpresa() == null ? 0 : this.getEmpresa().hashCode());
		return result;
	}

	
}
