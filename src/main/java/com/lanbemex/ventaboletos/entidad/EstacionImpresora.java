/*
 * Maps one row of ESTACION_IMPRESORA, tying a printer name, a printer type and layout file names
 * to an Estacion and an Empresa. It holds two separate many-to-one links to Estacion, through
 * ESTACION_ID and ESTACIONCENTRAL_ID. Its activo flag decides whether the row appears in
 * Estacion.getLsEstacionImpresora. It does not override equals or hashCode, so instances compare
 * by object identity.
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
@SequenceGenerator(name = "ESTACION_IMPRESORA_SEQ", sequenceName = "ESTACION_IMPRESORA_SEQ", allocationSize = 1)
@Table(name = "ESTACION_IMPRESORA ")
public class EstacionImpresora implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy=GenerationType.AUTO,generator="ESTACION_IMPRESORA_SEQ")
    @Column(name = "ESTACIONIMPRESORA_ID")
    private Integer estacionImpresoraId;
	
    /**
     * This is the owning side of Estacion.lsEstacionImpresora: that list is mappedBy estacion, so
     * this field decides which station lists the row, and estacionCentral plays no part in that
     * list.
     */
    @ManyToOne
    @JoinColumn(name = "ESTACION_ID",referencedColumnName = "ESTACION_ID")
    private Estacion estacion;
    
    /**
     * The foreign key EMPRESA_ID is stored in this table.
     */
    @OneToOne
    @JoinColumn(name = "EMPRESA_ID")
    private Empresa empresa;
    
    @Column(name = "NOMBIMPRESORA")
    private String nombImpresora;
    
    @Column(name = "NOMBARCHIVOLAYOUT")
    private String nombArchivoLayout;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @Column(name = "TIPOIMPRESSORA")
    private Integer tipoImpressora;
    
    /**
     * This is a second link to ESTACION, stored in ESTACIONCENTRAL_ID; it can point to the same
     * station as estacion or to a different one.
     */
    @ManyToOne
    @JoinColumn(name="ESTACIONCENTRAL_ID", referencedColumnName="ESTACION_ID")
    private Estacion estacionCentral;
    
    /**
     * The field and its accessors keep the spelling Iternacional, so any query or code that names
     * this property must use that exact spelling.
     */
    @Column(name = "NOMBARCHIVOLAYOUTINTERNACIONAL")
    private String nombArchivoLayoutIternacional;

	public Integer getEstacionImpresoraId() {
		return estacionImpresoraId;
	}

	public void setEstacionImpresoraId(Integer estacionImpresoraId) {
		this.estacionImpresoraId = estacionImpresoraId;
	}

	public Estacion getEstacion() {
		return estacion;
	}

	public void setEstacion(Estacion estacion) {
		this.estacion = estacion;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public String getNombImpresora() {
		return nombImpresora;
	}

	public void setNombImpresora(String nombImpresora) {
		this.nombImpresora = nombImpresora;
	}

	public String getNombArchivoLayout() {
		return nombArchivoLayout;
	}

	public void setNombArchivoLayout(String nombArchivoLayout) {
		this.nombArchivoLayout = nombArchivoLayout;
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

	public Integer getTipoImpressora() {
		return tipoImpressora;
	}

	public void setTipoImpressora(Integer tipoImpressora) {
		this.tipoImpressora = tipoImpressora;
	}

	public Estacion getEstacionCentral() {
		return estacionCentral;
	}

	public void setEstacionCentral(Estacion estacionCentral) {
		this.estacionCentral = estacionCentral;
	}

	public String getNombArchivoLayoutIternacional() {
		return nombArchivoLayoutIternacional;
	}

	public void setNombArchivoLayoutIternacional(
			String nombArchivoLayoutIternacional) {
		this.nombArchivoLayoutIternacional = nombArchivoLayoutIternacional;
	}
    
    
	
    
}
