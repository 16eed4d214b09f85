/*
 * Maps one row of RESERVA_ESPECIAL_CLIENTE through JPA: a client and run id stored as plain
 * numbers, origin and destination Parada links, a validity date range, a seat number, seven IND*
 * flags, audit columns and a confirmation time. The key comes from a database sequence on persist.
 * Most accessors pass values through unchanged, except getIndSexta, which replaces null with
 * FALSE, and an hour/minute setter that builds the confirmation time as a Date anchored on
 * 1970-01-01 before storing it through the plain Date setter.
 */
package com.lanbemex.ventaboletos.entidad;

import java.util.Calendar;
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
@SequenceGenerator(name="RESERVA_ESPECIAL_CLIENTE_SEQ", sequenceName="RESERVA_ESPECIAL_CLIENTE_SEQ", allocationSize=1)
@Table(name="RESERVA_ESPECIAL_CLIENTE")
public class ReservaEspecialCliente {
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO, generator="RESERVA_ESPECIAL_CLIENTE_SEQ")
    @Basic(optional = false)
    @Column(name = "RESERVAESPECIALCLIENTE_ID")
	private Long reservaEspecialClienteId;
	/**
	 * clienteId and corridaId are raw numeric columns, not entity relations, so JPA loads nothing
	 * for them; they are marked non-optional, meaning the provider treats them as required.
	 */
	@Basic(optional = false)
	@Column(name = "CLIENTE_ID")
	private Long clienteId;
	@Basic(optional = false)
	@Column(name = "CORRIDA_ID")
	private Long corridaId;
	/**
	 * origem and destino both reference PARADA_ID of Parada but through separate ORIGEM_ID and
	 * DESTINO_ID columns, so each is an independent ManyToOne link.
	 */
	@Basic(optional = false)
	@ManyToOne
	@JoinColumn(name = "ORIGEM_ID", referencedColumnName = "PARADA_ID")
	private Parada origem;
	@Basic(optional = false)
	@ManyToOne
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	private Parada destino;
	@Basic(optional = false)
	@Column(name = "FECINICIO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecinicio;
	@Basic(optional = false)
	@Column(name = "FECFINAL")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecfinal;
	@Column(name = "NUMASENTOCORRIDA")
	private Short numAsentoCorrida;
	@Column(name = "INDSEGUNDA")
	private Boolean indSegunda;
	@Column(name = "INDTERCA")
	private Boolean indTerca;
	@Column(name = "INDQUARTA")
	private Boolean indQuarta;
	@Column(name = "INDQUINTA")
	private Boolean indQuinta;
	@Column(name = "INDSEXTA")
	private Boolean indSexta;
        @Column(name = "INDSABADO")
	private Boolean indSabado;
	@Column(name = "INDDOMINGO")
	private Boolean indDomingo;
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	/**
	 * Only the time of day is meaningful when it is set through the hour/minute overload below,
	 * which pins the date part to 1970-01-01.
	 */
	@Column(name = "TEMPOCONFIRMACAO")         
        @Temporal(TemporalType.TIMESTAMP)
	private Date tempoConfirmacao;
	
        public Date getTempoConfirmacao() {
            return tempoConfirmacao;
        }

        public void setTempoConfirmacao(Date tempoConfirmacao) {
            this.tempoConfirmacao = tempoConfirmacao;
        }
        
	public Long getReservaEspecialClienteId() {
		return reservaEspecialClienteId;
	}

	public void setReservaEspecialClienteId(Long reservaEspecialClienteId) {
		this.reservaEspecialClienteId = reservaEspecialClienteId;
	}

	public Long getClienteId() {
		return clienteId;
	}

	public void setClienteId(Long clienteId) {
		this.clienteId = clienteId;
	}

	public Long getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Long corridaId) {
		this.corridaId = corridaId;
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

	public Date getFecinicio() {
		return fecinicio;
	}

	public void setFecinicio(Date fecinicio) {
		this.fecinicio = fecinicio;
	}

	public Date getFecfinal() {
		return fecfinal;
	}

	public void setFecfinal(Date fecfinal) {
		this.fecfinal = fecfinal;
	}

	public Short getNumAsentoCorrida() {
		return numAsentoCorrida;
	}

	public void setNumAsentoCorrida(Short numAsentoCorrida) {
		this.numAsentoCorrida = numAsentoCorrida;
	}

	public Boolean getIndSegunda() {
		return indSegunda;
	}

	public void setIndSegunda(Boolean indSegunda) {
		this.indSegunda = indSegunda;
	}

	public Boolean getIndTerca() {
		return indTerca;
	}

	public void setIndTerca(Boolean indTerca) {
		this.indTerca = indTerca;
	}

	public Boolean getIndQuarta() {
		return indQuarta;
	}

	public void setIndQuarta(Boolean indQuarta) {
		this.indQuarta = indQuarta;
	}

	public Boolean getIndQuinta() {
		return indQuinta;
	}

	public void setIndQuinta(Boolean indQuinta) {
		this.indQuinta = indQuinta;
	}

	/**
	 * Unlike the other IND* getters, this one returns FALSE instead of null, so callers can unbox
	 * it directly; the setter still stores null as given, and the column keeps it.
	 */
	public Boolean getIndSexta() {
		return indSexta!=null?indSexta:Boolean.FALSE;
	}

	public void setIndSexta(Boolean indSexta) {
		this.indSexta = indSexta;
	}

	public Boolean getIndDomingo() {
		return indDomingo;
	}

	public void setIndDomingo(Boolean indDomingo) {
		this.indDomingo = indDomingo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Boolean getIndSabado() {
		return indSabado;
	}

	public void setIndSabado(Boolean indSabado) {
		this.indSabado = indSabado;
	}
        
        // Stores the given hours and minutes as a time on 1970-01-01.
        public void setTempoConfirmacao(Integer hora, Integer minuto) {
            // getInstance starts from the current time in the default zone, and every field from
            // year to millisecond is then overwritten, so the result is local midnight 1970-01-01
            // no matter when it runs.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR,1970);
            c.set(Calendar.DAY_OF_MONTH,1);
            c.set(Calendar.MONTH,0);
            c.set(Calendar.HOUR_OF_DAY,0);
            c.set(Calendar.MINUTE,0);
            c.set(Calendar.MILLISECOND,0);
            c.set(Calendar.SECOND,0);
            c.set(Calendar.HOUR_OF_DAY,0);
            c.set(Calendar.MINUTE,0);
            
            // add carries overflow into larger fields: hora 1 and minuto 30 give 01:30, hora 0 and
            // minuto 90 also give 01:30, and hora 25 gives 01:00 on 1970-01-02. Negative values
            // step back into 1969, and a null argument throws NullPointerException when unboxed.
            c.add(Calendar.HOUR_OF_DAY, hora);
            c.add(Calendar.MINUTE, minuto);
            
            // Resolves to the Date overload. The stored instant depends on the default time zone:
            // 01:30 is 5400000 ms since the epoch only where that zone is UTC.
            this.setTempoConfirmacao(c.getTime());
        }
	
}
