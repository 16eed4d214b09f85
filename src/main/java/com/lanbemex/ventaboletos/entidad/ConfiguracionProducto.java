/*
 * Maps a row of CONFIGURACION_PRODUCTO, which prices a TipoEventoExtra for a validity window
 * between two calendar dates, along with an active flag, an audit timestamp and a user id. The
 * Long id is assigned from a sequence on insert. The class neither implements Serializable nor
 * overrides equals or hashCode, so instances compare by identity. Two loads of the same row in
 * different persistence contexts are therefore not equal.
 */
package com.lanbemex.ventaboletos.entidad;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name="CONFIGURACION_PRODUCTO_SEQ", sequenceName="CONFIGURACION_PRODUCTO_SEQ", allocationSize=1)
@Table(name = "CONFIGURACION_PRODUCTO")
public class ConfiguracionProducto {
	
	@Id
	@Basic(optional = false)
	@Column (name = "CONFIGURACIONPRODUCTO_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator= "CONFIGURACION_PRODUCTO_SEQ")
	private Long configuracionProductoId;
	
	/**
	 * This join is eager by the many-to-one default, so the event-type row is read along with each
	 * product configuration.
	 */
	@ManyToOne
	@JoinColumn(name="TIPOEVENTOEXTRA_ID")
	private TipoEventoExtra tipoeventoextra;
	
	/**
	 * BigDecimal keeps the exact decimal price. Compare amounts with compareTo, because equals
	 * also checks scale: 10.0 and 10.00 are not equal.
	 */
	@Column(name ="PRECIO")
	private BigDecimal precio;
	
	/**
	 * TemporalType.DATE stores only the day, so any time of day on this Date is dropped on save.
	 * FECMODIF below keeps the full timestamp.
	 */
	@Column(name ="FECVIGENCIAINICIAL")
	@Temporal(TemporalType.DATE)
	private Date fecVigenciaInicial;

	/**
	 * This is the end of the validity range; the mapping enforces no order between it and the
	 * start date.
	 */
	@Column(name ="FECVIGENCIAFINAL")
	@Temporal(TemporalType.DATE)
	private Date fecVigenciaFinal;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
    private Integer usuarioId;

	public Long getConfiguracionProductoId() {
		return configuracionProductoId;
	}

	public void setConfiguracionProductoId(Long configuracionProductoId) {
		this.configuracionProductoId = configuracionProductoId;
	}
	
	public TipoEventoExtra getTipoeventoextra() {
		return tipoeventoextra;
	}

	public void setTipoeventoextra(TipoEventoExtra tipoeventoextra) {
		this.tipoeventoextra = tipoeventoextra;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	public Date getFecVigenciaInicial() {
		return fecVigenciaInicial;
	}

	public void setFecVigenciaInicial(Date fecVigenciaInicial) {
		this.fecVigenciaInicial = fecVigenciaInicial;
	}

	public Date getFecVigenciaFinal() {
		return fecVigenciaFinal;
	}

	public void setFecVigenciaFinal(Date fecVigenciaFinal) {
		this.fecVigenciaFinal = fecVigenciaFinal;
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
	
	
}
