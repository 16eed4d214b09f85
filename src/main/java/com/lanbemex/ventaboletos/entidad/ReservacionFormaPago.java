/*
 * JPA entity mapped to table RESERVACION_FORMAPAGO. Each row links one ReservacionCtrl, which many
 * rows may share, to a FormaPago. It also carries Boolean IND columns next to Integer time
 * columns, plus a modification timestamp, an active flag and a user id. The provider assigns ids
 * from the class's sequence generator, one database value per insert. The class only holds data,
 * and it does not override equals or hashCode, so two instances are equal only when they are the
 * same object.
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

/**
 * No constructor is declared, so Java supplies the public no-argument one that the persistence
 * provider needs to create instances when reading rows.
 */
@Entity
@SequenceGenerator(
		name = "RESERVACIONFORMAPAGO_SEQ", 
		sequenceName = "RESERVACIONFORMAPAGO_SEQ ",
		allocationSize = 1
)
@Table(name = "RESERVACION_FORMAPAGO")
public class ReservacionFormaPago implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * Leave this null on new objects so the provider fills it on persist from
     * RESERVACIONFORMAPAGO_SEQ. With allocationSize 1, each new row costs one sequence fetch, and
     * no block of ids is reserved in memory.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RESERVACIONFORMAPAGO_SEQ")
    @Column(name = "RESERVACIONFORMAPAGO_ID")
    private Integer reservacionformapagoId;
    
    /**
     * The RESERVACIONCTRL_ID foreign key lives in this table and is written from this field, so
     * setting it is what stores the link to the control row.
     */
    @JoinColumn(name = "RESERVACIONCTRL_ID", referencedColumnName = "RESERVACIONCTRL_ID")
    @ManyToOne
    private ReservacionCtrl reservacionCtrl;
    
    /**
     * The foreign key FORMAPAGO_ID is held here, and with no referencedColumnName it targets
     * FormaPago's primary key.
     */
    @OneToOne
    @JoinColumn(name = "FORMAPAGO_ID")
    private FormaPago formaPago;
    
    /**
     * Most IND flags sit next to an Integer with the same stem, such as INDTEMPOVENDA with
     * TEMPOVENDA. The entity stores both exactly as given and enforces no rule between them, so
     * how a flag governs its number is decided by the code that reads them. As wrappers, every one
     * of these may also be null.
     */
    @Column(name = "INDTEMPOVENDA")
    private Boolean indtempovenda;
    
    @Column(name = "TEMPOVENDA")
    private Integer tempovenda;
    
    @Column(name = "INDTEMPOVIAGEM")
    private Boolean indtempoviagem;
    
    @Column(name = "TEMPOVIAGEM")
    private Integer tempoviagem;
    
    /**
     * This flag has no same-named number. The related TEMPOVENDAVIAGEMMENOR just below and
     * TEMPOVENDAVIAGEMMAYOR further down have no IND field of their own.
     */
    @Column(name = "INDTEMPOVENDAVIAGEM")
    private Boolean indtempovendaviagem;
    
    @Column(name = "TEMPOVENDAVIAGEMMENOR")
    private Integer tempovendaviagemmenor;
    
    @Column(name = "INDTEMPOVENDAMENOR")
    private Boolean indtempovendamenor;
    
    @Column(name = "TEMPOVENDAMENOR")
    private Integer tempovendamenor;
    
    @Column(name = "INDTEMPOVIAGEMMENOR")
    private Boolean indtempoviagemmenor;
    
    @Column(name = "TEMPOVIAGEMMENOR")
    private Integer tempoviagemmenor;
    
    @Column(name = "INDTEMPOVENDAENTRE")
    private Boolean indtempovendaentre;
    
    @Column(name = "TEMPOVENDAENTRE")
    private Integer tempovendaentre;
    
    @Column(name = "INDTEMPOVIAGEMENTRE")
    private Boolean indtempoviagementre;
    
    @Column(name = "TEMPOVIAGEMENTRE")
    private Integer tempoviagementre;
    
    @Column(name = "TEMPOVENDAVIAGEMMAYOR")
    private Integer tempovendaviagemmayor;
    
    @Column(name = "INDTEMPOVENDAMAYOR")
    private Boolean indtempovendamayor;
    
    @Column(name = "TEMPOVENDAMAYOR")
    private Integer tempovendamayor;
    
    @Column(name = "INDTEMPOVIAGEMMAYOR")
    private Boolean indtempoviagemmayor;
    
    @Column(name = "TEMPOVIAGEMMAYOR")
    private Integer tempoviagemmayor;
    
    //tempo disponibilizar
    @Column(name = "TEMPODISPPAGAMENTO")
    private Integer tempodisppagamento; 
    
    /**
     * This column is declared non-optional, so set fecmodif before every persist or update, or the
     * provider may refuse the row. TIMESTAMP keeps the time of day as well as the date.
     */
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    /**
     * This can hold null as well as true or false, and unboxing a null into a boolean condition
     * throws NullPointerException.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    /**
     * This is stored as a bare Integer rather than a mapped association, so loading this entity
     * never loads a user object.
     */
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

	public Integer getReservacionformapagoId() {
		return reservacionformapagoId;
	}

	public void setReservacionformapagoId(Integer reservacionformapagoId) {
		this.reservacionformapagoId = reservacionformapagoId;
	}

	public ReservacionCtrl getReservacionCtrl() {
		return reservacionCtrl;
	}

	public void setReservacionCtrl(ReservacionCtrl reservacionCtrl) {
		this.reservacionCtrl = reservacionCtrl;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	/**
	 * Returns the stored wrapper, null included. The same holds for every Boolean and Integer
	 * getter here, and none of them supplies a default.
	 */
	public Boolean getIndtempovenda() {
		return indtempovenda;
	}

	public void setIndtempovenda(Boolean indtempovenda) {
		this.indtempovenda = indtempovenda;
	}

	public Integer getTempovenda() {
		return tempovenda;
	}

	public void setTempovenda(Integer tempovenda) {
		this.tempovenda = tempovenda;
	}

	public Boolean getIndtempoviagem() {
		return indtempoviagem;
	}

	public void setIndtempoviagem(Boolean indtempoviagem) {
		this.indtempoviagem = indtempoviagem;
	}

	public Integer getTempoviagem() {
		return tempoviagem;
	}

	public void setTempoviagem(Integer tempoviagem) {
		this.tempoviagem = tempoviagem;
	}

	public Boolean getIndtempovendaviagem() {
		return indtempovendaviagem;
	}

	public void setIndtempovendaviagem(Boolean indtempovendaviagem) {
		this.indtempovendaviagem = indtempovendaviagem;
	}

	public Integer getTempovendaviagemmenor() {
		return tempovendaviagemmenor;
	}

	public void setTempovendaviagemmenor(Integer tempovendaviagemmenor) {
		this.tempovendaviagemmenor = tempovendaviagemmenor;
	}

	public Boolean getIndtempovendamenor() {
		return indtempovendamenor;
	}

	public void setIndtempovendamenor(Boolean indtempovendamenor) {
		this.indtempovendamenor = indtempovendamenor;
	}

	public Integer getTempovendamenor() {
		return tempovendamenor;
	}

	public void setTempovendamenor(Integer tempovendamenor) {
		this.tempovendamenor = tempovendamenor;
	}

	public Boolean getIndtempoviagemmenor() {
		return indtempoviagemmenor;
	}

	public void setIndtempoviagemmenor(Boolean indtempoviagemmenor) {
		this.indtempoviagemmenor = indtempoviagemmenor;
	}

	public Integer getTempoviagemmenor() {
		return tempoviagemmenor;
	}

	public void setTempoviagemmenor(Integer tempoviagemmenor) {
		this.tempoviagemmenor = tempoviagemmenor;
	}

	public Boolean getIndtempovendaentre() {
		return indtempovendaentre;
	}

	public void setIndtempovendaentre(Boolean indtempovendaentre) {
		this.indtempovendaentre = indtempovendaentre;
	}

	public Integer getTempovendaentre() {
		return tempovendaentre;
	}

	public void setTempovendaentre(Integer tempovendaentre) {
		this.tempovendaentre = tempovendaentre;
	}

	public Boolean getIndtempoviagementre() {
		return indtempoviagementre;
	}

	public void setIndtempoviagementre(Boolean indtempoviagementre) {
		this.indtempoviagementre = indtempoviagementre;
	}

	public Integer getTempoviagementre() {
		return tempoviagementre;
	}

	public void setTempoviagementre(Integer tempoviagementre) {
		this.tempoviagementre = tempoviagementre;
	}

	public Integer getTempovendaviagemmayor() {
		return tempovendaviagemmayor;
	}

	public void setTempovendaviagemmayor(Integer tempovendaviagemmayor) {
		this.tempovendaviagemmayor = tempovendaviagemmayor;
	}

	public Boolean getIndtempovendamayor() {
		return indtempovendamayor;
	}

	public void setIndtempovendamayor(Boolean indtempovendamayor) {
		this.indtempovendamayor = indtempovendamayor;
	}

	public Integer getTempovendamayor() {
		return tempovendamayor;
	}

	public void setTempovendamayor(Integer tempovendamayor) {
		this.tempovendamayor = tempovendamayor;
	}

	public Boolean getIndtempoviagemmayor() {
		return indtempoviagemmayor;
	}

	public void setIndtempoviagemmayor(Boolean indtempoviagemmayor) {
		this.indtempoviagemmayor = indtempoviagemmayor;
	}

	public Integer getTempoviagemmayor() {
		return tempoviagemmayor;
	}

	public void setTempoviagemmayor(Integer tempoviagemmayor) {
		this.tempoviagemmayor = tempoviagemmayor;
	}

	/**
	 * Returns the field's own Date rather than a copy, so mutating the result changes this entity.
	 * setFecmodif likewise keeps the caller's object.
	 */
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

	public Integer getTempodisppagamento() {
		return tempodisppagamento;
	}

	public void setTempodisppagamento(Integer tempodisppagamento) {
		this.tempodisppagamento = tempodisppagamento;
	}
	
}
