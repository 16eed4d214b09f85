/*
 * Maps one row of the USUARIO_SESION table to an object through JPA. Each row ties a Usuario to a
 * Sistema and an Empresa, and holds a signed-in flag, start and activity timestamps, an active
 * flag and a modification time. The persistence provider fills the identifier from a database
 * sequence when the row is inserted. It loads the linked Sistema, Empresa and Usuario along with
 * the row. Equality and hashing rest only on that identifier, so an instance compares the same
 * after its other fields change.
 */
package com.lanbemex.ventaboletos.entidad;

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

@Entity
@SequenceGenerator(name="USUARIO_SESION_SEQ",sequenceName="USUARIO_SESION_SEQ", allocationSize=1)
@Table(name = "USUARIO_SESION")
public class UsuarioSesion implements Serializable {
    private static final long serialVersionUID = 1L;
    
    
    /**
     * Assigned from USUARIO_SESION_SEQ. With an allocationSize of 1, each insert takes exactly one
     * sequence value, so identifiers follow the sequence one to one rather than in preallocated
     * blocks.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator="USUARIO_SESION_SEQ")
    @Basic(optional = false)
    @Column(name = "USUARIOSESION_ID")
    private Integer usuarioSesionId;
    
    
    /**
     * Many sessions may point to the same Sistema, and the many-to-one default loads it eagerly
     * with the session.
     */
    @JoinColumn(name = "SISTEMA_ID", referencedColumnName = "SISTEMA_ID")
    @ManyToOne
    private Sistema sistema;
    
    @Column(name = "INDFIRMADO")    
    private Boolean indFirmado;
    
    /**
     * Both timestamps keep date and time of day, because the temporal type is TIMESTAMP rather
     * than DATE.
     */
    @Column(name = "FECHORINICIO")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecHorInicio;
    
    @Column(name = "FECHORACTIVIDAD")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecHorActividad;
    
    /**
     * This side owns the USUARIO_ID join column, so setting this field is what decides the stored
     * value.
     */
    @OneToOne
    @JoinColumn(name = "USUARIO_ID", referencedColumnName = "USUARIO_ID")
	private Usuario usuario;

    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

	public Integer getUsuarioSesionId() {
		return usuarioSesionId;
	}

	public void setUsuarioSesionId(Integer usuarioSesionId) {
		this.usuarioSesionId = usuarioSesionId;
	}

	public Sistema getSistema() {
		return sistema;
	}

	public void setSistema(Sistema sistema) {
		this.sistema = sistema;
	}

	public Boolean getIndFirmado() {
		return indFirmado;
	}

	public void setIndFirmado(Boolean indFirmado) {
		this.indFirmado = indFirmado;
	}

	public Date getFecHorInicio() {
		return fecHorInicio;
	}

	public void setFecHorInicio(Date fecHorInicio) {
		this.fecHorInicio = fecHorInicio;
	}

	public Date getFecHorActividad() {
		return fecHorActividad;
	}

	public void setFecHorActividad(Date fecHorActividad) {
		this.fecHorActividad = fecHorActividad;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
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

	@Override
	public int hashCode() {
		int hash = 0;
	    // Integer.hashCode is the integer itself, so identifier 42 hashes to 42 and a null
	    // identifier hashes to 0, consistent with equals on the same field.
	    hash += (usuarioSesionId != null ? usuarioSesionId.hashCode() : 0);
	    return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
	    if (!(object instanceof UsuarioSesion)) {
	        return false;
	    }
	    UsuarioSesion other = (UsuarioSesion) object;
	    // Both identifiers null counts as a match; otherwise Integer.equals decides, so 7 and 7
	    // are equal while 7 and 8 are not.
	    if ((this.usuarioSesionId == null && other.usuarioSesionId != null) || (this.usuarioSesionId != null && !this.usuarioSesionId.equals(other.usuarioSesionId))) {
	        return false;
	    }
	    return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.UsuarioSesion[usuarioSesionId=" + usuarioSesionId + "]";
	}
    
    
}
