/*
 * Maps one RESERVACION_CTRL row, a reservation configuration made of a date range, several
 * durations, seven weekday flags and six child collections, each owned by its child rows.
 * Durations are held as timestamps on 1 January 1970 in local time: hour and minute overloads
 * build them, and the Date overloads store them as given. Each child-list getter returns a fresh
 * list holding only the active children, while its setter stores the collection JPA manages.
 * Identity and hashing rest on the id alone, and getDescTipoReserva turns two flags into a display
 * label.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.zkoss.util.resource.Labels;

/**
 * The sequence is drawn one value per insert (allocationSize 1), so each new row consumes exactly
 * one RESERVACION_CTRL_SEQ number and no block is cached.
 */
@Entity
@SequenceGenerator(name = "RESERVACION_CTRL_SEQ", sequenceName = "RESERVACION_CTRL_SEQ", allocationSize = 1)
@Table(name = "RESERVACION_CTRL")
public class ReservacionCtrl implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Left null until the persistence provider assigns it from the sequence; equals and hashCode
     * depend on it.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RESERVACION_CTRL_SEQ")
    @Column(name = "RESERVACIONCTRL_ID")
    private Integer reservacionctrlId;

    @Column(name = "DESCCONFIG")
    private String descConfig;

    /**
     * The validity range is stored as a full timestamp, unlike the duration fields below, which
     * only use hours and minutes.
     */
    @Column(name = "FECINICIO")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecinicio;

    @Column(name = "FECFINAL")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecfinal;

    /**
     * Holds a duration encoded as a time of day on 1970-01-01, usually written through
     * setTiempoliberacion(hora, minuto).
     */
    @Column(name = "TIEMPOLIBERACION")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiempoliberacion;

    @Column(name = "TIEMPOLIBERACIONINTERNET")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiempoliberacioninternet;

    @Column(name = "TIEMPOPREVIO")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiempoprevio;

    @Column(name = "TIEMPOPREVIOINTERNET")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiempopreviointernet;

    /**
     * Short, so values above 32767 cannot be held.
     */
    @Column(name = "NUMASIENTOSCORRIDA")
    private Short numasientoscorrida;

    /**
     * Each of the seven weekday flags is a nullable Boolean, so a row may hold true, false or null
     * for any day.
     */
    @Column(name = "INDAPLICLUN")
    private Boolean indapliclun;

    @Column(name = "INDAPLICMAR")
    private Boolean indaplicmar;

    @Column(name = "INDAPLICMIE")
    private Boolean indaplicmie;

    @Column(name = "INDAPLICJUE")
    private Boolean indaplicjue;

    @Column(name = "INDAPLICVIE")
    private Boolean indaplicvie;

    @Column(name = "INDAPLICSAB")
    private Boolean indaplicsab;

    @Column(name = "INDAPLICDOM")
    private Boolean indaplicdom;

    /**
     * Declared non-optional, so it must be set, through this setter or the two-argument
     * constructor, before the row is flushed.
     */
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * mappedBy means each child's reservacionCtrl field owns the foreign key, so a child must
     * point back to this object to be linked. Cascade ALL carries persist, merge and remove down
     * to the children.
     */
    @OneToMany(mappedBy = "reservacionCtrl", cascade = CascadeType.ALL)
    private List<ReservacionCategoria> reservacionCategoriaList;


    @OneToMany(mappedBy = "reservacionCtrl", cascade = CascadeType.ALL)
    private List<ReservacionMercado> reservacionMercadoList;

    @OneToMany(mappedBy = "reservacionCtrl", cascade = CascadeType.ALL)
    private List<ReservacionMarca> reservacionMarcaList;


    @OneToMany(mappedBy = "reservacionCtrl", cascade = CascadeType.ALL)
    private List<ReservacionClase> reservacionClaseList;

    @OneToMany(mappedBy = "reservacionCtrl", cascade = CascadeType.ALL)
    private List<ReservacionPuntoVenta> reservacionPuntoVentaList;
    
    @OneToMany(mappedBy = "reservacionCtrl", cascade = CascadeType.ALL)
    private List<ReservacionFormaPago> reservacionFormaPagoList;

    /**
     * Another hour-and-minute duration on the 1970 epoch day, set by the Date setter or by its own
     * hour/minute overload near the end of the class.
     */
    @Column(name = "TIEMPOLIBERACIONCADUC")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiempoliberacionCaduc;

    @Column(name = "TIEMPOLIBERACIONINTERNETCADUC")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiempoliberacioninternetCaduc;

    @Column(name = "INDTIPORESERVA")
    private Boolean indTipoReserva;

    /**
     * When true, this flag takes precedence over indTipoReserva in getDescTipoReserva.
     */
    @Column(name = "INDSEMLIBAUTOMATICA")
    private Boolean indSemLiberacaoAutomatica;

    @Column(name = "TEMPOCONFIRMACAO")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tempoConfirmacao;
    
    /**
     * Read through getIndFormaPago, which turns null into false.
     */
    @Column(name = "INDFORMAPAGO")
    private Boolean indFormaPago;


    /**
     * The no-argument constructor lets JPA build instances when it loads rows.
     */
    public ReservacionCtrl() {
    }

    public ReservacionCtrl(final Integer pReservacionctrlId) {
        this.reservacionctrlId = pReservacionctrlId;
    }

    public ReservacionCtrl(final Integer pReservacionctrlId, final Date pFecmodif) {
        this.reservacionctrlId = pReservacionctrlId;
        this.fecmodif = pFecmodif;
    }

    public Integer getReservacionctrlId() {
        return reservacionctrlId;
    }

    public void setReservacionctrlId(final Integer pReservacionctrlId) {
        this.reservacionctrlId = pReservacionctrlId;
    }

    public Date getFecinicio() {
        return fecinicio;
    }

    public void setFecinicio(final Date pFecinicio) {
        this.fecinicio = pFecinicio;
    }

    public Date getFecfinal() {
        return fecfinal;
    }

    public void setFecfinal(final Date pFecfinal) {
        this.fecfinal = pFecfinal;
    }

    public Date getTiempoliberacion() {
        return tiempoliberacion;
    }

    /**
     * Builds the duration as local midnight of 1970-01-01 plus the given hours and minutes. For
     * example, hora 2 and minuto 30 give 02:30 on that day. Both arguments must be non-null,
     * because unboxing a null Integer throws NullPointerException.
     */
    public void setTiempoliberacion(Integer hora, Integer minuto) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1970);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        // Adding rather than setting lets overflow carry over. For example, minuto 75 with hora 1
        // gives 02:15, and hora 25 moves the result to 02 January 01:00.
        c.add(Calendar.HOUR_OF_DAY, hora);
        c.add(Calendar.MINUTE, minuto);

        // Uses the Date overload so both paths store the value the same way.
        this.setTiempoliberacion(c.getTime());
    }

    public void setTiempoliberacion(Date tiempoliberacion) {
        this.tiempoliberacion = tiempoliberacion;
    }

    public Date getTiempoliberacioninternet() {
        return tiempoliberacioninternet;
    }

    /**
     * Uses the same epoch-day method as setTiempoliberacion(hora, minuto), but stores into the
     * internet release field.
     */
    public void setTiempoliberacioninternet(Integer hora, Integer minuto) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1970);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        c.add(Calendar.HOUR_OF_DAY, hora);
        c.add(Calendar.MINUTE, minuto);

        this.setTiempoliberacioninternet(c.getTime());
    }

    public void setTiempoliberacioninternet(Date tiempoliberacioninternet) {
        this.tiempoliberacioninternet = tiempoliberacioninternet;
    }

    public Date getTiempoprevio() {

        return tiempoprevio;
    }

    /**
     * Uses the same epoch-day method, so hora 0 and minuto 45 stores 00:45 on 1970-01-01 local
     * time.
     */
    public void setTiempoprevio(Integer hora, Integer minuto) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1970);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        c.add(Calendar.HOUR_OF_DAY, hora);
        c.add(Calendar.MINUTE, minuto);

        this.setTiempoprevio(c.getTime());
    }

    public void setTiempoprevio(final Date pTiempoprevio) {
        this.tiempoprevio = pTiempoprevio;
    }

    public Date getTiempopreviointernet() {
        return tiempopreviointernet;
    }

    /**
     * Uses the same epoch-day method for the internet advance time. The result depends on the JVM
     * default time zone, because Calendar.getInstance uses it.
     */
    public void setTiempopreviointernet(Integer hora, Integer minuto) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1970);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        c.add(Calendar.HOUR_OF_DAY, hora);
        c.add(Calendar.MINUTE, minuto);

        this.setTiempopreviointernet(c.getTime());
    }

    public void setTiempopreviointernet(Date tiempopreviointernet) {
        this.tiempopreviointernet = tiempopreviointernet;
    }

    public Short getNumasientoscorrida() {
        return numasientoscorrida;
    }

    public void setNumasientoscorrida(final Short pNumasientoscorrida) {
        this.numasientoscorrida = pNumasientoscorrida;
    }

    public Boolean getIndaplicdom() {
        return indaplicdom;
    }

    public void setIndaplicdom(final Boolean pIndaplicdom) {
        this.indaplicdom = pIndaplicdom;
    }

    public Boolean getIndaplicjue() {
        return indaplicjue;
    }

    public void setIndaplicjue(final Boolean pIndaplicjue) {
        this.indaplicjue = pIndaplicjue;
    }

    public Boolean getIndapliclun() {
        return indapliclun;
    }

    public void setIndapliclun(final Boolean pIndapliclun) {
        this.indapliclun = pIndapliclun;
    }

    public Boolean getIndaplicmar() {
        return indaplicmar;
    }

    public void setIndaplicmar(final Boolean pIndaplicmar) {
        this.indaplicmar = pIndaplicmar;
    }

    public Boolean getIndaplicmie() {
        return indaplicmie;
    }

    public void setIndaplicmie(final Boolean pIndaplicmie) {
        this.indaplicmie = pIndaplicmie;
    }

    public Boolean getIndaplicsab() {
        return indaplicsab;
    }

    public void setIndaplicsab(final Boolean pIndaplicsab) {
        this.indaplicsab = pIndaplicsab;
    }

    public Boolean getIndaplicvie() {
        return indaplicvie;
    }

    public void setIndaplicvie(final Boolean pIndaplicvie) {
        this.indaplicvie = pIndaplicvie;
    }

    public Date getFecmodif() {
        return fecmodif;
    }

    public void setFecmodif(final Date pFecmodif) {
        this.fecmodif = pFecmodif;
    }

    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(final Boolean pActivo) {
        this.activo = pActivo;
    }

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(final Integer pUsuarioId) {
        this.usuarioId = pUsuarioId;
    }

    /**
     * Returns a new list that keeps only the active categories, and gives an empty list when the
     * mapped collection is null.
     */
    public List<ReservacionCategoria> getReservacionCategoriaList() {
        List<ReservacionCategoria> rcList = new ArrayList<>();
        if (reservacionCategoriaList != null) {
            for (ReservacionCategoria rc : reservacionCategoriaList) {
                // Only a getActivo() value of Boolean.TRUE passes the check, so children flagged
                // false or null are left out.
                if (rc.getActivo() == Boolean.TRUE) {
                    rcList.add(rc);
                }
            }
        }
        return rcList;
    }

    /**
     * Stores the collection as given. The active filter only applies when it is read back through
     * the getter.
     */
    public void setReservacionCategoriaList(List<ReservacionCategoria> pReservacionCategoriaList) {
        this.reservacionCategoriaList = pReservacionCategoriaList;
    }

    /**
     * Returns a new list of only the active children. Like getReservacionCategoriaList, a null
     * collection yields an empty list.
     */
    public List<ReservacionMercado> getReservacionMercadoList() {
        // Items added to or removed from the returned list never reach the mapped collection; go
        // through the setter or the collection itself instead.
        List<ReservacionMercado> rmList = new ArrayList<>();
        if (reservacionMercadoList != null) {
            for (ReservacionMercado rc : reservacionMercadoList) {
                if (rc.getActivo() == Boolean.TRUE) {
                    rmList.add(rc);
                }
            }
        }
        return rmList;
    }

    public void setReservacionMercadoList(List<ReservacionMercado> pReservacionMercadoList) {
        this.reservacionMercadoList = pReservacionMercadoList;
    }

    /**
     * Returns a new list of only the active children. A null collection yields an empty
     * list.
     */
    public List<ReservacionMarca> getReservacionMarcaList() {
        List<ReservacionMarca> rmList = new ArrayList<>();
        if (reservacionMarcaList != null) {
            for (ReservacionMarca rm : reservacionMarcaList) {
                // Same active check as the other child getters, so an inactive brand row stays in
                // the database but is hidden here.
                if (rm.getActivo() == Boolean.TRUE) {
                    rmList.add(rm);
                }
            }
        }

        return rmList;
    }

    public void setReservacionMarcaList(List<ReservacionMarca> reservacionMarcaList) {
        this.reservacionMarcaList = reservacionMarcaList;
    }

    /**
     * Returns a new list of only the active children. A null collection yields an empty
     * list.
     */
    public List<ReservacionClase> getReservacionClaseList() {
        List<ReservacionClase> rcList = new ArrayList<>();
        if (reservacionClaseList != null) {
            for (ReservacionClase rc : reservacionClaseList) {
                if (rc.getActivo() == Boolean.TRUE) {
                    rcList.add(rc);
                }
            }
        }
        return rcList;
    }

    public void setReservacionClaseList(List<ReservacionClase> pReservacionClaseList) {
        this.reservacionClaseList = pReservacionClaseList;
    }

    public String getDescConfig() {
        return descConfig;
    }

    public void setDescConfig(String descConfig) {
        this.descConfig = descConfig;
    }

    public Date getTiempoliberacionCaduc() {
        return tiempoliberacionCaduc;
    }

    public void setTiempoliberacionCaduc(Date tiempoliberacionCaduc) {
        this.tiempoliberacionCaduc = tiempoliberacionCaduc;
    }

    public Date getTiempoliberacioninternetCaduc() {
        return tiempoliberacioninternetCaduc;
    }

    public void setTiempoliberacioninternetCaduc(Date tiempoliberacioninternetCaduc) {
        this.tiempoliberacioninternetCaduc = tiempoliberacioninternetCaduc;
    }

    /**
     * Returns a new list of only the active children. A null collection yields an empty
     * list.
     */
    public List<ReservacionFormaPago> getReservacionFormaPagoList() {
        List<ReservacionFormaPago> rpvList = new ArrayList<>();
        if (reservacionFormaPagoList != null) {
            for (ReservacionFormaPago rpv : reservacionFormaPagoList) {
                // As with the other children, only rows whose getActivo() is Boolean.TRUE are
                // copied.
                if (rpv.getActivo() == Boolean.TRUE) {
                    rpvList.add(rpv);
                }
            }
        }

        return rpvList;
    }

    public void setReservacionFormaPagoList(List<ReservacionFormaPago> pReservacionFormaPagoList) {
        this.reservacionFormaPagoList = pReservacionFormaPagoList;
    }

    public Boolean getIndFormaPago() {
		// Null means "not set" and is reported as false, so callers can unbox the result without a
		// null check.
		if (indFormaPago == null){
			return false;
		}
		return indFormaPago;
	}

	public void setIndFormaPago(Boolean indFormaPago) {
		this.indFormaPago = indFormaPago;
	}

	/**
	 * Uses the same epoch-day method for the expiry release time. For example, hora 0 and minuto
	 * 90 yields 01:30.
	 */
	public void setTiempoliberacionCaduc(Integer hora, Integer minuto) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1970);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        c.add(Calendar.HOUR_OF_DAY, hora);
        c.add(Calendar.MINUTE, minuto);

        this.setTiempoliberacionCaduc(c.getTime());

    }

    /**
     * Uses the same epoch-day method for the internet expiry release time.
     */
    public void setTiempoliberacioninternetCaduc(Integer hora, Integer minuto) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1970);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        c.add(Calendar.HOUR_OF_DAY, hora);
        c.add(Calendar.MINUTE, minuto);

        this.setTiempoliberacioninternetCaduc(c.getTime());
    }

    /**
     * Returns a new list of only the active children. A null collection yields an empty
     * list.
     */
    public List<ReservacionPuntoVenta> getReservacionPuntoVentaList() {
        List<ReservacionPuntoVenta> rpvList = new ArrayList<>();
        if (reservacionPuntoVentaList != null) {
            for (ReservacionPuntoVenta rpv : reservacionPuntoVentaList) {
                if (rpv.getActivo() == Boolean.TRUE) {
                    rpvList.add(rpv);
                }
            }
        }

        return rpvList;
    }

    public void setReservacionPuntoVentaList(List<ReservacionPuntoVenta> pReservacionPuntoventaList) {
        this.reservacionPuntoVentaList = pReservacionPuntoventaList;
    }

    /**
     * The hash comes only from the id, and is 0 while the id is null, so it changes once the
     * sequence assigns one.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (reservacionctrlId != null ? reservacionctrlId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object pObject) {
        if (!(pObject instanceof ReservacionCtrl)) {
            return false;
        }
        ReservacionCtrl other = (ReservacionCtrl) pObject;
        // Two instances are equal when both ids are null or both ids are equal. Other fields, such
        // as the dates and flags, are not compared.
        if ((this.reservacionctrlId == null && other.reservacionctrlId != null) || (this.reservacionctrlId != null && !this.reservacionctrlId.equals(other.reservacionctrlId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the class name and the id only, so loading the child collections is never
        // triggered.
        return "com.lanbemex.ventaboletos.entidad.ReservacionCtrl[reservacionctrlId=" + reservacionctrlId + "]";
    }

    public Boolean getIndTipoReserva() {
        return indTipoReserva;
    }

    public void setIndTipoReserva(Boolean indTipoReserva) {
        this.indTipoReserva = indTipoReserva;
    }

    public Boolean getIndSemLiberacaoAutomatica() {
        return indSemLiberacaoAutomatica;
    }

    public void setIndSemLiberacaoAutomatica(Boolean indSemLiberacaoAutomatica) {
        this.indSemLiberacaoAutomatica = indSemLiberacaoAutomatica;
    }

    /**
     * Returns one of three localized labels. For example, indSemLiberacaoAutomatica true gives ra3
     * whatever indTipoReserva holds, and indTipoReserva true alone gives ra2.
     */
    public String getDescTipoReserva() {

        // Checking for null first avoids a NullPointerException when the Boolean is unboxed.
        if (getIndSemLiberacaoAutomatica() != null
                && getIndSemLiberacaoAutomatica()) {
            return Labels.getLabel("editarConfiguracionReservacionController.ra3.value");
        } else if (getIndTipoReserva() != null && getIndTipoReserva()) {
            return Labels.getLabel("editarConfiguracionReservacionController.ra2.value");
        } else {
            // Falls back to ra1 when both flags are null or false.
            return Labels.getLabel("editarConfiguracionReservacionController.ra1.value");
        }
        
    }

    /**
     * Uses the same epoch-day method for the confirmation time. For example, hora 1 and minuto 0
     * gives 01:00 on 1970-01-01 local time, and a null argument throws when unboxed.
     */
    public void setTempoConfirmacao(Integer hora, Integer minuto) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1970);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        c.add(Calendar.HOUR_OF_DAY, hora);
        c.add(Calendar.MINUTE, minuto);

        this.setTempoConfirmacao(c.getTime());
    }

    public Date getTempoConfirmacao() {
        return tempoConfirmacao;
    }

    public void setTempoConfirmacao(Date tempoConfirmacao) {
        this.tempoConfirmacao = tempoConfirmacao;
    }
}
