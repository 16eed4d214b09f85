/*
 * Maps one row of FORMA_PAGO_DESCON_CORRIDA_RUTA, linking a payment method to a route and a
 * corrida schema along with an active flag and the user and time of the last change. FormaPago
 * holds these entries in a cascading collection and fills activo, fecmodif and usuarioId when one
 * is added through addFormaPagoDescontoCorridaRuta. As in FormaPago, clonar stores a copy that
 * getCloneObject returns.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@AuditarClasse(nome = "Forma Pagamento Desconto Servico Linha", tela = "auditarClasse.FormaPago")
@Entity
@SequenceGenerator(name = "FORMAPAGO_DESC_CORRI_RUTA_SEQ", sequenceName = "FORMAPAGO_DESC_CORRI_RUTA_SEQ", allocationSize = 1)
@Table(name = "FORMA_PAGO_DESCON_CORRIDA_RUTA")
public class FormaPagoDescontoCorridaRuta implements Serializable, Auditavel<FormaPagoDescontoCorridaRuta> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * GenerationType.AUTO uses the FORMAPAGO_DESC_CORRI_RUTA_SEQ generator declared on the class,
	 * and with allocationSize 1 each insert draws one sequence value.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "FORMAPAGO_DESC_CORRI_RUTA_SEQ")
    @Column(name = "FORMAPAGO_DESCONCORRIDARUTA_ID")
	private Integer formaPagoDescontoCorridaRutaId;
	
	@Column(name = "ACTIVO")
    private Boolean activo;

	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
    @ManyToOne
    private Ruta ruta;

	@JoinColumn(name = "ESQUEMACORRIDA_ID", referencedColumnName = "ESQUEMACORRIDA_ID")
    @ManyToOne
    private EsquemaCorrida esquemaCorrida;
    
    /**
     * This is the side that writes FORMAPAGO_ID, since FormaPago's collection is mappedBy this
     * field; the entry's formaPago must therefore be set for the link to be stored.
     */
    @JoinColumn(name = "FORMAPAGO_ID", referencedColumnName = "FORMAPAGO_ID")
    @ManyToOne
    private FormaPago formaPago;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @NaoAuditar
	@Transient
	private FormaPagoDescontoCorridaRuta formaPagoDescontoCorridaRutaClone;


    /////////GETTER AND SETTER/////////

	public Integer getFormaPagoDescontoCorridaRutaId() {
		return formaPagoDescontoCorridaRutaId;
	}

	public void setFormaPagoDescontoCorridaRutaId(Integer formaPagoDescontoCorridaRutaId) {
		this.formaPagoDescontoCorridaRutaId = formaPagoDescontoCorridaRutaId;
	}

	/**
	 * FormaPago's getFormaPagoDescontoCorridaRutaList keeps an entry only when this returns true.
	 */
	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public EsquemaCorrida getEsquemaCorrida() {
		return esquemaCorrida;
	}

	public void setEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		this.esquemaCorrida = esquemaCorrida;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	@Override
	public FormaPagoDescontoCorridaRuta getCloneObject() throws CloneNotSupportedException {
		// Null until clonar runs.
		return formaPagoDescontoCorridaRutaClone;
	}

	public String getTextoInclusaoExclusao() {
		// Example: id 12 gives "ID [12]".
		return String.format("ID [%s]", getFormaPagoDescontoCorridaRutaId());
	}

	public void clonar() throws CloneNotSupportedException {
		// Keeps a shallow copy from clone, so ruta, esquemaCorrida and formaPago are shared with
		// this instance.
		this.formaPagoDescontoCorridaRutaClone = new FormaPagoDescontoCorridaRuta();
		this.formaPagoDescontoCorridaRutaClone = (FormaPagoDescontoCorridaRuta) this.clone();
	}

	
}
