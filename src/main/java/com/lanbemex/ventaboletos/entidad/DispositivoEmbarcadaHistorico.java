/*
 * Maps a row of DISPOSITIVO_EMBARCADA_HIST, each linked many-to-one to a DispositivoEmbarcada and
 * holding a description, an integer block type, an active flag, a modification time and a user id.
 * Several rows can refer to the same device. Nothing on the device links back to them, so they are
 * found by querying on that reference.
 */
package com.lanbemex.ventaboletos.entidad;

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
@SequenceGenerator(name = "DISPOSITIVO_EMBARCADA_HIST_SEQ", sequenceName = "DISPOSITIVO_EMBARCADA_HIST_SEQ", allocationSize = 1)
@Table(name = "DISPOSITIVO_EMBARCADA_HIST")
public class DispositivoEmbarcadaHistorico {

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "DISPOSITIVO_EMBARCADA_HIST_SEQ")
	@Column(name="DISPOSITIVO_EMBARCADA_HIST_ID")
	private Long dispositivoEmbarcadaHistId;
	
	/**
	 * The foreign key DISPOSITIVOEMBARCADA_ID sits on this table. No cascade is declared on either
	 * side, so history rows are saved and removed on their own.
	 */
	@ManyToOne
	@JoinColumn(name = "DISPOSITIVOEMBARCADA_ID", referencedColumnName = "DISPOSITIVOEMBARCADA_ID")
	private DispositivoEmbarcada dispositivoEmbarcada;
	
	/**
	 * length 500 sets the column size used when Hibernate generates or validates the schema;
	 * longer text is not trimmed here before saving.
	 */
	@Column(name = "DESCRICAO", length=500)
	private String descricao;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    /**
     * A plain id, unlike the Usuario association on DispositivoEmbarcada.
     */
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
	/**
	 * Integer code kept as given; this class does no value check or mapping on it.
	 */
	@Column(name = "TIPO_BLOQUEIO_DISP_EMBARCADA")
	private Integer tipoBloqueioDispositivoEmbarcada;

	public Long getDispositivoEmbarcadaHistId() {
		return dispositivoEmbarcadaHistId;
	}

	public void setDispositivoEmbarcadaHistId(Long dispositivoEmbarcadaHistId) {
		this.dispositivoEmbarcadaHistId = dispositivoEmbarcadaHistId;
	}

	public DispositivoEmbarcada getDispositivoEmbarcada() {
		return dispositivoEmbarcada;
	}

	public void setDispositivoEmbarcada(DispositivoEmbarcada dispositivoEmbarcada) {
		this.dispositivoEmbarcada = dispositivoEmbarcada;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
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

	public Integer getTipoBloqueioDispositivoEmbarcada() {
		return tipoBloqueioDispositivoEmbarcada;
	}

	public void setTipoBloqueioDispositivoEmbarcada(Integer tipoBloqueioDispositivoEmbarcada) {
		this.tipoBloqueioDispositivoEmbarcada = tipoBloqueioDispositivoEmbarcada;
	}
	
}
