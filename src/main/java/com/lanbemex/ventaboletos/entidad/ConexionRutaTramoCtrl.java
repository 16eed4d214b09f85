/*
 * Maps one row of CONEXION_RUTA_TRAMO_CTRL as a JPA entity that links an origin Parada and a
 * destination Parada on a Ruta under a parent ConexionRutaCtrl, with an active flag, modification
 * time and user id. Four transient fields (secuencia, valido, grupo, conexionCtrl) live only in
 * memory and are never written to or read from the table. equals and hashCode rest solely on the
 * generated id. A static helper pulls an id out of the first element of a Conexion list.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.vo.parada.ConexionCtrlVO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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

@Entity
@SequenceGenerator(name = "CONEXION_RUTA_TRAMO_CTRL_SEQ", sequenceName = "CONEXION_RUTA_TRAMO_CTRL_SEQ", allocationSize = 1)
@Table(name = "CONEXION_RUTA_TRAMO_CTRL")
public class ConexionRutaTramoCtrl implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until the provider assigns it on persist from the named sequence generator;
     * allocationSize 1 means each new row takes exactly one sequence value.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXION_RUTA_TRAMO_CTRL_SEQ")
    @Column(name = "CONEXIONRUTATRAMOCTRL_ID")
    private Long 	conexionRutaTramoId;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date 	fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * origen and destino use the default eager fetch for many-to-one, unlike the lazily loaded
     * parent below.
     */
    @ManyToOne
    @JoinColumn(name = "ORIGEN_ID")
    private Parada  origen;
    @ManyToOne
    @JoinColumn(name = "DESTINO_ID")
    private Parada  destino;
    /**
     * Lazy, so this may be an uninitialized proxy until it is first read while the persistence
     * context is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CONEXIONRUTACTRL_ID")
    private ConexionRutaCtrl conexionRutaCtrl;
    @ManyToOne
    @JoinColumn(name = "RUTA_ID")
    private Ruta ruta;
    
    /**
     * These transient values are lost whenever the entity is reloaded, so callers must set them
     * again after each query.
     */
    @Transient
    private Short   secuencia;
    /**
     * Primitive flag: false until setValido is called.
     */
    @Transient
    private boolean valido;
    @Transient
    private Integer grupo;
    @Transient
    private ConexionCtrlVO conexionCtrl;
    
    public ConexionRutaTramoCtrl() {
    }

    /**
     * Builds an instance carrying only the id, for example to compare with equals or to use as an
     * association target; every other field stays null.
     */
    public ConexionRutaTramoCtrl(Long conexionRutaTramoId) {
        this();
        this.conexionRutaTramoId = conexionRutaTramoId;
    }

    public Boolean getActivo() {
        return activo;
    }

    public Long getConexionRutaTramoId() {
        return conexionRutaTramoId;
    }

    public void setConexionRutaTramoId(Long conexionRutaTramoId) {
        this.conexionRutaTramoId = conexionRutaTramoId;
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

	public ConexionRutaCtrl getConexionRutaCtrl() {
		return conexionRutaCtrl;
	}

	public void setConexionRutaCtrl(ConexionRutaCtrl conexionRutaCtrl) {
		this.conexionRutaCtrl = conexionRutaCtrl;
	}

	public Short getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(Short secuencia) {
		this.secuencia = secuencia;
	}

	public boolean isValido() {
		return valido;
	}

	public void setValido(boolean valido) {
		this.valido = valido;
	}

	public Integer getGrupo() {
		return grupo;
	}

	public void setGrupo(Integer grupo) {
		this.grupo = grupo;
	}

	/**
	 * Returns getConexionRutaTramoId of element 0 and ignores the rest; a null or empty list gives
	 * null. For example, a list whose first Conexion has id 7 and second has id 9 gives 7.
	 */
	public static Long getConexionRutaTramoConexionId(List<Conexion> conexiones) {
		if(conexiones!=null && !conexiones.isEmpty()){
			Conexion conexionRutaTramoCtrl = conexiones.get(0);
			return conexionRutaTramoCtrl.getConexionRutaTramoId();
		}
		return null;
	}

	@Override
    public int hashCode() {
        // Result is 31 plus the id's hash, and 31 for a null id; for id 5L, Long.hashCode is 5, so
        // the result is 36.
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((conexionRutaTramoId == null) ? 0 : conexionRutaTramoId
                        .hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof ConexionRutaTramoCtrl))
            return false;
        ConexionRutaTramoCtrl other = (ConexionRutaTramoCtrl) obj;
        // Two instances whose ids are both null are equal, so several unsaved rows collapse into
        // one entry in a HashSet.
        if (getConexionRutaTramoId() == null) {
            if (other.getConexionRutaTramoId() != null)
                return false;
        } else if (!getConexionRutaTramoId().equals(other.getConexionRutaTramoId()))
            return false;
        return true;
    }

	public Parada getOrigen() {
		return origen;
	}

	public void setOrigen(Parada origen) {
		this.origen = origen;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public ConexionCtrlVO getConexionCtrl() {
		return conexionCtrl;
	}

	public void setConexionCtrl(ConexionCtrlVO conexionCtrl) {
		this.conexionCtrl = conexionCtrl;
	}

    
}
